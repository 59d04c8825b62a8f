/*
 * Assigns the six annotated view fields of ModifyMobileActivity from the activity's layout and
 * returns an unbinder. Each field is resolved by id with findRequiredView, which raises an error
 * naming the field when the id is missing. castView then converts the view to the field's type, so
 * a view of the wrong class also fails at this point.
 */
package com.branolio.xizhi.me;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.common.widget.ClearableEditText;
import com.branolio.xizhi.R;

public class ModifyMobileActivity$$ViewBinder<T extends ModifyMobileActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made first and returned after all fields are set; its unbind only nulls
        // its own target reference and leaves the activity's fields in place.
        BindingUnbinder<T> unbinder = createUnbinder(target);
        target.llInputMobile = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llInputMobile, "field 'llInputMobile'"), R.id.llInputMobile, "field 'llInputMobile'");
        target.cedtMobile = (ClearableEditText) finder.castView(finder.findRequiredView(source, R.id.cedtMobile, "field 'cedtMobile'"), R.id.cedtMobile, "field 'cedtMobile'");
        target.tvGetCaptcha = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvGetCaptcha, "field 'tvGetCaptcha'"), R.id.tvGetCaptcha, "field 'tvGetCaptcha'");
        target.llInputCaptcha = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llInputCaptcha, "field 'llInputCaptcha'"), R.id.llInputCaptcha, "field 'llInputCaptcha'");
        // llGridCaptcha is the container that the activity later fills with the captcha cells and
        // dividers.
        target.llGridCaptcha = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llGridCaptcha, "field 'llGridCaptcha'"), R.id.llGridCaptcha, "field 'llGridCaptcha'");
        target.edtCaptcha = (EditText) finder.castView(finder.findRequiredView(source, R.id.edtCaptcha, "field 'edtCaptcha'"), R.id.edtCaptcha, "field 'edtCaptcha'");
        return unbinder;
    }

    protected ModifyMobileActivity$$ViewBinder.BindingUnbinder<T> createUnbinder(T target) {
        return new ModifyMobileActivity$$ViewBinder.BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends ModifyMobileActivity> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }
        @Override
        public void unbind() {
            target = null;
        }
    }
}
