/*
 * Wraps a SearchJumpActivity as a TextView.OnEditorActionListener, handing each editor action's
 * view, action id and key event to the activity's onEditorAction and returning its boolean
 * unchanged, so the activity decides whether the action is consumed.
 */
package com.branolio.xizhi.company.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchJumpEditorActionListener implements TextView.OnEditorActionListener {
  private final SearchJumpActivity activity;

  private SearchJumpEditorActionListener(SearchJumpActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
    return activity.onEditorAction(p0, p1, p2);
  }

  public static TextView.OnEditorActionListener create(SearchJumpActivity activity) {
    return new SearchJumpEditorActionListener(activity);
  }
}
