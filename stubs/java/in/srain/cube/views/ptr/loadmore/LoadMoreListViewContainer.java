/* Small replacement for in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer (missing from the
 * served ultra-ptr 1.0.11): a LinearLayout around a ListView (its child in the layout) that calls the
 * LoadMoreHandler when the list is scrolled to the end while more is available; a footer shows the state. */
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private AbsListView listView;
    private TextView footerView;
    private LoadMoreHandler loadMoreHandler;
    private AbsListView.OnScrollListener userScrollListener;

    private boolean loading;
    private boolean hasMore = true;
    private boolean empty;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findListView();
    }

    private AbsListView findListView() {
        if (listView == null) {
            listView = findList(this);
            if (listView != null) {
                listView.setOnScrollListener(scrollListener);
            }
        }
        return listView;
    }

    private static AbsListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
            if (child instanceof ViewGroup) {
                AbsListView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void useDefaultFooter() {
        AbsListView list = findListView();
        if (footerView != null || !(list instanceof ListView)) {
            return;
        }
        footerView = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footerView.setTextColor(0xff999999);
        footerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryLoadMore();
            }
        });
        footerView.setVisibility(GONE);
        ((ListView) list).addFooterView(footerView, null, false);
    }

    /** 设置 footer 的背景色(颜色资源) */
    @SuppressWarnings("deprecation")
    public void setChangeFooterBg(int colorRes) {
        if (footerView != null) {
            footerView.setBackgroundColor(getResources().getColor(colorRes));
        }
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.loadMoreHandler = handler;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.userScrollListener = listener;
        findListView();
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        this.loading = false;
        this.empty = emptyResult;
        this.hasMore = hasMore;
        updateFooter();
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasMore() {
        return hasMore;
    }

    private void tryLoadMore() {
        if (loading || !hasMore || loadMoreHandler == null) {
            return;
        }
        loading = true;
        updateFooter();
        loadMoreHandler.onLoadMore(this);
    }

    private void updateFooter() {
        if (footerView == null) {
            return;
        }
        String text;
        if (loading) {
            text = "加载中...";
        } else if (hasMore) {
            text = "点击加载更多";
        } else if (empty) {
            text = "暂无数据";
        } else {
            text = "没有更多了";
        }
        footerView.setText(text);
        footerView.setVisibility(VISIBLE);
    }

    private static boolean atEnd(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        return totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int state) {
            scrollState = state;
            if (state == SCROLL_STATE_IDLE
                    && atEnd(view.getFirstVisiblePosition(), view.getChildCount(), view.getCount())) {
                tryLoadMore();
            }
            if (userScrollListener != null) {
                userScrollListener.onScrollStateChanged(view, state);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (scrollState != SCROLL_STATE_IDLE && atEnd(firstVisibleItem, visibleItemCount, totalItemCount)) {
                tryLoadMore();
            }
            if (userScrollListener != null) {
                userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    };
}
