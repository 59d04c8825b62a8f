/*
 * Connects JusticeAuctionDetailActivity's seven TextView fields to views in its inflated layout.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * assigns it straight into the target. It then returns a holder whose unbind drops the holder's
 * reference to the activity. Every lookup is required, so the layout must contain each listed id.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class JusticeAuctionDetailActivity$$ViewBinder<T extends JusticeAuctionDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createHolder(target);

    // findRequiredView throws when the id is absent, and castView throws when the view is not the
    // field's type; the quoted text names the field in that error.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    target.tvStartPrice = finder.castView(finder.findRequiredView(source, R.id.tvStartPrice, "field 'tvStartPrice'"), R.id.tvStartPrice, "field 'tvStartPrice'");
    target.tvExecutionCourt = finder.castView(finder.findRequiredView(source, R.id.tvExecutionCourt, "field 'tvExecutionCourt'"), R.id.tvExecutionCourt, "field 'tvExecutionCourt'");
    target.tvBenefitSource = finder.castView(finder.findRequiredView(source, R.id.tvBenefitSource, "field 'tvBenefitSource'"), R.id.tvBenefitSource, "field 'tvBenefitSource'");
    target.tvBenefitLimit = finder.castView(finder.findRequiredView(source, R.id.tvBenefitLimit, "field 'tvBenefitLimit'"), R.id.tvBenefitLimit, "field 'tvBenefitLimit'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createHolder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends JusticeAuctionDetailActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) { this.target = target; }
    @Override
    public void unbind() {
      target = null;
    }
  }
}
