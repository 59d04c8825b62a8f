/*
 * Fills the six view fields of TrademarkActivity.ViewHolder by finding each required id in source
 * and casting it to the field's type. It attaches no listeners, so unbind only nulls those fields.
 * The returned holder keeps the target until the first unbind, and a second unbind throws.
 */
package com.branolio.xizhi.company.detail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class TrademarkActivity$ViewHolder$$ViewBinder<T extends com.branolio.xizhi.company.detail.TrademarkActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    ViewHolderViewBinderHolder<T> viewBinderHolder = createHolder(target);
    // Each lookup fails with the field description if the id is missing from the row layout, and
    // castView fails if the view's type does not match the field.
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'"), R.id.ivIcon, "field 'ivIcon'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.tvRegistNo = finder.castView(finder.findRequiredView(source, R.id.tvRegistNo, "field 'tvRegistNo'"), R.id.tvRegistNo, "field 'tvRegistNo'");
    target.llApplyTime = finder.castView(finder.findRequiredView(source, R.id.llApplyTime, "field 'llApplyTime'"), R.id.llApplyTime, "field 'llApplyTime'");
    target.tvApplyTime = finder.castView(finder.findRequiredView(source, R.id.tvApplyTime, "field 'tvApplyTime'"), R.id.tvApplyTime, "field 'tvApplyTime'");
    return viewBinderHolder;
  }

  protected ViewHolderViewBinderHolder<T> createHolder(T target) {
    return new ViewHolderViewBinderHolder<T>(target);
  }

  protected static class ViewHolderViewBinderHolder<T extends com.branolio.xizhi.company.detail.TrademarkActivity.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderViewBinderHolder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // target is nulled right after the fields are cleared, so this check makes a repeat unbind
      // throw rather than run twice.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      ((TrademarkActivity$ViewHolder$$ViewBinder.ViewHolderViewBinderHolder<T>)this).unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.ivIcon = null;
      target.tvTitle = null;
      target.tvType = null;
      target.tvRegistNo = null;
      target.llApplyTime = null;
      target.tvApplyTime = null;
    }
  }
}
