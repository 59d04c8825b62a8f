/*
 * Binds the seven views of one result list row into a MultiDimenResultActivity.ViewHolder under
 * the ButterKnife ViewBinder contract. bind finds each required view in source and casts it into
 * the holder's field. It returns an unbinder that only tracks whether unbind has been called,
 * since no listeners are attached here.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class MultiDimenResultActivity$ViewHolder$$ViewBinder<T extends MultiDimenResultActivity.ViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each lookup below throws if the row layout lacks the id, so a missing view fails at bind
    // time and never leaves a null field.
    ViewHolderUnbinder<T> unbinder = createBinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvLegal, "field 'tvLegal'");
    target.tvLegal = finder.castView(view, R.id.tvLegal, "field 'tvLegal'");
    view = finder.findRequiredView(source, R.id.tvCapital, "field 'tvCapital'");
    target.tvCapital = finder.castView(view, R.id.tvCapital, "field 'tvCapital'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.llScope, "field 'llScope'");
    target.llScope = finder.castView(view, R.id.llScope, "field 'llScope'");
    view = finder.findRequiredView(source, R.id.tvScope, "field 'tvScope'");
    target.tvScope = finder.castView(view, R.id.tvScope, "field 'tvScope'");
    return unbinder;
  }

  protected ViewHolderUnbinder<T> createBinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends MultiDimenResultActivity.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // Unbinding twice throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Empty hook: bind registered no listeners, so there is nothing to release, but subclasses can
     * override it.
     */
    protected void unbind(T target) {
    }
  }
}
