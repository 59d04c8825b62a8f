/*
 * Binds PaperPreAct's only view. bind finds the view with id recycler and casts it into the
 * paperPreRecycler field. It returns a Binding whose unbind drops only its reference to the
 * activity. No listeners are attached here.
 */
package com.branolio.xizhi.paper;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.branolio.xizhi.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class PaperPreAct$$ViewBinder<T extends PaperPreAct> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Binding<T> binding = createBinding(target);
        View view;
        // The description string is used in ButterKnife's error if the recycler id is missing or
        // its type does not match.
        view = finder.findRequiredView(source, R.id.recycler, "field 'paperPreRecycler'");
        target.paperPreRecycler = finder.castView(view, R.id.recycler, "field 'paperPreRecycler'");
        return binding;
    }


    protected Binding<T> createBinding(T target){
        return new Binding<>(target);
    }

    protected static class Binding<T extends PaperPreAct> implements Unbinder {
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
