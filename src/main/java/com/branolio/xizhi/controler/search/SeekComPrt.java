/*
 * Drives the company search result list: it reads keyword and scope from the launching intent,
 * then runs a first-page query as soon as the view is created. The region, industry and filter
 * pickers are started with request codes 1, 2 and 3, and onResult copies their answers into fields
 * and re-runs onRefresh. Every query is built from the same shared filter fields. onRefresh resets
 * currentPage to 1 and onLoadMore increments it, so the fields must hold the new values before
 * either is called. Load-more paging is capped by the user level code, and openSearchJump hands
 * the current query and page count to the jump screen.
 */
package com.branolio.xizhi.controler.search;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.common.util.NetworkChecker;
import com.branolio.xizhi.R;
import com.branolio.xizhi.callback.UserSession;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.company.search.ChooseDistrictAct;
import com.branolio.xizhi.company.search.ChooseFilterAct;
import com.branolio.xizhi.company.search.ChooseIndustryAct;
import com.branolio.xizhi.company.search.ChooseProvinceAct;
import com.branolio.xizhi.company.search.SearchJumpActivity;
import com.branolio.xizhi.company.search.SearchResultAct;
import com.branolio.xizhi.component.SeekComM;
import com.branolio.xizhi.component.SeekMiddleM;
import com.branolio.xizhi.component.support.MyEventManager;
import com.branolio.xizhi.me.MemberActivity;
import com.branolio.xizhi.user.LoginActivity;
import com.branolio.xizhi.vo.CompanyEntityVo;
import com.branolio.xizhi.vo.SeekComResultVo;
import com.branolio.xizhi.vo.user.UserVo;
import com.jude.beam.expansion.list.BeamListActivityPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;

public class SeekComPrt extends BeamListActivityPresenter<SearchResultAct> {

    private int regionId;
    private String keyword = "";
    private int sortType;
    private String industryId = "";
    private int scope;
    private int scopePosition;
    private String scopeText = "";
    private int startTime;
    private int endTime;
    /**
     * Starts at 5, the same default that readFilterResult uses and that onResult treats as the
     * neutral capital choice.
     */
    private int capitalPosition = 5;
    private int startCapital;
    private int endCapital;
    private int provinceId;
    private int currentPage;
    private int totalPage;
    /**
     * Set when a picker returns a non-default choice; updateStatusView reads it to choose empty
     * state 13 over 12, and toCompanyList clears it afterwards.
     */
    boolean filterChanged;

    /**
     * Passed to every query and used by computePages, so totalPage only matches the server's
     * paging while both use 15.
     */
    private final int pageSize = 15;
    private int total;
    /**
     * The caps buildMoreResult compares against currentPage: 3 for levels other than 602, 134 for
     * level 602.
     */
    private final int maxNonVipPage = 3;
    private final int maxVipPage = 134;
    /**
     * Labels shown on the region and industry buttons and passed back to the pickers as
     * currentSelect.
     */
    private String regionName = "全国";
    private String industryName = "不限";
    /**
     * These stay -1 until a picker returns; they are sent back so the picker can reopen on the
     * previous selection.
     */
    private int regionPosition0 = -1;
    private int regionPosition1 = -1;
    private int industryPosition0 = -1;
    private int industryPosition1 = -1;

    @Override
    protected void onCreate(@NonNull SearchResultAct searchResultAct, Bundle savedInstanceState) {
        initOnCreate(searchResultAct, savedInstanceState);
    }

    @Override
    protected void onCreateView(@NonNull SearchResultAct searchResultAct) {
        initOnCreateView(searchResultAct);
    }

    protected void initOnCreate(@NonNull SearchResultAct view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
    }

    /**
     * super.onCreateView runs first, then the intent and header are read before onRefresh, so the
     * first query already uses the intent's keyword and scope.
     */
    protected void initOnCreateView(@NonNull SearchResultAct view) {
        super.onCreateView(view);
        readSearchIntent();
        bindHeader();
        onRefresh();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Balances the addSubscriber call in openLoginOrMember, so the view is not held by the
        // event manager after it is gone.
        MyEventManager.getInstance().removeSubscriber(getView());
    }

    private void readSearchIntent() {
        Intent intent = getView().getIntent();
        if (intent.hasExtra("keyword"))
            keyword = intent.getStringExtra("keyword");
        // The scope and scopePosition fields both start from the same "scope" extra; any nonzero
        // value marks the filter button as active.
        scopePosition = intent.getIntExtra("scope", 0);
        scope = scopePosition;
        if (scopePosition != 0)
            getView().setFilterHighlighted(true);
        else
            getView().setFilterHighlighted(false);
    }

    private void bindHeader() {
        getView().updatePageBar(getUserLevelCode());
        getView().setKeyword(keyword);
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    readRegionResult(data);
                    getView().setDistrictText(regionName);
                    // A return with regionId 0 leaves filterChanged untouched; it neither sets nor
                    // clears the flag.
                    if (regionId != 0)
                        filterChanged = true;
                    onRefresh();
                    break;
                case 2:
                    readIndustryResult(data);
                    getView().setIndustryText(industryName);
                    if (!TextUtils.isEmpty(industryId))
                        filterChanged = true;
                    onRefresh();
                    break;
                case 3:
                    readFilterResult(data);
                    // All defaults count as neutral, including endTime 18, the value
                    // openFilterPicker sends when endTime is 0. Example: defaults returned leave
                    // the button plain and filterChanged unchanged, while startTime 2 highlights
                    // it and sets the flag.
                    if (scopePosition == 0 && startTime == 0 && endTime == 18
                            && capitalPosition == 5 && startCapital == 0 && endCapital == 0)
                        getView().setFilterHighlighted(false);
                    else {
                        getView().setFilterHighlighted(true);
                        filterChanged = true;
                    }
                    onRefresh();
                    break;
            }
        }

        // The province result is handled outside the switch. It shows empty state 14 and queries
        // using only keyword and provinceId.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            getView().showEmptyState(14);
            provinceId = data.getIntExtra("provinceId", 0);
            requestProvinceCompanies();
        }
    }

    private void readRegionResult(Intent intent) {
        regionId = intent.getIntExtra("regionId", 0);
        // getStringExtra returns null when the extra is missing, so regionName becomes null and
        // that null is shown as the district text.
        regionName = intent.getStringExtra("currentSelect");
        regionPosition0 = intent.getIntExtra("currentPosition0", -1);
        regionPosition1 = intent.getIntExtra("currentPosition1", -1);
    }

    private void readIndustryResult(Intent intent) {
        industryId = intent.getStringExtra("industryId");
        industryName = intent.getStringExtra("currentSelect");
        industryPosition0 = intent.getIntExtra("currentPosition0", -1);
        industryPosition1 = intent.getIntExtra("currentPosition1", -1);
    }

    private void readFilterResult(Intent data) {
        scope = data.getIntExtra("scopePosition", 0);
        scopePosition = scope;
        scopeText = data.getStringExtra("scopeStr");
        startTime = data.getIntExtra("startTime", 0);
        // Defaults to 0 here, while the neutral check in onResult expects 18, so a result without
        // this extra counts as a changed filter.
        endTime = data.getIntExtra("endTime", 0);
        capitalPosition = data.getIntExtra("capitalPosition", 5);
        startCapital = data.getIntExtra("startCapital", 0);
        endCapital = data.getIntExtra("endCapital", 0);
    }

    /**
     * Re-queries at once. setKeyword below only stores the value and waits for the next refresh.
     */
    public void setSortType(int type) {
        sortType = type;
        onRefresh();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    // 601: no user, 602: user type 2, 603: user type 1
    public int getUserLevelCode() {
        // Any userType other than 1 or 2 maps to 601, the same as having no user.
        int userLevel;
        UserVo user = UserSession.getCurrentUser(getView());
        if (user == null) {
            userLevel = 601;
        } else {
            if (user.userType == 1)
                userLevel = 603;
            else if (user.userType == 2)
                userLevel = 602;
            else
                userLevel = 601;
        }
        return userLevel;
    }

    /**
     * Only level code 602 has any effect: it clears the footer with -1, redraws the page bar and
     * loads the next page.
     */
    public void switchTab(int levelCode) {
        if (levelCode == 602) {
            getView().setFooterState(-1);
            getView().updatePageBar(levelCode);
            onLoadMore();
        }
    }

    public void openRegionPicker() {
        Intent intent = new Intent(getView(), ChooseDistrictAct.class);
        intent.putExtra("currentSelect", regionName);
        intent.putExtra("currentPosition0", regionPosition0);
        intent.putExtra("currentPosition1", regionPosition1);
        // Request code 1 must match case 1 in onResult, and the same holds for codes 2, 3 and 4 in
        // the picker methods below.
        getView().startActivityForResult(intent, 1);
    }

    public void openIndustryPicker() {
        Intent intent = new Intent(getView(), ChooseIndustryAct.class);
        intent.putExtra("currentSelect", industryName);
        intent.putExtra("currentPosition0", industryPosition0);
        intent.putExtra("currentPosition1", industryPosition1);
        getView().startActivityForResult(intent, 2);
    }

    public void openFilterPicker() {
        Intent intent = new Intent(getView(), ChooseFilterAct.class);
        intent.putExtra("scopePosition", scopePosition);
        intent.putExtra("startTime", startTime);
        // An unset endTime of 0 is sent as 18, so the picker opens on the value that onResult
        // treats as neutral.
        if (endTime == 0)
            intent.putExtra("endTime", 18);
        else
            intent.putExtra("endTime", endTime);
        intent.putExtra("capitalPosition", capitalPosition);
        getView().startActivityForResult(intent, 3);
    }

    public void openProvincePicker() {
        Intent intent = new Intent(getView(), ChooseProvinceAct.class);
        getView().startActivityForResult(intent, 4);
    }

    public void openCompanyInfo(String comId) {
        Intent intent = new Intent(getView(), CompanyInfoActivity.class);
        intent.putExtra("comid", comId);
        startActivity(intent);
    }

    public void openDataRoamingSettings() {
        // If no activity handles the roaming settings action, startActivity throws; the catch then
        // opens the general settings screen instead.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }

    private void requestProvinceCompanies() {
        // Uses only keyword and provinceId; the region, industry, time and capital fields are not
        // sent.
        SeekComM.getSeekComModel().requestComs(keyword, provinceId, new Callback<String>() {
            @Override
            public void success(String object, Response response) {
                parseResponseCode(object, response);
            }

            public void parseResponseCode(String jsonString, Response response) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonString);
                    jsonObj.optInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    public void resetSearch() {
        clearFilters();
    }

    /**
     * Resets only the query fields. Names, picker positions, scopePosition, capitalPosition and
     * keyword keep their values, and onRefresh is not called.
     */
    private void clearFilters() {
        industryId = "";
        regionId = 0;
        sortType = 0;
        scope = 0;
        startTime = 0;
        endTime = 0;
        startCapital = 0;
        endCapital = 0;
        getView().setFilterHighlighted(false);
        getView().resetSortFilter();
    }

    private void saveSearchHistory(String keyword) {
        // TextUtils.isEmpty also covers null, so neither a null nor an empty keyword is saved to
        // history.
        if (!TextUtils.isEmpty(keyword)) {
            SeekMiddleM.getSeekMiddleModel().saveSeekHistory(getView(), keyword);
        }
    }

    /**
     * Rounds up the page count. Example: total 31 gives 31 / 15 = 2 with remainder 1, so 3 pages;
     * total 30 gives 2 pages; total 0 gives 0 pages.
     */
    private void computePages() {
        int remain = total % pageSize;
        int fullPages = total / pageSize;
        if (remain > 0)
            totalPage = fullPages + 1;
        else
            totalPage = fullPages;
    }

    /**
     * Writes the keys that SkipSeekResultPrt.readIntent reads back. totalPage is the value from
     * the last computePages, so it is 0 before any first page has arrived.
     */
    public void openSearchJump(int pageNum) {
        Intent intent = new Intent(getView(), SearchJumpActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("regionId", regionId);
        intent.putExtra("industryId", industryId);
        intent.putExtra("scope", scope);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("startCapital", startCapital);
        intent.putExtra("endCapital", endCapital);
        intent.putExtra("sort", sortType);
        intent.putExtra("totalPage", totalPage);
        intent.putExtra("pageNum", pageNum);
        startActivity(intent);
    }

    public void openLoginOrMember() {
        // Registers the view for events before leaving; onDestroyView removes it again.
        MyEventManager.getInstance().addSubscriber(getView());
        Intent intent = new Intent();
        // Level 601 opens login and other levels open the member screen. Each carries its own
        // statistics extra set to 4.
        if (getUserLevelCode() == 601) {
            intent.setClass(getView(), LoginActivity.class);
            intent.putExtra("statisticsFrom", 4);
        } else {
            intent.putExtra("statisticsVipFrom", 4);
            intent.setClass(getView(), MemberActivity.class);
        }
        startActivity(intent);

    }

    public void openQqChat() {
        try {
            String qq = getView().getString(R.string.me_xizhi_qq);
            // Builds the chat URL from the format string and the configured number. Any failure,
            // such as no app handling the URL, is caught and printed.
            String url = getView().getString(
                    R.string.open_qq_chat_format, qq);

            Intent intent = new Intent(
                    Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // When offline, an empty list is pushed through the refresh subscriber so the list leaves
        // its refreshing state. checkNetwork has already shown empty state 11, and it is shown
        // again here.
        if (!checkNetwork()) {
            Observable.just(new ArrayList(0))
                    .unsafeSubscribe(getRefreshSubscriber());
            getView().showEmptyState(11);
        } else {
            // Every refresh restarts at page 1 with the current filter fields. Each result passes
            // through a consumer and a mapper built around this presenter before it reaches the
            // refresh subscriber.
            currentPage = 1;
            SeekComM.getSeekComModel().getComsBySeek(keyword, scope, industryId, regionId, startTime, endTime, startCapital, endCapital, currentPage, pageSize, sortType)
                    .doOnNext(SeekComResultConsumer.create(this))
                    .flatMap(SeekComResultMapper.create(this))
                    .unsafeSubscribe(getRefreshSubscriber());
        }
    }

    /**
     * Records total and page count only when the result carries a list. Page info is shown only at
     * level 602 when that list is non-empty. The keyword is saved to history only on this path.
     */
    final void handleFirstPage(SeekComResultVo seekResultVo) {
        if (seekResultVo != null && seekResultVo.companyEntityVoList != null) {
            total = seekResultVo.total;
            computePages();
            if (getUserLevelCode() == 602 && seekResultVo.companyEntityVoList.size() > 0)
                getView().showPageInfo(currentPage, totalPage);
            getView().showResultCount(seekResultVo.total);
            saveSearchHistory(keyword);
        } else {
            getView().showResultCount(0);
        }
    }

    /**
     * A null result or null list becomes an empty list. updateStatusView must run before
     * filterChanged is cleared, or empty state 13 could never be chosen.
     */
    Observable toCompanyList(SeekComResultVo seekResultVo) {
        List list;
        if (seekResultVo != null && seekResultVo.companyEntityVoList != null)
            list = seekResultVo.companyEntityVoList;
        else
            list = new ArrayList(0);
        updateStatusView();
        filterChanged = false;
        return Observable.just(list);
    }

    @Override
    public void onLoadMore() {
        // currentPage is incremented before the request and is not rolled back, even when
        // buildMoreResult caps the page and emits nothing.
        currentPage++;
        SeekComM.getSeekComModel().getComsBySeek(keyword, scope, industryId, regionId, startTime, endTime, startCapital, endCapital, currentPage, pageSize, sortType)
                .flatMap(SeekComResultFilter.create(this))
                .unsafeSubscribe(getMoreSubscriber());
    }

    Observable prepareLoadMore(SeekComResultVo seekResultVo) {
        if (getUserLevelCode() == 602 && seekResultVo.companyEntityVoList.size() > 0) {
            getView().showPageInfo(currentPage, totalPage);
        }
        return buildMoreResult(seekResultVo);
    }

    // Level 602 may page up to maxVipPage, other levels up to maxNonVipPage
    private Observable<List<CompanyEntityVo>> buildMoreResult(SeekComResultVo seekResultVo) {
        Observable<List<CompanyEntityVo>> observable;
        if (seekResultVo != null && seekResultVo.companyEntityVoList != null) {
            if (getUserLevelCode() == 602) {
                if (currentPage > maxVipPage) {
                    getView().setFooterState(602);
                    observable = Observable.just(new ArrayList<>(0));
                } else {
                    getView().setFooterState(-1);
                    observable = Observable.just(seekResultVo.companyEntityVoList);
                }
            } else {
                if (currentPage > maxNonVipPage) {
                    getView().setFooterState(603);
                    observable = Observable.just(new ArrayList<>(0));
                } else {
                    getView().setFooterState(-1);
                    observable = Observable.just(seekResultVo.companyEntityVoList);
                }
            }
        } else {
            getView().setFooterState(-1);
            observable = Observable.just(new ArrayList<>(0));
        }
        return observable;
    }

    private void updateStatusView() {
        int emptyState;
        // 13 when a picker changed the filters since the last first-page result, 12 otherwise.
        if (filterChanged)
            emptyState = 13;
        else
            emptyState = 12;
        getView().showEmptyState(emptyState);
    }

    /**
     * Shows empty state 11 itself when no network is reported, so callers only need to branch on
     * the result.
     */
    private boolean checkNetwork() {
        boolean isNetworkAvailable = true;
        if (!NetworkChecker.isNetworkAvailable(getView())) {
            getView().showEmptyState(11);
            isNetworkAvailable = false;
        }
        return isNetworkAvailable;
    }


}
