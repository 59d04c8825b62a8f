/*
 * Full-screen popup menu with a translucent dark backdrop, offering a paper entry and a plate
 * entry. The constructor inflates the layout and configures the window. Callers attach actions
 * with setPaperClickListener and setPlateClickListener, then use toggle to show the menu at an
 * anchor view or hide it. Tapping the close button or the backdrop dismisses it.
 */
package com.branolio.xizhi.paper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.util.DensityUtil;
import com.branolio.xizhi.R;

public class PaperPop extends PopupWindow{

    private TextView paperText;
    private TextView plateText;

    /**
     * Kept for the dp-to-pixel conversion in toggle.
     */
    private Context context;


    public PaperPop(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context){
        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.common_paper_pop_layout, null);
        setContentView(contentView);
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable, with a background drawable set, lets the back key
        // or a touch outside the window dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // An alpha of 0x4f (79 of 255, about 31%) over black dims the screen behind the menu.
        int bgColor = Color.argb(0x4f, 0x00, 0x00, 0x00);
        ColorDrawable backgroundDrawable = new ColorDrawable(bgColor);
        setBackgroundDrawable(backgroundDrawable);

        setAnimationStyle(R.style.AutoDismissDialog_Animation);

        ImageButton popCloseBtn = (ImageButton) contentView.findViewById(R.id.pop_ib_menu_close);
        popCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout rootLayout = (LinearLayout) contentView.findViewById(R.id.root_layout);
        // A tap on empty backdrop area closes the menu; child views with their own listeners
        // handle their taps instead.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        paperText = (TextView) contentView.findViewById(R.id.pop_tv_paper);
        plateText = (TextView) contentView.findViewById(R.id.pop_tv_plate);
    }

    public void setPaperClickListener(View.OnClickListener listener){
        paperText.setOnClickListener(listener);
    }

    public void setPlateClickListener(View.OnClickListener listener){
        plateText.setOnClickListener(listener);
    }

    /**
     * Hides the menu if it is showing, otherwise shows it. y is the anchor's bottom edge on
     * screen: a top of 72 px and a height of 48 give 120. Before API 21 the menu drops down from
     * the anchor, shifted up by the anchor's height plus 16 dp. At a density of 2 that shift is
     * -(48 + 32) = -80 px.
     */
    public void toggle(View anchor){
        if(isShowing()){
            dismiss();
        }else{
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int y = location[1] + anchor.getHeight();
            if(Build.VERSION.SDK_INT >= 21){
                showAtLocation(anchor, Gravity.TOP, 0, y);
            }else {
                int diffPadding = DensityUtil.dpToPx(context, 16.0F);
                showAsDropDown(anchor, 0, -anchor.getHeight() - diffPadding);
            }
        }
    }
}
