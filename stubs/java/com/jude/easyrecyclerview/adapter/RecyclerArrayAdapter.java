/* Stand-in for the list view library com.jude.easyrecyclerview (not served): a RecyclerView adapter over a list of
   items; asks for more when the last item shows (setMore) and ends with a no-more footer (setNoMore) after stopMore. */
package com.jude.easyrecyclerview.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_NO_MORE = -100;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final List<T> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLoadMoreListener moreListener;
    private View noMoreView;
    private boolean loadingMore;
    private boolean noMore;

    public abstract BaseViewHolder createItemHolder(ViewGroup parent, int viewType);

    public void addAll(Collection<? extends T> data) {
        items.addAll(data);
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        loadingMore = false;
        noMore = false;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setMore(OnLoadMoreListener listener) {
        moreListener = listener;
    }

    public void setNoMore(View view) {
        noMoreView = view;
    }

    /** 没有更多：不再请求，显示 no-more 视图 */
    public void stopMore() {
        loadingMore = false;
        noMore = true;
        notifyDataSetChanged();
    }

    /** 这一页失败：下次滑到底再请求 */
    public void pauseMore() {
        // The library's pauseMore shows the error footer given by setError. This stub shows
        // nothing and only clears the loading flag, so the next bind of the last item asks for the
        // page again.
        loadingMore = false;
    }

    private boolean showsNoMore() {
        return noMore && noMoreView != null && !items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return items.size() + (showsNoMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? 0 : TYPE_NO_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO_MORE) {
            if (noMoreView.getParent() instanceof ViewGroup) {
                ((ViewGroup) noMoreView.getParent()).removeView(noMoreView);
            }
            return new BaseViewHolder(noMoreView);
        }
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position >= items.size()) {
            return;
        }
        holder.setData(items.get(position));
        // The library asks for more when its load-more footer (given to setMore as a layout or
        // view) is bound, and shows that footer while loading. This stub takes no footer and asks
        // when the last real item is bound.
        if (position == items.size() - 1 && moreListener != null && !noMore && !loadingMore) {
            loadingMore = true;
            // 不在布局过程中改数据：下一轮再请求
            handler.post(moreListener::onLoadMore);
        }
    }
}
