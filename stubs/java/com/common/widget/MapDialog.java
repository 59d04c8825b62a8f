/* Stand-in for the maker's helper library com.common.widget (not served): the dialog shown for a
 * company picked on the map (name, address, phones, route and detail buttons); views built in code. */
package com.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MapDialog extends Dialog {

    public MapDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private float widthRatio = 0.85f;
        private CharSequence title;
        private CharSequence address;
        private boolean navigationEnabled;
        private String[] phones;
        private DialogInterface.OnClickListener routeListener;
        private DialogInterface.OnClickListener phoneListener;
        private DialogInterface.OnClickListener detailListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWidthRatio(float ratio) {
            this.widthRatio = ratio;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setAddress(CharSequence address) {
            this.address = address;
            return this;
        }

        public Builder setNavigationEnabled(boolean enabled) {
            this.navigationEnabled = enabled;
            return this;
        }

        public Builder setPhones(String[] phones) {
            this.phones = phones;
            return this;
        }

        /** which 为被点的号码在 setPhones 数组中的下标 */
        public Builder setOnPhoneClickListener(DialogInterface.OnClickListener listener) {
            this.phoneListener = listener;
            return this;
        }

        public Builder setOnRouteClickListener(DialogInterface.OnClickListener listener) {
            this.routeListener = listener;
            return this;
        }

        public Builder setOnDetailClickListener(DialogInterface.OnClickListener listener) {
            this.detailListener = listener;
            return this;
        }

        public MapDialog create() {
            MapDialog dialog = new MapDialog(context);
            LinearLayout panel = DialogKit.panel(context);
            if (title != null) {
                panel.addView(DialogKit.title(context, title));
            }
            if (address != null) {
                panel.addView(DialogKit.text(context, address, 14, DialogKit.HINT));
            }
            if (phones != null) {
                for (int i = 0; i < phones.length; i++) {
                    TextView phone = DialogKit.text(context, "\u260E " + phones[i], 15, DialogKit.ACCENT);
                    panel.addView(phone);
                    listen(dialog, phone, phoneListener, i);
                }
            }
            panel.addView(DialogKit.line(context, false));
            LinearLayout buttons = new LinearLayout(context);
            if (navigationEnabled) {
                TextView route = DialogKit.button(context, "路线", DialogKit.ACCENT);
                listen(dialog, route, routeListener, BUTTON_NEUTRAL);
                buttons.addView(route);
                buttons.addView(DialogKit.line(context, true));
            }
            TextView detail = DialogKit.button(context, "详情", DialogKit.ACCENT);
            listen(dialog, detail, detailListener, BUTTON_POSITIVE);
            buttons.addView(detail);
            panel.addView(buttons);
            DialogKit.setup(dialog, panel, widthRatio);
            return dialog;
        }

        private void listen(final Dialog dialog, TextView view, final DialogInterface.OnClickListener listener,
                            final int which) {
            view.setClickable(true);
            view.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
