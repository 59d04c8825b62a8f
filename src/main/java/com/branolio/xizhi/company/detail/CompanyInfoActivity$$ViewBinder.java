/*
 * Connects CompanyInfoActivity's layout to its fields and click handling. The share button becomes
 * both a field and a click source. The name, state, update, legal, capital and date views, the
 * aspect and section containers, the roll title and the fixed list view are stored as fields only.
 * The back, search and update-area views only forward clicks. Every click reaches target.onClick
 * through a debouncing listener. The returned Unbinder holds the four clicked views and the
 * target; unbind clears only the target.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class CompanyInfoActivity$$ViewBinder<T extends CompanyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CompanyInfoBindings<T> bindings = createBindings(target);
    View view;
    // One lookup serves both the field and the click listener, so the description text names both
    // uses.
    view = finder.findRequiredView(source, R.id.ibShare, "field 'ibShare' and method 'onClick'");
    target.ibShare = (ImageButton) finder.castView(view, R.id.ibShare, "field 'ibShare'");
    bindings.shareButton = view;
    // Debouncing drops a click that arrives while an earlier debounced click is still pending, so
    // repeated taps do not stack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Each field lookup raises an error if its id is absent or its view has another type, naming
    // the field in the message.
    target.tvComName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvComName, "field 'tvComName'"), R.id.tvComName, "field 'tvComName'");
    target.tvState = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvState, "field 'tvState'"), R.id.tvState, "field 'tvState'");
    target.ivUpdate = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivUpdate, "field 'ivUpdate'"), R.id.ivUpdate, "field 'ivUpdate'");
    target.tvUpdate = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvUpdate, "field 'tvUpdate'"), R.id.tvUpdate, "field 'tvUpdate'");
    target.tvLegal = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvLegal, "field 'tvLegal'"), R.id.tvLegal, "field 'tvLegal'");
    target.tvCapital = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvCapital, "field 'tvCapital'"), R.id.tvCapital, "field 'tvCapital'");
    target.tvDate = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    // Both containers are typed LinearLayout; a view of any other type in the layout fails the
    // cast.
    target.llAspects = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llAspects, "field 'llAspects'"), R.id.llAspects, "field 'llAspects'");
    target.llSections = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llSections, "field 'llSections'"), R.id.llSections, "field 'llSections'");
    target.tvRollTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvRollTitle, "field 'tvRollTitle'"), R.id.tvRollTitle, "field 'tvRollTitle'");
    target.fixedListView = (ListView) finder.castView(finder.findRequiredView(source, R.id.fixedListView, "field 'fixedListView'"), R.id.fixedListView, "field 'fixedListView'");
    // Back, search and the update area have no field on the target and live only in the bindings
    // object.
    view = finder.findRequiredView(source, R.id.ibBack, "method 'onClick'");
    bindings.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ibSearch, "method 'onClick'");
    bindings.searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The click is set on the llUpdate container, while ivUpdate and tvUpdate above are bound as
    // plain fields.
    view = finder.findRequiredView(source, R.id.llUpdate, "method 'onClick'");
    bindings.updateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return bindings;
  }

  /**
   * Protected so a subclass binder can build its own bindings type.
   */
  protected CompanyInfoBindings<T> createBindings(T target) {
    return new CompanyInfoBindings<T>(target);
  }

  /**
   * Keeps the target and the four views that received click listeners.
   */
  protected static class CompanyInfoBindings<T extends CompanyInfoActivity> implements Unbinder {
    private T target;

    View shareButton;

    View backButton;

    View searchButton;

    View updateButton;

    protected CompanyInfoBindings(T target) {
      this.target = target;
    }

    /**
     * The views keep their listeners after this call; only the target is released.
     */
    @Override
    public void unbind() {
      target = null;
    }
  }
}
