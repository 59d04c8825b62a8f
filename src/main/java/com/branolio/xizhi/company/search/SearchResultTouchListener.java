/*
 * Sends touch events to SearchResultAct.hideKeyboardOnTouch and returns its result, which decides
 * whether the touch is consumed; create is the only way to build one.
 */
package com.branolio.xizhi.company.search;

import android.view.MotionEvent;
import android.view.View;

final class SearchResultTouchListener implements View.OnTouchListener {
  private final SearchResultAct act;

  private SearchResultTouchListener(SearchResultAct act) {
    this.act = act;
  }

  @Override public boolean onTouch(View p0, MotionEvent p1) {
    return act.hideKeyboardOnTouch(p0, p1);
  }

  public static View.OnTouchListener create(SearchResultAct act) {
    return new SearchResultTouchListener(act);
  }
}
