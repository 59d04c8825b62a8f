/*
 * Binds the four views of one earlier-paper row (cover image, weekday, date and title) into a
 * PrePaperHolder's fields by resource id. bind fills the fields in order and returns a Binding
 * whose unbind only clears its reference to the holder. No click handling is set up here;
 * PrePaperHolder registers its own listener.
 */
package com.branolio.xizhi.paper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;

public class PrePaperHolder$$ViewBinder<T extends PrePaperHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Binding<T> binding = createBinding(target);
        View view;
        // Each lookup must succeed. A missing id or wrong view type makes ButterKnife report the
        // quoted field name instead of assigning it.
        view = finder.findRequiredView(source, R.id.pre_paper_iv_wall, "field 'prePaperIvWall'");
        target.prePaperIvWall = finder.castView(view, R.id.pre_paper_iv_wall, "field 'prePaperIvWall'");
        view = finder.findRequiredView(source, R.id.pre_paper_tv_week, "field 'prePaperTvWeek'");
        target.prePaperTvWeek = finder.castView(view, R.id.pre_paper_tv_week, "field 'prePaperTvWeek'");
        view = finder.findRequiredView(source, R.id.pre_paper_tv_date, "field 'prePaperTvDate'");
        target.prePaperTvDate = finder.castView(view, R.id.pre_paper_tv_date, "field 'prePaperTvDate'");
        view = finder.findRequiredView(source, R.id.pre_paper_tv_title, "field 'prePaperTvTitle'");
        target.prePaperTvTitle = finder.castView(view, R.id.pre_paper_tv_title, "field 'prePaperTvTitle'");
        return binding;
    }


    protected Binding<T> createBinding(T target){
        return new Binding<>(target);
    }

    /**
     * Holds the bound holder until unbind; the assigned view fields stay in place after unbinding.
     */
    protected static class Binding<T extends PrePaperHolder> implements Unbinder {
        private T target;

        protected Binding(T target){
            this.target = target;
        }
        @Override
        public void unbind() {
            target = null;
        }
    }
}
