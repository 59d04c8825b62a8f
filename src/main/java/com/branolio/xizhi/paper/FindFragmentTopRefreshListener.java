/*
 * Handles a pull-up on FindFragment's top list. It shows the bottom list, hides the top footer and
 * slides the lists up. It sets the shared flags to a refresh-pending state and disables pull-down
 * on the top frame, then posts a follow-up 500 ms later. loadMoreTop hides the top list, shows its
 * footer and requests a page for prevTimestamp.
 */
package com.branolio.xizhi.paper;

import android.view.View;

import in.srain.cube.views.ptr.loadmore.pullthree.PullToRefreshBase;

/**
 * 顶部列表的上拉加载
 * <p>
 * 先切换到底部列表,延迟后隐藏顶部列表,显示 footer 并请求数据
 */
class FindFragmentTopRefreshListener implements PullToRefreshBase.OnRefreshListener2

{
    final FindFragment fragment;

    FindFragmentTopRefreshListener(FindFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
      //显示底部数据
      fragment.setBottomVisibility(View.VISIBLE);
      fragment.paperLoadMoreListTop.hideFooterView();
      //底部动画
      PaperAnimator.slideUpLists(fragment.paperLoadMoreListTop, fragment.paperLoadMoreListBottom, fragment.bottomListView, fragment.getActivity());
      fragment.refreshPending = true;
      fragment.loadMorePending = false;
      // topRefreshing is true here but false in the bottom list's listener, which tells the two
      // pull-up sources apart.
      fragment.topRefreshing = true;
      //禁止 下拉刷新
      fragment.ptrFrameRefreshLayoutTop.setEnabled(false);
      fragment.bottomListView.postDelayed(FindFragmentLoadMoreTopRunnable.create(this), 500L);
    }

    void loadMoreTop() {
      fragment.setTopVisibility(View.GONE);
      //显示加载更多的 footer
      fragment.paperLoadMoreListTop.showFooterView();
      //请求数据,加载更多
      fragment.getPresenter().loadArticleByPage(fragment.prevTimestamp);
    }
  }
