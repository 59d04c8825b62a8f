/*
 * Relays keyboard-change events, with all three arguments unchanged, to
 * SearchJumpActivity.onKeyboardChanged. The constructor is private, so create is the only way to
 * build one.
 */
package com.branolio.xizhi.company.search;

import com.common.util.KeyboardUtil;

final class SearchJumpKeyboardListener implements KeyboardUtil.OnKeyboardChangeListener {
  private final SearchJumpActivity activity;

  private SearchJumpKeyboardListener(SearchJumpActivity activity) {
    this.activity = activity;
  }

  @Override public void onKeyboardChanged(int p0, int p1, boolean p2) {
    activity.onKeyboardChanged(p0, p1, p2);
  }

  public static KeyboardUtil.OnKeyboardChangeListener create(SearchJumpActivity activity) {
    return new SearchJumpKeyboardListener(activity);
  }
}
