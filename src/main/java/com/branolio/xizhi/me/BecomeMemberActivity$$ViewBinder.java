/*
 * Binds the loading icon, the selected plan text, the pay method icon, the total and the pay
 * button into the activity's fields. The pay button, the plan row and the pay method row all
 * forward debounced taps to the activity's onClick. The pay button is looked up once and used both
 * as a field and as a click target. Any missing id throws from findRequiredView. unbind clears
 * only the holder's activity reference.
 */
package com.branolio.xizhi.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class BecomeMemberActivity$$ViewBinder<T extends BecomeMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T activity, Object source) {
    BecomeMemberViewHolder<T> viewHolder = createHolder(activity);
    activity.ivLoading = finder.castView((View) finder.findRequiredView(source, R.id.ivLoading, "field 'ivLoading'"), R.id.ivLoading, "field 'ivLoading'");
    activity.tvBuyTerms = finder.castView((View) finder.findRequiredView(source, R.id.tvBuyTerms, "field 'tvBuyTerms'"), R.id.tvBuyTerms, "field 'tvBuyTerms'");
    activity.ivPayMethod = finder.castView((View) finder.findRequiredView(source, R.id.ivPayMethod, "field 'ivPayMethod'"), R.id.ivPayMethod, "field 'ivPayMethod'");
    activity.tvTotalMoney = finder.castView((View) finder.findRequiredView(source, R.id.tvTotalMoney, "field 'tvTotalMoney'"), R.id.tvTotalMoney, "field 'tvTotalMoney'");
    // The description names both uses, so the exception message for a missing view mentions the
    // field and the click method.
    View payImmediately = finder.findRequiredView(source, R.id.tvPayImmediately, "field 'tvPayImmediately' and method 'onClick'");
    activity.tvPayImmediately = finder.castView(payImmediately, R.id.tvPayImmediately, "field 'tvPayImmediately'");
    // The holder keeps the plain View and the field keeps the cast TextView. Both refer to the
    // same object.
    viewHolder.payImmediatelyView = payImmediately;
    // setOnClickListener makes the view clickable. The activity switches that off again after
    // bind, and that is why initViews has to run after binding.
    payImmediately.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    // These two rows have no fields in the activity and are kept only on the holder.
    viewHolder.buyTermsView = finder.findRequiredView(source, R.id.rlBuyTerms, "method 'onClick'");
    viewHolder.buyTermsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    viewHolder.payMethodView = finder.findRequiredView(source, R.id.rlPayMethod, "method 'onClick'");
    viewHolder.payMethodView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    return viewHolder;
  }

  protected BecomeMemberViewHolder<T> createHolder(T activity) {
    return new BecomeMemberViewHolder<>(activity);
  }

  protected static class BecomeMemberViewHolder<T extends BecomeMemberActivity> implements Unbinder {
    private T target;

    View payImmediatelyView;

    View buyTermsView;

    View payMethodView;

    protected BecomeMemberViewHolder(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      target = null;
    }
  }
}
