/*
 * Handles a pull-down refresh on FindFragment's top list. It sets the fragment's shared flags to a
 * load-more-pending state, marks the load as a top one and disables load-more on the top list. 500
 * ms later, a follow-up built from this handler runs. loadTopData starts the top spinner and
 * requests data for nextTimestamp.
 */
package com.branolio.xizhi.paper;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 顶部列表的下拉刷新
 * <p>
 * 先切换到底部列表,延迟后开始顶部的 Loading 动画并请求数据
 */
class FindFragmentTopPtrHandler implements PtrHandler

{
    final FindFragment fragment;

    FindFragmentTopPtrHandler(FindFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
      return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.topListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
      //显示底部数据
      if (fragment.nextTimestamp != 0) {
        fragment.setBottomVisibility(View.VISIBLE);
        //底部动画
        PaperAnimator.slideDownLists(fragment.paperLoadMoreListTop, fragment.paperLoadMoreListBottom, fragment.bottomListView, fragment.getActivity());
        //隐藏顶部数据
        fragment.bottomListView.postDelayed(FindFragmentHideTopRunnable.create(this), 500L);
      }
      fragment.loadMorePending = true;
      fragment.refreshPending = false;
      //标记这次的加载状态
      fragment.topLoadingMore = true;
      //禁止 上拉加载更多
      fragment.paperLoadMoreListTop.setCanLoadMore(false);
      // Posted after the hide runnable on the same view with the same 500 ms delay, so when both
      // are queued it runs second.
      fragment.bottomListView.postDelayed(FindFragmentLoadTopRunnable.create(this), 500L);
    }

    void hideTopIndicator() {
      fragment.setTopVisibility(View.GONE);
    }

    void loadTopData() {
      //顶部开始下拉 Loading 动画
      fragment.startTopRotate(fragment.topRefreshIcon);
      //请求数据
      fragment.getPresenter().loadRollByTime(fragment.nextTimestamp);
    }
  }
