/*
 * Finds the three tappable rows of the about screen (user agreement, QQ, email) in the given
 * source and keeps them on a holder. Each row's taps are forwarded to the activity's onClick
 * through ButterKnife's debouncing listener. bind has to run after the layout is inflated, because
 * findRequiredView throws when a view id is absent.
 */
package com.branolio.xizhi.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T activity, Object source) {
    // The holder is created before any lookup so that each found view can be stored on it.
    AboutViewHolder<T> viewHolder = createHolder(activity);
    viewHolder.userAgreementView = finder.findRequiredView(source, R.id.rlUserAgreement, "method 'onClick'");
    // DebouncingOnClickListener lets a quick double tap reach onClick only once.
    viewHolder.userAgreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    viewHolder.qqView = finder.findRequiredView(source, R.id.rlQQ, "method 'onClick'");
    viewHolder.qqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    viewHolder.emailView = finder.findRequiredView(source, R.id.rlEmail, "method 'onClick'");
    viewHolder.emailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    return viewHolder;
  }

  /**
   * This method is protected so that a subclass can return a different holder.
   */
  protected AboutViewHolder<T> createHolder(T activity) {
    return new AboutViewHolder<>(activity);
  }

  protected static class AboutViewHolder<T extends AboutActivity> implements Unbinder {
    private T activity;

    View userAgreementView;

    View qqView;

    View emailView;

    protected AboutViewHolder(T activity) {
      this.activity = activity;
    }
    /**
     * The holder's unbind has an empty body, so the views and listeners stay as bind left them.
     */
    @Override
    public void unbind() {
    }
  }
}
