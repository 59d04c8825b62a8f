/* Stand-in for the MVP library com.jude.beam (not served): the part that list pages and list presenters share —
   the page's EasyRecyclerView, the adapter, and the subscribers that fill it page by page. */
package com.jude.beam.expansion.list;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import rx.Subscriber;

final class ListPart {
    interface HolderFactory {
        BaseViewHolder getViewHolder(ViewGroup parent, int viewType);
    }

    private EasyRecyclerView recycler;
    private HolderFactory factory;
    private final RecyclerArrayAdapter<Object> adapter = new RecyclerArrayAdapter<Object>() {
        @Override
        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return factory.getViewHolder(parent, viewType);
        }
    };

    /** 页面建好后把列表控件、配置和取数动作连起来 */
    void bind(View root, ListConfig config, HolderFactory factory, Runnable refresh, Runnable loadMore) {
        this.factory = factory;
        recycler = findRecycler(root);
        if (recycler == null) {
            throw new IllegalStateException("list page layout holds no EasyRecyclerView");
        }
        if (config.containerProgressView != null) {
            recycler.setProgressView(config.containerProgressView);
        }
        if (config.containerEmptyView != null) {
            recycler.setEmptyView(config.containerEmptyView);
        }
        if (config.refreshAble) {
            recycler.setRefreshListener(refresh::run);
        }
        if (config.loadmoreAble) {
            adapter.setMore(loadMore::run);
        }
        if (config.noMoreAble) {
            adapter.setNoMore(config.noMoreView);
        }
        recycler.setAdapter(adapter);
        recycler.showProgress();
    }

    private static EasyRecyclerView findRecycler(View view) {
        if (view instanceof EasyRecyclerView) {
            return (EasyRecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EasyRecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 第一页：替换全部数据 */
    Subscriber<List> refreshSubscriber() {
        return new Subscriber<List>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (recycler != null) {
                    recycler.setRefreshing(false);
                    recycler.showError();
                }
            }

            @Override
            public void onNext(List list) {
                adapter.clear();
                if (list != null) {
                    adapter.addAll(list);
                }
                if (recycler != null) {
                    recycler.setRefreshing(false);
                    if (adapter.getCount() == 0) {
                        recycler.showEmpty();
                    } else {
                        recycler.showRecycler();
                    }
                }
            }
        };
    }

    /** 后续页：追加；空页表示没有更多 */
    Subscriber<List> moreSubscriber() {
        return new Subscriber<List>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                adapter.pauseMore();
            }

            @Override
            public void onNext(List list) {
                if (list == null || list.isEmpty()) {
                    adapter.stopMore();
                } else {
                    adapter.addAll(list);
                }
            }
        };
    }
}
