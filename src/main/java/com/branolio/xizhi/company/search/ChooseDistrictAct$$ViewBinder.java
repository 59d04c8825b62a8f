/*
 * Wires the choose-district screen's views to the activity's fields and gives five of them
 * debounced click listeners that all call the activity's single onClick. bind looks up each view
 * by id in the source, casts it and stores it on the target, then returns a holder. The holder
 * keeps the five clickable views, because unbind needs them to remove the listeners. bind must run
 * before unbind. unbind nulls every bound field and listener once, and a second call throws.
 */
package com.branolio.xizhi.company.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.common.widget.AnimatedExpandableListView;
import com.branolio.xizhi.R;

public class ChooseDistrictAct$$ViewBinder<T extends com.branolio.xizhi.company.search.ChooseDistrictAct> implements ViewBinder<T> {
    /**
     * Each lookup passes a description string, which the finder uses in its error if the id is
     * missing or the view has the wrong type. That makes every view listed here required in the
     * layout.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        BindingHolder<T> holder = createHolder(target);
        // The scratch variable is reused for each view that needs both a field and a listener, so
        // the same instance can be cast, stored in the holder and given its listener.
        View view;
        target.chooseLocationTvCurrent = (TextView) finder.castView(finder.findRequiredView(source, R.id.choose_location_tv_current, "field 'chooseLocationTvCurrent'"), R.id.choose_location_tv_current, "field 'chooseLocationTvCurrent'");
        view = finder.findRequiredView(source, R.id.choose_location_tv_province, "field 'chooseLocationTvProvince' and method 'onClick'");
        target.chooseLocationTvProvince = (TextView) finder.castView(view, R.id.choose_location_tv_province, "field 'chooseLocationTvProvince'");
        // Keeping the raw view in the holder is the only way unbind can reach it later to remove
        // the listener.
        holder.provinceView = view;
        // The debouncing listener drops clicks that come too fast after one another. Every
        // listener forwards to target.onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.onClick(view);
          }
        });
        view = finder.findRequiredView(source, R.id.choose_location_tv_city, "field 'chooseLocationTvCity' and method 'onClick'");
        target.chooseLocationTvCity = (TextView) finder.castView(view, R.id.choose_location_tv_city, "field 'chooseLocationTvCity'");
        holder.cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.onClick(view);
          }
        });
        // Views that only fill a field get no holder entry, because there is no listener to remove
        // later; unbind just nulls the field.
        target.chooseDistrictExpandableList = (AnimatedExpandableListView) finder.castView(finder.findRequiredView(source, R.id.choose_district_expandable_list, "field 'chooseDistrictExpandableList'"), R.id.choose_district_expandable_list, "field 'chooseDistrictExpandableList'");
        target.locationSuccessLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.location_success_layout, "field 'locationSuccessLayout'"), R.id.location_success_layout, "field 'locationSuccessLayout'");
        view = finder.findRequiredView(source, R.id.location_fail_setting, "field 'locationFailSetting' and method 'onClick'");
        target.locationFailSetting = (TextView) finder.castView(view, R.id.location_fail_setting, "field 'locationFailSetting'");
        holder.failSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.onClick(view);
          }
        });
        target.locationFailLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.location_fail_layout, "field 'locationFailLayout'"), R.id.location_fail_layout, "field 'locationFailLayout'");
        target.locationLoading = (ImageView) finder.castView(finder.findRequiredView(source, R.id.location_loading, "field 'locationLoading'"), R.id.location_loading, "field 'locationLoading'");
        view = finder.findRequiredView(source, R.id.choose_district_default, "field 'chooseDistrictDefault' and method 'onClick'");
        target.chooseDistrictDefault = (TextView) finder.castView(view, R.id.choose_district_default, "field 'chooseDistrictDefault'");
        holder.districtDefaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.onClick(view);
          }
        });
        target.scrollView = (ScrollView) finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
        target.currentChooseLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.current_choose_layout, "field 'currentChooseLayout'"), R.id.current_choose_layout, "field 'currentChooseLayout'");
        // The title-bar back button has no field on the target, so the holder keeps the only
        // reference to it and its listener.
        view = finder.findRequiredView(source, R.id.common_title_bar_ib_left, "method 'onClick'");
        holder.titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.onClick(view);
          }
        });
        // The caller must keep this holder and call unbind at most once.
        return holder;
  }

  /**
   * Holder construction is a separate overridable step, so a subclass can return its own holder
   * type.
   */
  protected BindingHolder<T> createHolder(T target) {
    return new BindingHolder<>((T) target);
  }

  /** Simple implementation of {@code butterknife.Unbinder} for {@link com.branolio.xizhi.company.search.ChooseDistrictAct}. */
  protected static class BindingHolder<T extends com.branolio.xizhi.company.search.ChooseDistrictAct> implements Unbinder {
    /**
     * Nulled as the last step of unbind and checked at its start, so the field doubles as the
     * "already unbound" flag.
     */
    private T target;

    View provinceView;

    View cityView;

    View failSettingView;

    View districtDefaultView;

    View titleBackView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override public void unbind() {
      // A repeated unbind fails fast here instead of touching views that are already null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      
      target.chooseLocationTvCurrent = null;
      target.chooseLocationTvProvince = null;
      target.chooseLocationTvCity = null;
      target.chooseDistrictExpandableList = null;
      target.locationSuccessLayout = null;
      target.locationFailSetting = null;
      target.locationFailLayout = null;
      target.locationLoading = null;
      target.chooseDistrictDefault = null;
      target.scrollView = null;
      target.currentChooseLayout = null;

      // Each anonymous listener captures the target. Clearing it removes the
      // view-to-listener-to-activity link before the holder drops its own reference.
      provinceView.setOnClickListener(null);
      provinceView = null;
      cityView.setOnClickListener(null);
      cityView = null;
      failSettingView.setOnClickListener(null);
      failSettingView = null;
      districtDefaultView.setOnClickListener(null);
      districtDefaultView = null;
      titleBackView.setOnClickListener(null);
      titleBackView = null;

      // Must come last, so that the next call to unbind throws.
      this.target = null;
    }
  }
}
