/*
 * Looks up the three text views of the court judgement screen in a source view tree, casts each to
 * TextView and stores it in the activity field of the same name. It then returns an unbinder that
 * holds only the activity.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

@SuppressWarnings("ALL")
public class CourtJudgementDetailActivity$$ViewBinder<T extends CourtJudgementDetailActivity>
    implements ViewBinder<T> {
  /**
   * The quoted text names the field in the error raised when an id is absent or the view is not a
   * TextView.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    CourtJudgementUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    return unbinder;
  }

  protected CourtJudgementUnbinder<T> createUnbinder(T target) {
    return new CourtJudgementUnbinder<T>(target);
  }

  protected static class CourtJudgementUnbinder<T extends CourtJudgementDetailActivity>
      implements Unbinder {
    private T target;

    protected CourtJudgementUnbinder(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      // Only drops the reference; the activity's view fields keep their values.
      target = null;
    }
  }
}
