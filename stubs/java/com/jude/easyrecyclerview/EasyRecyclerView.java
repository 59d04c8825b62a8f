/* Stand-in for the list view library com.jude.easyrecyclerview (not served), on recyclerview-v7: a FrameLayout holding
   a RecyclerView (in a SwipeRefreshLayout) and progress / empty / error views built in code, one shown at a time. */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class EasyRecyclerView extends FrameLayout {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout progressBox;
    private FrameLayout emptyBox;
    private FrameLayout errorBox;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // The list gets a vertical LinearLayoutManager here by default, while the library leaves
        // the layout manager to the caller's setLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setEnabled(false);
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBox = addBox(new ProgressBar(context));
        emptyBox = addBox(textView(context, "暂无数据"));
        errorBox = addBox(textView(context, "加载失败"));
        showProgress();
    }

    private static TextView textView(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        return tv;
    }

    private FrameLayout addBox(View content) {
        FrameLayout box = new FrameLayout(getContext());
        box.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return box;
    }

    private static void fill(FrameLayout box, View content) {
        box.removeAllViews();
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        box.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setProgressView(View view) {
        fill(progressBox, view);
    }

    public void setEmptyView(View view) {
        fill(emptyBox, view);
    }

    /**
     * The adapter is only handed to the inner RecyclerView. The library's setAdapter also
     * registers an observer that switches between the list and the empty view as the adapter's
     * count changes. Here that switch happens only through explicit showEmpty or showRecycler
     * calls.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void showProgress() {
        show(progressBox);
    }

    public void showEmpty() {
        show(emptyBox);
    }

    public void showError() {
        show(errorBox);
    }

    public void showRecycler() {
        show(refreshLayout);
    }

    private void show(View shown) {
        refreshLayout.setVisibility(shown == refreshLayout ? VISIBLE : GONE);
        progressBox.setVisibility(shown == progressBox ? VISIBLE : GONE);
        emptyBox.setVisibility(shown == emptyBox ? VISIBLE : GONE);
        errorBox.setVisibility(shown == errorBox ? VISIBLE : GONE);
    }
}
