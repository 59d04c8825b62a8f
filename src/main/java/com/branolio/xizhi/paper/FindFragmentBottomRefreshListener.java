/*
 * Handles a pull-up on FindFragment's bottom list. It shows the top list, hides the bottom footer
 * and slides the lists up. It sets the fragment's shared flags to a refresh-pending state and
 * disables pull-down on the bottom frame before posting a follow-up 500 ms later. loadMoreBottom
 * hides the bottom list, shows its footer and requests a page for prevTimestamp.
 */
package com.branolio.xizhi.paper;

import android.view.View;

import in.srain.cube.views.ptr.loadmore.pullthree.PullToRefreshBase;

/**
 * 底部列表的上拉加载
 * <p>
 * 先切换到顶部列表,延迟后隐藏底部列表,显示 footer 并请求数据
 */
class FindFragmentBottomRefreshListener implements PullToRefreshBase.OnRefreshListener2

{
    final FindFragment fragment;

    FindFragmentBottomRefreshListener(FindFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
      //显示顶部数据
      fragment.setTopVisibility(View.VISIBLE);
      fragment.paperLoadMoreListBottom.hideFooterView();

      //顶部动画
      PaperAnimator.slideUpLists(fragment.paperLoadMoreListBottom, fragment.paperLoadMoreListTop, fragment.topListView, fragment.getActivity());
      fragment.refreshPending = true;
      fragment.loadMorePending = false;
      fragment.topRefreshing = false;
      //禁止 下拉刷新
      fragment.ptrFrameRefreshLayoutBottom.setEnabled(false);
      // Nothing in this class re-enables the bottom frame's pull-down once it has been turned off
      // here.
      fragment.bottomListView.postDelayed(FindFragmentLoadMoreBottomRunnable.create(this), 500L);
    }

    void loadMoreBottom() {
      fragment.setBottomVisibility(View.GONE);
      //显示加载更多的 footer
      fragment.paperLoadMoreListBottom.showFooterView();
      //请求数据,加载更多
      fragment.getPresenter().loadArticleByPage(fragment.prevTimestamp);
    }
  }
