/* Stand-in for the maker's helper library com.common.widget (not served): XiZhi's alert dialog,
 * a titled panel that shows the caller's own view; views built in code. */
package com.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class XZAlertDialog extends Dialog {

    public XZAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private View view;
        private float ratio;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** 内容区高度占屏高的比例，内容过长时在其中滚动 */
        public Builder setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public XZAlertDialog create() {
            XZAlertDialog dialog = new XZAlertDialog(context);
            LinearLayout panel = DialogKit.panel(context);
            if (title != null) {
                panel.addView(DialogKit.title(context, title));
                panel.addView(DialogKit.line(context, false));
            }
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                View content = view;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (ratio > 0) {
                    ScrollView scroll = new ScrollView(context);
                    scroll.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    content = scroll;
                    height = (int) (context.getResources().getDisplayMetrics().heightPixels * ratio);
                }
                panel.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            DialogKit.setup(dialog, panel, 0.85f);
            return dialog;
        }
    }
}
