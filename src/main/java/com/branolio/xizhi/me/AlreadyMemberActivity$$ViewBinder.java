/*
 * Binds the terms TextView into the activity's field. The custom service and company service views
 * are kept on the holder, and their debounced taps are forwarded to the activity's onClick. Any of
 * the three ids missing from the layout makes findRequiredView throw. unbind drops only the
 * holder's reference to the activity, so the listeners and the field remain.
 */
package com.branolio.xizhi.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class AlreadyMemberActivity$$ViewBinder<T extends AlreadyMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T activity, Object source) {
    AlreadyMemberViewHolder<T> viewHolder = createHolder(activity);
    // castView gives the field its TextView type. This must succeed before showMemberTerms can
    // write to it.
    activity.tvTerms = finder.castView((View) finder.findRequiredView(source, R.id.tvTerms, "field 'tvTerms'"), R.id.tvTerms, "field 'tvTerms'");
    viewHolder.customServiceView = finder.findRequiredView(source, R.id.tvCustomService, "method 'onClick'");
    viewHolder.customServiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    // Like the view above, this one is kept only on the holder and has no field in the activity.
    viewHolder.lookCompanyServiceView = finder.findRequiredView(source, R.id.tvLookCompanyService, "method 'onClick'");
    viewHolder.lookCompanyServiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    return viewHolder;
  }

  protected AlreadyMemberViewHolder<T> createHolder(T activity) {
    return new AlreadyMemberViewHolder<>(activity);
  }

  protected static class AlreadyMemberViewHolder<T extends AlreadyMemberActivity> implements Unbinder {
    private T target;

    View customServiceView;

    View lookCompanyServiceView;

    protected AlreadyMemberViewHolder(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      target = null;
    }
  }
}
