/*
 * Shows paged company results for search criteria received by Intent, and limits how many pages a
 * user may load by a level code. When the view is created it reads the extras, reports the level
 * to the view, builds the list of active criteria and loads the first page. onRefresh fetches page
 * 1 and uses the total count to work out totalPage; onLoadMore advances currentPage and fetches
 * the next page, and toCompanyList swaps in an empty list once the level's page limit is passed.
 * The other public methods start screens for jumping to a page, logging in or membership, QQ chat,
 * company detail and the two choosers.
 */
package com.branolio.xizhi.controler.areafind;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.branolio.xizhi.R;
import com.branolio.xizhi.callback.IntCallback;
import com.branolio.xizhi.callback.UserSession;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.company.multidimen.JumpResultActivity;
import com.branolio.xizhi.company.multidimen.MultiDimenResultActivity;
import com.branolio.xizhi.company.search.ChooseDistrictAct;
import com.branolio.xizhi.company.search.ChooseIndustryAct;
import com.branolio.xizhi.component.around.AreaFindM;
import com.branolio.xizhi.component.support.MyEventManager;
import com.branolio.xizhi.controler.areafind.filter.SkipResultItem;
import com.branolio.xizhi.me.MemberActivity;
import com.branolio.xizhi.user.LoginActivity;
import com.branolio.xizhi.vo.CompanyEntityVo;
import com.branolio.xizhi.vo.SeekComResultVo;
import com.branolio.xizhi.vo.user.UserVo;
import com.jude.beam.expansion.list.BeamListActivity;
import com.jude.beam.expansion.list.BeamListActivityPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AreaFindResultPrt extends BeamListActivityPresenter {

    //region Field
    private String industryId = "";
    private int regionId;

    private int buildStart, buildEnd;
    private int capitalStart, capitalEnd;

    /**
     * Filled from the "validity" extra with -1 as the default; it is shown as a criterion but not
     * passed to getComsByArea, whose seventh argument is fixed at 0.
     */
    private int validity;

    private int totalCount;

    private String regionStr, industryStr, buildStr, capitalStr, validityStr;

    /**
     * Tab keys stored in SkipResultItem.count and matched again in removeCriteria, so both places
     * must use the same numbers.
     */
    private final int tabIndustry = 0, tabRegion = 1, tabBuild = 2, tabCapital = 3, tabValidity = 4;

    /**
     * currentPage is 1 after a refresh and moves forward only through nextPageNum; totalPage comes
     * from computePageCount.
     */
    private int totalPage, currentPage;

    private int regionPosition0 = -1, regionPosition1 = -1;

    private int industryPosition0 = -1, industryPosition1 = -1;

    /** 找区域显示15条列表数据 */
    private final int pageSize = 15;
    /** 非602级别最多看3页数据, 每页15条 */
    private final int freePageLimit = 3;
    /** 602级别最多看134页, 每页15条 */
    private final int vipPageLimit = 134;
    /**
     * Defaults to 3 when the extra is absent; it is only passed through to showConditionValues.
     */
    private int findType;
    //endregion

    @Override protected void onCreate(@NonNull Object view, Bundle savedState) {
        // The view must be a MultiDimenResultActivity, or this cast throws ClassCastException.
        initCreate((MultiDimenResultActivity) view, savedState);
    }

    @Override protected void onCreateView(@NonNull BeamListActivity view) {
        initCreateView((MultiDimenResultActivity) view);
    }

    @Override protected void onCreateView(@NonNull Object view) {
        initCreateView((MultiDimenResultActivity) view);
    }

    protected void initCreate(@NonNull MultiDimenResultActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    protected void initCreateView(@NonNull MultiDimenResultActivity view) {
        super.onCreateView(view);
        // Extras must be read before loading, since the criteria list and the first request both
        // use the fields they fill.
        readIntentExtras();
        loadCriteriaAndResults();
    }

    private void readIntentExtras() {
        Intent intent = ((MultiDimenResultActivity) getView()).getIntent();
        industryStr = intent.getStringExtra("industryStr");
        regionStr = intent.getStringExtra("regionStr");
        buildStr = intent.getStringExtra("buildStr");
        capitalStr = intent.getStringExtra("capitalStr");
        validityStr = intent.getStringExtra("validityStr");

        industryId = intent.getStringExtra("industryId");
        regionId = intent.getIntExtra("regionId", 0);
        buildStart = intent.getIntExtra("buildStart", 0);
        buildEnd = intent.getIntExtra("buildEdn", 0);
        capitalStart = intent.getIntExtra("capitalStart", 0);
        capitalEnd = intent.getIntExtra("capitalEnd", 0);
        validity = intent.getIntExtra("validity", -1);
        // Filled from position extras under the chooser's names, falling back to -1 when the
        // Intent has none; the industry positions are never read here and stay -1.
        regionPosition0 = intent.getIntExtra("currentPosition0", -1);
        regionPosition1 = intent.getIntExtra("currentPosition1", -1);
        findType = intent.getIntExtra("findType", 3);
    }

    private void loadCriteriaAndResults() {
        ((MultiDimenResultActivity) getView()).onPageChanged(userLevelCode());
        List<SkipResultItem> items = buildCriteriaList();
        ((MultiDimenResultActivity) getView()).showConditionValues(findType, items);
        onRefresh();
    }

    public int userLevelCode() {
        // Read from the session on every call, so a login or upgrade while this screen is open
        // changes the result. userType 1 gives 603, 2 gives 602, and any other type or no user
        // gives 601.
        UserVo userVo = UserSession.getCurrentUser((Context) getView());
        int result;
        if (userVo != null) {
            if (userVo.userType == 1)
                result = 603;
            else if (userVo.userType == 2)
                result = 602;
            else
                result = 601;
        } else {
            // 未登录
            result = 601;
        }
        return result;
    }

    public void applyUserLevel(int level) {
        // Only level 602 has any effect: the footer is reset with -1, the view is told the new
        // level and the next page is loaded.
        if (level == 602) {
            ((MultiDimenResultActivity) getView()).updateFooterState(-1);
            ((MultiDimenResultActivity) getView()).onPageChanged(level);
            onLoadMore();
        }
    }

    /**
     * Adds one item per active criterion, in tab order, with the tab key in count. Example:
     * industryId "12", regionId 0, build 0 to 3, capital 0 to 0 and validity -1 give industry (0)
     * and build (2), since buildEnd 3 is above 0.
     */
    private List<SkipResultItem> buildCriteriaList() {
        List<SkipResultItem> items = new ArrayList<>(5);
        if (!TextUtils.isEmpty(industryId)) {
            SkipResultItem industry = new SkipResultItem();
            industry.name = industryStr;
            industry.count = tabIndustry;
            items.add(industry);
        }
        if (regionId > 0) {
            SkipResultItem region = new SkipResultItem();
            region.name = regionStr;
            region.count = tabRegion;
            items.add(region);
        }
        if (buildStart > 0 || buildEnd > 0) {
            SkipResultItem build = new SkipResultItem();
            build.name = buildStr;
            build.count = tabBuild;
            items.add(build);
        }
        if (capitalStart > 0 || capitalEnd > 0) {
            SkipResultItem capital = new SkipResultItem();
            capital.name = capitalStr;
            capital.count = tabCapital;
            items.add(capital);
        }
        if (validity > -1) {
            SkipResultItem valid = new SkipResultItem();
            valid.name = validityStr;
            valid.count = tabValidity;
            items.add(valid);
        }
        return items;
    }

    /**
     * position is compared with the tab keys, so callers pass the item's count rather than its
     * list index; any other value only refreshes.
     */
    public void removeCriteria(int position) {
        switch (position) {
            case tabIndustry:
                clearIndustry();
                break;
            case tabRegion:
                clearRegion();
                break;
            case tabBuild:
                clearBuild();
                break;
            case tabCapital:
                clearCapital();
                break;
            case tabValidity:
                clearValidity();
                break;
        }
        onRefresh();
    }

    public void clearIndustry() {
        industryId = "";
    }

    public void clearRegion() {
        regionId = 0;
    }

    public void clearBuild() {
        // Resets to 0 to 3, which still passes buildCriteriaList's buildEnd > 0 test.
        buildStart = 0;
        buildEnd = 3;
    }

    public void clearCapital() {
        capitalStart = 0;
        capitalEnd = 0;
    }

    public void clearValidity() {
        validity = 0;
    }

    /**
     * Ceiling division: totalCount 31 gives mod 1 and quotient 2, so 3 pages; 30 gives 2; 0 gives
     * 0.
     */
    private void computePageCount() {
        int mod = totalCount % pageSize;
        int quotient = totalCount / pageSize;

        if (mod > 0) {
            totalPage = quotient + 1;
        } else {
            totalPage = quotient;
        }
    }

    /**
     * Advances currentPage until it reaches totalPage + 1, then keeps returning that value. With
     * totalPage 3 the calls give 2, 3, 4, 4; with totalPage 0 after an empty result, currentPage 1
     * already equals 0 + 1, so 1 is returned.
     */
    private int nextPageNum() {
        int num;
        if (currentPage == totalPage + 1) {
            num = totalPage + 1;
        } else {
            currentPage += 1;
            num = currentPage;
        }
        return num;
    }

    public void openJumpResult(int page) {
        // Sends the criteria under the key names SkipResultPrt reads, "buildEdn" included, with
        // the chosen page and totalPage.
        Intent intent = new Intent((Context) getView(), JumpResultActivity.class);
        intent.putExtra("industryId", industryId);
        intent.putExtra("regionId", regionId);
        intent.putExtra("buildStart", buildStart);
        intent.putExtra("buildEdn", buildEnd);
        intent.putExtra("capitalStart", capitalStart);
        intent.putExtra("capitalEnd", capitalEnd);
        intent.putExtra("validity", validity);
        intent.putExtra("totalPage", totalPage);
        intent.putExtra("pageNum", page);
        startActivity(intent);
    }

    public void openMemberOrLogin() {
        // Registered before the screen starts; the view must implement IntCallback, or this cast
        // throws.
        MyEventManager.getInstance().addSubscriber((IntCallback) getView());

        Intent intent = new Intent();
        // Level 601 goes to login; every other level goes to the member screen.
        if (userLevelCode() == 601) {
            intent.setClass((Context) getView(), LoginActivity.class);
            intent.putExtra("statisticsFrom", 6);
        } else {
            intent.putExtra("statisticsVipFrom", 7);
            intent.setClass((Context) getView(), MemberActivity.class);
        }
        startActivity(intent);
    }

    public void contactQq() {
        // getString fills the chat format with the QQ number; any failure, such as no app handling
        // the URI, is only printed.
        try {
            String qq = ((MultiDimenResultActivity) getView()).getString(R.string.me_xizhi_qq);
            String qqUrl = ((MultiDimenResultActivity) getView()).getString(R.string.open_qq_chat_format, qq);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openCompany(String comId) {
        Intent intent = new Intent((Context) getView(), CompanyInfoActivity.class);
        intent.putExtra("comid", comId);
        startActivity(intent);
    }

    public void openRegionChooser() {
        Intent intent = new Intent();
        intent.putExtra("currentSelect", regionStr);
        intent.putExtra("currentPosition0", regionPosition0);
        intent.putExtra("currentPosition1", regionPosition1);
        intent.putExtra("goAreaFind", true);
        // Started without a result request, and this screen finishes right after, so a new pick
        // reaches it only through the chooser.
        intent.setClass((Context) getView(), ChooseDistrictAct.class);
        startActivity(intent);
        ((MultiDimenResultActivity) getView()).finish();
    }

    public void openIndustryChooser() {
        Intent intent = new Intent();
        intent.putExtra("currentSelect", industryStr);
        intent.putExtra("currentPosition0", industryPosition0);
        intent.putExtra("currentPosition1", industryPosition1);
        intent.putExtra("goAreaFind", true);
        intent.setClass((Context) getView(), ChooseIndustryAct.class);
        startActivity(intent);
        ((MultiDimenResultActivity) getView()).finish();
    }

    //region List
    @Override public void onRefresh() {
        // A refresh always restarts at page 1, so a later onLoadMore asks for page 2.
        currentPage = 1;
        Observable<SeekComResultVo> refresher = AreaFindM.obtain().getComsByArea(industryId, regionId, buildStart, buildEnd,
                capitalStart, capitalEnd, 0, currentPage, pageSize);
        // doOnNext records the total before the list is mapped; a null result or list becomes an
        // empty list.
        refresher.doOnNext(this::onFirstPageLoaded)
                .flatMap(resultVo -> {
                    List<CompanyEntityVo> entityVo = new ArrayList<>(0);
                    if (resultVo != null && resultVo.companyEntityVoList != null) {
                        entityVo = resultVo.companyEntityVoList;
                    }
                    return Observable.just(entityVo);
                })
                .unsafeSubscribe(getRefreshSubscriber());
    }

    final void onFirstPageLoaded(SeekComResultVo resultVo) {
        if (resultVo != null && resultVo.companyEntityVoList != null) {
            // totalCount must be set before computePageCount, which reads it.
            totalCount = resultVo.total;
            computePageCount();
            // Page info appears only for level 602 and only when the page is not empty.
            if (userLevelCode() == 602 && resultVo.companyEntityVoList.size() > 0) {
                ((MultiDimenResultActivity) getView()).showPageInfo(currentPage, totalPage);
            }
            ((MultiDimenResultActivity) getView()).showCount(resultVo.total);
        } else {
            ((MultiDimenResultActivity) getView()).showCount(0);
        }
    }

    @Override public void onLoadMore() {
        // nextPageNum() runs while the request is built, so currentPage moves forward before the
        // response arrives and toCompanyList sees the new page.
        Observable<SeekComResultVo> refresher = AreaFindM.obtain().getComsByArea(industryId, regionId, buildStart, buildEnd,
                capitalStart, capitalEnd, 0, nextPageNum(), pageSize);
        refresher.flatMap(this::mapPageResult).unsafeSubscribe(getMoreSubscriber());
    }

    private Observable mapPageResult(SeekComResultVo resultVo) {
        // Shows page info for level 602 on a non-empty page, then lets toCompanyList apply the
        // page limit.
        if (userLevelCode() == 602 && resultVo.companyEntityVoList.size() > 0) {
            ((MultiDimenResultActivity) getView()).showPageInfo(currentPage, totalPage);
        }
        return toCompanyList(resultVo);
    }

    private Observable<List<CompanyEntityVo>> toCompanyList(SeekComResultVo resultVo) {
        Observable<List<CompanyEntityVo>> observable;

        // A null result or list clears the footer with -1 and yields an empty list.
        if (resultVo == null || resultVo.companyEntityVoList == null) {
            ((MultiDimenResultActivity) getView()).updateFooterState(-1);
            observable = Observable.just(new ArrayList<>(0));
        } else {
            // Level 602 may load up to 134 pages; any other level up to 3. Past the limit the
            // footer is set to 602 or 603 and an empty list is returned. Example: a 601 user on
            // currentPage 4 is past 3, so gets the 603 footer and no items.
            if (userLevelCode() == 602) {
                if (currentPage > vipPageLimit) {
                    ((MultiDimenResultActivity) getView()).updateFooterState(602);
                    observable = Observable.just(new ArrayList<>(0));
                } else {
                    ((MultiDimenResultActivity) getView()).updateFooterState(-1);
                    observable = Observable.just(resultVo.companyEntityVoList);
                }
            } else {
                if (currentPage > freePageLimit) {
                    ((MultiDimenResultActivity) getView()).updateFooterState(603);
                    observable = Observable.just(new ArrayList<>(0));
                } else {
                    ((MultiDimenResultActivity) getView()).updateFooterState(-1);
                    observable = Observable.just(resultVo.companyEntityVoList);
                }
            }
        }
        return observable;
    }
    //endregion
}
