/* Stand-in for the MVP library com.jude.beam (not served): presenter of a BeamListFragment; onRefresh / onLoadMore
   fetch a page and hand it to getRefreshSubscriber() / getMoreSubscriber(). */
package com.jude.beam.expansion.list;

import android.support.annotation.NonNull;

import com.jude.beam.bijection.Presenter;

import java.util.List;

import rx.Subscriber;

public class BeamListFragmentPresenter<T extends BeamListFragment, M> extends Presenter<T> {
    private ListPart listPart;

    ListPart listPart() {
        if (listPart == null) {
            listPart = new ListPart();
        }
        return listPart;
    }

    @Override
    protected void onCreateView(@NonNull T view) {
        super.onCreateView(view);
    }

    public void onRefresh() {
    }

    public void onLoadMore() {
    }

    public Subscriber<List> getRefreshSubscriber() {
        return listPart().refreshSubscriber();
    }

    public Subscriber<List> getMoreSubscriber() {
        return listPart().moreSubscriber();
    }
}
