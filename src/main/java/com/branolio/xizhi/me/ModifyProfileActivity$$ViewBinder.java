/*
 * Assigns the single cedtValue field of ModifyProfileActivity by id from the activity's layout and
 * returns an unbinder. The lookup fails, naming the field, if the view is missing or of another
 * type; unbind only clears the unbinder's own reference to the activity.
 */
package com.branolio.xizhi.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.common.widget.ClearableEditText;
import com.branolio.xizhi.R;

public class ModifyProfileActivity$$ViewBinder<T extends ModifyProfileActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder holds the target from creation until unbind is called.
        BindingUnbinder<T> unbinder = createUnbinder(target);
        target.cedtValue = (ClearableEditText) finder.castView(finder.findRequiredView(source, R.id.cedtValue, "field 'cedtValue'"), R.id.cedtValue, "field 'cedtValue'");
        return unbinder;
    }

    protected ModifyProfileActivity$$ViewBinder.BindingUnbinder<T> createUnbinder(T target) {
        return new ModifyProfileActivity$$ViewBinder.BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends ModifyProfileActivity> implements Unbinder {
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
