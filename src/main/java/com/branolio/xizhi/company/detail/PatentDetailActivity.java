/*
 * Shows the details of one patent passed in the launching Intent under the key "entity", which
 * PatentActivity sets when a row is tapped. onCreate sets the layout, the title bar and the bound
 * fields. onPostCreate reads the PatentVo and writes its name, dates, application number and brief
 * into those views, leaving any empty or zero value at the layout's default. The title bar's left
 * button finishes the screen.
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
import com.branolio.xizhi.vo.PatentVo;

public class PatentDetailActivity extends
        XZBeamBaseActivity implements
        View.OnClickListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvApplyDate)
    TextView tvApplyDate;
    @BindView(R.id.tvPublishDate)
    TextView tvPublishDate;
    @BindView(R.id.tvApplyNo)
    TextView tvApplyNo;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_patent_detail_activity);
        initTitleBar(this);
        // Bind after setContentView, because the bound ids are looked up in the content view.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after onCreate, so the fields bound there are ready for bindData.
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
        setTitle(R.string.detail_patent_detail_activity);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        Intent intent = getIntent();
        PatentVo patent = intent.getParcelableExtra("entity");
        if (patent != null) {
            bindData(patent);
        }
    }

    /**
     * 绑定数据
     */
    private void bindData(PatentVo patent) {
        if (!TextUtils.isEmpty(patent.patentName)) {
            tvTitle.setText(patent.patentName);
        }

        // uptime, applyDate and publishDate are seconds; 0 means absent and leaves the view alone.
        // Each other value is scaled by 1000L to milliseconds and formatted as year, month and
        // day.
        if (patent.uptime != 0) {
            String date = DateFormatter.format(patent.uptime * 1000L, "yyyy年MM月dd日");
            tvDate.setText(date);
        }

        if (patent.applyDate != 0) {
            String applyDate = DateFormatter.format(patent.applyDate * 1000L, "yyyy年MM月dd日");
            tvApplyDate.setText(applyDate);
        }

        if (patent.publishDate != 0) {
            String publishDate = DateFormatter.format(patent.publishDate * 1000L, "yyyy年MM月dd日");
            tvPublishDate.setText(publishDate);
        }

        if (!TextUtils.isEmpty(patent.requestNo)) {
            tvApplyNo.setText(patent.requestNo);
        }

        if (!TextUtils.isEmpty(patent.patentBrief)) {
            tvContent.setText(patent.patentBrief);
        }
    }
}
