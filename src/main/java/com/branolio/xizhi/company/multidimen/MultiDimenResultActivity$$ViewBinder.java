/*
 * Binds the views and click handlers of a MultiDimenResultActivity under the ButterKnife
 * ViewBinder contract. bind looks up each required view in source and casts it into the matching
 * field on the target. It attaches a debouncing click listener to the three clickable views, and
 * each of these listeners calls target.onClick. The returned unbinder holds those three views
 * until its single allowed unbind call.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class MultiDimenResultActivity$$ViewBinder<T extends MultiDimenResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found; subclasses can supply a different one through createBinder.
    ActivityUnbinder<T> unbinder = createBinder(target);
    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // ids fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.llTitle, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.llTitle, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.flContent, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.llConditionValue, "field 'llConditionValue' and method 'onClick'");
    target.llConditionValue = finder.castView(view, R.id.llConditionValue, "field 'llConditionValue'");
    unbinder.conditionView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the previous one has
    // finished, then forwards the view to the activity's onClick, which tells the three views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvConditionValue, "field 'tvConditionValue'");
    target.tvConditionValue = finder.castView(view, R.id.tvConditionValue, "field 'tvConditionValue'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvPage, "field 'tvPage' and method 'onClick'");
    target.tvPage = finder.castView(view, R.id.tvPage, "field 'tvPage'");
    unbinder.pageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.llBottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.vMask, "field 'vMask'");
    // vMask is declared as a plain View, so it is assigned directly without castView.
    target.vMask = view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.tvGoTo, "field 'tvGoTo' and method 'onClick'");
    target.tvGoTo = finder.castView(view, R.id.tvGoTo, "field 'tvGoTo'");
    unbinder.goToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected ActivityUnbinder<T> createBinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Tracks one binding: unbind may be called once, and a second call finds target null and throws.
   */
  protected static class ActivityUnbinder<T extends MultiDimenResultActivity> implements Unbinder {
    private T target;

    View conditionView,pageView,goToView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only the three stored click views are released; the fields set on the target keep their
      // view references.
      goToView = pageView = conditionView = null;
    }
  }
}
