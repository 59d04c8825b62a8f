/*
 * Binds the order detail screen's views into an OrderDetailActivity by resource id and sends
 * clicks on the pay button to the activity's onClick. The returned unbinder keeps both the
 * activity and the pay view, and unbind clears only the activity.
 */
package com.branolio.xizhi.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T>{
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    DetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
    target.tvOrderState = finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tvOrderTime, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tvBuyTerms, "field 'tvBuyTerms'");
    target.tvBuyTerms = finder.castView(view, R.id.tvBuyTerms, "field 'tvBuyTerms'");
    view = finder.findRequiredView(source, R.id.ivPayMethod, "field 'ivPayMethod'");
    target.ivPayMethod = finder.castView(view, R.id.ivPayMethod, "field 'ivPayMethod'");
    view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.llBottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'tvTotalMoney'");
    // The error text names both the field and the click method, because this one view is required
    // for each of them.
    view = finder.findRequiredView(source, R.id.tvPayImmediately, "field 'tvPayImmediately' and method 'onClick'");
    target.tvPayImmediately = finder.castView(view, R.id.tvPayImmediately, "field 'tvPayImmediately'");
    // The pay view is stored on the unbinder, but unbind does not clear it.
    unbinder.clickView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is declared final so that this listener can reach it; the clicked view is passed
        // on, and onClick switches on its id.
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected DetailUnbinder<T> createUnbinder(T target) {
    return new DetailUnbinder<>(target);
  }

  protected static class DetailUnbinder<T extends OrderDetailActivity> implements Unbinder {
    private T target;

    View clickView;

    protected DetailUnbinder(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      target = null;
    }
  }
}
