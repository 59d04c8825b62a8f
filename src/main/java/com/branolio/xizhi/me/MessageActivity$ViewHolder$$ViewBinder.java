/*
 * Fills the four TextView fields of a MessageActivity list-item holder from its item view and
 * returns an unbinder. Each id is looked up with findRequiredView, which fails with the quoted
 * field description if the view is absent, and is then cast to TextView; the unbinder holds only a
 * reference to the holder.
 */
package com.branolio.xizhi.me;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class MessageActivity$ViewHolder$$ViewBinder<T extends MessageActivity.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup and is what bind returns.
        BindingUnbinder<T> unbinder = createUnbinder(target);
        target.tvDate = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
        target.tvDesc = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'"), R.id.tvDesc, "field 'tvDesc'");
        target.tvHint = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'"), R.id.tvHint, "field 'tvHint'");
        target.tvLook = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvLook, "field 'tvLook'"), R.id.tvLook, "field 'tvLook'");
        return unbinder;
    }

    protected MessageActivity$ViewHolder$$ViewBinder.BindingUnbinder<T> createUnbinder(T target) {
        return new MessageActivity$ViewHolder$$ViewBinder.BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends MessageActivity.ViewHolder> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }
        @Override
        public void unbind() {
            // Clearing this reference does not reset the fields that bind assigned on the holder.
            target = null;
        }
    }
}
