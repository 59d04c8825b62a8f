/*
 * Supplies one shared long-click listener that passes the pressed view to
 * AgreementActivity.returnTrue and returns that method's result.
 */
package com.branolio.xizhi.me;

import android.view.View;

final class AgreementLongClickListener implements View.OnLongClickListener {
  private static final AgreementLongClickListener INSTANCE = new AgreementLongClickListener();

  private AgreementLongClickListener() {
  }

  public static View.OnLongClickListener instance() {
    return INSTANCE;
  }

  @Override
  public boolean onLongClick(View v) {
    return AgreementActivity.returnTrue(v);
  }
}
