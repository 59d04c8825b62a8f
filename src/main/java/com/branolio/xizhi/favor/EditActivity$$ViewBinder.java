/*
 * Connects an EditActivity to the views in its layout: bind looks up each required view by id,
 * casts it into the matching activity field, and gives the three clickable views a listener that
 * forwards to the activity's onClick. Those three views are also kept in the returned
 * ActivityUnbinder, which createUnbinder builds before any lookup.
 */
package com.branolio.xizhi.favor;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class EditActivity$$ViewBinder<T extends EditActivity> implements ViewBinder<T> {
  /**
   * Lookups run in order and each one throws if its id is missing or has the wrong type, so a
   * failure partway through leaves earlier fields already assigned.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
    View view;
    // One lookup serves both the field and the click handler, so the description names both uses
    // for the error message.
    view = finder.findRequiredView(source, R.id.llAddGroup, "field 'llAddGroup' and method 'onClick'");
    target.llAddGroup = finder.castView(view, R.id.llAddGroup, "field 'llAddGroup'");
    // The unbinder keeps its own reference to each view that gets a listener, separate from the
    // activity field.
    unbinder.addGroupView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.expListView = finder.castView(finder.findRequiredView(source, R.id.expListView, "field 'expListView'"), R.id.expListView, "field 'expListView'");
    target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
    target.llLoading = finder.castView(finder.findRequiredView(source, R.id.llLoading, "field 'llLoading'"), R.id.llLoading, "field 'llLoading'");
    target.ivLoading = finder.castView(finder.findRequiredView(source, R.id.ivLoading, "field 'ivLoading'"), R.id.ivLoading, "field 'ivLoading'");
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvMove, "field 'tvMove' and method 'onClick'");
    target.tvMove = finder.castView(view, R.id.tvMove, "field 'tvMove'");
    unbinder.moveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * bind gets its unbinder only through this method, so a subclass can override it to return
   * another ActivityUnbinder.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the target activity and the views that were given click listeners.
   */
  protected static class ActivityUnbinder<T extends EditActivity> implements Unbinder {
    /**
     * Package-private so bind can set it directly.
     */
    View addGroupView;
    View moveView;
    View deleteView;
    private T activity;

    protected ActivityUnbinder(T activity) {
      this.activity = activity;
    }
    @Override
    public void unbind() {
    }
  }
}
