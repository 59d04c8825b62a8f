/*
 * Binds MultiDimenActivity's views. It stores the required content container on the target and
 * sends debounced clicks on the search view to the target's onClick. The returned Binding keeps
 * the search view so that unbind can clear both the view's listener and the target's field.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class MultiDimenActivity$$ViewBinder<T extends MultiDimenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The binding is created first so the search view can be stored on it for unbind.
    Binding<T> binding = createBinding(target);
    target.llContent = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    View view = finder.<View>findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    binding.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return binding;
  }

  protected Binding<T> createBinding(T target) {
    return new Binding<T>(target);
  }

  protected static class Binding<T extends MultiDimenActivity>
      implements Unbinder {
    private T target;

    View searchView;

    protected Binding(final T target) {
      this.target = target;
    }

    @Override public void unbind() {
      // A null target marks a binding that was already cleared, so a second unbind throws instead
      // of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.llContent = null;
      // Removing the listener drops the anonymous class's captured reference to the target.
      searchView.setOnClickListener(null);
      searchView = null;
      target = null;
    }
  }
}
