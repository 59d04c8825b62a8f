/*
 * Routes editor actions from a text field to SearchResultAct.onPageEditorAction and returns its
 * boolean so the activity can mark the action as handled; the private constructor leaves create as
 * the only way to build one.
 */
package com.branolio.xizhi.company.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchResultEditorActionListener implements TextView.OnEditorActionListener {
  private final SearchResultAct act;

  private SearchResultEditorActionListener(SearchResultAct act) {
    this.act = act;
  }

  @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
    return act.onPageEditorAction(p0, p1, p2);
  }

  public static TextView.OnEditorActionListener create(SearchResultAct act) {
    return new SearchResultEditorActionListener(act);
  }
}
