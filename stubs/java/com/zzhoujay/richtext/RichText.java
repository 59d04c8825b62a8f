/* Small working replacement for com.zzhoujay.richtext.RichText (not served): renders an HTML text into a
 * TextView with android.text.Html, on a background thread when async(true). */
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {

    private final String source;
    private boolean async;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText async(boolean async) {
        this.async = async;
        return this;
    }

    public void into(final TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (!async) {
            textView.setText(render());
            return;
        }
        new Thread("RichText") {
            @Override
            public void run() {
                final Spanned text = render();
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(text);
                    }
                });
            }
        }.start();
    }

    /**
     * No ImageGetter is passed, so img tags show as placeholder boxes, whereas the library loads
     * the pictures.
     */
    @SuppressWarnings("deprecation")
    private Spanned render() {
        return Html.fromHtml(source);
    }
}
