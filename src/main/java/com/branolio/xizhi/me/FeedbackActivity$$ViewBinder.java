/*
 * Binds the feedback screen's views into a FeedbackActivity. bind looks up each required view by
 * id, casts it to its field type and assigns it to the target. The three clickable views
 * (tvContact, tvContactType, tvSubmit) also get click listeners that forward to target.onClick.
 * The returned unbinder keeps those three views, and unbinding releases only the target reference.
 */
package com.branolio.xizhi.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.common.widget.FixedGridView;
import com.branolio.xizhi.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is bound.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);

    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.tagFlowLayout = finder.castView(finder.findRequiredView(source, R.id.tagFlowLayout, "field 'tagFlowLayout'"), R.id.tagFlowLayout, "field 'tagFlowLayout'");
    target.edtContent = finder.castView(finder.findRequiredView(source, R.id.edtContent, "field 'edtContent'"), R.id.edtContent, "field 'edtContent'");
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
    target.fixedGridView = finder.castView(finder.findRequiredView(source, R.id.fixedGridView, "field 'fixedGridView'"), R.id.fixedGridView, "field 'fixedGridView'");
    View view;
    // The description names both the field and the click method, so a missing view is reported for
    // both in the error message.
    view = finder.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'onClick'");
    target.tvContact = finder.castView(view, R.id.tvContact, "field 'tvContact'");
    unbinder.tvContactView = view;
    // DebouncingOnClickListener filters out clicks repeated in quick succession before it calls
    // doClick, which routes the view to the activity's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvContactType, "field 'tvContactType' and method 'onClick'");
    target.tvContactType = finder.castView(view, R.id.tvContactType, "field 'tvContactType'");
    unbinder.tvContactTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtContact = finder.castView(finder.findRequiredView(source, R.id.edtContact, "field 'edtContact'"), R.id.edtContact, "field 'edtContact'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    unbinder.tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llComplete = finder.castView(finder.findRequiredView(source, R.id.llComplete, "field 'llComplete'"), R.id.llComplete, "field 'llComplete'");
    target.tvComplete = finder.castView(finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete'"), R.id.tvComplete, "field 'tvComplete'");

    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass can supply its own unbinder type.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  protected static class ViewBinderUnbinder<T extends FeedbackActivity> implements Unbinder {
    private T target;

    View tvContactView;
    View tvContactTypeView;
    View tvSubmitView;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      // Only the target reference is dropped. The activity's view fields and the click listeners
      // stay as they were.
      target = null;
    }
  }
}
