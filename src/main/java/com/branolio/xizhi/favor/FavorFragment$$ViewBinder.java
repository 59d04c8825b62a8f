/*
 * Wires a FavorFragment's views in the Butter Knife style. bind looks up each required view by its
 * R.id in the source and casts it into the matching fragment field. For the four clickable views
 * it installs a debouncing listener that calls the fragment's onClick. Those four views are also
 * kept on an unbinder that is created first and returned last, and whose unbind only drops its
 * reference to the fragment.
 */
package com.branolio.xizhi.favor;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.branolio.xizhi.R;

public class FavorFragment$$ViewBinder<T extends FavorFragment> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each clickable view can be recorded on it as it is
    // found.
    FavorFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView turns the view into the field's declared type; the description strings appear only
    // in failure messages.
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    target.llReload = finder.castView(finder.findRequiredView(source, R.id.llReload, "field 'llReload'"), R.id.llReload, "field 'llReload'");
    target.tvReloadTxt = finder.castView(finder.findRequiredView(source, R.id.tvReloadTxt, "field 'tvReloadTxt'"), R.id.tvReloadTxt, "field 'tvReloadTxt'");
    target.llLoading = finder.castView(finder.findRequiredView(source, R.id.llLoading, "field 'llLoading'"), R.id.llLoading, "field 'llLoading'");
    target.ivLoading = finder.castView(finder.findRequiredView(source, R.id.ivLoading, "field 'ivLoading'"), R.id.ivLoading, "field 'ivLoading'");
    // The found view is used three times: cast into the field, recorded on the unbinder, and given
    // the click listener.
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    unbinder.tvRight = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once; every bound view calls the same
    // target.onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivAd, "field 'ivAd' and method 'onClick'");
    target.ivAd = finder.castView(view, R.id.ivAd, "field 'ivAd'");
    unbinder.ivAd = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llAddGroup, "field 'llAddGroup' and method 'onClick'");
    target.llAddGroup = finder.castView(view, R.id.llAddGroup, "field 'llAddGroup'");
    unbinder.llAddGroup = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.expListView = finder.castView(finder.findRequiredView(source, R.id.expListView, "field 'expListView'"), R.id.expListView, "field 'expListView'");
    // tvReloadBtn gets a click listener but no fragment field, so the unbinder is the only place
    // it is kept.
    view = finder.findRequiredView(source, R.id.tvReloadBtn, "method 'onClick'");
    unbinder.tvReloadBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder type; bind calls it before any view
   * lookup.
   */
  protected FavorFragmentUnbinder<T> createUnbinder(T target) {
    return new FavorFragmentUnbinder<T>(target);
  }

  /**
   * Holds the fragment and the views that received listeners; bind fills the package-private view
   * fields directly.
   */
  protected static class FavorFragmentUnbinder<T extends FavorFragment> implements Unbinder {
    private T target;

    View tvRight;

    View ivAd;

    View llAddGroup;

    View tvReloadBtn;

    protected FavorFragmentUnbinder(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      // Only the fragment reference is released; the view fields and their listeners are left as
      // they are.
      target = null;
    }
  }
}
