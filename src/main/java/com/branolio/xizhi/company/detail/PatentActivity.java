/*
 * Shows patents in a paged list and opens a detail screen for a tapped row. The
 * ComBeamListActivity base is paired with PatentPrt through @RequiresPresenter, and it asks
 * getViewHolder for rows and getConfig for list behaviour. Each PatentViewHolder shows a name, an
 * application date and a brief. It hands its current item back through ItemClickListener to
 * openDetail, which starts PatentDetailActivity with that item under the "entity" key.
 */
package com.branolio.xizhi.company.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.DateFormatter;
import com.common.util.ImageLoader;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.ComBeamListActivity;
import com.branolio.xizhi.controler.cominfo.PatentPrt;
import com.branolio.xizhi.vo.PatentVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

@RequiresPresenter(PatentPrt.class)
public class PatentActivity extends
        ComBeamListActivity<PatentPrt, PatentVo> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding wires the share, favor, prior and next click handlers, so those views must
        // already be in the content view when super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initTitleBar(this);
        initView();
    }

    @Override
    @OnClick({R.id.ibShare, R.id.ibFavor, R.id.tvPriorItem, R.id.tvNextItem})
    public void onClick(View v) {
        // The base class gets every click first. Only the title bar's back button is handled here,
        // so share, favor, prior and next clicks act only through super.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
        }
    }

    @Override
    public BaseViewHolder<PatentVo> getViewHolder(ViewGroup viewGroup, int viewType) {
        PatentViewHolder viewHolder = new PatentViewHolder(viewGroup);
        // Every new holder gets the same listener, a method reference to openDetail.
        viewHolder.setListener(this::openDetail);
        return viewHolder;
    }

    void openDetail(PatentVo patent) {
        startDetail(patent);
    }

    @Override
    public int getLayout() {
        return R.layout.detail_patent_activity;
    }

    @Override
    public ListConfig getConfig() {
        // Both views are inflated with no parent and handed to the list config. The empty view
        // shows the no-patent text, and the progress view shows the loading drawable.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.tvEmpty)).setText(R.string.detail_patent_empty);
        View progressView = LayoutInflater.from(this).inflate(R.layout.common_loading_layout, null);
        ImageView ivLoading = (ImageView) progressView.findViewById(R.id.ivLoading);
        ImageLoader.load(this, R.drawable.loading, ivLoading);
        // Pull-to-refresh is off and load-more on scroll is on, and a no-more marker is shown at
        // the end of the list.
        return super.getConfig()
                .setRefreshAble(false)
                .setLoadmoreAble(true)
                .setNoMoreAble(true)
                .setContainerProgressView(progressView)
                .setContainerEmptyView(emptyView);
    }

    private void initView() {
        setLeftClickListener(this);
        setTitle(R.string.detail_patent_activity);
    }

    private void startDetail(PatentVo patent) {
        // A null patent opens nothing, which is what happens if a row is tapped before setData has
        // stored its item.
        if (patent != null) {
            Intent intent = new Intent();
            intent.putExtra("entity", patent);
            intent.setClass(this, PatentDetailActivity.class);
            startActivity(intent);
        }
    }

    public static class PatentViewHolder
            extends BaseViewHolder<PatentVo> {

        private TextView titleView;
        private TextView dateView;
        private TextView contentView;
        /**
         * setData replaces item on every call, so a recycled row reports the patent it currently
         * shows.
         */
        private PatentVo item;
        private ItemClickListener listener;

        public PatentViewHolder(ViewGroup parent) {
            super(parent, R.layout.detail_patent_list_item);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            dateView = (TextView) itemView.findViewById(R.id.tvDate);
            contentView = (TextView) itemView.findViewById(R.id.tvContent);
            itemView.setOnClickListener(this::handleClick);
        }

        void handleClick(View view) {
            if (listener != null) {
                listener.onItemClick(item);
            }
        }

        @Override
        public void setData(PatentVo patent) {
            super.setData(patent);
            item = patent;
            // Each of the three fields falls back to the ndash string when empty, so a recycled
            // row never keeps a previous patent's text.
            if (!TextUtils.isEmpty(patent.patentName)) {
                titleView.setText(patent.patentName);
            } else {
                titleView.setText(R.string.ndash);
            }

            if (patent.applyDate != 0) {
                // applyDate is in seconds. For example, 1500000000 times 1000L gives 1500000000000
                // ms, which is formatted as year-month-day.
                String date = DateFormatter.format(patent.applyDate * 1000L, "yyyy-MM-dd");
                dateView.setText(date);
            } else {
                dateView.setText(R.string.ndash);
            }

            if (!TextUtils.isEmpty(patent.patentBrief)) {
                contentView.setText(patent.patentBrief);
            } else {
                contentView.setText(R.string.ndash);
            }
        }

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        public interface ItemClickListener {
            void onItemClick(PatentVo item);
        }
    }
}
