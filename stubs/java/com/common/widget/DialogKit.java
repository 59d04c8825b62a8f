/* Part of the stand-in for the maker's helper library com.common.widget (not served): the pieces
 * its dialogs and pop-up windows build their views from, in code (no layout resources). */
package com.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DialogKit {
    static final int ACCENT = 0xFF2E8AE6;
    static final int TEXT = 0xFF333333;
    static final int HINT = 0xFF999999;
    static final int LINE = 0xFFE5E5E5;

    private DialogKit() {
    }

    static int dp(Context context, float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** 白底圆角的竖直面板 */
    static LinearLayout panel(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 6));
        panel.setBackground(bg);
        return panel;
    }

    static TextView text(Context context, CharSequence value, float sp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        int pad = dp(context, 16);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }

    static TextView title(Context context, CharSequence value) {
        TextView view = text(context, value, 17, TEXT);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setGravity(Gravity.CENTER);
        view.setPadding(view.getPaddingLeft(), dp(context, 14), view.getPaddingRight(), dp(context, 14));
        return view;
    }

    /** 可点击的一行文字（按钮），等分所在行的宽度 */
    static TextView button(Context context, CharSequence value, int color) {
        TextView view = text(context, value, 16, color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(dp(context, 46));
        view.setClickable(true);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    static View line(Context context, boolean vertical) {
        View line = new View(context);
        line.setBackgroundColor(LINE);
        line.setLayoutParams(vertical ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    /** 无标题、透明底的窗口，宽为屏宽的 widthRatio */
    static void setup(Dialog dialog, View content, float widthRatio) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
