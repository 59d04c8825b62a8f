/*
 * Lists trademark records as TrademarkVo rows on a page built on ComBeamListActivity with the
 * TrademarkPrt presenter. onCreate binds the prior/next TextViews and four click handlers through
 * ButterKnife, onPostCreate sets up the title bar, and the nested ViewHolder draws each row.
 * getConfig disables refresh, enables paged loading with a no-more state, and supplies custom
 * loading and empty views. Clicks from the bound views and from the title bar all arrive in
 * onClick, which first lets the base class handle them.
 */
package com.branolio.xizhi.company.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.DateFormatter;
import com.common.util.ImageLoader;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.ComBeamListActivity;
import com.branolio.xizhi.controler.cominfo.TrademarkPrt;
import com.branolio.xizhi.vo.TrademarkVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.ListConfig;

@RequiresPresenter(TrademarkPrt.class)
public class TrademarkActivity extends ComBeamListActivity<TrademarkPrt, TrademarkVo> {

    @BindView(R.id.tvPriorItem) TextView tvPriorItem;
    @BindView(R.id.tvNextItem) TextView tvNextItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every binding here is required, so this must run once the content view that holds those
        // ids has been set by super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        initActivity((Activity) this);
        bindListeners();
    }

    /**
     * Shared handler for the four ButterKnife-bound views and, through bindListeners, for the
     * title bar. super.onClick runs first; only the title bar's left button is handled here, and
     * it closes the page.
     */
    @Override
    @OnClick({R.id.tvPriorItem, R.id.tvNextItem, R.id.ibShare, R.id.ibFavor})
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.common_title_bar_ib_left: {
                finish();
                break;
            }
        }
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder<TrademarkVo> getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this, parent);
    }

    @Override
    public int getLayout() {
        return R.layout.detail_trademark_activity;
    }

    /**
     * The empty view shows the trademark-specific message, and ImageLoader fills the loading
     * view's image from R.drawable.loading. Null parents are passed because the list container
     * attaches these views, which is why InflateParams is suppressed.
     */
    @Override
    @SuppressLint("InflateParams")
    public ListConfig getConfig() {
        // empty view
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_layout, null);
        final TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(R.string.detail_trademark_empty);
        // loading view
        View loadingView = LayoutInflater.from(this).inflate(R.layout.common_loading_layout, null);
        ImageView ivLoading = (ImageView) loadingView.findViewById(R.id.ivLoading);
        ImageLoader.loadResource(this, R.drawable.loading, ivLoading);

        return super.getConfig()
                .setRefreshAble(false)
                .setLoadmoreAble(true)
                .setNoMoreAble(true)
                .setContainerProgressView(loadingView)
                .setContainerEmptyView(emptyView);
    }

    /**
     * Registers this activity as the title bar click listener so its left button reaches onClick,
     * then sets the page title.
     */
    private void bindListeners() {
        setTitleBarClickListener((View.OnClickListener) this);

        setTitle(R.string.detail_trademark_activity);
    }

    /**
     * Row holder for one TrademarkVo. It keeps the Context so ImageLoader can load the trademark
     * image from its URL.
     */
    public static class ViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<TrademarkVo> {

        @BindView(R.id.ivIcon)      ImageView  ivIcon;
        @BindView(R.id.tvTitle)    TextView  tvTitle;
        @BindView(R.id.tvType)      TextView  tvType;
        @BindView(R.id.tvRegistNo)  TextView  tvRegistNo;
        @BindView(R.id.llApplyTime) LinearLayout llApplyTime;
        @BindView(R.id.tvApplyTime) TextView  tvApplyTime;

        private Context context;

        public ViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.detail_trademark_list_item);

            this.context = context;
        }

        @Override
        public void setData(TrademarkVo item) {
            super.setData(item);

            // Binding runs on each setData rather than in the constructor, so the six fields are
            // looked up again for every item shown.
            ButterKnife.bind(this, itemView);
            if (!TextUtils.isEmpty(item.trademarkImg)) {
                ImageLoader.loadUrl(context, item.trademarkImg, ivIcon);
            } else {
                // Resource 0 clears the image, so a reused row does not keep the previous item's
                // icon.
                ivIcon.setImageResource(0);
            }

            if (!TextUtils.isEmpty(item.mName)) {
                tvTitle.setText(item.mName);
            } else {
                tvTitle.setText(R.string.ndash);
            }

            if (!TextUtils.isEmpty(item.trademarkCate)) {
                tvType.setText(item.trademarkCate);
            } else {
                tvType.setText(R.string.ndash);
            }

            if (!TextUtils.isEmpty(item.registNo)) {
                tvRegistNo.setText(item.registNo);
            } else {
                tvRegistNo.setText(R.string.ndash);
            }

            // applyDate is read as seconds; the 1000L literal makes the multiplication long, so
            // 1,500,000,000 becomes 1,500,000,000,000 ms. Zero means no date and hides the whole
            // apply-time row.
            if (0 != item.applyDate){
                String applyTime = DateFormatter.format(item.applyDate * 1000L, "yyyy年MM月dd日");
                tvApplyTime.setText(applyTime);
                llApplyTime.setVisibility(View.VISIBLE);
            } else {
                tvApplyTime.setText(R.string.ndash);
                llApplyTime.setVisibility(View.GONE);
            }
        }
    }
}
