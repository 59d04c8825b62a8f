/*
 * Delegates touch events on a view to SearchJumpActivity.onTouch and returns its answer; a true
 * result consumes the event, so the view's own touch handling is skipped.
 */
package com.branolio.xizhi.company.search;

import android.view.MotionEvent;
import android.view.View;

final class SearchJumpTouchListener implements View.OnTouchListener {
  private final SearchJumpActivity activity;

  private SearchJumpTouchListener(SearchJumpActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onTouch(View p0, MotionEvent p1) {
    return activity.onTouch(p0, p1);
  }

  public static View.OnTouchListener create(SearchJumpActivity activity) {
    return new SearchJumpTouchListener(activity);
  }
}
