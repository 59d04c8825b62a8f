/* Stand-in for the maker's helper library com.common.widget (not served): a pop-up window at the
 * bottom of the screen listing text or picture items plus a cancel row; views built in code. */
package com.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopBottomWindow extends PopupWindow {

    public PopBottomWindow(View content) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public static class Builder {

        public interface OnItemClickListener {
            void onItemClick(View view, int which);
        }

        private final Context context;
        private List<?> items = new ArrayList<>();
        private boolean images;
        private boolean htmlText;
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItems(int arrayId, OnItemClickListener listener) {
            return setTextItems(Arrays.asList(context.getResources().getStringArray(arrayId)), listener);
        }

        public Builder setTextItems(List<String> items, OnItemClickListener listener) {
            this.items = items;
            this.images = false;
            this.listener = listener;
            return this;
        }

        /** items 为图片资源 id */
        public Builder setImageItems(List<Integer> items, OnItemClickListener listener) {
            this.items = items;
            this.images = true;
            this.listener = listener;
            return this;
        }

        /** 文字条目按 HTML 显示 */
        public Builder setHtmlText(boolean htmlText) {
            this.htmlText = htmlText;
            return this;
        }

        public PopBottomWindow create() {
            return build();
        }

        public PopBottomWindow build() {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xFFF2F2F2);
            final PopBottomWindow window = new PopBottomWindow(root);
            for (int i = 0; i < items.size(); i++) {
                View item;
                if (images) {
                    ImageView image = new ImageView(context);
                    image.setImageResource((Integer) items.get(i));
                    int pad = DialogKit.dp(context, 10);
                    image.setPadding(pad, pad, pad, pad);
                    item = image;
                } else {
                    String text = String.valueOf(items.get(i));
                    TextView label = DialogKit.text(context, htmlText ? Html.fromHtml(text) : text, 16, DialogKit.TEXT);
                    label.setGravity(Gravity.CENTER);
                    label.setMinHeight(DialogKit.dp(context, 48));
                    item = label;
                }
                item.setBackgroundColor(Color.WHITE);
                final int which = i;
                item.setOnClickListener(v -> {
                    window.dismiss();
                    if (listener != null) {
                        listener.onItemClick(v, which);
                    }
                });
                if (i > 0) {
                    root.addView(DialogKit.line(context, false));
                }
                root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            TextView cancel = DialogKit.text(context, context.getText(android.R.string.cancel), 16, DialogKit.HINT);
            cancel.setGravity(Gravity.CENTER);
            cancel.setMinHeight(DialogKit.dp(context, 48));
            cancel.setBackgroundColor(Color.WHITE);
            cancel.setOnClickListener(v -> window.dismiss());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = DialogKit.dp(context, 6);
            root.addView(cancel, lp);
            window.setAnimationStyle(android.R.style.Animation_InputMethod);
            return window;
        }
    }
}
