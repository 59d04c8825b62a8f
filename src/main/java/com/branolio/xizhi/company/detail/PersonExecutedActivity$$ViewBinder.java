/*
 * Binds PersonExecutedActivity's list view and its prior and next TextViews, and routes clicks on
 * prior, next, share and favor to the activity's onClick. A view that is both a field and a click
 * target is found once and kept in the holder. It is then cast into the activity field and given a
 * DebouncingOnClickListener that forwards to target.onClick. The returned holder's unbind clears
 * only its own activity reference.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class PersonExecutedActivity$$ViewBinder<T extends PersonExecutedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createHolder(target);

    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    // The description names both uses, so if tvPriorItem is missing the error says that both the
    // field and the click method needed it.
    unbinder.priorItemView = finder.findRequiredView(source, R.id.tvPriorItem, "field 'tvPriorItem' and method 'onClick'");
    // castView reuses the view already found, so the field and the click listener share one
    // instance.
    target.tvPriorItem = finder.castView(unbinder.priorItemView, R.id.tvPriorItem, "field 'tvPriorItem'");
    unbinder.priorItemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.nextItemView = finder.findRequiredView(source, R.id.tvNextItem, "field 'tvNextItem' and method 'onClick'");
    target.tvNextItem = finder.castView(unbinder.nextItemView, R.id.tvNextItem, "field 'tvNextItem'");
    unbinder.nextItemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Share and favor have no field in the activity, so only the holder keeps them.
    unbinder.shareView = finder.findRequiredView(source, R.id.ibShare, "method 'onClick'");
    unbinder.shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.favorView = finder.findRequiredView(source, R.id.ibFavor, "method 'onClick'");
    unbinder.favorView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected ActivityUnbinder<T> createHolder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends PersonExecutedActivity> implements Unbinder {
    View priorItemView;

    View nextItemView;

    View shareView;

    View favorView;

    private T target;

    protected ActivityUnbinder(T target) { this.target = target; }
    @Override
    public void unbind() {
      target = null;
    }
  }
}
