package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.common.widget.FixedViewPager;
import com.branolio.xizhi.R;

public class CopyrightActivity$$ViewBinder<T extends CopyrightActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CopyrightBindings<T> bindings = createBindings(target);
    // Every lookup raises an error when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.radioGroup = (RadioGroup) finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    target.fixedViewPager = (FixedViewPager) finder.castView(finder.findRequiredView(source, R.id.fixedViewPager, "field 'fixedViewPager'"), R.id.fixedViewPager, "field 'fixedViewPager'");
    // tvNextItem is bound without a click listener, unlike tvPriorItem below.
    target.tvNextItem = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvNextItem, "field 'tvNextItem'"), R.id.tvNextItem, "field 'tvNextItem'");
    View view;
    view = finder.findRequiredView(source, R.id.ibShare, "method 'onClick'");
    bindings.shareButton = view;
    // Repeated taps that arrive before the previous debounced click is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ibFavor, "method 'onClick'");
    bindings.favorButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The prior item is wired for clicks only; the target keeps no field for it.
    view = finder.findRequiredView(source, R.id.tvPriorItem, "method 'onClick'");
    bindings.priorButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return bindings;
  }

  /**
   * Protected factory that a subclass binder can override to return its own bindings.
   */
  protected CopyrightBindings<T> createBindings(T target) {
    return new CopyrightBindings<T>(target);
  }

  /**
   * Holds the target and the three views that were given click listeners.
   */
  protected static class CopyrightBindings<T extends CopyrightActivity> implements Unbinder {
    private T target;

    View shareButton;

    View favorButton;

    View priorButton;

    protected CopyrightBindings(T target) {
      this.target = target;
    }

    /**
     * Only the target reference is released; the listeners stay on the views.
     */
    @Override
    public void unbind() {
      target = null;
    }
  }
}
