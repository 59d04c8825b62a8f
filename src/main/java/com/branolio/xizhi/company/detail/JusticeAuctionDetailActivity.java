/*
 * Shows one judicial auction record passed in through the launching Intent. onCreate inflates the
 * layout, sets up the title bar and binds the TextView fields. onPostCreate then reads the
 * SaleRecordVo under the key "entity" and copies its fields into those views. An empty or zero
 * value leaves its view with whatever the layout gave it, and the title bar's left button closes
 * the screen.
 */
package com.branolio.xizhi.company.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.util.DateFormatter;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.vo.SaleRecordVo;
import com.zzhoujay.richtext.RichText;

/**
 * 司法拍卖详情
 */
public class JusticeAuctionDetailActivity extends XZBeamBaseActivity implements
        View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvStartPrice)
    TextView tvStartPrice;
    @BindView(R.id.tvExecutionCourt)
    TextView tvExecutionCourt;
    @BindView(R.id.tvBenefitSource)
    TextView tvBenefitSource;
    @BindView(R.id.tvBenefitLimit)
    TextView tvBenefitLimit;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the fields up in the
        // content view.
        setContentView(R.layout.detail_justice_auction_detail_activity);
        initTitleBar(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading waits until onPostCreate, so every bound field is already assigned.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
        }
    }

    private void initView() {
        setLeftClickListener(this);
        setTitle(R.string.detail_justice_auction_detail_activity);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        Intent intent = getIntent();
        SaleRecordVo auction = intent.getParcelableExtra("entity");
        // A missing extra leaves every view as inflated.
        if (auction != null) {
            bindData(auction);
        }
    }

    /**
     * 绑定数据
     */
    private void bindData(SaleRecordVo auction) {
        if(!TextUtils.isEmpty(auction.fullName)) {
            tvTitle.setText(auction.fullName);
        }

        // validStart and validEnd are seconds, and zero means unset and gives an empty string.
        // Multiplying by 1000L turns them into milliseconds as a long, so 1500000000 becomes
        // 1500000000000 without int overflow.
        String validStartTime = "";
        if (auction.validStart != 0) {
            validStartTime = DateFormatter.format(auction.validStart * 1000L, "yyyy年MM月dd日HH时");
        }

        String validEndTime = "";
        if (auction.validEnd != 0) {
            validEndTime = DateFormatter.format(auction.validEnd * 1000L, "yyyy年MM月dd日HH时");
        }

        // Start only gives the start text, end only gives 至 plus the end, both give start至end, and
        // neither leaves tvDate unchanged.
        StringBuilder dateSB = new StringBuilder();
        if (!TextUtils.isEmpty(validStartTime)) {
            dateSB.append(validStartTime);
        }
        if (!TextUtils.isEmpty(validEndTime)) {
            dateSB.append("至");
            dateSB.append(validEndTime);
        }
        if(!TextUtils.isEmpty(dateSB)) {
            tvDate.setText(dateSB);
        }

        if(!TextUtils.isEmpty(auction.startPrice)) {
            tvStartPrice.setText(auction.startPrice);
        }

        if(!TextUtils.isEmpty(auction.courtName)) {
            tvExecutionCourt.setText(auction.courtName);
        }

        if(!TextUtils.isEmpty(auction.rightLimit)) {
            tvBenefitLimit.setText(auction.rightLimit);
        }

        if(!TextUtils.isEmpty(auction.detail)) {
            // With async set to true, RichText parses the detail markup off the main thread and
            // then fills tvContent.
            RichText.from(auction.detail)
                    .async(true)
                    .into(tvContent);
        }
    }
}
