/*
 * Wires TrademarkActivity's views for ButterKnife. bind looks up each required view in source,
 * fills the two TextView fields, and attaches debouncing click listeners to four views, all of
 * which call target.onClick. The returned holder keeps those four views, so unbind can detach the
 * listeners and clear the fields. A second unbind throws, because the holder nulls its target
 * after the first one.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class TrademarkActivity$$ViewBinder<T extends com.branolio.xizhi.company.detail.TrademarkActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TrademarkActivityViewBinderHolder<T> viewBinderHolder = createHolder(target);
    View view;
    // findRequiredView fails with this description text if the id is absent, so the layout must
    // contain all four ids.
    view = finder.findRequiredView(source, R.id.tvPriorItem, "field 'tvPriorItem' and method 'onClick'");
    target.tvPriorItem = finder.castView(view, R.id.tvPriorItem, "field 'tvPriorItem'");
    // Kept in the holder so unbind can remove this listener later.
    viewBinderHolder.priorItemView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    view = finder.findRequiredView(source, R.id.tvNextItem, "field 'tvNextItem' and method 'onClick'");
    target.tvNextItem = finder.castView(view, R.id.tvNextItem, "field 'tvNextItem'");
    viewBinderHolder.nextItemView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    // ibShare and ibFavor get only a listener; the activity has no field for them, so nothing is
    // cast.
    view = finder.findRequiredView(source, R.id.ibShare, "method 'onClick'");
    viewBinderHolder.shareView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    view = finder.findRequiredView(source, R.id.ibFavor, "method 'onClick'");
    viewBinderHolder.favorView = view;
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    return viewBinderHolder;
  }

  /**
   * Overridable factory that lets a subclass binder return its own holder type.
   */
  protected TrademarkActivityViewBinderHolder<T> createHolder(T target) {
    return new TrademarkActivityViewBinderHolder<T>(target);
  }

  protected static class TrademarkActivityViewBinderHolder<T extends com.branolio.xizhi.company.detail.TrademarkActivity> implements Unbinder {
    private T target;

    View priorItemView;

    View nextItemView;

    View shareView;

    View favorView;

    protected TrademarkActivityViewBinderHolder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // target is nulled at the end of unbind, so a repeat call throws here instead of touching
      // views that are already cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      ((TrademarkActivity$$ViewBinder.TrademarkActivityViewBinderHolder<T>)this).unbind(target);
      this.target = null;
    }

    /**
     * Clears the activity's fields, then removes each listener and drops the view reference. After
     * this the views' listeners, which capture the target, no longer point back at the activity.
     */
    protected void unbind(T target) {
      target.tvPriorItem = null;
      target.tvNextItem = null;

      priorItemView.setOnClickListener(null);
      priorItemView = null;
      nextItemView.setOnClickListener(null);
      nextItemView = null;
      shareView.setOnClickListener(null);
      shareView = null;
      favorView.setOnClickListener(null);
      favorView = null;
    }
  }
}
