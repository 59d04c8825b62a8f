/* Small replacement for in.srain.cube.views.ptr.loadmore.LoadMoreContainer (missing from the served
 * ultra-ptr 1.0.11): a list holder that asks its LoadMoreHandler for more when scrolled to the end. */
package in.srain.cube.views.ptr.loadmore;

import android.widget.AbsListView;

public interface LoadMoreContainer {

    void useDefaultFooter();

    void setLoadMoreHandler(LoadMoreHandler handler);

    void setOnScrollListener(AbsListView.OnScrollListener listener);

    /**
     * 一次加载结束
     *
     * @param emptyResult 列表为空
     * @param hasMore     还有更多可加载
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
