/*
 * Looks up the views of a PaperDetailAct by resource id, stores them in the activity's fields and
 * routes the title bar's left button to the activity's onClick. bind creates the Binding first,
 * then fills the pull-to-refresh frame and the article list, then attaches the click listener. The
 * returned Binding keeps the button view and the target until unbind clears the target.
 */
package com.branolio.xizhi.paper;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PaperDetailAct$$ViewBinder<T extends PaperDetailAct> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Binding<T> binding = createBinding(target);
        View view;
        // findRequiredView and castView take a description of the field or method, which
        // ButterKnife uses in the error it raises when the id is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.ptr_frame_refresh_layout_top, "field 'ptrFrameRefreshLayout'");
        target.ptrFrameRefreshLayout = finder.castView(view, R.id.ptr_frame_refresh_layout_top, "field 'ptrFrameRefreshLayout'");
        view = finder.findRequiredView(source, R.id.paper_index_morning_list, "field 'paperIndexMorningList'");
        target.paperIndexMorningList = finder.castView(view, R.id.paper_index_morning_list, "field 'paperIndexMorningList'");
        view = finder.findRequiredView(source, R.id.common_title_bar_ib_left, "method 'onClick'");
        binding.clickView = view;
        // DebouncingOnClickListener ignores repeat taps that arrive before the current click is
        // handled, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        return binding;
    }


    protected Binding<T> createBinding(T target){
        return new Binding<>(target);
    }

    /**
     * unbind only drops the reference to the activity; the assigned fields and the click listener
     * stay as they are.
     */
    protected static class Binding<T extends PaperDetailAct> implements Unbinder {
        private T target;

        View clickView;

        protected Binding(T target){
            this.target = target;
        }
        @Override
        public void unbind() {
            target = null;
        }
    }
}
