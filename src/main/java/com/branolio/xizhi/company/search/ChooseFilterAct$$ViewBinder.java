/*
 * Wires ChooseFilterAct's views and click handlers to its layout and returns a handle that undoes
 * that wiring. bind looks up each view id on the source through the Finder and stores the cast
 * view in the activity's package-visible field. For the reset, OK and title-bar back buttons it
 * also installs a listener that forwards to the activity's onClick. Those three views are kept on
 * the ViewHolder, which is the Unbinder. Its unbind nulls the activity's fields, detaches the
 * three listeners and clears its own target, so it can succeed only once per bind.
 */
package com.branolio.xizhi.company.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class ChooseFilterAct$$ViewBinder<T extends ChooseFilterAct> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The holder is created before any lookup so that each view given a listener can be
        // recorded on it as it is bound; unbind later dereferences all three of those references.
        ViewHolder<T> viewHolder = createHolder(target);
        View view;
        // findRequiredView fails with the given description if the layout has no view with this
        // id, so a missing view shows up at bind time rather than as a later null field.
        view = finder.findRequiredView(source, R.id.search_choose_filter_btn_reset, "field 'searchChooseFilterBtnReset' and method 'onClick'");
        target.searchChooseFilterBtnReset = finder.castView(view, R.id.search_choose_filter_btn_reset, "field 'searchChooseFilterBtnReset'");
        // Kept only so unbind can remove this listener; the activity's own field is cleared
        // separately.
        viewHolder.resetView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled, so a double tap reaches onClick once. All three buttons share target.onClick,
        // which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.search_choose_filter_btn_ok, "field 'searchChooseFilterBtnOk' and method 'onClick'");
        target.searchChooseFilterBtnOk = finder.castView(view, R.id.search_choose_filter_btn_ok, "field 'searchChooseFilterBtnOk'");
        viewHolder.okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain field bindings with no listener: the radio buttons, the two groups and the seek
        // bar are cast to the field types declared on the activity, so a layout element of another
        // type fails in castView.
        target.searchFilterRbAll = finder.castView(finder.findRequiredView(source, R.id.search_filter_rb_all, "field 'searchFilterRbAll'"), R.id.search_filter_rb_all, "field 'searchFilterRbAll'");
        target.searchFilterRbComName = finder.castView(finder.findRequiredView(source, R.id.search_filter_rb_com_name, "field 'searchFilterRbComName'"), R.id.search_filter_rb_com_name, "field 'searchFilterRbComName'");
        target.searchFilterRbLegal = finder.castView(finder.findRequiredView(source, R.id.search_filter_rb_legal, "field 'searchFilterRbLegal'"), R.id.search_filter_rb_legal, "field 'searchFilterRbLegal'");
        target.searchFilterRbManager = finder.castView(finder.findRequiredView(source, R.id.search_filter_rb_manager, "field 'searchFilterRbManager'"), R.id.search_filter_rb_manager, "field 'searchFilterRbManager'");
        target.searchFilterRbRelation = finder.castView(finder.findRequiredView(source, R.id.search_filter_rb_relation, "field 'searchFilterRbRelation'"), R.id.search_filter_rb_relation, "field 'searchFilterRbRelation'");
        target.searchFilterRbRange = finder.castView(finder.findRequiredView(source, R.id.search_filter_rb_range, "field 'searchFilterRbRange'"), R.id.search_filter_rb_range, "field 'searchFilterRbRange'");
        target.searchChooseFilterRgRange = finder.castView(finder.findRequiredView(source, R.id.search_choose_filter_rg_range, "field 'searchChooseFilterRgRange'"), R.id.search_choose_filter_rg_range, "field 'searchChooseFilterRgRange'");
        target.searchFilterRbCapital1 = finder.castView(finder.findRequiredView(source, R.id.search_filter_rb_capital1, "field 'searchFilterRbCapital1'"), R.id.search_filter_rb_capital1, "field 'searchFilterRbCapital1'");
        target.searchFilterRbCapital2 = finder.castView(finder.findRequiredView(source, R.id.search_filter_rb_capital2, "field 'searchFilterRbCapital2'"), R.id.search_filter_rb_capital2, "field 'searchFilterRbCapital2'");
        target.searchFilterRbCapital3 = finder.castView(finder.findRequiredView(source, R.id.search_filter_rb_capital3, "field 'searchFilterRbCapital3'"), R.id.search_filter_rb_capital3, "field 'searchFilterRbCapital3'");
        target.searchFilterRbCapital4 = finder.castView(finder.findRequiredView(source, R.id.search_filter_rb_capital4, "field 'searchFilterRbCapital4'"), R.id.search_filter_rb_capital4, "field 'searchFilterRbCapital4'");
        target.searchFilterRbCapital5 = finder.castView(finder.findRequiredView(source, R.id.search_filter_rb_capital5, "field 'searchFilterRbCapital5'"), R.id.search_filter_rb_capital5, "field 'searchFilterRbCapital5'");
        target.searchFilterRbNoLimit = finder.castView(finder.findRequiredView(source, R.id.search_filter_rb_no_limit, "field 'searchFilterRbNoLimit'"), R.id.search_filter_rb_no_limit, "field 'searchFilterRbNoLimit'");
        target.searchChooseFilterRgCapital = finder.castView(finder.findRequiredView(source, R.id.search_choose_filter_rg_capital, "field 'searchChooseFilterRgCapital'"), R.id.search_choose_filter_rg_capital, "field 'searchChooseFilterRgCapital'");
        target.chooseFilterSeekBar = finder.castView(finder.findRequiredView(source, R.id.choose_filter_seek_bar, "field 'chooseFilterSeekBar'"), R.id.choose_filter_seek_bar, "field 'chooseFilterSeekBar'");
        // The back button has no field on the activity; the holder's backView is its only
        // reference, and unbind uses it to remove the listener.
        view = finder.findRequiredView(source, R.id.common_title_bar_ib_left, "method 'onClick'");
        viewHolder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The returned holder is the caller's only way to unbind; dropping it leaves the
        // activity's fields and the listeners in place.
        return viewHolder;
    }

    /**
     * Subclasses of this binder can override this to supply a different holder, and bind returns
     * whatever comes back as the Unbinder.
     */
    protected ViewHolder<T> createHolder(T target) {
        return new ViewHolder<>(target);
    }

    protected static class ViewHolder<T extends ChooseFilterAct> implements Unbinder {
        View backView;
        View okView;
        View resetView;
        private T target;

        protected ViewHolder(T target) {
            this.target = target;
        }

        public void unbind() {
            // target is set to null at the end of unbind, so a second call fails here instead of
            // dereferencing views that were already cleared.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.searchChooseFilterBtnReset = null;
            this.target.searchChooseFilterBtnOk = null;
            this.target.searchFilterRbAll = null;
            this.target.searchFilterRbComName = null;
            this.target.searchFilterRbLegal = null;
            this.target.searchFilterRbManager = null;
            this.target.searchFilterRbRelation = null;
            this.target.searchFilterRbRange = null;
            this.target.searchChooseFilterRgRange = null;
            this.target.searchFilterRbCapital1 = null;
            this.target.searchFilterRbCapital2 = null;
            this.target.searchFilterRbCapital3 = null;
            this.target.searchFilterRbCapital4 = null;
            this.target.searchFilterRbCapital5 = null;
            this.target.searchFilterRbNoLimit = null;
            this.target.searchChooseFilterRgCapital = null;
            this.target.chooseFilterSeekBar = null;
            // Listeners are removed before the references are dropped, because the anonymous
            // listeners capture the activity and would otherwise keep it reachable from the views.
            this.resetView.setOnClickListener(null);
            this.resetView = null;
            this.okView.setOnClickListener(null);
            this.okView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            // Cleared last, so the guard above trips only after a full teardown has run.
            this.target = null;
        }
    }
}
