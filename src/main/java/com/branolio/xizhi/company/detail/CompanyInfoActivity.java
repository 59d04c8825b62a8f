/*
 * Shows one company's detail page. The presenter (ComInfoPrt) loads the data and calls back
 * onCompanyInfo, which fills the header, builds the overview rows (phone, address, industry) into
 * llAspects, and builds three sections of counted records into llSections as two-cell rows. A list
 * of roll articles is paged through a footer view: onRollArticlesLoaded hands each page to
 * RollAdapter, and each of its rows shows up to three ranked companies through a nested
 * RankAdapter. Most taps first ask the presenter for the user type, and type 601 is sent to
 * goLogin instead of acting. Shared state includes the favor button's tag (the collection flag
 * string), the phone-row views kept for updatePrimaryTel, and the footer and adapter, which are
 * created on first use.
 */
package com.branolio.xizhi.company.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.DateFormatter;
import com.common.util.ImageLoader;
import com.common.util.ToastUtil;
import com.common.widget.XZAlertDialog;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.ComBeamDataActivity;
import com.branolio.xizhi.callback.ObjectCallback;
import com.branolio.xizhi.component.contact.PhoneCaller;
import com.branolio.xizhi.controler.cominfo.ComInfoPrt;
import com.branolio.xizhi.vo.CompanyInfoVo;
import com.branolio.xizhi.vo.article.ComRollArticleVo;
import com.branolio.xizhi.vo.article.RollArticleComVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.tendcloud.tenddata.TCAgent;

import io.bugtags.ui.view.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业详情
 */
@RequiresPresenter(ComInfoPrt.class)
public class CompanyInfoActivity extends ComBeamDataActivity<ComInfoPrt, CompanyInfoVo> implements ObjectCallback{

    @BindView(R.id.fixedListView)
    ListView fixedListView;
    @BindView(R.id.ibShare)
    ImageButton ibShare;
    @BindView(R.id.llAspects)
    LinearLayout llAspects;
    @BindView(R.id.llSections)
    LinearLayout llSections;
    @BindView(R.id.tvLegal)
    TextView tvLegal;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvCapital)
    TextView tvCapital;
    @BindView(R.id.tvRollTitle)
    TextView tvRollTitle;

    @BindView(R.id.tvComName)
    TextView tvComName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;
    @BindView(R.id.ivUpdate)
    ImageView ivUpdate;
    /**
     * Content and action views of the phone overview row, captured by fillAspects so
     * updatePrimaryTel can rewrite them later; both stay null when the company has no phone
     * numbers.
     */
    private TextView primaryTelText;
    private TextView primaryTelAction;
    /**
     * Created on the first non-empty article page; whether it is null is how showRollArticles
     * tells first setup apart from appending a later page.
     */
    private RollAdapter rollAdapter;
    /**
     * Footer under the article list and its parts, inflated once in showRollArticles and reused
     * for every later page's spinner and status text.
     */
    private View rollFooter;
    private ImageView footerProgress;
    private AnimationDrawable footerAnimation;
    private TextView footerText;
    /**
     * Until a page arrives with status 200, other statuses are ignored; after that, status 201 is
     * read as the end of paging.
     */
    private boolean isFirstRollLoad = true;
    /**
     * The drawable of ivUpdate cast to Animatable, fetched on the first update tap and reused;
     * onDestroy stops it if it is still running.
     */
    private Animatable updateAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_company_info_activity);
        // Binding must follow setContentView so the annotated fields resolve; initFavorButton then
        // touches ibShare, so it must come after the bind.
        ButterKnife.bind(this);
        initTitleBar(this);
        // favorButton is an inherited field and is checked for null before this activity registers
        // itself as its click listener.
        initFavorButton();
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The progress shown here is dismissed in onCompanyInfo whatever status it receives.
        showProgress(R.string.loading);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the update spinner if the page closes while a status check is still running.
        if(null != updateAnimation && updateAnimation.isRunning()){
            updateAnimation.stop();
        }
    }

    @Override
    @OnClick({R.id.ibBack, R.id.ibSearch, R.id.ibFavor, R.id.llUpdate})
    public void onClick(View v) {
        // The superclass sees every click first. In the switch, back and search act for any user,
        // while the other branches send user type 601 to goLogin.
        super.onClick(v);
        int userType = getPresenter().getUserType();
        switch (v.getId()){
            case R.id.ibShare:
                if(601 == userType){
                    getPresenter().goLogin();
                }else{
                    // The name is empty until onCompanyInfo succeeds, so sharing before the data
                    // loads does nothing.
                    String comName = tvComName.getText().toString();
                    if(!TextUtils.isEmpty(comName)){
                        getPresenter().shareCompany(comName);
                        /**
                         * 分享
                         */
                        TCAgent.onEvent(this, "企业详情页", "分享");
                    }
                }
                break;
            case R.id.ibFavor:
                if(601 == userType){
                    getPresenter().goLogin();
                }else{
                    // The tag is the isCollection string set by onCompanyInfo or onLoaded; "0"
                    // calls toggleFavor, any other string is passed to addFavor, and a missing tag
                    // (data not loaded yet) is ignored.
                    Object tag = v.getTag();
                    if(tag instanceof String){
                        String strCollection = (String) tag;
                        if("0".equals(strCollection)){
                            toggleFavor();
                        }else{
                            addFavor(strCollection);
                        }
                        /**
                         * 收藏
                         */
                        TCAgent.onEvent(this, "企业详情页", "收藏");
                    }
                }
                break;
            case R.id.ibBack:
                finish();
                break;
            case R.id.ibSearch:
                getPresenter().goHome();
                /**
                 * 查询
                 */
                TCAgent.onEvent(this, "企业详情页", "查询");
                break;
            case R.id.llUpdate:
                if(601 == userType){
                    getPresenter().goLogin();
                }else{
                    // A check starts only when the spinner is not already visible and running, so
                    // repeated taps during a check do not fire extra checkCompanyStatus calls.
                    if(ivUpdate.getVisibility() != View.VISIBLE || updateAnimation == null || !updateAnimation.isRunning()){
                        tvUpdate.setVisibility(View.GONE);
                        ivUpdate.setVisibility(View.VISIBLE);
                        if(updateAnimation == null ) {
                            // The drawable is read once and cached; later taps restart the same
                            // Animatable.
                            updateAnimation = (Animatable) ivUpdate.getDrawable();
                        }
                        updateAnimation.start();
                        getPresenter().checkCompanyStatus();
                        /**
                         * 更新
                         */
                        TCAgent.onEvent(this, "企业详情页", "更新");
                    }
                }
                break;
        }
    }

    @Override
    public void onStatusChanged(int status) {
        super.onStatusChanged(status);
        // Statuses 602 and 603 both refresh the phone row; any other status is handled only by the
        // superclass.
        switch (status){
            case 602:
                updatePrimaryTel();
                break;
            case 603:
                updatePrimaryTel();
                break;
        }
    }

    @Override
    public void onLoaded(Object data) {
        // Receives the new collection flag as a String. The icon choice matches onCompanyInfo ("0"
        // means uncollected), and storing the flag in the tag makes the next favor tap take the
        // matching branch.
        if(null != data && data instanceof String){
            String collect = (String) data;
            if(!"0".equals(collect)){
                favorButton.setImageResource(R.drawable.collected_white_selector);
            }else{
                favorButton.setImageResource(R.drawable.uncollect_white_selector);
            }
            favorButton.setTag(collect);
        }
    }

    private void initFavorButton(){
        // Sharing stays disabled until a successful onCompanyInfo enables it and swaps in the
        // share icon.
        ibShare.setClickable(false);
        if(null != favorButton){
            favorButton.setOnClickListener(this);
        }
    }

    public void onCompanyInfo(int status, CompanyInfoVo companyInfoVo){
        // Status 200 fills every view; any other status leaves the page as it is and shows a
        // load-failure toast.
        dismissProgress();
        if(200 == status){
            ibShare.setClickable(true);
            ibShare.setImageResource(R.drawable.share_white_selector);
            if("0".equals(companyInfoVo.isCollection)){
                favorButton.setImageResource(R.drawable.uncollect_white_selector);
            }else{
                favorButton.setImageResource(R.drawable.collected_white_selector);
            }
            favorButton.setTag(companyInfoVo.isCollection);
            tvComName.setText(companyInfoVo.comName);
            if(!TextUtils.isEmpty(companyInfoVo.comStatus)){
                tvState.setText(companyInfoVo.comStatus);
                tvState.setVisibility(View.VISIBLE);
            }
            if(companyInfoVo.uptime > 0){
                /* 时间戳是秒，java则是毫秒  */
                int days = DateFormatter.daysBetween(companyInfoVo.uptime * 1000L, System.currentTimeMillis());
                if(days > 0){
                    String update = getString(R.string.detail_update_format, days);
                    tvUpdate.setText(update);
                }
            }
            if(!TextUtils.isEmpty(companyInfoVo.legalPerson)){
                tvLegal.setText(companyInfoVo.legalPerson);
            }
            if(!TextUtils.isEmpty(companyInfoVo.registerMoney)){
                tvCapital.setText(companyInfoVo.registerMoney);
            }
            if(companyInfoVo.buildDate > 0){
                /* 时间戳是秒，java则是毫秒  */
                String buildDate = DateFormatter.format(companyInfoVo.buildDate * 1000L, "yyyy-MM-dd");
                tvDate.setText(buildDate);
            }
            // Both builders append views to their containers without clearing them, so they expect
            // one successful load per page.
            fillAspects(companyInfoVo.tels, companyInfoVo.address, companyInfoVo.industry, companyInfoVo.businessScope);
            fillSections(companyInfoVo);
        }else{
            ToastUtil.showToast(this, R.string.tip_load_fail);
        }
    }

    public void onUpdateFinished(int status, String com_id) {
        // Ignores status and com_id. It only switches from spinner back to text when a check is
        // actually running, so a late callback after onDestroy stopped the animation changes
        // nothing.
        if(ivUpdate.getVisibility() == View.VISIBLE && updateAnimation != null && updateAnimation.isRunning()){
            updateAnimation.stop();
            ivUpdate.setVisibility(View.GONE);
            tvUpdate.setText(R.string.detail_updated);
            tvUpdate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 填充公司概览信息
     * @param tels
     * @param address
     * @param industry
     * @param businessScope
     */
    private void fillAspects(List<String> tels, String address, String industry, String businessScope) {
        // Rows are built in the fixed order phone, address, industry, and a row is skipped when
        // its source is null or empty.
        List<Aspect> items = new ArrayList<Aspect>();
        if(null != tels && !tels.isEmpty()){
            Aspect aspect = new Aspect();
            aspect.setKind(1);
            aspect.setTitleRes(R.string.tel);
            String value = tels.get(0);
            if(getPresenter().getUserType() == 601){
                // For user type 601 only the first three characters are formatted into
                // tel_hide_format (for a number "13812345678" that is "138"), and the action
                // prompts login.
                aspect.setText(getString(R.string.tel_hide_format, value.substring(0, 3)));
                aspect.setActionTextRes(R.string.login_to_look);
                aspect.setColorRes(R.color.color_r_e_selector);
            }else{
                aspect.setText(value);
                // A single number offers direct dialing; two or more offer a "look more" dialog.
                aspect.setActionTextRes(tels.size() == 1 ? R.string.click_to_dial:R.string.look_more);
                aspect.setColorRes(R.color.color_b_3_selector);
            }
            // The full list is kept even when the display is masked, so updatePrimaryTel and
            // handleAspectClick can use every number later.
            aspect.setValues(tels);
            items.add(aspect);
        }
        if(!TextUtils.isEmpty(address)){
            Aspect aspect = new Aspect();
            aspect.setKind(2);
            aspect.setTitleRes(R.string.address);
            aspect.setText(address);
            aspect.setActionTextRes(R.string.look_map);
            aspect.setColorRes(R.color.color_b_3_selector);
            items.add(aspect);
        }
        if(!TextUtils.isEmpty(industry)){
            Aspect aspect = new Aspect();
            aspect.setKind(3);
            aspect.setTitleRes(R.string.trade);
            aspect.setText(industry);
            aspect.setDetail(businessScope);
            aspect.setActionTextRes(R.string.business_scope);
            aspect.setColorRes(R.color.color_b_3_selector);
            items.add(aspect);
        }
        if(!items.isEmpty()){
            for (int pos = 0;pos < items.size(); pos ++){
                // A divider goes before every row except the first, so n rows get n-1 dividers.
                if(pos > 0){
                    /*分隔线*/
                    View line = LayoutInflater.from(this).inflate(R.layout.common_divider_view, llAspects, false);
                    llAspects.addView(line);
                }
                final Aspect aspect = items.get(pos);
                View itemLayout = LayoutInflater.from(this).inflate(R.layout.detail_company_info_aspects_item, llAspects, false);
                /*描述*/
                TextView tvDesc = (TextView) itemLayout.findViewById(R.id.tvDesc);
                tvDesc.setText(aspect.getTitleRes());
                /*内容*/
                TextView tvContent = (TextView) itemLayout.findViewById(R.id.tvContent);
                tvContent.setText(aspect.getText());
                /* 执行行为*/
                TextView tvAction = (TextView) itemLayout.findViewById(R.id.tvAction);
                tvAction.setText(aspect.getActionTextRes());
                tvAction.setTextColor(getResources().getColorStateList(aspect.getColorRes()));
                tvAction.setOnClickListener(v -> onAspectClick(aspect, v));
                // Only the phone row is remembered, along with its Aspect in the action view's
                // tag, for updatePrimaryTel.
                if(1 == aspect.getKind()){
                    this.primaryTelText = tvContent;
                    this.primaryTelAction = tvAction;
                    this.primaryTelAction.setTag(aspect);
                }
                llAspects.addView(itemLayout);
            }
        }
    }

    /**
     * Row taps are routed through here to handleAspectClick; the view argument is not used.
     */
    void onAspectClick(Aspect aspect, View v) {
        handleAspectClick(aspect);
    }

    /**
     * Kind 1 dials straight away when there is one number and opens showTelDialog when there are
     * several. Kind 2 passes the address text to showCompanyMenu. Kind 3 shows the business scope
     * in a dialog only when it is non-empty. User type 601 gets goLogin instead.
     */
    private void handleAspectClick(Aspect aspect) {
        if (getPresenter().getUserType() == 601){
            getPresenter().goLogin();
        } else{
            switch (aspect.getKind()){
                case 1:
                    List<String> values = aspect.getValues();
                    if(null != values && !values.isEmpty()){
                        if(1 == values.size()){
                            PhoneCaller.callPhone(this, values.get(0));
                            /**
                             * 点击拨号
                             */
                            TCAgent.onEvent(this, "企业详情页", "点击拨号");
                        }else{
                            showTelDialog(values);
                            /*点击查看更多*/
                            TCAgent.onEvent(this, "企业详情页", "查看更多");
                        }
                    }
                    break;
                case 2:
                    String address = aspect.getText();
                    if(!TextUtils.isEmpty(address)){
                        getPresenter().showCompanyMenu(aspect.getText());
                        /**
                         * 查看地图
                         */
                        TCAgent.onEvent(this, "企业详情页", "查看地图");
                    }
                    break;
                case 3:
                    if(!TextUtils.isEmpty(aspect.getDetail())){
                        XZAlertDialog.Builder builder = new XZAlertDialog.Builder(this);
                        builder.setTitle(R.string.detail_operate_scope);
                        // Inflated with a null parent because the dialog builder takes the view as
                        // its body.
                        View body = LayoutInflater.from(this).inflate(R.layout.detail_company_info_scope_layout, null, false);
                        TextView tvContent = (TextView) body.findViewById(R.id.tvContent);
                        tvContent.setText(aspect.getDetail());
                        builder.setView(body);
                        builder.setRatio(0.382f);
                        XZAlertDialog dialog = builder.create();
                        dialog.show();
                        /**
                         * 经营范围
                         */
                        TCAgent.onEvent(this, "企业详情页", "经营范围");

                    }

                    break;
            }
        }
    }

    /**
     * Builds a vertical list of number rows with dividers between them. The divider is inflated
     * against llAspects only for layout params, because attachToRoot is false. Each row's call
     * button captures its own number.
     */
    private void showTelDialog(final List<String> tels){
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int size = tels.size();
        for (int pos = 0; pos < size; pos ++){
            if(pos > 0){
                View divider = LayoutInflater.from(this).inflate(R.layout.common_divider_view, llAspects, false);
                layout.addView(divider);
            }
            View view = LayoutInflater.from(this).inflate(R.layout.detail_company_info_tels_item, layout, false);
            TextView telView = (TextView) view.findViewById(R.id.tvTel);
            String tel = tels.get(pos);
            telView.setText(tel);
            TextView callView = (TextView) view.findViewById(R.id.tvAction);
            callView.setOnClickListener(v -> onCallClick(tel, v));
            layout.addView(view);
        }
        XZAlertDialog.Builder builder = new XZAlertDialog.Builder(this);
        builder.setTitle(R.string.detail_contacts);
        builder.setView(layout);
        XZAlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Dials the number captured when the dialog row was built; the view argument is not used.
     */
    void onCallClick(String tel, View v) {
        PhoneCaller.callPhone(this, tel);
    }

    /**
     * Undoes the masking from fillAspects by showing the full first number with the non-masked
     * action text and color. Nothing happens if no phone row was built.
     */
    private void updatePrimaryTel(){
        if(null != primaryTelAction){
            Object object = primaryTelAction.getTag();
            if(object instanceof Aspect){
                Aspect primaryTel = (Aspect) object;
                List<String> values = primaryTel.getValues();
                if(null != values && !values.isEmpty()){
                    String tel = values.get(0);
                    if( null != primaryTelText){
                        primaryTelText.setText(tel);
                    }
                    int size = values.size();
                    primaryTelAction.setText(size == 1 ? R.string.click_to_dial:R.string.look_more);
                    primaryTelAction.setTextColor(getResources().getColorStateList(R.color.color_b_3_selector));
                }
            }
        }
    }

    private void fillSections(CompanyInfoVo companyInfo) {
        // Sections are described by parallel tables indexed [section][item]. The inner rows of the
        // item tables must have matching lengths, because the inner loop runs over itemTitle's
        // length and indexes all of them with it.
        int[] titleArray = new int[]{R.string.detail_basic_info,R.string.detail_risk_info,R.string.detail_intangible_assets};
        int[] iconArray = new int[]{0, R.drawable.risk_info_empty, R.drawable.intangible_assets_empty};
        int[][] countArray = new int[][]{
                new int[]{1, companyInfo.yearReportNum,companyInfo.businessChangeNum,companyInfo.investNum},
                new int[]{companyInfo.saleNum, companyInfo.executedNum,companyInfo.lossCreditNum, companyInfo.courtJudgeNum, companyInfo.courtNoticeNum, companyInfo.busiExeceptionNum},
                new int[]{companyInfo.trademarkShowNum, companyInfo.patentsNum, companyInfo.copyRightNum}
        };
        int[][] itemTitleArray = new int[][]{
                new int[]{R.string.detail_business_archive, R.string.detail_annual_report, R.string.detail_change_record, R.string.detail_investment_relations},
                new int[]{R.string.detail_justice_auction,R.string.detail_person_excuted,R.string.detail_discredit_info, R.string.detail_court_judgement, R.string.detail_court_announce, R.string.detail_business_exception},
                new int[]{R.string.detail_trademark_show, R.string.detail_patent, R.string.detail_copyright}
        };
        int[][] hintArray = new int[][]{
                new int[]{R.string.detail_business_archive_hint, R.string.detail_annual_report_hint, R.string.detail_change_record_hint, R.string.detail_investment_relations_hint},
                new int[]{R.string.detail_justice_auction_hint, R.string.detail_person_excuted_hint, R.string.detail_discredit_info_hint, R.string.detail_court_judgement_hint, R.string.detail_court_announce_hint, R.string.detail_business_exception_hint},
                new int[]{R.string.detail_trademark_show_hint, R.string.detail_patent_hint, R.string.detail_copyright_hint}
        };
        int[][] iconItemArray = new int[][]{
                new int[]{R.drawable.business_archive, R.drawable.annual_report, R.drawable.change_record, R.drawable.investment_relations},
                new int[]{R.drawable.justice_auction, R.drawable.person_executed, R.drawable.discredit_info, R.drawable.court_judgement, R.drawable.court_announce, R.drawable.business_exception},
                new int[]{R.drawable.trademark_show, R.drawable.patent, R.drawable.copyright}
        };

        List<Section> sections = new ArrayList<Section>();
        for (int index = 0 ;index < titleArray.length; index ++){
            int title = titleArray[index];
            Section section = new Section();
            section.setTitleRes(title);
            section.setEmptyIconRes(iconArray[index]);
            section.setIconRes(R.drawable.title_mark);
            List<SectionItem> items = new ArrayList<SectionItem>();
            int[] itemCount = countArray[index];
            int[] itemTitle = itemTitleArray[index];
            int[] itemHint = hintArray[index];
            int[] itemIcon = iconItemArray[index];
            int nTotal = 0;
            for (int i = 0; i < itemTitle.length; i ++){
                int count = itemCount[i];
                // Only items with a positive count become cells, and only those counts add to the
                // section total.
                if(count > 0){
                    SectionItem item = new SectionItem();
                    item.setIconRes(itemIcon[i]);
                    item.setTitleRes(itemTitle[i]);
                    // The business-archive hint has no count argument. Every other hint formats
                    // its count in, so an annual-report count of 5 is passed as the format
                    // argument 5.
                    if(index == 0 && i == 0){
                        item.setHint(getString(itemHint[i]));
                    }else{
                        item.setHint(getString(hintArray[index][i], itemCount[i]));
                    }
                    items.add(item);
                    nTotal += count;
                }
            }
            section.setCount(nTotal);
            section.setItems(items);
            sections.add(section);
        }

        for (Section section:sections) {
            /* 填充表头  */
            View headerLayout = LayoutInflater.from(this).inflate(R.layout.detail_company_info_section_title_layout, llSections, false);
            ImageView ivIcon = (ImageView) headerLayout.findViewById(R.id.ivIcon);
            ivIcon.setImageResource(section.getIconRes());
            TextView tvTitle = (TextView) headerLayout.findViewById(R.id.tvTitle);
            tvTitle.setText(section.getTitleRes());
            llSections.addView(headerLayout);
            // A section whose total is 0 shows only its header followed by its empty-state image.
            if(section.getCount() == 0){
                /* 填充空  */
                ImageView ivEmpty = (ImageView) LayoutInflater.from(this).inflate(R.layout.detail_company_info_section_empty_layout, llSections, false);
                ivEmpty.setImageResource(section.getEmptyIconRes());
                llSections.addView(ivEmpty);
            }else{
                /* 填充主体 */
                List<SectionItem> mItems = section.getItems();
                if(null != mItems && !mItems.isEmpty()){
                    int itemSize = mItems.size();
                    // Items are laid out two per row. With 5 items, margin is 1 and nEffect is 4,
                    // giving rows (0,1) and (2,3) and then a single-cell row for item 4. With 1
                    // item, nEffect is 0, so there are no paired rows and only the single row is
                    // built.
                    int margin = itemSize % 2;
                    int nEffect = margin == 0 ? itemSize : itemSize-1;
                    for (int pos = 0; pos < nEffect; pos += 2){
                        if(pos > 0){
                            View divider = LayoutInflater.from(this).inflate(R.layout.common_divider_view, llSections, false);
                            llSections.addView(divider);
                        }
                        View layoutItem = buildSectionRow(mItems.get(pos), mItems.get(pos + 1), pos >= 0);
                        llSections.addView(layoutItem);
                    }
                    if(itemSize > nEffect){
                        // A divider goes before the trailing single row only when paired rows
                        // precede it, and its middle line is hidden when it is the only row.
                        if(itemSize > 1){
                            View divider = LayoutInflater.from(this).inflate(R.layout.common_divider_view, llSections, false);
                            llSections.addView(divider);
                        }
                        View layoutItem = buildSectionRow(mItems.get(nEffect), null, itemSize > 1);
                        llSections.addView(layoutItem);
                    }
                }
            }
        }
    }

    /**
     * The left item fills llItem01 and the right item fills llItem02, and a null item leaves its
     * half as inflated. A false hasDivide hides vDivider. Hints go through Html.fromHtml, so hint
     * strings may carry markup.
     */
    private View buildSectionRow(SectionItem sectionItem1, SectionItem sectionItem2, boolean hasDivide){
        View layoutItem = LayoutInflater.from(this).inflate(R.layout.detail_company_info_section_item_layout, llSections, false);
        /* 填充左边  */
        if(null != sectionItem1) {
            LinearLayout llItem01 = (LinearLayout) layoutItem.findViewById(R.id.llItem01);
            ImageView ivIcon01 = (ImageView) llItem01.findViewById(R.id.ivIcon01);
            ivIcon01.setImageResource(sectionItem1.getIconRes());
            TextView tvTitle01 = (TextView) llItem01.findViewById(R.id.tvTitle01);
            tvTitle01.setText(sectionItem1.getTitleRes());
            if(!TextUtils.isEmpty(sectionItem1.getHint())){
                TextView tvHint01 = (TextView) llItem01.findViewById(R.id.tvHint01);
                tvHint01.setText(Html.fromHtml(sectionItem1.getHint()));
            }
            llItem01.setOnClickListener(v -> onSectionLeftClick(sectionItem1, v));
        }

        /* 填充中间的线 */
        if(!hasDivide){
            /* 不需要分隔时隐藏中间的分隔线  */
            View divide = layoutItem.findViewById(R.id.vDivider);
            divide.setVisibility(View.GONE);
        }
        /* 填充右边  */
        if(null != sectionItem2){
            LinearLayout llItem02 = (LinearLayout) layoutItem.findViewById(R.id.llItem02);
            ImageView ivIcon02 = (ImageView) llItem02.findViewById(R.id.ivIcon02);
            ivIcon02.setImageResource(sectionItem2.getIconRes());
            // Fresh WRAP_CONTENT params with a space_a_3 left margin replace whatever layout
            // params the right icon had from XML.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) getResources().getDimension(R.dimen.space_a_3);
            ivIcon02.setLayoutParams(params);
            TextView tvTitle02 = (TextView) llItem02.findViewById(R.id.tvTitle02);
            tvTitle02.setText(sectionItem2.getTitleRes());
            if(!TextUtils.isEmpty(sectionItem2.getHint())){
                TextView tvHint02 = (TextView) llItem02.findViewById(R.id.tvHint02);
                tvHint02.setText(Html.fromHtml(sectionItem2.getHint()));
            }
            llItem02.setOnClickListener(v -> onSectionRightClick(sectionItem2, v));
        }
        return layoutItem;
    }

    /**
     * Left and right cells both lead to openSection; only the item they carry differs.
     */
    void onSectionLeftClick(SectionItem sectionItem, View v){
        openSection(sectionItem);
    }

    void onSectionRightClick(SectionItem sectionItem, View v){
        openSection(sectionItem);
    }

    /**
     * The item's title resource doubles as the key that picks the detail activity, so a new
     * section item also needs a case here; an unmatched title does nothing. User type 601 gets
     * goLogin instead.
     */
    private void openSection(SectionItem sectionItem){
        if(getPresenter().getUserType() == 601){
            getPresenter().goLogin();
        }else{
            Class clazz = null;
            switch (sectionItem.getTitleRes()){
                case R.string.detail_business_archive:
                    clazz = BusinessArchiveActivity.class;
                    break;
                case R.string.detail_annual_report:
                    clazz = AnnualReportActivity.class;
                    break;
                case R.string.detail_change_record:
                    clazz = ChangeRecordActivity.class;
                    break;
                case R.string.detail_investment_relations:
                    clazz = InvestmentRelationActivity.class;
                    break;
                case R.string.detail_justice_auction:
                    clazz = JusticeAuctionActivity.class;
                    break;
                case R.string.detail_person_excuted:
                    clazz = PersonExecutedActivity.class;
                    break;
                case R.string.detail_discredit_info:
                    clazz = DiscreditInfoActivity.class;
                    break;
                case R.string.detail_court_judgement:
                    clazz = CourtJudgementActivity.class;
                    break;
                case R.string.detail_court_announce:
                    clazz = CourtAnnounceActivity.class;
                    break;
                case R.string.detail_business_exception:
                    clazz = BusinessExceptionActivity.class;
                    break;

                case R.string.detail_trademark_show:
                    clazz = TrademarkActivity.class;
                    break;
                case R.string.detail_patent:
                    clazz = PatentActivity.class;
                    break;
                case R.string.detail_copyright:
                    clazz = CopyrightActivity.class;
                    break;
            }
            if(null != clazz){
                Intent intent = new Intent();
                Intent src = getIntent();
                /*统计信息*/
                Map<String, String> params = new HashMap<String, String>();
                // comid, comname and collect are forwarded only when this page was started with a
                // comid extra; the name goes in only when it is non-empty.
                if(src.hasExtra("comid")){
                    intent.putExtra("comid", src.getStringExtra("comid"));
                    String comName = tvComName.getText().toString();
                    if(!TextUtils.isEmpty(comName)){
                        intent.putExtra("comname", comName);
                        params.put("企业名称", comName);
                    }
                    Object tag = favorButton.getTag();
                    if(tag instanceof String){
                        intent.putExtra("collect", (String) tag);
                    }
                }
                intent.setClass(this, clazz);
                startActivity(intent);

                // Logged with the section title as label and the company name in the params when
                // it is known.
                TCAgent.onEvent(this, "企业详情页", getString(sectionItem.getTitleRes()), params);
            }
        }

    }

    public void onRollArticlesLoaded(int status, List<ComRollArticleVo> articleVoList) {
        // On the first load only status 200 shows the list and clears the flag. Later loads append
        // on 200, and on 201 they stop the footer spinner, show "no more data" and make the footer
        // unclickable.
        if(isFirstRollLoad){
            if(200 == status){
                showRollArticles(articleVoList);
                isFirstRollLoad = false;
            }
        }else{
            if(200 == status){
                showRollArticles(articleVoList);
            }else if(201 == status){
                if(null != rollFooter){
                    footerAnimation.stop();
                    footerProgress.setVisibility(View.GONE);
                    footerText.setText(R.string.detail_no_more_data);
                    rollFooter.setClickable(false);
                }
            }
        }
    }

    private void showRollArticles(List<ComRollArticleVo> articleVoList) {
        // A null or empty page changes nothing, not even the footer state.
        if(null != articleVoList && !articleVoList.isEmpty()){
            if(tvRollTitle.getVisibility() != View.VISIBLE){
                tvRollTitle.setVisibility(View.VISIBLE);
            }
            if(null == rollFooter){
                rollFooter = LayoutInflater.from(this).inflate(R.layout.detail_company_info_roll_footer_layout, fixedListView, false);
                rollFooter.setOnClickListener(v -> onFooterClick(v));
                footerProgress = (ImageView) rollFooter.findViewById(R.id.ivProgress);
                footerAnimation = (AnimationDrawable) footerProgress.getDrawable();
                footerText = (TextView) rollFooter.findViewById(R.id.tvDesc);
            }
            if(null == rollAdapter){
                rollAdapter = new RollAdapter(this, articleVoList);
                // A page shorter than 15 items is taken as the last one; for example, 12 items
                // sets "no more data" and makes the footer unclickable.
                if(articleVoList.size() < 15){
                    /*没有下一页*/
                    footerText.setText(R.string.detail_no_more_data);
                    rollFooter.setClickable(false);
                }
                // The footer is added before setAdapter, which ListView requires on older platform
                // versions.
                fixedListView.addFooterView(rollFooter);
                fixedListView.setAdapter(rollAdapter);
                fixedListView.setOnItemClickListener((parent, view, position, id) -> onRollItemClick(parent, view, position, id));
            }else{
                // On a later page, the spinner started by loadMore is stopped and the footer text
                // is set from the page size before the items are appended and the list refreshed.
                footerAnimation.stop();
                footerProgress.setVisibility(View.GONE);
                if(articleVoList.size() < 15){
                    /*没有下一页*/
                    footerText.setText(R.string.detail_no_more_data);
                    rollFooter.setClickable(false);
                }else{
                    footerText.setText(R.string.detail_click_to_load_more);
                }
                rollAdapter.addItems(articleVoList);
                rollAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Footer taps go to loadMore; once the footer is made unclickable they no longer arrive.
     */
    void onFooterClick(View v) {
        loadMore();
    }

    void onRollItemClick(AdapterView<?> parent, View view, int position, long id) {
        openRollArticle(parent, position);
    }

    /**
     * The spinner and loading text are shown before asking the presenter, and the result returns
     * through onRollArticlesLoaded. User type 601 gets goLogin instead.
     */
    private void loadMore(){
        if(getPresenter().getUserType() == 601){
            getPresenter().goLogin();
        }else{
            footerProgress.setVisibility(View.VISIBLE);
            footerAnimation.start();
            footerText.setText(R.string.detail_loading_more);
            getPresenter().loadArticles();
        }
    }

    private void openRollArticle(AdapterView<?> parent, int position){
        if(getPresenter().getUserType() == 601){
            getPresenter().goLogin();
        }else {
            // The footer was added with no data item, so its position yields null and the null
            // check skips it.
            ComRollArticleVo item = (ComRollArticleVo) parent.getItemAtPosition(position);
            if (null != item) {
                getPresenter().openArticle(item.url, item.rollId, false);

                // The company name is read from the header view, so it is empty if the header has
                // not been filled.
                String comName = tvComName.getText().toString();

                Map<String, String> params = new HashMap<String, String>();
                if(!TextUtils.isEmpty(comName)){
                    params.put("企业名称", comName);
                }
                TCAgent.onEvent(this, "企业详情页", "对应榜单", params);
            }
        }
    }

    /**
     * Holds one overview row: what it shows and what its action does. values holds every phone
     * number only for kind 1, and detail holds the business scope only for kind 3.
     */
    class Aspect {
        /*标题*/
        private int titleRes ;
        /*主要显示内容*/
        private String text;
        private String detail;
        /* 弹框明细 */
        private List<String> values = new ArrayList<String>();
        /* 行为  */
        private int actionTextRes;
        /* 1 电话, 2 地址, 3 行业 */
        private int kind;
        private int colorRes;

        private Aspect() {}

        public int getTitleRes() {
            return titleRes;
        }

        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getActionTextRes() {
            return actionTextRes;
        }

        public void setActionTextRes(int actionTextRes) {
            this.actionTextRes = actionTextRes;
        }

        public int getKind() {
            return kind;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        public int getColorRes() {
            return colorRes;
        }

        public void setColorRes(int colorRes) {
            this.colorRes = colorRes;
        }

        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }
    }

    /**
     * One block in llSections. count is the sum of its item counts and decides between the empty
     * image (emptyIconRes) and the rows of items.
     */
    private class Section{
        private int titleRes;
        private int iconRes;
        private int emptyIconRes;
        private int count;
        private List<SectionItem> items = new ArrayList<SectionItem>();

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getEmptyIconRes() {
            return emptyIconRes;
        }

        public void setEmptyIconRes(int emptyIconRes) {
            this.emptyIconRes = emptyIconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        public List<SectionItem> getItems() {
            return items;
        }

        public void setItems(List<SectionItem> items) {
            this.items = items;
        }
    }

    /**
     * One cell in a section row. titleRes is also the key openSection switches on to choose the
     * activity.
     */
    class SectionItem{
        private int iconRes;
        private int titleRes;
        private String hint;

        private SectionItem() {}

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }
    }

    /**
     * Keeps a reference to the first page's list rather than a copy, so addItems appends later
     * pages into that same list.
     */
    private class RollAdapter extends BaseAdapter{
        private List<ComRollArticleVo> items = new ArrayList<ComRollArticleVo>();
        private Context context;

        public RollAdapter(Context _context, List<ComRollArticleVo> _items){
            this.context = _context;
            this.items = _items;
        }

        public void addItems(List<ComRollArticleVo> _items){
            this.items.addAll(_items);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through a view holder kept in the view's tag.
            RollItemViewHolder holder = null;
            if(null == convertView){
                convertView = LayoutInflater.from(context).inflate(R.layout.detail_company_info_roll_item_layout, parent, false);
                holder = new RollItemViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (RollItemViewHolder) convertView.getTag();
            }
            ComRollArticleVo articleVo = (ComRollArticleVo) getItem(position);
            holder.titleView.setText(articleVo.title);
            if(!TextUtils.isEmpty(articleVo.toppic)){
                ImageLoader.display(context, articleVo.toppic, holder.imageView);
            }else{
                // Clearing the image when there is no picture stops a recycled row from showing
                // the previous article's image.
                holder.imageView.setImageResource(0);
            }

            if(null != articleVo.rollArticleComVoList && !articleVo.rollArticleComVoList.isEmpty()){
                // A new RankAdapter limited to 3 is set on every bind. An empty one is used when
                // there are no companies, so a recycled row drops its old ranks.
                RankAdapter rankAdapter = new RankAdapter(context, articleVo.rollArticleComVoList, 3);
                holder.rankList.setAdapter(rankAdapter);
            }else{
                holder.rankList.setAdapter(new RankAdapter(context, new ArrayList<RollArticleComVo>(), 3));
            }
            return convertView;
        }
    }

    private class RollItemViewHolder{
        private TextView titleView;
        private ImageView imageView;
        private HorizontalListView rankList;

        public RollItemViewHolder(View container){
            titleView = (TextView) container.findViewById(R.id.tvTitle);
            imageView = (ImageView) container.findViewById(R.id.ivImage);
            rankList = (HorizontalListView) container.findViewById(R.id.horizontalListView);
        }
    }

    /**
     * A limit of -1 shows every item; any other limit shows the smaller of limit and size, so 5
     * companies with limit 3 show 3, and 2 companies show 2.
     */
    private class RankAdapter extends BaseAdapter{

        private List<RollArticleComVo> items = new ArrayList<RollArticleComVo>();
        private Context context;
        /**
         * 限制条目的数量
         */
        private int limit = -1;

        public RankAdapter(Context _context, List<RollArticleComVo> _items, int limit){
            this.context = _context;
            this.items = _items;
            this.limit = limit;
        }

        @Override
        public int getCount() {
            int size = items.size();
            if(-1 == limit){
                return size;
            }else{
                return limit < size ? limit : size;
            }
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RankViewHolder holder = null;
            if(null == convertView){
                convertView = LayoutInflater.from(context).inflate(R.layout.detail_company_info_roll_horizontal_item, parent, false);
                holder = new RankViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (RankViewHolder) convertView.getTag();
            }
            RollArticleComVo comVo = (RollArticleComVo) getItem(position);
            if(null != comVo){
                int rank = comVo.rank;
                int resRank = 0;
                // Ranks 1 to 3 choose a badge drawable and a text color. Any other rank leaves
                // resRank at 0, which clears the background, and leaves the text color unchanged.
                switch (rank){
                    case 1:
                        resRank = R.drawable.roll_index_01;
                        holder.orderView.setTextColor(context.getResources().getColor(R.color.roll_index_01));
                        break;
                    case 2:
                        resRank = R.drawable.roll_index_02;
                        holder.orderView.setTextColor(context.getResources().getColor(R.color.roll_index_02));
                        break;
                    case 3:
                        resRank = R.drawable.roll_index_03;
                        holder.orderView.setTextColor(context.getResources().getColor(R.color.roll_index_02));
                        break;
                }
                holder.orderView.setText(String.valueOf(rank));
                holder.orderView.setBackgroundResource(resRank);
                String comName = comVo.comName;
                if(!TextUtils.isEmpty(comName)){
                    holder.comNameView.setText(comName);
                }else{
                    // The name is set to empty explicitly so a recycled view does not keep the
                    // previous company's name.
                    holder.comNameView.setText("");
                }
            }
            return convertView;
        }
    }

    /**
     * Caches the rank and name views of one horizontal item so getView avoids repeated lookups.
     */
    private static class RankViewHolder{
        private TextView orderView;
        private TextView comNameView;

        public RankViewHolder(View root){
            orderView = (TextView) root.findViewById(R.id.plate_horizontal_tv_order);
            comNameView = (TextView) root.findViewById(R.id.plate_horizontal_tv_com_name);
        }
    }
}
