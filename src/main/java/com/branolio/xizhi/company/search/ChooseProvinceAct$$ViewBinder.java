/*
 * Binds the single list view of a ChooseProvinceAct by id into its chooseProvinceListView field
 * and attaches no listeners. The returned ProvinceBindings keeps only the target, and unbind
 * clears that reference.
 */
package com.branolio.xizhi.company.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class ChooseProvinceAct$$ViewBinder<T extends ChooseProvinceAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ProvinceBindings<T> unbinder = createBindings(target);

    View view;
    // A required lookup, so a layout without this id makes bind fail, with the description naming
    // the field.
    view = finder.findRequiredView(source, R.id.choose_province_list_view, "field 'chooseProvinceListView'");
    target.chooseProvinceListView = finder.castView(view, R.id.choose_province_list_view, "field 'chooseProvinceListView'");
    return unbinder;
  }

  protected ProvinceBindings<T> createBindings(T target) {
    return new ProvinceBindings<T>(target);
  }

  protected static class ProvinceBindings<T extends ChooseProvinceAct> implements Unbinder {
    private T target;

    protected ProvinceBindings(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      target = null;
    }
  }
}
