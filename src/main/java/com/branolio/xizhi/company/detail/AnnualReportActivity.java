/*
 * Shows a company's annual reports one year at a time, with one radio button per year and five
 * panels: basic info, websites, partners, investments and stock-right changes. A progress dialog
 * appears in onPostCreate. onDataLoaded dismisses it and, on status 200 with a non-empty list,
 * builds the year buttons and shows the first report. reportsById maps each year button's id to
 * its report, so onCheckedChanged can switch years by clearing the four list panels and refilling
 * every panel. Each fold button's tag records its panel's state: non-null means expanded.
 */
package com.branolio.xizhi.company.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.DateFormatter;
import com.common.util.ToastUtil;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.ComBeamDataActivity;
import com.branolio.xizhi.controler.cominfo.YearReportPrt;
import com.branolio.xizhi.vo.InvestVo;
import com.branolio.xizhi.vo.StockChangeVo;
import com.branolio.xizhi.vo.StockHolderVo2;
import com.branolio.xizhi.vo.WebsiteVo;
import com.branolio.xizhi.vo.YearReportVo;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotation names the presenter type paired with this view; the second type argument matches
 * the list type that onDataLoaded receives.
 */
@RequiresPresenter(YearReportPrt.class)
public class AnnualReportActivity extends ComBeamDataActivity<YearReportPrt, List<YearReportVo>> implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvNextItem)
    TextView tvNextItem;
    @BindView(R.id.tvPriorItem)
    TextView tvPriorItem;

    /**
     * Each section pairs an outer layout with a content layout. The outer layout is searched for
     * its fold button ibFold and, outside basic info, its placeholder tvTempEmpty. The content
     * layout is what the fold button shows or hides.
     */
    @BindView(R.id.llBasicInfo)
    LinearLayout llBasicInfo;
    @BindView(R.id.llBacicInfoContent)
    LinearLayout llBacicInfoContent;

    @BindView(R.id.llWebsite)
    LinearLayout llWebsite;
    @BindView(R.id.llWebsiteContent)
    LinearLayout llWebsiteContent;

    @BindView(R.id.llPartner)
    LinearLayout llPartner;
    @BindView(R.id.llPartnerContent)
    LinearLayout llPartnerContent;

    @BindView(R.id.llInvestment)
    LinearLayout llInvestment;
    @BindView(R.id.llInvestmentContent)
    LinearLayout llInvestmentContent;

    @BindView(R.id.llStockRight)
    LinearLayout llStockRight;
    @BindView(R.id.llStockRightContent)
    LinearLayout llStockRightContent;

    /**
     * Maps each year button's view id to the report it selects; filled in addYearButtons and read
     * in onCheckedChanged.
     */
    private Map<Integer, YearReportVo> reportsById = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_annual_report_activity);
        initTitleBar(this);
        // The layout has to be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        ButterKnife.bind(this);
        // Registers this activity as the title bar's left-button listener and sets the title.
        dismissGroupDialog();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This progress indicator stays up until onDataLoaded dismisses it, whether loading
        // succeeded or failed.
        showProgress(R.string.loading);
    }

    @Override
    @OnClick({R.id.tvPriorItem, R.id.tvNextItem, R.id.ibShare, R.id.ibFavor})
    public void onClick(View view) {
        super.onClick(view);
        // Clicks on prior, next, share and favor reach only super.onClick. The switch handles just
        // the title bar's left button, which dismissGroupDialog routed here, by finishing the
        // activity.
        switch (view.getId()) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is the hashed year id set in addYearButtons, and an id with no report is
        // ignored. Clearing is requested because the list panels append rows rather than replace
        // them.
        if (reportsById.containsKey(checkedId)) {
            showReport(reportsById.get(checkedId), true);
        }
    }

    private void dismissGroupDialog() {
        setLeftClickListener(this);
        setTitle(R.string.detail_annual_report_activity);
    }

    /**
     * type is a status code: 200 is success, and any other value shows a load-failure toast. A
     * successful but null or empty list leaves the page with no year buttons and no report shown.
     */
    public void onDataLoaded(int type, List<YearReportVo> report) {
        dismissProgress();
        if (200 == type) {
            if (report != null && !report.isEmpty()) {
                addYearButtons(report);
                // The first report is shown without clearing, since the panels have no rows yet;
                // its button is the one checked in addYearButtons.
                showReport(report.get(0), false);
            }
        } else {
            ToastUtil.show(this, R.string.tip_load_fail);
        }
    }

    private void addYearButtons(List<YearReportVo> yearReportVoList) {
        final int size = yearReportVoList.size();
        for (int i = 0; i < size; i++) {
            final YearReportVo vo = yearReportVoList.get(i);

            // Inflated without attaching, so the button can take its id, text and layout params
            // before addView adds it to the group.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.detail_annual_report_radiobutton_view, radioGroup, false);
            String year = String.valueOf(vo.reportYear);
            // the year's hash code serves as both the button id and the map key
            int id = year.hashCode();
            // Example: reportYear 2016 gives the text "2016", whose hash code is 1537251, so the
            // button id and the map key are both 1537251.
            radioButton.setId(id);
            radioButton.setText(year);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // Every button gets a left margin; only the last one (i == size - 1) also gets a right
            // margin, which closes the row.
            layoutParams.leftMargin = (int) (getResources().getDimension(R.dimen.space_d_4));
            if (i == size - 1) {
                layoutParams.rightMargin = (int) (getResources().getDimension(R.dimen.space_d_4));
            }
            radioButton.setLayoutParams(layoutParams);

            // Only the first button (i == 0) starts checked, matching the report that onDataLoaded
            // shows first.
            boolean isChecked = (0 == i);
            radioButton.setChecked(isChecked);

            reportsById.put(id, vo);

            radioGroup.addView(radioButton);
        }

        // Attached after the loop, so checking the first button while the group is built does not
        // reach onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
    }

    private void showReport(YearReportVo yearReportVo, Boolean clearContent) {

        // Clearing removes the rows of the previously shown year; without it, the new year's rows
        // would be appended after them. Basic info needs no clearing because fillBasicInfo blanks
        // its own fields. A null report only clears.
        if (clearContent) {
            llWebsiteContent.removeAllViews();
            llPartnerContent.removeAllViews();
            llInvestmentContent.removeAllViews();
            llStockRightContent.removeAllViews();
        }

        if (yearReportVo != null) {
            fillBasicInfo(yearReportVo);
            fillWebsites(yearReportVo.websiteVoList);
            fillPartners(yearReportVo.stockHolderVo2List);
            fillInvestments(yearReportVo.investVoList);
            fillStockRights(yearReportVo.stockChangeVoList);
        }
    }

    private void fillBasicInfo(YearReportVo yearReportVo) {
        final ImageButton ibFold = (ImageButton) llBasicInfo.findViewById(R.id.ibFold);
        // The basic info panel starts with a non-null tag, so it counts as expanded and the first
        // click on its fold button collapses it.
        ibFold.setTag(new Object());
        ibFold.setOnClickListener(v -> toggleBasicInfoContent(ibFold));

        ((TextView) llBasicInfo.findViewById(R.id.tvRegistNo)).setText("");
        ((TextView) llBasicInfo.findViewById(R.id.tvStockRightTransfer)).setText("");
        ((TextView) llBasicInfo.findViewById(R.id.tvHasWebsite)).setText("");
        ((TextView) llBasicInfo.findViewById(R.id.tvEmployeeNum)).setText("");

        // The fields were blanked just above so that a value missing from this year's report does
        // not keep the previous year's text.
        if (!TextUtils.isEmpty(yearReportVo.registNo)) {
            ((TextView) llBasicInfo.findViewById(R.id.tvRegistNo)).setText(yearReportVo.registNo);
        }

        // -1 leaves the field blank. 1 shows R.string.detail_have, and any other value shows
        // R.string.detail_nothing; for example, assignment 0 gives detail_nothing.
        if (-1 != yearReportVo.assignment) {
            ((TextView) llBasicInfo.findViewById(R.id.tvStockRightTransfer)).setText(
                    1 == yearReportVo.assignment
                            ? R.string.detail_have
                            : R.string.detail_nothing);
        }

        // Same rule as the transfer field: -1 blank, 1 detail_have, anything else detail_nothing.
        if (-1 != yearReportVo.hasWeb) {
            ((TextView) llBasicInfo.findViewById(R.id.tvHasWebsite)).setText(
                    1 == yearReportVo.hasWeb
                            ? R.string.detail_have
                            : R.string.detail_nothing);
        }

        if (!TextUtils.isEmpty(yearReportVo.employes)) {
            ((TextView) llBasicInfo.findViewById(R.id.tvEmployeeNum)).setText(yearReportVo.employes);
        }
    }

    void toggleBasicInfoContent(ImageButton ibFold) {
        // A non-null tag means expanded: the click hides the content and clears the tag. Otherwise
        // it shows the content and sets a fresh tag.
        if (null != ibFold.getTag()) {
            ibFold.setImageResource(R.drawable.group_open);
            llBacicInfoContent.setVisibility(View.GONE);
            ibFold.setTag(null);
        } else {
            ibFold.setImageResource(R.drawable.group_open);
            llBacicInfoContent.setVisibility(View.VISIBLE);
            ibFold.setTag(new Object());
        }
    }

    private void fillWebsites(List<WebsiteVo> websiteVoList) {
        // With no websites, the fold button is hidden and the placeholder is shown; returning here
        // adds no rows and no new listener.
        if (websiteVoList == null || websiteVoList.isEmpty()) {
            ((ImageButton) llWebsite.findViewById(R.id.ibFold)).setVisibility(View.GONE);
            ((TextView) llWebsite.findViewById(R.id.tvTempEmpty)).setVisibility(View.VISIBLE);
            return;
        }

        final ImageButton ibFold = (ImageButton) llWebsite.findViewById(R.id.ibFold);
        ibFold.setVisibility(View.VISIBLE);
        ((TextView) llWebsite.findViewById(R.id.tvTempEmpty)).setVisibility(View.GONE);
        // A null tag marks the list as collapsed, so the first click runs the else branch of
        // toggleWebsiteContent and shows the rows.
        ibFold.setTag(null);
        ibFold.setOnClickListener(v -> toggleWebsiteContent(ibFold));

        final int size = websiteVoList.size();
        for (int i = 0; i < size; i++) {
            WebsiteVo vo = websiteVoList.get(i);
            // A null entry is skipped and produces no row.
            if (vo == null) {
                continue;
            }

            // Inflated against llWebsiteContent without attaching, so the parent's layout params
            // apply when addView adds it. Empty fields keep the item layout's default text.
            View root = LayoutInflater.from(this).inflate(R.layout.detail_annual_report_website_item, llWebsiteContent, false);

            if (!TextUtils.isEmpty(vo.siteType)) {
                ((TextView) root.findViewById(R.id.tvType)).setText(vo.siteType);
            }

            if (!TextUtils.isEmpty(vo.siteName)) {
                ((TextView) root.findViewById(R.id.tvName)).setText(vo.siteName);
            }

            if (!TextUtils.isEmpty(vo.url)) {
                ((TextView) root.findViewById(R.id.tvUrl)).setText(vo.url);
            }

            llWebsiteContent.addView(root);
        }

    }

    void toggleWebsiteContent(ImageButton ibFold) {
        // The icon changes with the visibility: the open icon when collapsed, the close icon when
        // expanded.
        if (null != ibFold.getTag()) {
            ibFold.setImageResource(R.drawable.group_open);
            llWebsiteContent.setVisibility(View.GONE);
            ibFold.setTag(null);
        } else {
            ibFold.setImageResource(R.drawable.group_close);
            llWebsiteContent.setVisibility(View.VISIBLE);
            ibFold.setTag(new Object());
        }
    }

    private void fillPartners(List<StockHolderVo2> stockHolderVo2List) {
        if (stockHolderVo2List == null || stockHolderVo2List.isEmpty()) {
            ((ImageButton) llPartner.findViewById(R.id.ibFold)).setVisibility(View.GONE);
            ((TextView) llPartner.findViewById(R.id.tvTempEmpty)).setVisibility(View.VISIBLE);
            return;
        }

        final ImageButton ibFold = (ImageButton) llPartner.findViewById(R.id.ibFold);
        ibFold.setVisibility(View.VISIBLE);
        ((TextView) llPartner.findViewById(R.id.tvTempEmpty)).setVisibility(View.GONE);
        ibFold.setTag(null);
        ibFold.setOnClickListener(v -> togglePartnerContent(ibFold));

        final int size = stockHolderVo2List.size();
        for (int i = 0; i < size; i++) {
            StockHolderVo2 vo = stockHolderVo2List.get(i);
            if (vo == null) {
                continue;
            }

            // The shown index is i + 1 from the list position, so skipped null entries still use
            // up a number; a null at position 0 makes the next row show 2.
            View root = LayoutInflater.from(this).inflate(R.layout.detail_annual_report_partner_item, llPartnerContent, false);

            ((TextView) root.findViewById(R.id.tvIndex)).setText(String.valueOf(i + 1));

            if (!TextUtils.isEmpty(vo.stockName)) {
                ((TextView) root.findViewById(R.id.tvSponsorName)).setText(vo.stockName);
            }

            // Payment types and amounts are passed through format strings, each taking the raw
            // value as its single argument.
            if (!TextUtils.isEmpty(vo.shouldType)) {
                ((TextView) root.findViewById(R.id.tvShouldType)).setText(getString(R.string.detail_payment_type_format, vo.shouldType));
            }

            if (!TextUtils.isEmpty(vo.realType)) {
                ((TextView) root.findViewById(R.id.tvInvestType)).setText(getString(R.string.detail_payment_type_format, vo.realType));
            }

            if (!TextUtils.isEmpty(vo.shouldCapi)) {
                ((TextView) root.findViewById(R.id.tvShouldCapi)).setText(getString(R.string.detail_capi_format, vo.shouldCapi));
            }

            if (!TextUtils.isEmpty(vo.realCapi)) {
                ((TextView) root.findViewById(R.id.tvInvestCapi)).setText(getString(R.string.detail_capi_format, vo.realCapi));
            }

            if (!TextUtils.isEmpty(vo.shouldDate)) {
                String shouldDate;
                // An all-digit date is read as seconds since the epoch and multiplied by 1000 to
                // get milliseconds, e.g. "1420070400" becomes 1420070400000 before being formatted
                // as year, month and day. Any other text is shown unchanged.
                if (TextUtils.isDigitsOnly(vo.shouldDate)) {
                    shouldDate = DateFormatter.format(Long.parseLong(vo.shouldDate) * 1000L, "yyyy年MM月dd日");
                } else {
                    shouldDate = vo.shouldDate;
                }
                ((TextView) root.findViewById(R.id.tvShouldDate)).setText(getString(R.string.detail_payment_date_foramt, shouldDate));
            }

            if (!TextUtils.isEmpty(vo.realDate)) {
                String realDate;
                // Same seconds-to-milliseconds rule as shouldDate.
                if (TextUtils.isDigitsOnly(vo.realDate)) {
                    realDate = DateFormatter.format(Long.parseLong(vo.realDate) * 1000L, "yyyy年MM月dd日");
                } else {
                    realDate = vo.realDate;
                }
                ((TextView) root.findViewById(R.id.tvInvestDate)).setText(getString(R.string.detail_payment_date_foramt, realDate));
            }

            // Every row but the last gets a 1-pixel-high divider, full width, with a left margin
            // of space_a_3; the last row keeps the divider params from its layout.
            if (i < size - 1) {
                View vDivider = root.findViewById(R.id.vDivider);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lp.leftMargin = (int) (getResources().getDimension(R.dimen.space_a_3));
                vDivider.setLayoutParams(lp);
            }

            llPartnerContent.addView(root);
        }

    }

    void togglePartnerContent(ImageButton ibFold) {
        if (null != ibFold.getTag()) {
            ibFold.setImageResource(R.drawable.group_open);
            llPartnerContent.setVisibility(View.GONE);
            ibFold.setTag(null);
        } else {
            ibFold.setImageResource(R.drawable.group_close);
            llPartnerContent.setVisibility(View.VISIBLE);
            ibFold.setTag(new Object());
        }
    }

    private void fillInvestments(List<InvestVo> investVoList) {
        // Same empty-list handling as websites and partners: the fold button is hidden, the
        // placeholder is shown, and no rows are added.
        if (investVoList == null || investVoList.isEmpty()) {
            ((ImageButton) llInvestment.findViewById(R.id.ibFold)).setVisibility(View.GONE);
            ((TextView) llInvestment.findViewById(R.id.tvTempEmpty)).setVisibility(View.VISIBLE);
            return;
        }

        final ImageButton ibFold = (ImageButton) llInvestment.findViewById(R.id.ibFold);
        ibFold.setVisibility(View.VISIBLE);
        ((TextView) llInvestment.findViewById(R.id.tvTempEmpty)).setVisibility(View.GONE);
        ibFold.setTag(null);
        // The click goes through onInvestmentFoldClick, which passes only ibFold on to the toggle.
        ibFold.setOnClickListener(v -> onInvestmentFoldClick(ibFold, v));

        final int size = investVoList.size();
        for (int i = 0; i < size; i++) {
            InvestVo vo = investVoList.get(i);
            if (vo == null) {
                continue;
            }

            View root = LayoutInflater.from(this).inflate(R.layout.detail_annual_report_investment_item, llInvestmentContent, false);

            // Only investCom and registNo are shown for each investment; absent values leave the
            // item layout's default text.
            if (!TextUtils.isEmpty(vo.investCom)) {
                ((TextView) root.findViewById(R.id.tvComName)).setText(vo.investCom);
            }

            if (!TextUtils.isEmpty(vo.registNo)) {
                ((TextView) root.findViewById(R.id.tvRegistNo)).setText(vo.registNo);
            }

            llInvestmentContent.addView(root);
        }

    }

    /**
     * v is unused; the toggle depends only on the tag of ibFold.
     */
    void onInvestmentFoldClick(ImageButton ibFold, View v) {
        toggleInvestmentContent(ibFold);
    }

    private void toggleInvestmentContent(ImageButton ibFold) {
        // Same tag-as-expanded rule and icon swap as the other list panels.
        if (null != ibFold.getTag()) {
            ibFold.setImageResource(R.drawable.group_open);
            llInvestmentContent.setVisibility(View.GONE);
            ibFold.setTag(null);
        } else {
            ibFold.setImageResource(R.drawable.group_close);
            llInvestmentContent.setVisibility(View.VISIBLE);
            ibFold.setTag(new Object());
        }
    }

    private void fillStockRights(List<StockChangeVo> stockChangeVoList) {
        if (stockChangeVoList == null || stockChangeVoList.isEmpty()) {
            ((ImageButton) llStockRight.findViewById(R.id.ibFold)).setVisibility(View.GONE);
            ((TextView) llStockRight.findViewById(R.id.tvTempEmpty)).setVisibility(View.VISIBLE);
            return;
        }

        final ImageButton ibFold = (ImageButton) llStockRight.findViewById(R.id.ibFold);
        ibFold.setVisibility(View.VISIBLE);
        ((TextView) llStockRight.findViewById(R.id.tvTempEmpty)).setVisibility(View.GONE);
        ibFold.setTag(null);
        ibFold.setOnClickListener(v -> onStockRightFoldClick(ibFold, v));

        // The bound is read from the list on every pass rather than cached, and null entries are
        // skipped.
        for (int i = 0; i < stockChangeVoList.size(); i++) {
            StockChangeVo vo = stockChangeVoList.get(i);
            if (vo == null) {
                continue;
            }

            View root = LayoutInflater.from(this).inflate(R.layout.detail_annual_report_stockright_item, llStockRightContent, false);

            // The change date and the before and after percentages are shown as raw strings from
            // the report, without reformatting.
            if (!TextUtils.isEmpty(vo.changeDate)) {
                ((TextView) root.findViewById(R.id.tvDate)).setText(vo.changeDate);
            }

            if (!TextUtils.isEmpty(vo.afterPercent)) {
                ((TextView) root.findViewById(R.id.tvAfter)).setText(vo.afterPercent);
            }

            if (!TextUtils.isEmpty(vo.beforePercent)) {
                ((TextView) root.findViewById(R.id.tvBefore)).setText(vo.beforePercent);
            }

            llStockRightContent.addView(root);
        }

    }

    /**
     * v is unused; the toggle depends only on the tag of ibFold.
     */
    void onStockRightFoldClick(ImageButton ibFold, View v) {
        toggleStockRightContent(ibFold);
    }

    private void toggleStockRightContent(ImageButton ibFold) {
        // A non-null tag collapses the list with the open icon; a null tag expands it with the
        // close icon and sets a fresh tag.
        if (null != ibFold.getTag()) {
            ibFold.setImageResource(R.drawable.group_open);
            llStockRightContent.setVisibility(View.GONE);
            ibFold.setTag(null);
        } else {
            ibFold.setImageResource(R.drawable.group_close);
            llStockRightContent.setVisibility(View.VISIBLE);
            ibFold.setTag(new Object());
        }
    }

}
