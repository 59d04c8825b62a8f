/*
 * Binds the views of a ChooseIndustryAct to its fields and wires its two clickable views. bind
 * looks up each view in source by id, casts it into the matching target field, and sends clicks on
 * the default option and the title bar's left button to target.onClick. The returned
 * IndustryBindings keeps the target plus those two clickable views, and unbind clears only the
 * target reference.
 */
package com.branolio.xizhi.company.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class ChooseIndustryAct$$ViewBinder<T extends ChooseIndustryAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded on it as soon as it is
    // found.
    IndustryBindings<T> unbinder = createBindings(target);

    View view;
    // findRequiredView treats every id here as mandatory, so a layout lacking one of them makes
    // bind fail, and the description string is what names the missing view in that error.
    view = finder.findRequiredView(source, R.id.choose_location_tv_current, "field 'chooseLocationTvCurrent'");
    target.chooseLocationTvCurrent = finder.castView(view, R.id.choose_location_tv_current, "field 'chooseLocationTvCurrent'");
    view = finder.findRequiredView(source, R.id.choose_industry_list, "field 'chooseIndustryList'");
    target.chooseIndustryList = finder.castView(view, R.id.choose_industry_list, "field 'chooseIndustryList'");
    // The description mentions both the field and the method because this one view is stored on
    // the target and also gets a click listener.
    view = finder.findRequiredView(source, R.id.choose_industry_tv_default, "field 'chooseIndustryTvDefault' and method 'onClick'");
    target.chooseIndustryTvDefault = finder.castView(view, R.id.choose_industry_tv_default, "field 'chooseIndustryTvDefault'");
    unbinder.defaultView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_layout, "field 'currentLayout'");
    target.currentLayout = finder.castView(view, R.id.current_layout, "field 'currentLayout'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    // The back button has no field on the target; only its click listener matters, so it is kept
    // on the bindings alone.
    view = finder.findRequiredView(source, R.id.common_title_bar_ib_left, "method 'onClick'");
    unbinder.backButton = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected IndustryBindings<T> createBindings(T target) {
    return new IndustryBindings<T>(target);
  }

  protected static class IndustryBindings<T extends ChooseIndustryAct> implements Unbinder {
    private T target;

    View defaultView;

    View backButton;

    protected IndustryBindings(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      target = null;
    }
  }
}
