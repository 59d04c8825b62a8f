/*
 * Routes clicks on PatentActivity's share, favor, prior and next views to its onClick. bind finds
 * each required view in source and keeps it in the returned holder. It then attaches a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick, so the activity
 * tells the four views apart by view id. No field of the activity is assigned here.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class PatentActivity$$ViewBinder<T extends PatentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createHolder(target);

    unbinder.shareButton = finder.findRequiredView(source, R.id.ibShare, "method 'onClick'");
    // DebouncingOnClickListener ignores further debounced clicks until the main thread runs the
    // re-enable it posts, so a quick double tap calls onClick once.
    unbinder.shareButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.favorButton = finder.findRequiredView(source, R.id.ibFavor, "method 'onClick'");
    unbinder.favorButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.priorButton = finder.findRequiredView(source, R.id.tvPriorItem, "method 'onClick'");
    unbinder.priorButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.nextButton = finder.findRequiredView(source, R.id.tvNextItem, "method 'onClick'");
    unbinder.nextButton.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class ActivityUnbinder<T extends PatentActivity> implements Unbinder {
    View shareButton;

    View favorButton;

    View priorButton;

    View nextButton;

    private T target;

    protected ActivityUnbinder(T target) { this.target = target; }
    @Override
    public void unbind() {
      // unbind clears only the activity reference held in this holder.
      target = null;
    }
  }
}
