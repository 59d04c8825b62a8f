/*
 * Binds a RegisterActivity's views by resource id: each required view is looked up through the
 * Finder, cast and stored in the matching activity field, and the captcha and complete buttons
 * also get click listeners that call the activity's onClick. bind returns a holder made by
 * createHolder, which keeps those two clickable views and a reference to the target; unbind drops
 * that reference.
 */
package com.branolio.xizhi.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.common.widget.ClearableEditText;
import com.branolio.xizhi.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is made first so both listener-bearing views can be recorded in it as they are
    // found.
    RegisterBinderHolder<T> viewHolder = createHolder(target);
    // findRequiredView fails with the description string in its message when the id is absent from
    // source, so every field bound here must exist in the layout.
    target.llInputMobile = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llInputMobile, "field 'llInputMobile'"), R.id.llInputMobile, "field 'llInputMobile'");
    target.cedtMobile = (ClearableEditText) finder.castView(finder.findRequiredView(source, R.id.cedtMobile, "field 'cedtMobile'"), R.id.cedtMobile, "field 'cedtMobile'");
    View view2 = finder.findRequiredView(source, R.id.tvGetCaptcha, "field 'tvGetCaptcha' and method 'onClick'");
    target.tvGetCaptcha = (TextView) finder.castView(view2, R.id.tvGetCaptcha, "field 'tvGetCaptcha'");
    viewHolder.captchaView = view2;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls target.onClick only once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.llInputCaptcha = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llInputCaptcha, "field 'llInputCaptcha'"), R.id.llInputCaptcha, "field 'llInputCaptcha'");
    target.llGridCaptcha = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llGridCaptcha, "field 'llGridCaptcha'"), R.id.llGridCaptcha, "field 'llGridCaptcha'");
    target.edtCaptcha = (EditText) finder.castView(finder.findRequiredView(source, R.id.edtCaptcha, "field 'edtCaptcha'"), R.id.edtCaptcha, "field 'edtCaptcha'");
    target.llSetPasswd = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llSetPasswd, "field 'llSetPasswd'"), R.id.llSetPasswd, "field 'llSetPasswd'");
    target.cedtPasswd = (ClearableEditText) finder.castView(finder.findRequiredView(source, R.id.cedtPasswd, "field 'cedtPasswd'"), R.id.cedtPasswd, "field 'cedtPasswd'");
    target.cedtConfirm = (ClearableEditText) finder.castView(finder.findRequiredView(source, R.id.cedtConfirm, "field 'cedtConfirm'"), R.id.cedtConfirm, "field 'cedtConfirm'");
    View view4 = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = (TextView) finder.castView(view4, R.id.tvComplete, "field 'tvComplete'");
    viewHolder.completeView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return viewHolder;
  }

  /**
   * Protected so a subclass binder can supply its own holder type.
   */
  protected RegisterBinderHolder<T> createHolder(T target) {
    return new RegisterBinderHolder<T>(target);
  }

  protected static class RegisterBinderHolder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View captchaView;

    View completeView;

    protected RegisterBinderHolder(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      // Drops the holder's reference to the activity; the views stored in captchaView and
      // completeView stay in the holder.
      target = null;
    }
  }
}
