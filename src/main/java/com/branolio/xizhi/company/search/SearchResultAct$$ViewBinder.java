/*
 * Binds the views of a SearchResultAct layout to the activity's fields and sends clicks on eight
 * of them to its single onClick method. bind looks up each view by resource id through the Finder
 * and casts it to the field's type. For each clickable view it also records the view in a
 * ViewUnbinder and installs a DebouncingOnClickListener. Every lookup goes through
 * findRequiredView, so if any of these ids is missing from the source, binding fails instead of
 * leaving a null field. The quoted description strings name the field and the method in that
 * failure message. The returned Unbinder is the handle for later releasing the target.
 */
package com.branolio.xizhi.company.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

/**
 * Generic in T so the binder also accepts subclasses of SearchResultAct; it writes the target's
 * fields directly, so those fields cannot be private.
 */
public class SearchResultAct$$ViewBinder<T extends SearchResultAct> implements ViewBinder<T> {

    /**
     * target is final because every anonymous click listener below captures it. The unbinder is
     * created before any lookup so that each clickable view can be recorded at the moment it is
     * wired.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);

        // Reused for each clickable view so that one reference can be cast into the field, stored
        // in the unbinder and given a listener.
        View view;
        // The description covers both the field and onClick because this id serves both roles; the
        // text appears in the error if the view is absent.
        view = finder.findRequiredView(source, R.id.common_title_bar_search_ib_left, "field 'commonTitleBarIbLeft' and method 'onClick'");
        target.commonTitleBarIbLeft = finder.castView(view, R.id.common_title_bar_search_ib_left, "field 'commonTitleBarIbLeft'");
        unbinder.commonTitleBarIbLeftView = view;
        // DebouncingOnClickListener ignores further clicks until a reset it posts to the main
        // thread has run, so rapid taps reach onClick once. doClick passes the view along, letting
        // onClick branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Non-clickable views are found and cast in a single expression and are not tracked in the
        // unbinder.
        target.commonTitleBarSearchBox = finder.castView(finder.findRequiredView(source, R.id.common_title_bar_search_box, "field 'commonTitleBarSearchBox'"), R.id.common_title_bar_search_box, "field 'commonTitleBarSearchBox'");
        view = finder.findRequiredView(source, R.id.search_result_tv_district, "field 'searchResultTvDistrict' and method 'onClick'");
        target.searchResultTvDistrict = finder.castView(view, R.id.search_result_tv_district, "field 'searchResultTvDistrict'");
        unbinder.districtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.search_result_tv_industry, "field 'searchResultTvIndustry' and method 'onClick'");
        target.searchResultTvIndustry = finder.castView(view, R.id.search_result_tv_industry, "field 'searchResultTvIndustry'");
        unbinder.industryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.search_result_tv_filter, "field 'searchResultTvFilter' and method 'onClick'");
        target.searchResultTvFilter = finder.castView(view, R.id.search_result_tv_filter, "field 'searchResultTvFilter'");
        unbinder.filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.search_result_ib_sort, "field 'searchResultIbSort' and method 'onClick'");
        target.searchResultIbSort = finder.castView(view, R.id.search_result_ib_sort, "field 'searchResultIbSort'");
        unbinder.sortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The five sort radio buttons are bound only as fields and get no listener here.
        target.searchChooseSortRbDefault = finder.castView(finder.findRequiredView(source, R.id.search_choose_sort_rb_default, "field 'searchChooseSortRbDefault'"), R.id.search_choose_sort_rb_default, "field 'searchChooseSortRbDefault'");
        target.searchChooseSortRbCapitalMax = finder.castView(finder.findRequiredView(source, R.id.search_choose_sort_rb_capital_max, "field 'searchChooseSortRbCapitalMax'"), R.id.search_choose_sort_rb_capital_max, "field 'searchChooseSortRbCapitalMax'");
        target.searchChooseSortRbCapitalMin = finder.castView(finder.findRequiredView(source, R.id.search_choose_sort_rb_capital_min, "field 'searchChooseSortRbCapitalMin'"), R.id.search_choose_sort_rb_capital_min, "field 'searchChooseSortRbCapitalMin'");
        target.searchChooseSortRbYearEarly = finder.castView(finder.findRequiredView(source, R.id.search_choose_sort_rb_year_early, "field 'searchChooseSortRbYearEarly'"), R.id.search_choose_sort_rb_year_early, "field 'searchChooseSortRbYearEarly'");
        target.searchChooseSortRbYearLater = finder.castView(finder.findRequiredView(source, R.id.search_choose_sort_rb_year_later, "field 'searchChooseSortRbYearLater'"), R.id.search_choose_sort_rb_year_later, "field 'searchChooseSortRbYearLater'");
        target.searchChooseSortRootLayout = finder.castView(finder.findRequiredView(source, R.id.search_choose_sort_root_layout, "field 'searchChooseSortRootLayout'"), R.id.search_choose_sort_root_layout, "field 'searchChooseSortRootLayout'");
        target.searchResultTvCount = finder.castView(finder.findRequiredView(source, R.id.search_result_tv_count, "field 'searchResultTvCount'"), R.id.search_result_tv_count, "field 'searchResultTvCount'");
        // Stored without castView because the field accepts a plain View; clicks on it also go to
        // onClick.
        view = finder.findRequiredView(source, R.id.search_sort_trans_view, "field 'searchSortTransView' and method 'onClick'");
        target.searchSortTransView = view;
        unbinder.sortTransView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These failure and empty-state layouts are all required, so the layout must contain each
        // of them even when they are not shown.
        target.searchResultFailLayout = finder.castView(finder.findRequiredView(source, R.id.search_result_fail_layout, "field 'searchResultFailLayout'"), R.id.search_result_fail_layout, "field 'searchResultFailLayout'");
        target.searchResultFilterFailLayout = finder.castView(finder.findRequiredView(source, R.id.search_result_filter_fail_layout, "field 'searchResultFilterFailLayout'"), R.id.search_result_filter_fail_layout, "field 'searchResultFilterFailLayout'");
        target.searchResultSearchFailLayout = finder.castView(finder.findRequiredView(source, R.id.search_result_search_fail_layout, "field 'searchResultSearchFailLayout'"), R.id.search_result_search_fail_layout, "field 'searchResultSearchFailLayout'");
        target.searchResultPushLayout = finder.castView(finder.findRequiredView(source, R.id.search_result_push_layout, "field 'searchResultPushLayout'"), R.id.search_result_push_layout, "field 'searchResultPushLayout'");
        target.searchEmptyRootLayout = finder.castView(finder.findRequiredView(source, R.id.search_empty_root_layout, "field 'searchEmptyRootLayout'"), R.id.search_empty_root_layout, "field 'searchEmptyRootLayout'");
        target.searchChooseFilterRgSort = finder.castView(finder.findRequiredView(source, R.id.search_choose_filter_rg_sort, "field 'searchChooseFilterRgSort'"), R.id.search_choose_filter_rg_sort, "field 'searchChooseFilterRgSort'");
        target.titleBarLayout = finder.castView(finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'"), R.id.title_bar_layout, "field 'titleBarLayout'");
        target.recycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
        target.frameContentLayout = finder.castView(finder.findRequiredView(source, R.id.frame_content_layout, "field 'frameContentLayout'"), R.id.frame_content_layout, "field 'frameContentLayout'");
        // tvPage and tvGoTo are both clickable, while editText between them is bound only as a
        // field.
        view = finder.findRequiredView(source, R.id.tvPage, "field 'tvPage' and method 'onClick'");
        target.tvPage = finder.castView(view, R.id.tvPage, "field 'tvPage'");
        unbinder.tvPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editText = finder.castView(finder.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'");
        view = finder.findRequiredView(source, R.id.tvGoTo, "field 'tvGoTo' and method 'onClick'");
        target.tvGoTo = finder.castView(view, R.id.tvGoTo, "field 'tvGoTo'");
        unbinder.tvGoToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottom = finder.castView(finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'"), R.id.llBottom, "field 'llBottom'");
        // vMask needs no cast because it is kept as a plain View, and it gets no listener.
        target.vMask = finder.findRequiredView(source, R.id.vMask, "field 'vMask'");
        // The returned unbinder holds the target and the eight views that received click
        // listeners.
        return unbinder;
    }

    /**
     * Holds the target and each view that got a listener in bind; the view fields are
     * package-private so bind can fill them directly.
     */
    protected static class ViewUnbinder<T extends SearchResultAct> implements Unbinder {
        // Views that got a click listener during binding
        View commonTitleBarIbLeftView;
        View districtView;
        View industryView;
        View filterView;
        View sortView;
        View sortTransView;
        View tvPageView;
        View tvGoToView;
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Only the target reference is cleared; the recorded view fields and the listeners
         * installed in bind are not touched here. Calling it again just sets null again.
         */
        @Override public void unbind() {
            target = null;
        }
    }

    /**
     * This protected factory lets a subclass binder supply its own ViewUnbinder subclass; bind
     * calls it before any view lookup.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }
}
