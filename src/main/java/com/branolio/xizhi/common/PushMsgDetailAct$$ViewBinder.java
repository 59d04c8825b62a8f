/*
 * Binds the views of a PushMsgDetailAct through ButterKnife's Finder: each required id is looked
 * up in the source and cast into the matching target field, and the close button also gets a
 * debounced click listener that calls target.onClick. The returned ViewUnbinder keeps the target
 * and the close button view.
 */
package com.branolio.xizhi.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class PushMsgDetailAct$$ViewBinder<T extends PushMsgDetailAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the given description when the id is missing, so the layout
    // must contain every one of these five ids.
    view = finder.findRequiredView(source, R.id.common_title_bar_ib_close, "field 'commonTitleBarIbClose' and method 'onClick'");
    target.commonTitleBarIbClose = finder.castView(view, R.id.common_title_bar_ib_close, "field 'commonTitleBarIbClose'");
    unbinder.view = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap on close reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commonTitleBarTvTitle = finder.castView(finder.findRequiredView(source, R.id.common_title_bar_tv_title, "field 'commonTitleBarTvTitle'"), R.id.common_title_bar_tv_title, "field 'commonTitleBarTvTitle'");
    target.commonTitleBarIbMenu = finder.castView(finder.findRequiredView(source, R.id.common_title_bar_ib_menu, "field 'commonTitleBarIbMenu'"), R.id.common_title_bar_ib_menu, "field 'commonTitleBarIbMenu'");
    target.commonTitleBarPb = finder.castView(finder.findRequiredView(source, R.id.common_title_bar_pb, "field 'commonTitleBarPb'"), R.id.common_title_bar_pb, "field 'commonTitleBarPb'");
    target.paperIndexWebView = finder.castView(finder.findRequiredView(source, R.id.paper_index_web_view, "field 'paperIndexWebView'"), R.id.paper_index_web_view, "field 'paperIndexWebView'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends PushMsgDetailAct> implements Unbinder {
    View view;

    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

      @Override

      public void unbind() {

          target = null;

      }
  }
}
