/* Stand-in for the MVP library com.jude.beam (not served): a BeamFragment showing a list — its view is getLayout()
   (or a bare EasyRecyclerView), set up with getConfig() and getViewHolder(...) before the presenter's onCreateView. */
package com.jude.beam.expansion.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.beam.bijection.BeamFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public abstract class BeamListFragment<T extends BeamListFragmentPresenter, M> extends BeamFragment<T> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayout() != 0) {
            return inflater.inflate(getLayout(), container, false);
        }
        return new EasyRecyclerView(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final T presenter = getPresenter();
        presenter.listPart().bind(view, getConfig(), this::getViewHolder, presenter::onRefresh, presenter::onLoadMore);
        super.onViewCreated(view, savedInstanceState);
    }

    public int getLayout() {
        return 0;
    }

    public ListConfig getConfig() {
        return new ListConfig();
    }

    public abstract BaseViewHolder<M> getViewHolder(ViewGroup parent, int viewType);
}
