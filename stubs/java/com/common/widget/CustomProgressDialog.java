/* Stand-in for the maker's helper library com.common.widget (not served): a titled dialog with a
 * 0-100 progress bar and a cancel button (used while downloading an update); views built in code. */
package com.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CustomProgressDialog extends Dialog {
    private final ProgressBar bar;
    private final TextView percent;

    public CustomProgressDialog(Context context) {
        super(context);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        percent = DialogKit.text(context, "0%", 13, DialogKit.HINT);
        percent.setGravity(Gravity.END);
    }

    void setProgress(int progress) {
        bar.setProgress(progress);
        percent.setText(progress + "%");
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence cancelText;
        private DialogInterface.OnClickListener cancelListener;
        private CustomProgressDialog dialog;
        private int progress;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            this.title = context.getText(titleId);
            return this;
        }

        public Builder setCancelButton(int textId, DialogInterface.OnClickListener listener) {
            this.cancelText = context.getText(textId);
            this.cancelListener = listener;
            return this;
        }

        /** 进度 0-100，已创建的对话框随之更新 */
        public Builder setProgress(int progress) {
            this.progress = progress;
            if (dialog != null) {
                dialog.setProgress(progress);
            }
            return this;
        }

        public CustomProgressDialog create() {
            final CustomProgressDialog created = new CustomProgressDialog(context);
            LinearLayout panel = DialogKit.panel(context);
            if (title != null) {
                panel.addView(DialogKit.title(context, title));
            }
            int pad = DialogKit.dp(context, 16);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(pad, 0, pad, 0);
            panel.addView(created.bar, lp);
            panel.addView(created.percent);
            if (cancelText != null) {
                panel.addView(DialogKit.line(context, false));
                LinearLayout row = new LinearLayout(context);
                TextView cancel = DialogKit.button(context, cancelText, DialogKit.ACCENT);
                cancel.setOnClickListener(v -> {
                    if (cancelListener != null) {
                        cancelListener.onClick(created, BUTTON_NEGATIVE);
                    }
                    created.dismiss();
                });
                row.addView(cancel);
                panel.addView(row);
            }
            created.setProgress(progress);
            DialogKit.setup(created, panel, 0.8f);
            dialog = created;
            return created;
        }
    }
}
