/*
 * Wires MeFragment's views and click handlers after its layout is inflated. bind looks up each
 * required view id in the source, casts it to the field's type and assigns the field on the
 * target. For each clickable id it installs a debouncing listener that forwards to target.onClick.
 * The returned unbinder keeps the clickable views and the target, and unbinding drops only the
 * target reference.
 */
package com.branolio.xizhi.me;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.common.widget.CenterDrawableTextView;
import com.branolio.xizhi.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as it is found.
        MeFragmentUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws, naming the quoted field, when the id is absent from the layout,
        // and castView throws the same way when the view is not of the cast type. A renamed or
        // retyped view in me_fragment therefore shows up here at bind time.
        target.rlTop = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'"), R.id.rlTop, "field 'rlTop'");
        // ivHead is both a bound field and a click source, so the same looked-up view is cast for
        // the field and also given a listener.
        View view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClick'");
        target.ivHead = (ImageView) finder.castView(view, R.id.ivHead, "field 'ivHead'");
        unbinder.headView = view;
        // ButterKnife's debouncing listener ignores further clicks that arrive before the main
        // thread re-enables clicking, so a quick double tap reaches onClick once. Every listener
        // here forwards the clicked view, and onClick switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cdtvName, "field 'cdtvName' and method 'onClick'");
        target.cdtvName = (CenterDrawableTextView) finder.castView(view, R.id.cdtvName, "field 'cdtvName'");
        unbinder.nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llActions = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llActions, "field 'llActions'"), R.id.llActions, "field 'llActions'");
        target.ibNotice = (ImageButton) finder.castView(finder.findRequiredView(source, R.id.ibNotice, "field 'ibNotice'"), R.id.ibNotice, "field 'ibNotice'");
        target.tvVersionHasNew = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvVersionHasNew, "field 'tvVersionHasNew'"), R.id.tvVersionHasNew, "field 'tvVersionHasNew'");
        // rlShare, rlCheckUpdate, rlFeedback and rlAboutUs have no field on the fragment. They are
        // looked up only to attach the click listener and are kept on the unbinder.
        view = finder.findRequiredView(source, R.id.rlShare, "method 'onClick'");
        unbinder.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlCheckUpdate, "method 'onClick'");
        unbinder.checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlFeedback, "method 'onClick'");
        unbinder.feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlAboutUs, "method 'onClick'");
        unbinder.aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Being protected, this factory can be overridden by a subclass of the binder to supply a
     * different MeFragmentUnbinder.
     */
    protected MeFragmentUnbinder<T> createUnbinder(T target){
        return new MeFragmentUnbinder<>(target);
    }

    /**
     * Holds the target and each view that received a click listener. unbind clears only the target
     * field and does not touch the views or their listeners.
     */
    protected static class MeFragmentUnbinder<T extends MeFragment> implements Unbinder{
        private T target;
        View headView;
        View nameView;
        View shareView;
        View checkUpdateView;
        View feedbackView;
        View aboutUsView;
        protected MeFragmentUnbinder(T target){
            this.target = target;
        }
        @Override
        public void unbind() {
            target = null;
        }
    }
}
