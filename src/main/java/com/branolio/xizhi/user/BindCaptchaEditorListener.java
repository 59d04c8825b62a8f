/*
 * Adapts a BindActivity to TextView.OnEditorActionListener by forwarding each editor action, with
 * its view, action id and key event, to the host's onCaptchaEditorAction and returning that
 * result.
 */
package com.branolio.xizhi.user;

import android.view.KeyEvent;
import android.widget.TextView;

final class BindCaptchaEditorListener implements TextView.OnEditorActionListener {
  private final BindActivity host;

  private BindCaptchaEditorListener(BindActivity host) {
    this.host = host;
  }

  public static TextView.OnEditorActionListener create(BindActivity activity) {
    return new BindCaptchaEditorListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    return host.onCaptchaEditorAction(textView, actionId, keyEvent);
  }
}
