/*
 * Full-screen popup menu with refresh, like and share entries over a translucent dark backdrop.
 * The constructor inflates and configures the window. Callers attach handlers with the three
 * setters, can swap the like entry's icon with setLikeIcon, and call toggle to show the menu below
 * an anchor or hide it. Tapping the backdrop dismisses it.
 */
package com.branolio.xizhi.paper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branolio.xizhi.R;

public class WebMenuPop extends PopupWindow {

    private TextView refreshText;
    private TextView likeText;
    private TextView shareText;


    public WebMenuPop(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        View contentView = ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.paper_pop_layout, null);
        setContentView(contentView);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable, with the background drawable below, so the back key or
        // an outside touch closes the menu.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // Black at alpha 0x4f, about 31% opacity, dims the page behind the menu.
        int bgColor = Color.argb(0x4f, 0x00, 0x00, 0x00);
        ColorDrawable backgroundDrawable = new ColorDrawable(bgColor);
        setBackgroundDrawable(backgroundDrawable);

        setAnimationStyle(R.style.AutoDismissDialog_Animation);

        refreshText = (TextView) contentView.findViewById(R.id.paper_pop_refresh);
        likeText = (TextView) contentView.findViewById(R.id.paper_pop_like);
        shareText = (TextView) contentView.findViewById(R.id.paper_pop_share);
        LinearLayout rootLayout = (LinearLayout) contentView.findViewById(R.id.root_layout);
        // Taps on empty backdrop close the menu; the three entries keep their own listeners.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setRefreshClickListener(View.OnClickListener listener){
        refreshText.setOnClickListener(listener);
    }

    public void setLikeClickListener(View.OnClickListener listener){
        likeText.setOnClickListener(listener);
    }

    public void setShareClickListener(View.OnClickListener listener){
        shareText.setOnClickListener(listener);
    }

    /**
     * icon is a drawable resource id drawn left of the text; the zeros leave the other sides
     * empty, and passing 0 removes the left icon.
     */
    public void setLikeIcon(int icon){
        likeText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }

    /**
     * Hides the menu if it is showing. Otherwise it drops down directly under the anchor with no
     * offset, on every API level.
     */
    public void toggle(View anchor){
        if(isShowing()){
            dismiss();
        }else{
            showAsDropDown(anchor, 0, 0);
        }
    }
}
