/* Stand-in for the MVP library com.jude.beam (not served): creates the presenter named by a page's
   @RequiresPresenter and hands the page's lifecycle on to it. */
package com.jude.beam.bijection;

import android.content.Intent;
import android.os.Bundle;

@SuppressWarnings("unchecked")
public final class PresenterHost<P extends Presenter> {
    private final Object view;
    private P presenter;
    private boolean viewCreated;

    public PresenterHost(Object view) {
        this.view = view;
    }

    public P getPresenter() {
        if (presenter == null) {
            RequiresPresenter named = view.getClass().getAnnotation(RequiresPresenter.class);
            try {
                presenter = (P) (named != null ? named.value().newInstance() : new Presenter());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot create presenter for " + view.getClass().getName(), e);
            }
        }
        return presenter;
    }

    public void create(Bundle savedState) {
        getPresenter().onCreate(view, savedState);
    }

    /** 页面视图建好后调用一次 */
    public void createView() {
        if (!viewCreated) {
            viewCreated = true;
            getPresenter().onCreateView(view);
        }
    }

    public void resume() {
        getPresenter().onResume();
    }

    public void result(int requestCode, int resultCode, Intent data) {
        getPresenter().onResult(requestCode, resultCode, data);
    }

    public void destroyView() {
        if (viewCreated) {
            viewCreated = false;
            getPresenter().onDestroyView();
        }
    }

    public void destroy() {
        getPresenter().onDestroy();
    }
}
