/*
 * Wires the views of BusinessArchiveActivity's layout onto its fields and click handling. bind
 * looks up each id in source through the Finder, casts the view to the field's type and assigns it
 * on the target. The share, favor and next-item views also get a debouncing listener that forwards
 * to target.onClick, and each is recorded on the unbinder that createUnbinder builds first. The
 * returned unbinder's unbind clears only its own reference to the target.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class BusinessArchiveActivity$$ViewBinder<T extends BusinessArchiveActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be recorded on it
        // as soon as that view is bound.
        ViewUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView fails with the quoted description if the id is absent from source, and
        // castView reports the same description if the view found is not a LinearLayout, so a
        // layout change shows up at bind time rather than later.
        target.llRegistInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.llRegistInfo, "field 'llRegistInfo'"), R.id.llRegistInfo, "field 'llRegistInfo'");
        target.llRegistInfoContent = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.llRegistInfoContent, "field 'llRegistInfoContent'"), R.id.llRegistInfoContent,
                "field 'llRegistInfoContent'");
        target.llStockholderInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.llStockholderInfo, "field 'llStockholderInfo'"), R.id.llStockholderInfo,
                "field 'llStockholderInfo'");
        target.llStockholderInfoContent = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.llStockholderInfoContent, "field 'llStockholderInfoContent'"), R.id.llStockholderInfoContent,
                "field 'llStockholderInfoContent'");
        target.llMainMembers = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.llMainMembers, "field 'llMainMembers'"), R.id.llMainMembers, "field 'llMainMembers'");
        target.llMainMembersContent = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.llMainMembersContent, "field 'llMainMembersContent'"), R.id.llMainMembersContent,
                "field 'llMainMembersContent'");
        target.llBranches = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.llBranches, "field 'llBranches'"), R.id.llBranches, "field 'llBranches'");
        target.llBranchesContent = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.llBranchesContent, "field 'llBranchesContent'"), R.id.llBranchesContent,
                "field 'llBranchesContent'");
        // The raw View is kept in a local because it is used three times: for the cast field, for
        // the unbinder and for the listener.
        View ibShare = (View) finder.findRequiredView(source, R.id.ibShare, "field 'ibShare' and method 'onClick'");
        target.ibShare = (ImageButton) finder.castView(ibShare, R.id.ibShare, "field 'ibShare'");
        unbinder.shareView = ibShare;
        // DebouncingOnClickListener calls doClick and suppresses clicks arriving in quick
        // succession, so a double tap does not reach target.onClick twice.
        ibShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View ibFavor = (View) finder.findRequiredView(source, R.id.ibFavor, "field 'ibFavor' and method 'onClick'");
        target.ibFavor = (ImageButton) finder.castView(ibFavor, R.id.ibFavor, "field 'ibFavor'");
        unbinder.favorView = ibFavor;
        ibFavor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvPriorItem is bound as a field only and gets no listener here, unlike tvNextItem below.
        target.tvPriorItem = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tvPriorItem, "field 'tvPriorItem'"), R.id.tvPriorItem, "field 'tvPriorItem'");
        View tvNextItem = (View) finder.findRequiredView(source, R.id.tvNextItem, "field 'tvNextItem' and method 'onClick'");
        target.tvNextItem = (TextView) finder.castView(tvNextItem, R.id.tvNextItem, "field 'tvNextItem'");
        unbinder.nextItemView = tvNextItem;
        tvNextItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /** Creates the unbinder for the target. */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /** Unbinder holding the target and the views that were given click listeners. */
    protected static class ViewUnbinder<T extends BusinessArchiveActivity> implements Unbinder {
        private T target;
        /**
         * Package-visible so bind can assign them directly after each view is found.
         */
        View shareView;
        View favorView;
        View nextItemView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }
        @Override
        public void unbind() {
            target = null;
        }
    }
}
