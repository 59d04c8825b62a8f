/*
 * Finds the company service screen's contact view and forwards its debounced taps to the
 * activity's onClick. The lookup throws if the id is missing. unbind drops only the holder's
 * reference to the activity.
 */
package com.branolio.xizhi.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class CompanyServiceActivity$$ViewBinder<T extends CompanyServiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T activity, Object source) {
    CompanyServiceViewHolder<T> viewHolder = createHolder(activity);
    // The view is kept only on the holder, because the activity has no field for it.
    viewHolder.contactView = finder.findRequiredView(source, R.id.tvContact, "method 'onClick'");
    viewHolder.contactView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    return viewHolder;
  }

  protected CompanyServiceViewHolder<T> createHolder(T activity) {
    return new CompanyServiceViewHolder<>(activity);
  }

  protected static class CompanyServiceViewHolder<T extends CompanyServiceActivity> implements Unbinder {
    private T target;

    View contactView;

    protected CompanyServiceViewHolder(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      target = null;
    }
  }
}
