/*
 * Binds the views of a MapIndexAct layout to the activity's fields and wires its click handlers,
 * using ButterKnife's Finder to look up each view by resource id in the given source. bind creates
 * a holder first, then for each id finds the required view, casts it to the field's type and
 * stores it on the target. For clickable ids it also keeps the raw view in the holder and attaches
 * a debouncing listener. Every listener calls the same target.onClick, so the activity must tell
 * the views apart by the view it receives.
 */
package com.branolio.xizhi.company.map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps2d.MapView;
import com.common.widget.ClearableEditText;
import com.common.widget.RippleBackground;
import com.branolio.xizhi.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

public class MapIndexAct$$ViewBinder<T extends MapIndexAct> implements ViewBinder<T> {

    /**
     * Holds the clickable views found during bind, plus the target, and is returned to the caller
     * as the Unbinder.
     */
    protected static class ViewBinderHolder<T extends MapIndexAct> implements Unbinder {
        /**
         * Each View field keeps the raw view found for a clickable id, separate from the cast copy
         * stored on the target; the last two have no target field at all.
         */
        View commonTitleBarSearchIbLeftView;
        View ivBackView;
        View ivLocationView;
        View ivSearchView;
        View mapScanSettingView;
        View titleBarIbLeftView;
        View titleBarTvRightView;
        private T target;

        protected ViewBinderHolder(T t) {
            this.target = t;
        }
        /**
         * This only drops the holder's reference to the target; the views stored on the target and
         * the listeners attached in bind are not touched here.
         */
        @Override
        public void unbind() {
            target = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The holder comes from the overridable createHolder before any lookup, so a subclass can
        // supply its own holder type and still receive the clickable views.
        ViewBinderHolder<T> holder = createHolder(target);
        // findRequiredView throws with the given description if the id is absent from source, and
        // castView does likewise if the view is not a MapView; a layout missing any id stops the
        // bind at that point.
        target.mapIndexMapView = (MapView) finder.castView(finder.findRequiredView(source, R.id.map_index_map_view, "field 'mapIndexMapView'"), R.id.map_index_map_view, "field 'mapIndexMapView'");
        target.mapTvComNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.map_tv_com_num, "field 'mapTvComNum'"), R.id.map_tv_com_num, "field 'mapTvComNum'");
        target.mapIndexSlidingPanel = (SlidingUpPanelLayout) finder.castView(finder.findRequiredView(source, R.id.map_index_sliding_panel, "field 'mapIndexSlidingPanel'"), R.id.map_index_sliding_panel, "field 'mapIndexSlidingPanel'");
        target.ivPin = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivPin, "field 'ivPin'"), R.id.ivPin, "field 'ivPin'");
        // Each clickable view is looked up once into the holder, then cast for the target field
        // and given a listener through that same reference; the description names both the field
        // and onClick, so an error reports both uses.
        holder.ivBackView = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) finder.castView(holder.ivBackView, R.id.ivBack, "field 'ivBack'");
        // The debouncing listener ignores clicks that arrive too close after the previous one,
        // then calls doClick; each listener here passes the clicked view p to the single
        // target.onClick.
        holder.ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        holder.ivLocationView = finder.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'onClick'");
        target.ivLocation = (ImageView) finder.castView(holder.ivLocationView, R.id.ivLocation, "field 'ivLocation'");
        holder.ivLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        holder.ivSearchView = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = (ImageView) finder.castView(holder.ivSearchView, R.id.ivSearch, "field 'ivSearch'");
        holder.ivSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        target.ripple = (RippleBackground) finder.castView(finder.findRequiredView(source, R.id.ripple, "field 'ripple'"), R.id.ripple, "field 'ripple'");
        target.mapScanRelRootLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.map_scan_rel_root_layout, "field 'mapScanRelRootLayout'"), R.id.map_scan_rel_root_layout, "field 'mapScanRelRootLayout'");
        target.loadMoreListViewContainer = (LoadMoreListViewContainer) finder.castView(finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'"), R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
        target.mResultList = (ListView) finder.castView(finder.findRequiredView(source, R.id.map_lv_result, "field 'mResultList'"), R.id.map_lv_result, "field 'mResultList'");
        target.dragViewLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.drag_view_layout, "field 'dragViewLayout'"), R.id.drag_view_layout, "field 'dragViewLayout'");
        target.mapScanIvRipple = (ImageView) finder.castView(finder.findRequiredView(source, R.id.map_scan_iv_ripple, "field 'mapScanIvRipple'"), R.id.map_scan_iv_ripple, "field 'mapScanIvRipple'");
        target.mapScanTvTip = (TextView) finder.castView(finder.findRequiredView(source, R.id.map_scan_tv_tip, "field 'mapScanTvTip'"), R.id.map_scan_tv_tip, "field 'mapScanTvTip'");
        // map_scan_setting is bound as a TextView yet is clickable, wired the same way as the
        // image views above.
        holder.mapScanSettingView = finder.findRequiredView(source, R.id.map_scan_setting, "field 'mapScanSetting' and method 'onClick'");
        target.mapScanSetting = (TextView) finder.castView(holder.mapScanSettingView, R.id.map_scan_setting, "field 'mapScanSetting'");
        holder.mapScanSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        // The holder field name differs from the target field commonTitleBarIbLeft; only the id
        // common_title_bar_search_ib_left links them.
        holder.commonTitleBarSearchIbLeftView = finder.findRequiredView(source, R.id.common_title_bar_search_ib_left, "field 'commonTitleBarIbLeft' and method 'onClick'");
        target.commonTitleBarIbLeft = (ImageButton) finder.castView(holder.commonTitleBarSearchIbLeftView, R.id.common_title_bar_search_ib_left, "field 'commonTitleBarIbLeft'");
        holder.commonTitleBarSearchIbLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        target.commonTitleBarSearchBox = (ClearableEditText) finder.castView(finder.findRequiredView(source, R.id.common_title_bar_search_box, "field 'commonTitleBarSearchBox'"), R.id.common_title_bar_search_box, "field 'commonTitleBarSearchBox'");
        target.mapSearchList = (ListView) finder.castView(finder.findRequiredView(source, R.id.map_search_list, "field 'mapSearchList'"), R.id.map_search_list, "field 'mapSearchList'");
        target.mapSearchRootLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.map_search_root_layout, "field 'mapSearchRootLayout'"), R.id.map_search_root_layout, "field 'mapSearchRootLayout'");
        target.mapSearchTvEmpty = (TextView) finder.castView(finder.findRequiredView(source, R.id.map_search_tv_empty, "field 'mapSearchTvEmpty'"), R.id.map_search_tv_empty, "field 'mapSearchTvEmpty'");
        target.mapTvEmpty = (TextView) finder.castView(finder.findRequiredView(source, R.id.map_tv_empty, "field 'mapTvEmpty'"), R.id.map_tv_empty, "field 'mapTvEmpty'");
        target.commonTitleBarLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.common_title_bar_layout, "field 'commonTitleBarLayout'"), R.id.common_title_bar_layout, "field 'commonTitleBarLayout'");
        // These two ids are bound only for clicks: the description names just onClick, no target
        // field is set, and the holder keeps the only reference to each view.
        holder.titleBarIbLeftView = finder.findRequiredView(source, R.id.common_title_bar_ib_left, "method 'onClick'");
        holder.titleBarIbLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        holder.titleBarTvRightView = finder.findRequiredView(source, R.id.common_title_bar_tv_right, "method 'onClick'");
        holder.titleBarTvRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        // Returned so the caller can later call unbind on the holder.
        return holder;
    }

    /**
     * Subclasses can override this to return a holder subclass; here it just wraps the target.
     */
    protected ViewBinderHolder<T> createHolder(T t) {
        return new ViewBinderHolder<>(t);
    }
}
