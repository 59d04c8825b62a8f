/*
 * Connects CompanyFragment to its layout. It looks up each required view by id, casts six of them
 * into the fragment's fields, and attaches debounced click listeners that route three views to the
 * fragment's onClick. The returned holder keeps the target and the three clicked views, and
 * unbinding only clears the target reference.
 */
package com.branolio.xizhi.company;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class CompanyFragment$$ViewBinder<T extends CompanyFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ViewHolder<T> viewHolder=createHolder(target);
        View view;
        // findRequiredView fails if the id is absent from source; the description string names the
        // field and method for that error.
        view = finder.findRequiredView(source, R.id.ibTitleBarRight, "field 'ibTitleBarRight' and method 'onClick'");
        target.ibTitleBarRight = finder.castView(view, R.id.ibTitleBarRight, "field 'ibTitleBarRight'");
        viewHolder.titleRightView=view;
        // DebouncingOnClickListener drops a click that arrives too soon after another, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llHotWord = finder.castView(finder.findRequiredView(source, R.id.llHotWord, "field 'llHotWord'"), R.id.llHotWord, "field 'llHotWord'");
        target.ivRefresh = finder.castView(finder.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh'"), R.id.ivRefresh, "field 'ivRefresh'");
        target.llActions = finder.castView(finder.findRequiredView(source, R.id.llActions, "field 'llActions'"), R.id.llActions, "field 'llActions'");
        target.llSectionSearch = finder.castView(finder.findRequiredView(source, R.id.llSectionSearch, "field 'llSectionSearch'"), R.id.llSectionSearch, "field 'llSectionSearch'");
        target.llNearbySearch = finder.castView(finder.findRequiredView(source, R.id.llNearbySearch, "field 'llNearbySearch'"), R.id.llNearbySearch, "field 'llNearbySearch'");
        // rlSearchBox and llChangeSome are never stored on the fragment; only the holder keeps a
        // reference to them.
        view=finder.findRequiredView(source, R.id.rlSearchBox, "method 'onClick'");
        viewHolder.searchBoxView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view=finder.findRequiredView(source, R.id.llChangeSome, "method 'onClick'");
        viewHolder.changeSomeView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return viewHolder;
    }

    /**
     * Subclasses can override this to supply their own holder type.
     */
    protected ViewHolder<T> createHolder(T target) {
        return new ViewHolder<>(target);
    }

    protected static class ViewHolder<T extends CompanyFragment> implements Unbinder {
        private T target;
        View titleRightView;
        View searchBoxView;
        View changeSomeView;

        protected ViewHolder(T target) {
            this.target=target;
        }

        @Override
        public void unbind() {
            // Only the target reference is cleared; the stored views stay in the holder.
            target = null;
        }
    }
}
