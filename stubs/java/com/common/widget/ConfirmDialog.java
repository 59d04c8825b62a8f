/* Stand-in for the maker's helper library com.common.widget (not served): a confirm dialog with
 * title, message and up to two buttons that call back and close it; views built in code. */
package com.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private int messageGravity = Gravity.START | Gravity.CENTER_VERTICAL;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelable = true;
        private int contentHeight;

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

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** 内容面板的高度（px），内容过长时在其中滚动 */
        public Builder setContentHeight(int height) {
            this.contentHeight = height;
            return this;
        }

        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            LinearLayout panel = DialogKit.panel(context);
            if (title != null) {
                panel.addView(DialogKit.title(context, title));
            }
            if (message != null) {
                TextView messageView = DialogKit.text(context, message, 15, DialogKit.TEXT);
                messageView.setGravity(messageGravity);
                ScrollView scroll = new ScrollView(context);
                scroll.addView(messageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                int height = contentHeight > 0 ? contentHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
                panel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            if (positiveText != null || negativeText != null) {
                panel.addView(DialogKit.line(context, false));
                LinearLayout buttons = new LinearLayout(context);
                if (negativeText != null) {
                    buttons.addView(button(dialog, negativeText, DialogKit.HINT, negativeListener, BUTTON_NEGATIVE));
                }
                if (positiveText != null) {
                    if (negativeText != null) {
                        buttons.addView(DialogKit.line(context, true));
                    }
                    buttons.addView(button(dialog, positiveText, DialogKit.ACCENT, positiveListener, BUTTON_POSITIVE));
                }
                panel.addView(buttons);
            }
            DialogKit.setup(dialog, panel, 0.8f);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        private View button(final Dialog dialog, CharSequence text, int color,
                            final DialogInterface.OnClickListener listener, final int which) {
            TextView button = DialogKit.button(context, text, color);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();
            });
            return button;
        }
    }
}
