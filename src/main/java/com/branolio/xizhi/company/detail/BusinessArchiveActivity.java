/*
 * Shows a company's business archive in four collapsible sections: registration details,
 * stockholders, main members and branches. onCreate inflates the layout, binds the views and sets
 * up the title bar, onPostCreate shows a loading indicator, and onDataLoaded hides it and, on
 * return code 200, passes the BusinessRecordVo to one fill method per section. Each fill method
 * writes only values that are present, and the list sections inflate one numbered row per non-null
 * entry. Fold buttons and per-row indicators keep their expanded state in the view tag, where a
 * non-null tag means expanded.
 */
package com.branolio.xizhi.company.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.DateFormatter;
import com.common.util.ToastUtil;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.ComBeamDataActivity;
import com.branolio.xizhi.controler.cominfo.BusinessRecordPrt;
import com.branolio.xizhi.vo.BranchVo;
import com.branolio.xizhi.vo.BusinessRecordVo;
import com.branolio.xizhi.vo.EmployeeVo;
import com.branolio.xizhi.vo.StockHolderVo;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.List;

/**
 * The Beam framework creates a BusinessRecordPrt for this activity from this annotation; the type
 * parameters tie the base class to that presenter and to BusinessRecordVo data.
 */
@RequiresPresenter(BusinessRecordPrt.class)
public class BusinessArchiveActivity extends ComBeamDataActivity<BusinessRecordPrt,BusinessRecordVo> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the layout must be set before ButterKnife.bind looks up the ids, and
        // bind must run before dismissGroupDialog, which reads tvPriorItem.
        setContentView(R.layout.detail_business_archive_actiity);
        initTitleBar(this);
        ButterKnife.bind(this);
        dismissGroupDialog();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate; the indicator stays up until onDataLoaded calls dismissProgress,
        // which it does on success and on failure alike.
        showProgress(R.string.loading);
    }

    @Override
    @OnClick({R.id.ibShare, R.id.ibFavor, R.id.tvNextItem})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.common_title_bar_ib_left :
                finish();
                break;
        }
    }

    /**
     * Each section is a header layout plus a content layout; the header holds that section's own
     * ibFold and tvTempEmpty, which is why lookups for those ids are scoped to the header.
     */
    @BindView(R.id.llRegistInfo) LinearLayout llRegistInfo;
    @BindView(R.id.llRegistInfoContent) LinearLayout llRegistInfoContent;
    @BindView(R.id.llStockholderInfo) LinearLayout llStockholderInfo;
    @BindView(R.id.llStockholderInfoContent) LinearLayout llStockholderInfoContent;
    @BindView(R.id.llMainMembers) LinearLayout llMainMembers;
    @BindView(R.id.llMainMembersContent) LinearLayout llMainMembersContent;
    @BindView(R.id.llBranches) LinearLayout llBranches;
    @BindView(R.id.llBranchesContent) LinearLayout llBranchesContent;

    @BindView(R.id.tvPriorItem) TextView tvPriorItem;
    @BindView(R.id.tvNextItem) TextView tvNextItem;

    @BindView(R.id.ibShare) ImageButton ibShare;
    @BindView(R.id.ibFavor) ImageButton ibFavor;

    /**
     * Makes the activity the title bar's left click listener, sets the title, and shows the
     * prior-item control with color_8 text on a color_f background with clicks disabled.
     */
    private void dismissGroupDialog() {
        setLeftClickListener(this);
        setTitle(R.string.detail_business_archive_activity);
        tvPriorItem.setTextColor(getResources().getColor(R.color.color_8));
        tvPriorItem.setBackgroundResource(R.color.color_f);
        tvPriorItem.setClickable(false);
    }

    /**
     * With 200 the record must be non-null, because fillRegistInfo reads its fields directly; any
     * other code shows the load-failure toast and leaves every section as the layout inflated it.
     */
    public void onDataLoaded(int returnCode, BusinessRecordVo businessRecordVo) {
        dismissProgress();
        if(200 == returnCode){
            // 基本信息
            fillRegistInfo(businessRecordVo);

            // 股东信息
            fillStockholders(businessRecordVo.stockHolderVoList);

            // 主要人员
            fillMainMembers(businessRecordVo.employeeVoList);

            // 下属分支机构
            fillBranches(businessRecordVo.brancheVoList);
        }else {
            //加载失败
            ToastUtil.show(this, R.string.tip_load_fail);
        }
    }

    /**
     * Each field is written only when set (a non-empty string or a non-zero timestamp), so a
     * missing value keeps whatever text the layout gives that view.
     */
    private void fillRegistInfo(BusinessRecordVo companyInfoVo) {
        // Scoped to llRegistInfo because every section header contains a view with the id ibFold;
        // an unscoped lookup would find whichever comes first.
        ImageButton ibFold = (ImageButton)llRegistInfo.findViewById(R.id.ibFold);
        // Starting with a non-null tag marks this section as expanded, so the first click
        // collapses it, unlike the list sections whose tags start null.
        ibFold.setTag(new Object());
        ibFold.setOnClickListener(v -> onRegistFoldClick(ibFold, v));

        if(!TextUtils.isEmpty(companyInfoVo.comName)) {
            TextView tvComName = (TextView)llRegistInfoContent.findViewById(R.id.tvComName);
            tvComName.setText(companyInfoVo.comName);
        }

        if(!TextUtils.isEmpty(companyInfoVo.legalPerson)) {
            TextView tvLegalPerson = (TextView)llRegistInfoContent.findViewById(R.id.tvLegalPerson);
            tvLegalPerson.setText(companyInfoVo.legalPerson);
        }

        if(!TextUtils.isEmpty(companyInfoVo.operateState)) {
            TextView tvOperateState = (TextView)llRegistInfoContent.findViewById(R.id.tvOperateState);
            tvOperateState.setText(companyInfoVo.operateState);
        }

        if(!TextUtils.isEmpty(companyInfoVo.registMoney)) {
            TextView tvRegistCapi = (TextView)llRegistInfoContent.findViewById(R.id.tvRegistCapi);
            tvRegistCapi.setText(companyInfoVo.registMoney);
        }

        if(0 != companyInfoVo.buildDate) {
            // buildDate is in seconds; multiplying by 1000L widens to long before scaling, so
            // 86400 becomes 86,400,000 ms without int overflow.
            String operationsDate = DateFormatter.format(companyInfoVo.buildDate*1000L, "yyyy-MM-dd");
            TextView tvFoundDate = (TextView)llRegistInfoContent.findViewById(R.id.tvFoundDate);
            tvFoundDate.setText(operationsDate);
        }

        if(!TextUtils.isEmpty(companyInfoVo.registNo)) {
            TextView tvRegistNo = (TextView)llRegistInfoContent.findViewById(R.id.tvRegistNo);
            tvRegistNo.setText(companyInfoVo.registNo);
        }

        if(!TextUtils.isEmpty(companyInfoVo.comType)) {
            TextView tvComCate = (TextView)llRegistInfoContent.findViewById(R.id.tvComCate);
            tvComCate.setText(companyInfoVo.comType);
        }

        if(0 != companyInfoVo.validStart) {
            String einterprise = DateFormatter.format(companyInfoVo.validStart*1000L, "yyyy年MM月dd日");

            String operationsDate;
            // A zero validEnd is treated as no end date: only the start goes into format1;
            // otherwise start and end both go into format2.
            if(0 == companyInfoVo.validEnd) {
                operationsDate = getString(R.string.detail_operation_terms_format1, einterprise);
            }else {
                String ingterprise = DateFormatter.format(companyInfoVo.validEnd * 1000L, "yyyy年MM月dd日");
                operationsDate = getString(R.string.detail_operation_terms_format2, einterprise, ingterprise);
            }

            TextView tvOperateTerms = (TextView)llRegistInfoContent.findViewById(R.id.tvOperateTerms);
            tvOperateTerms.setText(operationsDate);
        }

        if(!TextUtils.isEmpty(companyInfoVo.operateScope)) {
            TextView tvOperateScope = (TextView)llRegistInfoContent.findViewById(R.id.tvOperateScope);
            tvOperateScope.setText(companyInfoVo.operateScope);
        }
    }

    final void onRegistFoldClick(ImageButton view, View content) {
        toggleRegistInfo(view);
    }

    /**
     * Expanded to collapsed sets the open icon, hides the content and clears the tag; collapsed to
     * expanded does the reverse with a fresh tag. All three change together so the icon always
     * matches the visibility.
     */
    private void toggleRegistInfo(ImageButton view) {
        if(null != view.getTag()) {
            view.setImageResource(R.drawable.group_open);
            llRegistInfoContent.setVisibility(View.GONE);
            view.setTag(null);
        }else {
            view.setImageResource(R.drawable.group_close);
            llRegistInfoContent.setVisibility(View.VISIBLE);
            view.setTag(new Object());
        }
    }

    private void fillStockholders(List<StockHolderVo> stockholders) {
        // A null or empty list hides the fold button and shows the header's empty placeholder
        // instead of any rows.
        if(null != stockholders && !stockholders.isEmpty()){
            ImageButton ibFold = (ImageButton)llStockholderInfo.findViewById(R.id.ibFold);
            // A null tag marks the section collapsed, so the first click shows the rows and
            // switches to the close icon.
            ibFold.setTag(null);
            ibFold.setOnClickListener(v -> onStockholderFoldClick(ibFold, v));

            int count = stockholders.size();
            for(int i=0; i<count; i++) {
                StockHolderVo stockholder = stockholders.get(i);
                if(null == stockholder) {
                    // Null entries are skipped, but numbering follows list position, so a list [a,
                    // null, c] shows rows numbered 1 and 3.
                    continue;
                }

                // Passing the parent with attachToRoot false gives the row LinearLayout params
                // from its XML without adding it; addView at the end of the loop attaches the row
                // once it is filled.
                View stockholderView = LayoutInflater.from(this)
                        .inflate(R.layout.detail_business_archive_stockholder_info_item, llStockholderInfoContent, false);

                TextView tvIndex = (TextView) stockholderView.findViewById(R.id.tvIndex);
                tvIndex.setText(String.valueOf(i + 1));

                if(!TextUtils.isEmpty(stockholder.stockName)) {
                    TextView sponsorName = (TextView) stockholderView.findViewById(R.id.tvSponsorName);
                    sponsorName.setText(stockholder.stockName);
                }

                if(!TextUtils.isEmpty(stockholder.stockType)) {
                    TextView stockholderType = (TextView) stockholderView.findViewById(R.id.tvStockholderType);
                    stockholderType.setText(stockholder.stockType);
                }

                // Each row has its own indicator and detail panel; the lambda captures this row's
                // views so toggleItem affects only this row. A null tag means the panel starts out
                // treated as collapsed.
                ImageButton ibIndicator = (ImageButton)stockholderView.findViewById(R.id.ibIndicator);
                ibIndicator.setTag(null);
                LinearLayout partnerContent = (LinearLayout)stockholderView.findViewById(R.id.llPartnerItemContent);
                ibIndicator.setOnClickListener(v -> onIndicatorClick(ibIndicator, partnerContent, v));

                if(!TextUtils.isEmpty(stockholder.shouldCapi)) {
                    TextView shouldCapi = (TextView)stockholderView.findViewById(R.id.tvShouldCapi);
                    shouldCapi.setText(getString(R.string.detail_capi_format, stockholder.shouldCapi));
                }

                if(!TextUtils.isEmpty(stockholder.realCapi)) {
                    TextView shouldCapi = (TextView)stockholderView.findViewById(R.id.tvInvestCapi);
                    shouldCapi.setText(getString(R.string.detail_capi_format, stockholder.realCapi));
                }

                if(!TextUtils.isEmpty(stockholder.shouldDate)) {
                    String shouldDate;
                    // Digits-only text is read as epoch seconds and formatted as a date, so
                    // "86400" becomes 86,400,000 ms; any other text, such as a date already
                    // written out, is shown unchanged inside the payment-date format.
                    if(TextUtils.isDigitsOnly(stockholder.shouldDate)) {
                        shouldDate = DateFormatter.format(Long.parseLong(stockholder.shouldDate)* 1000L, "yyyy年MM月dd日");
                    }else {
                        shouldDate = stockholder.shouldDate;
                    }

                    TextView tvShouldDate = (TextView)stockholderView.findViewById(R.id.tvShouldDate);
                    tvShouldDate.setText(getString(R.string.detail_payment_date_foramt, shouldDate));
                }

                if(!TextUtils.isEmpty(stockholder.realDate)) {
                    String realDate;
                    if(TextUtils.isDigitsOnly(stockholder.realDate)) {
                        // Same rule as shouldDate, except the digits are parsed with
                        // Integer.parseInt before the long multiplication.
                        realDate = DateFormatter.format(Integer.parseInt(stockholder.realDate) * 1000L, "yyyy年MM月dd日");
                    }else {
                        realDate = stockholder.realDate;
                    }

                    TextView tvInvestDate = (TextView)stockholderView.findViewById(R.id.tvInvestDate);
                    tvInvestDate.setText(getString(R.string.detail_payment_date_foramt, realDate));
                }

                // Every row but the last gets a 1-pixel, full-width divider inset on the left by
                // space_a_3; with three entries, rows i = 0 and 1 get it while row 2 keeps the
                // divider as its layout defines it.
                if(i < count-1) {
                    View vDivider = stockholderView.findViewById(R.id.vDivider);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = (int)getResources().getDimension(R.dimen.space_a_3);
                    vDivider.setLayoutParams(params);
                }

                // Rows are appended in list order, so the displayed order matches the list.
                llStockholderInfoContent.addView(stockholderView);
            }
        }else {
            llStockholderInfo.findViewById(R.id.ibFold).setVisibility(View.GONE);
            llStockholderInfo.findViewById(R.id.tvTempEmpty).setVisibility(View.VISIBLE);
        }
    }

    final void onStockholderFoldClick(ImageButton view, View content) {
        toggleStockholders(view);
    }

    /**
     * Routes a row indicator click to toggleItem with that row's own button and panel.
     */
    void onIndicatorClick(ImageButton view, LinearLayout content, View indictor) {
        toggleItem(view, content);
    }

    /**
     * Same tag protocol as toggleRegistInfo, applied to the stockholder content.
     */
    private void toggleStockholders(ImageButton view) {
        // 切换展开,收缩状态
        if(null != view.getTag()) {
            view.setImageResource(R.drawable.group_open);
            llStockholderInfoContent.setVisibility(View.GONE);
            view.setTag(null);
        }else {
            view.setImageResource(R.drawable.group_close);
            llStockholderInfoContent.setVisibility(View.VISIBLE);
            view.setTag(new Object());
        }
    }

    /**
     * Per-row variant: swaps between the down and up arrows and hides or shows the given panel,
     * with the tag tracking that row's expanded state.
     */
    private void toggleItem(ImageButton view, View content) {
        if(null != view.getTag()) {
            view.setImageResource(R.drawable.arrow_item_down);
            content.setVisibility(View.GONE);
            view.setTag(null);
        }else {
            view.setImageResource(R.drawable.arrow_item_up);
            content.setVisibility(View.VISIBLE);
            view.setTag(new Object());
        }
    }

    /**
     * Builds member rows the same way as fillStockholders: a scoped fold button that starts
     * collapsed, one numbered row per non-null entry with name and position, inset dividers on all
     * but the last row, and the empty placeholder for a null or empty list.
     */
    private void fillMainMembers(List<EmployeeVo> executives) {
        if(null != executives && !executives.isEmpty()){
            ImageButton ibFold = (ImageButton)llMainMembers.findViewById(R.id.ibFold);
            ibFold.setTag(null);
            ibFold.setOnClickListener(v -> onMemberFoldClick(ibFold, v));

            int count = executives.size();
            for(int i=0; i<count; i++) {
                EmployeeVo executive = executives.get(i);
                if(null == executive) {
                    continue;
                }

                View executeView = LayoutInflater.from(this)
                        .inflate(R.layout.detail_business_archive_main_members_item, llMainMembersContent, false);

                TextView tvIndex = (TextView)executeView.findViewById(R.id.tvIndex);
                tvIndex.setText(String.valueOf(i+1));

                if(!TextUtils.isEmpty(executive.name)) {
                    TextView tvName = (TextView) executeView.findViewById(R.id.tvName);
                    tvName.setText(executive.name);
                }

                if(!TextUtils.isEmpty(executive.position)) {
                    TextView tvPosition = (TextView) executeView.findViewById(R.id.tvPosition);
                    tvPosition.setText(executive.position);
                }

                if(i < count-1) {
                    View vDivider = executeView.findViewById(R.id.vDivider);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = (int)getResources().getDimension(R.dimen.space_a_3);
                    vDivider.setLayoutParams(params);
                }

                llMainMembersContent.addView(executeView);
            }
        }else {
            llMainMembers.findViewById(R.id.ibFold).setVisibility(View.GONE);
            llMainMembers.findViewById(R.id.tvTempEmpty).setVisibility(View.VISIBLE);
        }
    }

    final void onMemberFoldClick(ImageButton view, View content) {
        toggleMainMembers(view);
    }

    /**
     * Same tag protocol as the other section toggles, applied to the members content.
     */
    private void toggleMainMembers(ImageButton view) {
        // 切换展开,收缩状态
        if(null != view.getTag()) {
            view.setImageResource(R.drawable.group_open);
            llMainMembersContent.setVisibility(View.GONE);
            view.setTag(null);
        }else {
            view.setImageResource(R.drawable.group_close);
            llMainMembersContent.setVisibility(View.VISIBLE);
            view.setTag(new Object());
        }
    }

    /**
     * Same pattern as fillMainMembers, with only a name per row, added to llBranchesContent.
     */
    private void fillBranches(List<BranchVo> branches) {
        if(null != branches && !branches.isEmpty()){
            ImageButton ibFold = (ImageButton)llBranches.findViewById(R.id.ibFold);
            ibFold.setTag(null);
            ibFold.setOnClickListener(v -> onBranchFoldClick(ibFold, v));

            int count = branches.size();
            for(int i=0; i<count; i++) {
                BranchVo branch = branches.get(i);
                if(null == branch) {
                    continue;
                }

                View branchView = LayoutInflater.from(this)
                        .inflate(R.layout.detail_business_archive_branches_item, llBranchesContent, false);

                TextView tvIndex = (TextView)branchView.findViewById(R.id.tvIndex);
                tvIndex.setText(String.valueOf(i+1));

                if(!TextUtils.isEmpty(branch.name)) {
                    TextView tvName = (TextView) branchView.findViewById(R.id.tvName);
                    tvName.setText(branch.name);
                }

                if(i < count-1) {
                    View vDivider = branchView.findViewById(R.id.vDivider);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = (int)getResources().getDimension(R.dimen.space_a_3);
                    vDivider.setLayoutParams(params);
                }

                llBranchesContent.addView(branchView);
            }
        }else {
            llBranches.findViewById(R.id.ibFold).setVisibility(View.GONE);
            llBranches.findViewById(R.id.tvTempEmpty).setVisibility(View.VISIBLE);
        }
    }

    final void onBranchFoldClick(ImageButton view, View content) {
        toggleBranches(view);
    }

    /**
     * Same tag protocol as the other section toggles, applied to the branches content.
     */
    private void toggleBranches(ImageButton view) {
        // 切换展开,收缩状态
        if(null != view.getTag()) {
            view.setImageResource(R.drawable.group_open);
            llBranchesContent.setVisibility(View.GONE);
            view.setTag(null);
        }else {
            view.setImageResource(R.drawable.group_close);
            llBranchesContent.setVisibility(View.VISIBLE);
            view.setTag(new Object());
        }
    }
}
