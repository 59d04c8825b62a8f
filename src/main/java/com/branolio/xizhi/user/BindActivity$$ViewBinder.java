/*
 * Connects BindActivity's view fields to views in its layout by id and routes taps on the
 * get-captcha and complete buttons to the activity's onClick. bind looks up each required view
 * through the Finder, casts it to the field's type and assigns it. For the two buttons the same
 * view also gets a debouncing click listener and is recorded on the returned unbinder.
 * createUnbinder is the hook that supplies that unbinder before any lookup runs.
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

public class BindActivity$$ViewBinder<T extends BindActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before the lookups so each button view can be stored on it as soon as it
    // is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field in that failure's message.
    target.llInputMobile = finder.castView(finder.findRequiredView(source, R.id.llInputMobile, "field 'llInputMobile'"), R.id.llInputMobile, "field 'llInputMobile'");
    target.cedtMobile = finder.castView(finder.findRequiredView(source, R.id.cedtMobile, "field 'cedtMobile'"), R.id.cedtMobile, "field 'cedtMobile'");
    View view;
    // The view variable is reused so one lookup feeds both the field assignment and the listener
    // registration.
    view = finder.findRequiredView(source, R.id.tvGetCaptcha, "field 'tvGetCaptcha' and method 'onClick'");
    target.tvGetCaptcha = finder.castView(view, R.id.tvGetCaptcha, "field 'tvGetCaptcha'");
    unbinder.captchaButton = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap reaches onClick
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llInputCaptcha = finder.castView(finder.findRequiredView(source, R.id.llInputCaptcha, "field 'llInputCaptcha'"), R.id.llInputCaptcha, "field 'llInputCaptcha'");
    target.llGridCaptcha = finder.castView(finder.findRequiredView(source, R.id.llGridCaptcha, "field 'llGridCaptcha'"), R.id.llGridCaptcha, "field 'llGridCaptcha'");
    target.edtCaptcha = finder.castView(finder.findRequiredView(source, R.id.edtCaptcha, "field 'edtCaptcha'"), R.id.edtCaptcha, "field 'edtCaptcha'");
    target.llSetPasswd = finder.castView(finder.findRequiredView(source, R.id.llSetPasswd, "field 'llSetPasswd'"), R.id.llSetPasswd, "field 'llSetPasswd'");
    target.cedtPasswd = finder.castView(finder.findRequiredView(source, R.id.cedtPasswd, "field 'cedtPasswd'"), R.id.cedtPasswd, "field 'cedtPasswd'");
    target.cedtConfirm = finder.castView(finder.findRequiredView(source, R.id.cedtConfirm, "field 'cedtConfirm'"), R.id.cedtConfirm, "field 'cedtConfirm'");
    view = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = finder.castView(view, R.id.tvComplete, "field 'tvComplete'");
    unbinder.completeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own ViewUnbinder subtype.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends BindActivity> implements Unbinder {
    private T target;

    View captchaButton;

    View completeButton;

    protected ViewUnbinder(T target) {
      this.target = target;
    }
    /**
     * Only the target reference is dropped; the click listeners attached in bind stay on their
     * views.
     */
    @Override
    public void unbind() {
      target = null;
    }
  }
}
