/* Stand-in for the MVP library com.jude.beam (not served): a BeamBaseActivity showing a list — it sets getLayout()
   (or a bare EasyRecyclerView) as content, applies getConfig() and fills the list with getViewHolder(...) holders. */
package com.jude.beam.expansion.list;

import android.os.Bundle;
import android.view.ViewGroup;

import com.jude.beam.expansion.BeamBaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public abstract class BeamListActivity<T extends BeamListActivityPresenter, M> extends BeamBaseActivity<T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayout() != 0) {
            setContentView(getLayout());
        } else {
            setContentView(new EasyRecyclerView(this));
        }
        final T presenter = getPresenter();
        presenter.listPart().bind(getWindow().getDecorView(), getConfig(), this::getViewHolder,
                presenter::onRefresh, presenter::onLoadMore);
    }

    public int getLayout() {
        return 0;
    }

    public ListConfig getConfig() {
        return new ListConfig();
    }

    public abstract BaseViewHolder<M> getViewHolder(ViewGroup parent, int viewType);
}
