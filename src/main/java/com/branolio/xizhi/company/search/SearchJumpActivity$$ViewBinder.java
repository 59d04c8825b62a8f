/*
 * Wires a SearchJumpActivity to its layout. Each bound field is looked up by id through the
 * Finder, cast to its declared type and stored on the activity, so all of them are set once bind
 * returns. The page label, the go button and the back icon also get debounced click listeners that
 * forward to the activity's single onClick, which tells them apart by id. The returned unbinder
 * records those three clickable views and the target, and unbind drops the target reference.
 */
package com.branolio.xizhi.company.search;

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

public class SearchJumpActivity$$ViewBinder<T extends SearchJumpActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so each click view can be recorded on it as it is bound; subclasses can
        // supply their own unbinder through createBinding.
        ActivityUnbinder<T> unbinder = this.createBinding(target);
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field in that error; castView does the same for a view of the wrong type.
        View view = (View)finder.findRequiredView(source, R.id.actualListView, "field \'actualListView\'");
        target.actualListView = (ListView)finder.castView(view, R.id.actualListView, "field \'actualListView\'");
        view = (View)finder.findRequiredView(source, R.id.loadMoreListViewContainer, "field \'loadMoreListViewContainer\'");
        target.loadMoreListViewContainer = (LoadMoreListViewContainer)finder.castView(view, R.id.loadMoreListViewContainer, "field \'loadMoreListViewContainer\'");
        view = (View)finder.findRequiredView(source, R.id.ptrClassicFrameLayout, "field \'ptrClassicFrameLayout\'");
        target.ptrClassicFrameLayout = (PtrClassicFrameLayout)finder.castView(view, R.id.ptrClassicFrameLayout, "field \'ptrClassicFrameLayout\'");
        view = (View)finder.findRequiredView(source, R.id.llLoading, "field \'llLoading\'");
        target.llLoading = (LinearLayout)finder.castView(view, R.id.llLoading, "field \'llLoading\'");
        view = (View)finder.findRequiredView(source, R.id.ivLoading, "field \'ivLoading\'");
        target.ivLoading = (ImageView)finder.castView(view, R.id.ivLoading, "field \'ivLoading\'");
        view = (View)finder.findRequiredView(source, R.id.llEmpty, "field \'llEmpty\'");
        target.llEmpty = (LinearLayout)finder.castView(view, R.id.llEmpty, "field \'llEmpty\'");
        view = (View)finder.findRequiredView(source, R.id.tvEmpty, "field \'tvEmpty\'");
        target.tvEmpty = (TextView)finder.castView(view, R.id.tvEmpty, "field \'tvEmpty\'");
        // The page label is both a field and an onClick source, so its description names both.
        view = finder.findRequiredView(source, R.id.tvPage, "field \'tvPage\' and method \'onClick\'");
        target.tvPage = (TextView)finder.castView(view, R.id.tvPage, "field \'tvPage\'");
        unbinder.pageView = view;
        // Butter Knife's debouncing listener ignores further clicks until a re-enable posted to
        // the main thread runs, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.llBottom, "field \'llBottom\'");
        target.llBottom = (LinearLayout)finder.castView(view, R.id.llBottom, "field \'llBottom\'");
        view = (View)finder.findRequiredView(source, R.id.vMask, "field \'vMask\'");
        // vMask is declared as a plain View, so no cast is needed.
        target.vMask = view;
        view = (View)finder.findRequiredView(source, R.id.editText, "field \'editText\'");
        target.editText = (EditText)finder.castView(view, R.id.editText, "field \'editText\'");
        view = (View)finder.findRequiredView(source, R.id.tvGoTo, "field \'tvGoTo\' and method \'onClick\'");
        target.tvGoTo = (TextView)finder.castView(view, R.id.tvGoTo, "field \'tvGoTo\'");
        unbinder.goToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back icon has no field, only the click handler.
        view = finder.findRequiredView(source, R.id.ivBack, "method \'onClick\'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        return unbinder;
    }

    protected ActivityUnbinder<T> createBinding(T target) {
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends SearchJumpActivity>
            implements Unbinder {
        /**
         * Kept so unbind can release the activity; the three view fields are written only during
         * bind.
         */
        private T target;
        View pageView;
        View goToView;
        View backView;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }
        @Override
        public void unbind() {
            target = null;
        }
    }
}
