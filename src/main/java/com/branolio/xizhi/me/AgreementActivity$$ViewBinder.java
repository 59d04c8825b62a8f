/*
 * Finds the agreement screen's progress bar and writes it straight into the activity's field. The
 * holder only keeps the activity, and unbind clears that reference.
 */
package com.branolio.xizhi.me;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T activity, Object source) {
    AgreementViewHolder<T> viewHolder = createHolder(activity);
    // castView changes the found View into the field's type, ProgressBar. findRequiredView throws
    // if the id is not in the layout.
    activity.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    return viewHolder;
  }

  protected AgreementViewHolder<T> createHolder(T activity) {
    return new AgreementViewHolder<>(activity);
  }

  protected static class AgreementViewHolder<T extends AgreementActivity> implements Unbinder {
    private T target;

    protected AgreementViewHolder(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      target = null;
    }
  }
}
