/*
 * Connects the views of JumpResultActivity to its fields and sends clicks on three views to the
 * activity's onClick. bind finds each view by resource id in the source, casts it to the field's
 * type and assigns it to the target. For tvPage, tvGoTo and ivBack it also attaches a debounced
 * click listener and records the view on a ViewBinding, which it returns.
 */
package com.branolio.xizhi.company.multidimen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

public class JumpResultActivity$$ViewBinder<T extends JumpResultActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The binding object is created first so each clickable view can be recorded on it as soon
        // as it is found.
        ViewBinding<T> viewBinding = createBinding(target);
        target.actualListView = (ListView) finder.castView(finder.findRequiredView(source, R.id.actualListView, "field 'actualListView'"), R.id.actualListView, "field 'actualListView'");
        target.loadMoreListViewContainer = (LoadMoreListViewContainer) finder.castView(finder.findRequiredView(source, R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'"), R.id.loadMoreListViewContainer, "field 'loadMoreListViewContainer'");
        target.ptrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'"), R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'");
        target.llLoading = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llLoading, "field 'llLoading'"), R.id.llLoading, "field 'llLoading'");
        target.ivLoading = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivLoading, "field 'ivLoading'"), R.id.ivLoading, "field 'ivLoading'");
        target.llEmpty = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
        target.tvEmpty = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
        View view;
        // A single lookup serves both the tvPage field and its click listener, which is why the
        // description names both the field and the method.
        view = finder.findRequiredView(source, R.id.tvPage, "field 'tvPage' and method 'onClick'");
        target.tvPage = (TextView) finder.castView(view, R.id.tvPage, "field 'tvPage'");
        viewBinding.pageView = view;
        // doClick forwards the clicked view to the activity's onClick, which decides what to do by
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottom = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'"), R.id.llBottom, "field 'llBottom'");
        // vMask is declared as a plain View, so the looked-up view is assigned without a cast.
        target.vMask = finder.findRequiredView(source, R.id.vMask, "field 'vMask'");
        target.editText = (EditText) finder.castView(finder.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'");
        view = finder.findRequiredView(source, R.id.tvGoTo, "field 'tvGoTo' and method 'onClick'");
        target.tvGoTo = (TextView) finder.castView(view, R.id.tvGoTo, "field 'tvGoTo'");
        viewBinding.goToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivBack has no field on the activity; it is only stored on the binding and given the
        // click listener.
        view = finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        viewBinding.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return viewBinding;
    }

    /**
     * Protected hook that lets a subclass supply its own ViewBinding; the base version wraps the
     * target.
     */
    protected ViewBinding<T> createBinding(T target) {
        return new ViewBinding<T>(target);
    }

    /**
     * Holds the target activity and the three views that received listeners. Its unbind is empty,
     * so calling it leaves the activity's fields and the listeners in place.
     */
    protected static class ViewBinding<T extends JumpResultActivity> implements Unbinder {
        private T activity;

        View pageView;

        View goToView;

        View backView;

        protected ViewBinding(T activity) {
            this.activity = activity;
        }
        @Override
        public void unbind() {
        }
    }
}
