/*
 * Wires AnnualReportActivity's views to its fields and click handlers, and undoes the click wiring
 * on unbind. bind first creates a BindingHolder. It then looks up each view by resource id in the
 * source, casts it to the field's type and assigns it. Four clickable views are also stored in the
 * holder and given debouncing listeners that all forward to target.onClick. The returned holder is
 * the Unbinder, so unbind acts only on the four views that bind recorded.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class AnnualReportActivity$$ViewBinder<T extends com.branolio.xizhi.company.detail.AnnualReportActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The holder is made before any lookup so that each clickable view can be stored in it as
        // soon as it is found.
        BindingHolder<T> holder = createHolder(target);
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the source, so every listed view must exist in the layout; castView then converts the
        // view to the field's declared type.
        target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
        target.llBasicInfo = finder.castView(finder.findRequiredView(source, R.id.llBasicInfo, "field 'llBasicInfo'"), R.id.llBasicInfo, "field 'llBasicInfo'");
        target.llBacicInfoContent = finder.castView(finder.findRequiredView(source, R.id.llBacicInfoContent, "field 'llBacicInfoContent'"), R.id.llBacicInfoContent, "field 'llBacicInfoContent'");
        target.llWebsite = finder.castView(finder.findRequiredView(source, R.id.llWebsite, "field 'llWebsite'"), R.id.llWebsite, "field 'llWebsite'");
        target.llWebsiteContent = finder.castView(finder.findRequiredView(source, R.id.llWebsiteContent, "field 'llWebsiteContent'"), R.id.llWebsiteContent, "field 'llWebsiteContent'");
        target.llPartner = finder.castView(finder.findRequiredView(source, R.id.llPartner, "field 'llPartner'"), R.id.llPartner, "field 'llPartner'");
        target.llPartnerContent = finder.castView(finder.findRequiredView(source, R.id.llPartnerContent, "field 'llPartnerContent'"), R.id.llPartnerContent, "field 'llPartnerContent'");
        target.llInvestment = finder.castView(finder.findRequiredView(source, R.id.llInvestment, "field 'llInvestment'"), R.id.llInvestment, "field 'llInvestment'");
        target.llInvestmentContent = finder.castView(finder.findRequiredView(source, R.id.llInvestmentContent, "field 'llInvestmentContent'"), R.id.llInvestmentContent, "field 'llInvestmentContent'");
        target.llStockRight = finder.castView(finder.findRequiredView(source, R.id.llStockRight, "field 'llStockRight'"), R.id.llStockRight, "field 'llStockRight'");
        target.llStockRightContent = finder.castView(finder.findRequiredView(source, R.id.llStockRightContent, "field 'llStockRightContent'"), R.id.llStockRightContent, "field 'llStockRightContent'");
        View view;
        // One lookup serves both the field assignment and the click binding; the view variable is
        // reused for each clickable view in turn.
        view = finder.findRequiredView(source, R.id.tvPriorItem, "field 'tvPriorItem' and method 'onClick'");
        target.tvPriorItem = finder.castView(view, R.id.tvPriorItem, "field 'tvPriorItem'");
        holder.priorItemView = view;
        // The debouncing listener drops clicks that arrive while an earlier one is still being
        // handled, then calls doClick, which hands the view to the activity's shared onClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tvNextItem, "field 'tvNextItem' and method 'onClick'");
        target.tvNextItem = finder.castView(view, R.id.tvNextItem, "field 'tvNextItem'");
        holder.nextItemView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Share and favor have no field on the target; they are looked up only to attach the click
        // handler and to be remembered for unbind.
        view = finder.findRequiredView(source, R.id.ibShare, "method 'onClick'");
        holder.shareView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ibFavor, "method 'onClick'");
        holder.favorView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        return holder;
    }

    /**
     * A protected factory, so a subclass of this binder can supply its own holder.
     */
    protected BindingHolder<T> createHolder(T activity) {
        return new BindingHolder<>(activity);
    }

    /**
     * Holds the target and the clickable views that bind touched, so that unbind can detach them
     * later.
     */
    protected static class BindingHolder<T extends com.branolio.xizhi.company.detail.AnnualReportActivity> implements Unbinder {
        private T activity;

        View priorItemView;
        View nextItemView;
        View shareView;
        View favorView;

        protected BindingHolder(T activity) {
            this.activity = activity;
        }

        @Override
        public void unbind() {
            // Relies on bind having set all four views; removing the listeners stops clicks from
            // reaching the activity, and the activity reference is then dropped.
            priorItemView.setOnClickListener(null);
            nextItemView.setOnClickListener(null);
            shareView.setOnClickListener(null);
            favorView.setOnClickListener(null);
            activity = null;
        }
    }
}
