/*
 * Fills PatentDetailActivity's six TextView fields from its layout. bind finds each id in source,
 * checks that the view is a TextView and assigns it into the target. It then returns a holder that
 * keeps only the activity, so unbind can clear it. A missing id or a wrong view type makes bind
 * throw, with the quoted field name in the message.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class PatentDetailActivity$$ViewBinder<T extends PatentDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding assigns straight into target, so the holder holds nothing else.
    ActivityUnbinder<T> unbinder = createHolder(target);

    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    target.tvApplyDate = finder.castView(finder.findRequiredView(source, R.id.tvApplyDate, "field 'tvApplyDate'"), R.id.tvApplyDate, "field 'tvApplyDate'");
    target.tvPublishDate = finder.castView(finder.findRequiredView(source, R.id.tvPublishDate, "field 'tvPublishDate'"), R.id.tvPublishDate, "field 'tvPublishDate'");
    target.tvApplyNo = finder.castView(finder.findRequiredView(source, R.id.tvApplyNo, "field 'tvApplyNo'"), R.id.tvApplyNo, "field 'tvApplyNo'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createHolder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends PatentDetailActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) { this.target = target; }
    @Override
    public void unbind() {
      target = null;
    }
  }
}
