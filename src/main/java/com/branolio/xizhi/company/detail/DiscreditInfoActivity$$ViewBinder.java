/*
 * Attaches the list screen's views to DiscreditInfoActivity: the list and the prior/next text
 * views become fields. Clicks on those two text views and on the share and favour buttons all go
 * to the activity's onClick. Each listener is a DebouncingOnClickListener, so taps that arrive
 * right after another one are ignored. The returned unbinder keeps the activity and the four
 * clickable views.
 */
package com.branolio.xizhi.company.detail;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

@SuppressWarnings("ALL")
public class DiscreditInfoActivity$$ViewBinder<T extends DiscreditInfoActivity>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    DiscreditInfoUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvPriorItem, "field 'tvPriorItem' and method 'onClick'");
    target.tvPriorItem = (TextView) finder.castView(view, R.id.tvPriorItem, "field 'tvPriorItem'");
    unbinder.priorItemView = view;
    // The anonymous listener holds the activity, so the activity stays reachable from this view
    // for as long as the listener is attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNextItem, "field 'tvNextItem' and method 'onClick'");
    target.tvNextItem = (TextView) finder.castView(view, R.id.tvNextItem, "field 'tvNextItem'");
    unbinder.nextItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ibShare and ibFavor have no field on the activity; they only get a click handler.
    view = finder.findRequiredView(source, R.id.ibShare, "method 'onClick'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibFavor, "method 'onClick'");
    unbinder.favorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected DiscreditInfoUnbinder<T> createUnbinder(T target) {
    return new DiscreditInfoUnbinder<T>(target);
  }

  protected static class DiscreditInfoUnbinder<T extends DiscreditInfoActivity> implements Unbinder {
    private T target;

    View priorItemView;

    View nextItemView;

    View shareView;

    View favorView;

    protected DiscreditInfoUnbinder(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      // Clears only the activity reference; the click listeners stay attached to their views.
      target = null;
    }
  }
}
