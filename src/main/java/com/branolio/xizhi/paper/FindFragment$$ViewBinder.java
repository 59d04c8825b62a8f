/*
 * Binds FindFragment's views through ButterKnife. These are the morning and plate radio buttons
 * with their bar and group, the plate list, the top and bottom pull-to-refresh lists with their
 * refresh frames, the load-more container, and the retry and no-network views. bind finds each
 * view by id in the source and casts it into the fragment's package-visible field. Five clickable
 * views get a debouncing listener that forwards to the fragment's single onClick: the filter icon,
 * the switch, the "before" text, the filter text and retry. The unbinder records those five views
 * along with the target.
 */
package com.branolio.xizhi.paper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.common.widget.FixedVerticalListView;
import com.branolio.xizhi.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.loadmore.pullthree.PullToRefreshListView;

public class FindFragment$$ViewBinder<T extends FindFragment> implements butterknife.internal.ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as it is bound.
    FindFragmentUnbinder unbinder = createBinding(target);
    // A missing id makes findRequiredView fail with the given description, so the layout must
    // contain every view bound below.
    target.paperIndexRbMorning = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.paper_index_rb_morning, "field 'paperIndexRbMorning'"), R.id.paper_index_rb_morning, "field 'paperIndexRbMorning'");
    target.paperIndexRbPlate = (RadioButton) finder.castView(finder.findRequiredView(source, R.id.paper_index_rb_plate, "field 'paperIndexRbPlate'"), R.id.paper_index_rb_plate, "field 'paperIndexRbPlate'");
    target.paperIndexBarLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.paper_index_bar_layout, "field 'paperIndexBarLayout'"), R.id.paper_index_bar_layout, "field 'paperIndexBarLayout'");
    target.paperIndexGroup = (RadioGroup) finder.castView(finder.findRequiredView(source, R.id.paper_index_group, "field 'paperIndexGroup'"), R.id.paper_index_group, "field 'paperIndexGroup'");
    View target3 = unbinder.filterView = finder.findRequiredView(source, R.id.paper_index_ib_filter, "field 'paperIndexIbFilter' and method 'onClick'");
    target.paperIndexIbFilter = finder.castView(target3, R.id.paper_index_ib_filter, "field 'paperIndexIbFilter'");
    unbinder.filterView = target3;
    // Debounced: rapid repeat clicks are dropped before they reach onClick, which must tell the
    // five sources apart by id.
    target3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    View target2 = unbinder.switchView = finder.findRequiredView(source, R.id.paper_iv_switch, "field 'paperIvSwitch' and method 'onClick'");

    target.paperIvSwitch = finder.castView(target2, R.id.paper_iv_switch, "field 'paperIvSwitch'");
    unbinder.switchView = target2;
    target2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    View target5 = unbinder.beforeView = finder.findRequiredView(source, R.id.paper_tv_before, "field 'paperTvBefore' and method 'onClick'");
    target.paperTvBefore = finder.castView(target5, R.id.paper_tv_before, "field 'paperTvBefore'");
    unbinder.beforeView = target5;
    target5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.paperSwitchLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.paper_switch_layout, "field 'paperSwitchLayout'"), R.id.paper_switch_layout, "field 'paperSwitchLayout'");


    View target4 = unbinder.filterTextView = finder.findRequiredView(source, R.id.paper_tv_filter, "field 'paperTvFilter' and method 'onClick'");
    target.paperTvFilter = finder.castView(target4, R.id.paper_tv_filter, "field 'paperTvFilter'");
    unbinder.filterTextView = target4;
    target4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // castView fails if the layout declares a different view type at this id than the field
    // expects.
    target.plateListView = (FixedVerticalListView) finder.castView(finder.findRequiredView(source, R.id.paper_index_plate_list, "field 'plateListView'"), R.id.paper_index_plate_list, "field 'plateListView'");

    target.loadMoreListViewContainer = (LoadMoreListViewContainer) finder.castView(finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'"), R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'");
    // The top and bottom halves each pair a PtrClassicFrameLayout for pull-down refresh with a
    // PullToRefreshListView for pull-up loading. The fragment's handlers slide between these two
    // pairs.
    target.ptrFrameRefreshLayoutTop = (PtrClassicFrameLayout) finder.castView(finder.findRequiredView(source, R.id.ptr_frame_refresh_layout_top, "field 'ptrFrameRefreshLayoutTop'"), R.id.ptr_frame_refresh_layout_top, "field 'ptrFrameRefreshLayoutTop'");

    target.paperLoadMoreListTop = (PullToRefreshListView) finder.castView(finder.findRequiredView(source, R.id.paper_index_morning_list_top, "field 'paperLoadMoreListTop'"), R.id.paper_index_morning_list_top, "field 'paperLoadMoreListTop'");
    target.paperLoadMoreListBottom = (PullToRefreshListView) finder.castView(finder.findRequiredView(source, R.id.paper_index_morning_list_bottom, "field 'paperLoadMoreListBottom'"), R.id.paper_index_morning_list_bottom, "field 'paperLoadMoreListBottom'");
    target.ptrFrameRefreshLayoutBottom = (PtrClassicFrameLayout) finder.castView(finder.findRequiredView(source, R.id.ptr_frame_refresh_layout_bottom, "field 'ptrFrameRefreshLayoutBottom'"), R.id.ptr_frame_refresh_layout_bottom, "field 'ptrFrameRefreshLayoutBottom'");

    target.paperListLayout = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.paper_list_layout, "field 'paperListLayout'"), R.id.paper_list_layout, "field 'paperListLayout'");
    // Retry forwards to the same onClick as the four clickable views bound above.
    View target6 = finder.findRequiredView(source, R.id.retry, "field 'retry' and method 'onClick'");
    target.retry = (TextView) finder.castView(target6, R.id.retry, "field 'retry'");
    unbinder.retryView = target6;
    target6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noNetworkLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.no_network_layout, "field 'noNetworkLayout'"), R.id.no_network_layout, "field 'noNetworkLayout'");
    return unbinder;
  }

  /**
   * Protected factory; a subclass can override it to supply its own unbinder subtype.
   */
  protected FindFragmentUnbinder<T> createBinding(T target) {
    return new FindFragmentUnbinder(target);
  }

  /**
   * Keeps the five clickable views alongside the target. unbind clears only the target reference.
   */
  protected static class FindFragmentUnbinder<T extends FindFragment> implements Unbinder {

    private T target;

    View switchView;

    View beforeView;

    View filterTextView;

    View retryView;

    View filterView;


    protected FindFragmentUnbinder(T target) {
      this.target = target;
    }
    @Override
    public void unbind() {
      target = null;
    }
  }
}
