/* Stand-in for the maker's helper library com.common.widget (not served): a dialog at the top of the
 * screen that shows tags in a TagFlowLayout and reports the tapped one; views built in code. */
package com.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FilterDialog extends Dialog {

    public FilterDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private float dimAmount = 0.5f;
        private TagAdapter<?> adapter;
        private TagFlowLayout.OnTagClickListener tagClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setAdapter(TagAdapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setOnTagClickListener(TagFlowLayout.OnTagClickListener listener) {
            this.tagClickListener = listener;
            return this;
        }

        public FilterDialog create() {
            FilterDialog dialog = new FilterDialog(context);
            TagFlowLayout flow = new TagFlowLayout(context);
            int pad = DialogKit.dp(context, 12);
            flow.setPadding(pad, pad, pad, pad);
            if (adapter != null) {
                flow.setAdapter(adapter);
            }
            flow.setOnTagClickListener(tagClickListener);
            ScrollView scroll = new ScrollView(context);
            scroll.addView(flow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout panel = DialogKit.panel(context);
            panel.addView(scroll);
            DialogKit.setup(dialog, panel, 1f);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.TOP);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(dimAmount);
            }
            return dialog;
        }
    }
}
