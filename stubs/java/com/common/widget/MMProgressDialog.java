/* Stand-in for the maker's helper library com.common.widget (not served): a small waiting dialog,
 * a spinner beside a message; views built in code. */
package com.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MMProgressDialog extends Dialog {
    private final TextView messageView;

    public MMProgressDialog(Context context) {
        super(context);
        LinearLayout panel = DialogKit.panel(context);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DialogKit.dp(context, 16);
        panel.setPadding(pad, pad, pad, pad);
        panel.addView(new ProgressBar(context));
        messageView = DialogKit.text(context, null, 15, DialogKit.TEXT);
        panel.addView(messageView);
        DialogKit.setup(this, panel, 0.7f);
    }

    public void setMessageRes(int resId) {
        messageView.setText(resId);
    }

    /**
     * 更新提示：XiZhi 传入的是字符串资源 id（显示该文字），其它数值按百分比显示。
     */
    public void updateProgress(int progress) {
        if ((progress >>> 24) != 0) {
            messageView.setText(progress);
        } else {
            messageView.setText(progress + "%");
        }
    }
}
