/*
 * Finds the fourteen text views of the lost-credit detail screen in a source view tree and stores
 * each, cast to TextView, in the activity field of the same name. No click handlers are wired
 * here. The returned unbinder holds only the activity.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

@SuppressWarnings("ALL")
public class DiscreditInfoDetailActivity$$ViewBinder<T extends DiscreditInfoDetailActivity>
    implements ViewBinder<T> {
  /**
   * Lookups run in order and each is required. An absent id therefore stops binding with an error
   * at that point, after the earlier fields have already been assigned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    DiscreditInfoDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvOrgNo, "field 'tvOrgNo'");
    target.tvOrgNo = (TextView) finder.castView(view, R.id.tvOrgNo, "field 'tvOrgNo'");
    view = finder.findRequiredView(source, R.id.tvLegalPerson, "field 'tvLegalPerson'");
    target.tvLegalPerson =
        (TextView) finder.castView(view, R.id.tvLegalPerson, "field 'tvLegalPerson'");
    view = finder.findRequiredView(source, R.id.tvProvince, "field 'tvProvince'");
    target.tvProvince = (TextView) finder.castView(view, R.id.tvProvince, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.tvDocBasic, "field 'tvDocBasic'");
    target.tvDocBasic = (TextView) finder.castView(view, R.id.tvDocBasic, "field 'tvDocBasic'");
    view = finder.findRequiredView(source, R.id.tvExecutionCourt, "field 'tvExecutionCourt'");
    target.tvExecutionCourt =
        (TextView) finder.castView(view, R.id.tvExecutionCourt, "field 'tvExecutionCourt'");
    view = finder.findRequiredView(source, R.id.tvCaseNo, "field 'tvCaseNo'");
    target.tvCaseNo = (TextView) finder.castView(view, R.id.tvCaseNo, "field 'tvCaseNo'");
    view = finder.findRequiredView(source, R.id.tvCaseDate, "field 'tvCaseDate'");
    target.tvCaseDate = (TextView) finder.castView(view, R.id.tvCaseDate, "field 'tvCaseDate'");
    view = finder.findRequiredView(source, R.id.tvExecDepart, "field 'tvExecDepart'");
    target.tvExecDepart = (TextView) finder.castView(view, R.id.tvExecDepart, "field 'tvExecDepart'");
    view = finder.findRequiredView(source, R.id.tvExecStatus, "field 'tvExecStatus'");
    target.tvExecStatus = (TextView) finder.castView(view, R.id.tvExecStatus, "field 'tvExecStatus'");
    view = finder.findRequiredView(source, R.id.tvFinalDuty, "field 'tvFinalDuty'");
    target.tvFinalDuty = (TextView) finder.castView(view, R.id.tvFinalDuty, "field 'tvFinalDuty'");
    view = finder.findRequiredView(source, R.id.tvExecDesc, "field 'tvExecDesc'");
    target.tvExecDesc = (TextView) finder.castView(view, R.id.tvExecDesc, "field 'tvExecDesc'");
    view = finder.findRequiredView(source, R.id.tvPublishTime, "field 'tvPublishTime'");
    target.tvPublishTime =
        (TextView) finder.castView(view, R.id.tvPublishTime, "field 'tvPublishTime'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder.
   */
  protected DiscreditInfoDetailUnbinder<T> createUnbinder(T target) {
    return new DiscreditInfoDetailUnbinder<T>(target);
  }

  protected static class DiscreditInfoDetailUnbinder<T extends DiscreditInfoDetailActivity>
      implements Unbinder {
    private T target;

    protected DiscreditInfoDetailUnbinder(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      // Clears only the activity reference; the bound fields on the activity keep their views.
      target = null;
    }
  }
}
