/*
 * Handles a pull-down refresh on FindFragment's bottom list. It shows the top list again and
 * slides the lists down. It sets the fragment's shared flags to a load-more-pending state,
 * disables load-more on the bottom list, and posts a follow-up 500 ms later. loadBottomData hides
 * the bottom list, starts its spinner and requests data for nextTimestamp.
 */
package com.branolio.xizhi.paper;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 底部列表的下拉刷新
 * <p>
 * 先切换到顶部列表,延迟后隐藏底部列表,开始底部的 Loading 动画并请求数据
 */
class FindFragmentBottomPtrHandler implements PtrHandler

{
    final FindFragment fragment;

    FindFragmentBottomPtrHandler(FindFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
      // Refresh may start only when the fragment's bottom list is scrolled to its top, whatever
      // content view the frame passes in.
      return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.bottomListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
      //显示顶部数据
      fragment.setTopVisibility(View.VISIBLE);

      //顶部动画
      PaperAnimator.slideDownLists(fragment.paperLoadMoreListBottom, fragment.paperLoadMoreListTop, fragment.topListView, fragment.getActivity());
      fragment.loadMorePending = true;
      fragment.refreshPending = false;
      fragment.topLoadingMore = false;
      //禁止 上拉加载更多
      fragment.paperLoadMoreListBottom.setCanLoadMore(false);
      // The 500 ms delay gives the slide animation time to run before the follow-up starts.
      fragment.bottomListView.postDelayed(FindFragmentLoadBottomRunnable.create(this), 500L);
    }

    void loadBottomData() {
      fragment.setBottomVisibility(View.GONE);
      //底部开始下拉 Loading 动画
      fragment.startBottomRotate(fragment.bottomRefreshIcon);
      //请求数据
      fragment.getPresenter().loadRollByTime(fragment.nextTimestamp);
    }
  }
