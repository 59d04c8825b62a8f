/*
 * Connects the investment-relation screen's layout views to its fields and its click handler, and
 * later undoes that link. bind looks up each required view by id in the source. It stores the list
 * and the two item text views on the activity, and sends clicks on the prior, next, share and
 * favor views to the activity's one onClick method. The four clicked views are kept in an unbinder
 * so that unbind can detach their listeners and drop every reference it set, including the one to
 * the activity.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class InvestmentRelationActivity$$ViewBinder<T extends InvestmentRelationActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is created first because each clicked view is recorded in it as soon as it is
    // found, and unbind relies on those four references.
    InvestmentRelationUnbinder<T> unbinder = createHolder(target);
    target.pinnedSectionListView = finder.castView((View) finder.findRequiredView(source, R.id.pinnedSectionListView, "field 'pinnedSectionListView'"), R.id.pinnedSectionListView, "field 'pinnedSectionListView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvPriorItem, "field 'tvPriorItem' and method 'onClick'");
    target.tvPriorItem = finder.castView(view, R.id.tvPriorItem, "field 'tvPriorItem'");
    unbinder.priorItemView = view;
    // The debouncing listener from the library collapses rapid repeated taps, so each tap reaches
    // onClick at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvNextItem, "field 'tvNextItem' and method 'onClick'");
    target.tvNextItem = finder.castView(view, R.id.tvNextItem, "field 'tvNextItem'");
    unbinder.nextItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share and favor buttons only get click handling; the activity has no field for them, so
    // the unbinder is the only place they are kept.
    view = (View) finder.findRequiredView(source, R.id.ibShare, "method 'onClick'");
    unbinder.shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ibFavor, "method 'onClick'");
    unbinder.favorButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply another holder; bind fills in and returns whatever it
   * gets.
   */
  protected InvestmentRelationUnbinder<T> createHolder(T target) {
    return new InvestmentRelationUnbinder<T>(target);
  }

  protected static class InvestmentRelationUnbinder<T extends InvestmentRelationActivity> implements Unbinder {
    View shareButton;

    View favorButton;

    View nextItemView;

    View priorItemView;

    private T target;

    protected InvestmentRelationUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the activity's three view fields first, then removes each listener before dropping
     * the view, so the views no longer lead back to the activity through their listeners.
     */
    @Override
    public void unbind() {
      T target = this.target;

      target.pinnedSectionListView = null;
      target.tvPriorItem = null;
      target.tvNextItem = null;

      shareButton.setOnClickListener(null);
      shareButton = null;

      favorButton.setOnClickListener(null);
      favorButton = null;

      nextItemView.setOnClickListener(null);
      nextItemView = null;

      priorItemView.setOnClickListener(null);
      priorItemView = null;
      this.target = null;
    }
  }
}
