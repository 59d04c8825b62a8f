/*
 * Forwards keyboard-change events unchanged to SearchResultAct.onBottomBarToggle. Instances come
 * only from create because the constructor is private, and each keeps its activity referenced.
 */
package com.branolio.xizhi.company.search;

import com.common.util.KeyboardUtil;

final class SearchResultKeyboardListener implements KeyboardUtil.OnKeyboardChangeListener {
  private final SearchResultAct act;

  private SearchResultKeyboardListener(SearchResultAct act) {
    this.act = act;
  }

  @Override public void onKeyboardChanged(int p0, int p1, boolean p2) {
    act.onBottomBarToggle(p0, p1, p2);
  }

  public static KeyboardUtil.OnKeyboardChangeListener create(SearchResultAct act) {
    return new SearchResultKeyboardListener(act);
  }
}
