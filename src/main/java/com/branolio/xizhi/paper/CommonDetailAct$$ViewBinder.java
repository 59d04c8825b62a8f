/*
 * Wires CommonDetailAct's title-bar and web views through ButterKnife. bind looks up each view by
 * id in the source and casts it into the activity's package-visible field. Clicks on the close and
 * menu buttons go to the activity's single onClick, which tells them apart by id. The returned
 * unbinder keeps the two clickable views and the target until unbind drops the target.
 */
package com.branolio.xizhi.paper;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.branolio.xizhi.R;

public class CommonDetailAct$$ViewBinder<T extends CommonDetailAct> implements butterknife.internal.ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CommonDetailUnbinder unbinder = createBinding(target);
    // findRequiredView fails with this description when the id is absent, so every view bound here
    // must exist in the inflated layout.
    View view = finder.findRequiredView(source,R.id.common_title_bar_ib_close,"field 'commonTitleBarIbClose' and method 'onClick'");
    target.commonTitleBarIbClose = finder.castView(view, R.id.common_title_bar_ib_close, "field 'commonTitleBarIbClose'");
    unbinder.closeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.commonTitleBarTvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.common_title_bar_tv_title, "field 'commonTitleBarTvTitle'"), R.id.common_title_bar_tv_title, "field 'commonTitleBarTvTitle'");

    View view2 = finder.findRequiredView(source, R.id.common_title_bar_ib_menu, "field 'commonTitleBarIbMenu' and method 'onClick'");
    target.commonTitleBarIbMenu = finder.castView(view2, R.id.common_title_bar_ib_menu, "field 'commonTitleBarIbMenu'");
    unbinder.menuView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commonTitleBarPb = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.common_title_bar_pb, "field 'commonTitleBarPb'"), R.id.common_title_bar_pb, "field 'commonTitleBarPb'");
    target.paperIndexWebView = (WebView) finder.castView(finder.findRequiredView(source, R.id.paper_index_web_view, "field 'paperIndexWebView'"), R.id.paper_index_web_view, "field 'paperIndexWebView'");
    return unbinder;
  }

  /**
   * Protected factory; a subclass can override it to return its own unbinder subtype.
   */
  protected CommonDetailUnbinder<T> createBinding(T target) {
    return new CommonDetailUnbinder(target);
  }

  protected static class CommonDetailUnbinder<T extends CommonDetailAct> implements Unbinder {

    private T target;

    /**
     * Holds the bound close and menu views next to the target for as long as the unbinder lives.
     */
    View closeView;

    View menuView;


    protected CommonDetailUnbinder(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      target = null;
    }
  }
}
