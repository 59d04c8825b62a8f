/*
 * Wires LoginActivity's views to its fields and its click handling by looking each one up by
 * resource id in the given source and casting it to the field's type. bind creates the holder
 * through createBindings before any lookup. It then fills five fields and hooks six clickable
 * views to the target's single onClick, storing each clicked view in the holder. The holder is
 * returned as the Unbinder, and calling unbind drops its reference to the target.
 */
package com.branolio.xizhi.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.common.widget.ClearableEditText;
import com.branolio.xizhi.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    LoginActivity$$ViewBinder.BindingHolder<T> holder = createBindings(target);
    // Reused for every lookup: the assignment inside each castView call keeps the uncast view, so
    // the listener can be attached to it and the view saved in the holder.
    View view;
    target.cedtMobile = finder.castView(view = finder.findRequiredView(source, R.id.cedtMobile, "field 'cedtMobile'"), R.id.cedtMobile, "field 'cedtMobile'");
    target.cedtPasswd = finder.castView(view = finder.findRequiredView(source, R.id.cedtPasswd, "field 'cedtPasswd'"), R.id.cedtPasswd, "field 'cedtPasswd'");
    target.tvFindPswd = finder.castView(view = finder.findRequiredView(source, R.id.tvFindPswd, "field 'tvFindPswd' and method 'onClick'"), R.id.tvFindPswd, "field 'tvFindPswd'");
    holder.findPswdView = view;
    // Every click, whatever the view, ends in target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLogin = finder.castView(view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'"), R.id.tvLogin, "field 'tvLogin'");
    holder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRegister = finder.castView(view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'"), R.id.tvRegister, "field 'tvRegister'");
    holder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llWXLogin = finder.castView(view = finder.findRequiredView(source, R.id.llWXLogin, "field 'llWXLogin' and method 'onClick'"), R.id.llWXLogin, "field 'llWXLogin'");
    holder.wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llQQLogin = finder.castView(view = finder.findRequiredView(source, R.id.llQQLogin, "field 'llQQLogin' and method 'onClick'"), R.id.llQQLogin, "field 'llQQLogin'");
    holder.qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view has no field on the activity, so it is found without a cast and only gets the
    // click listener.
    holder.backView = view = finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return holder;
  }

  /**
   * Protected, so a subclass can override it to supply its own holder.
   */
  protected BindingHolder<T> createBindings(T target) {
    return new BindingHolder<>(target);
  }

  protected static class BindingHolder<T extends LoginActivity> implements Unbinder {
    private T target;

    View findPswdView;

    View loginView;

    View registerView;

    View wxLoginView;

    View qqLoginView;

    View backView;

    protected BindingHolder(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      // Only the target reference is cleared; the listeners and the view fields in the holder stay
      // as they were.
      target = null;
    }
  }
}
