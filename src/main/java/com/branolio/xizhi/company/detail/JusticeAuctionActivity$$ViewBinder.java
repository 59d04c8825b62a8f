/*
 * Connects the judicial-auction screen's layout to its fields and its click handler, and later
 * undoes that link. bind finds each required view by id and fails if one is missing, using the
 * description string in the error. It assigns the list view and the prior and next item text views
 * to the activity, and routes taps on those two and on the share and favor buttons to the
 * activity's single onClick. The unbinder keeps the four tapped views so that unbind can remove
 * their listeners and clear every reference, including the one to the activity.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class JusticeAuctionActivity$$ViewBinder<T extends JusticeAuctionActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder must exist before the views are looked up, because each tapped view is saved in
    // it right away.
    JusticeAuctionUnbinder<T> unbinder = createHolder(target);
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvPriorItem, "field 'tvPriorItem' and method 'onClick'");
    target.tvPriorItem = finder.castView(view, R.id.tvPriorItem, "field 'tvPriorItem'");
    unbinder.priorItemView = view;
    // The library's debouncing listener ignores rapid repeated taps, so a double tap calls onClick
    // once.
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
    // The share and favor buttons get only click handling; the activity has no field for them, so
    // the unbinder alone keeps them.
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
  protected JusticeAuctionUnbinder<T> createHolder(T target) {
    return new JusticeAuctionUnbinder<T>(target);
  }

  protected static class JusticeAuctionUnbinder<T extends JusticeAuctionActivity> implements Unbinder {
    View shareButton;

    View favorButton;

    View nextItemView;

    View priorItemView;

    private T target;

    protected JusticeAuctionUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the activity's view fields, then removes each stored view's listener before dropping
     * it, so the views no longer lead back to the activity.
     */
    @Override
    public void unbind() {
      T target = this.target;

      target.listView = null;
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
