/*
 * Connects ChangeRecordActivity's layout to its fields and clicks. bind finds the list view and
 * stores it on the target. The prior and next text views become fields and also forward clicks,
 * while share and favor only forward clicks. Every forward goes to target.onClick through a
 * debouncing listener. The returned Unbinder keeps the four clicked views and the target, and
 * unbind clears only the target.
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

public class ChangeRecordActivity$$ViewBinder<T extends ChangeRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ChangeRecordBindings<T> bindings = createBindings(target);
    // A missing id makes findRequiredView raise an error, and castView checks the view type; the
    // quoted member name is used in those errors.
    target.listView = (ListView) finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    View view;
    view = finder.findRequiredView(source, R.id.tvPriorItem, "field 'tvPriorItem' and method 'onClick'");
    target.tvPriorItem = (TextView) finder.castView(view, R.id.tvPriorItem, "field 'tvPriorItem'");
    bindings.priorButton = view;
    // The debouncing wrapper ignores a click that arrives while an earlier debounced click is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNextItem, "field 'tvNextItem' and method 'onClick'");
    target.tvNextItem = (TextView) finder.castView(view, R.id.tvNextItem, "field 'tvNextItem'");
    bindings.nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // This view is held only by the bindings, because the target has no share field.
    view = finder.findRequiredView(source, R.id.ibShare, "method 'onClick'");
    bindings.shareButton = view;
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
    return bindings;
  }

  /**
   * Protected factory, so a subclass binder can supply its own bindings class.
   */
  protected ChangeRecordBindings<T> createBindings(T target) {
    return new ChangeRecordBindings<T>(target);
  }

  /**
   * Keeps the target and each view that was given a click listener.
   */
  protected static class ChangeRecordBindings<T extends ChangeRecordActivity> implements Unbinder {
    private T target;

    View priorButton;

    View nextButton;

    View shareButton;

    View favorButton;

    protected ChangeRecordBindings(T target) {
      this.target = target;
    }

    /**
     * Listeners stay on the views; only the target field is set to null.
     */
    @Override
    public void unbind() {
      target = null;
    }
  }
}
