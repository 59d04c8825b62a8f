/*
 * Drives the page-jump result screen: it takes the full query and page numbers from the intent
 * that SeekComPrt.openSearchJump fills, loads the requested page, and then lets the user step
 * backward and forward. Each step re-issues the same query with only the page number changed.
 * currentPage and totalPage are shared state that the step helpers move before the request goes
 * out. Results are shown, refreshed or appended depending on the direction, with code 200 for a
 * non-empty list and 201 for an empty one; a null list shows nothing.
 */
package com.branolio.xizhi.controler.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.company.search.SearchJumpActivity;
import com.branolio.xizhi.component.SeekComM;
import com.branolio.xizhi.vo.SeekComResultVo;
import com.jude.beam.expansion.data.BeamDataActivityPresenter;

import java.util.List;

import rx.Observable;

public class SkipSeekResultPrt extends BeamDataActivityPresenter<SearchJumpActivity> {
    private int regionId;
    private String keyword = "";
    private String industryId = "";
    private int scope;
    private int startTime;
    private int endTime;
    private int startCapital;
    private int endCapital;
    private int sort;
    private int currentPage;
    private int totalPage;

    /**
     * Matches SeekComPrt's page size, so the page numbers and totalPage handed over refer to the
     * same paging.
     */
    private final int pageSize = 15;

    @Override
    protected void onCreate(@NonNull SearchJumpActivity searchJumpActivity, Bundle savedInstanceState) {
        initOnCreate(searchJumpActivity, savedInstanceState);
    }

    @Override
    protected void onCreateView(@NonNull SearchJumpActivity searchJumpActivity) {
        initOnCreateView(searchJumpActivity);
    }

    protected void initOnCreate(@NonNull SearchJumpActivity elemManageAct, Bundle savedInstanceState) {
        super.onCreate(elemManageAct, savedInstanceState);
    }

    protected void initOnCreateView(@NonNull SearchJumpActivity elemManageAct) {
        super.onCreateView(elemManageAct);
        readIntent();
    }

    private void readIntent() {
        Intent intent = getView().getIntent();
        // getStringExtra returns null when an extra is missing, which replaces the "" defaults of
        // keyword and industryId.
        keyword = intent.getStringExtra("keyword");
        regionId = intent.getIntExtra("regionId", 0);
        industryId = intent.getStringExtra("industryId");
        scope = intent.getIntExtra("scope", 0);
        startTime = intent.getIntExtra("startTime", 0);
        endTime = intent.getIntExtra("endTime", 0);
        startCapital = intent.getIntExtra("startCapital", 0);
        endCapital = intent.getIntExtra("endCapital", 0);
        sort = intent.getIntExtra("sort", 0);
        // Both page values default to 1 when the launching intent omits them.
        currentPage = intent.getIntExtra("pageNum", 1);
        totalPage = intent.getIntExtra("totalPage", 1);
        loadPage(currentPage);
        getView().setPageInfo(currentPage, totalPage);
    }

    // Steps the current page back, then returns the page number to request
    private int prePageNum() {
        int pageNum;
        if (currentPage <= 1)
            pageNum = 1;
        else {
            currentPage--;
            pageNum = currentPage;
        }
        return pageNum;
    }

    // Steps the current page forward, then returns the page number to request
    private int nextPageNum() {
        int pageNum;
        if (currentPage >= totalPage)
            pageNum = totalPage + 1;
        else {
            currentPage++;
            pageNum = currentPage;
        }
        return pageNum;
    }

    public void loadPage(int pageNum) {
        // Overwrites currentPage and updates the page bar before the request, whereas the step
        // methods update the page bar only after the result arrives.
        this.currentPage = pageNum;
        getView().setPageInfo(currentPage, totalPage);
        SeekComM.getSeekComModel().getComsBySeek(keyword, scope, industryId, regionId, startTime, endTime, startCapital, endCapital, pageNum, pageSize, sort)
                .flatMap(SkipPageMapper.getInstance())
                .doOnNext(SkipSeekListConsumer.create(this))
                .subscribe(companies -> { }, error -> ((Throwable) error).printStackTrace());
    }

    static Observable mapSkipPage(SeekComResultVo seekResultVo) {
        // The list may be null, which the load callbacks below skip.
        return Observable.just(seekResultVo.companyEntityVoList);
    }

    final void onPageLoaded(List companies) {
        if (companies != null) {
            if (companies.size() > 0)
                getView().showResults(200, companies);
            else
                getView().showResults(201, companies);
        }
    }

    public void prePage() {
        // prePageNum() is evaluated as an argument, so currentPage has already moved when the
        // request is sent.
        SeekComM.getSeekComModel().getComsBySeek(keyword, scope, industryId, regionId, startTime, endTime, startCapital, endCapital, prePageNum(), pageSize, sort)
                .flatMap(PrePageMapper.getInstance())
                .doOnNext(SkipSeekBackListConsumer.create(this))
                .subscribe(companies -> { }, error -> ((Throwable) error).printStackTrace());
    }

    static Observable mapPrePage(SeekComResultVo seekResultVo) {
        return Observable.just(seekResultVo.companyEntityVoList);
    }

    final void onPrePageLoaded(List companies) {
        getView().setPageInfo(currentPage, totalPage);
        if (companies != null) {
            if (companies.size() > 0)
                getView().refreshResults(200, companies);
            else
                getView().refreshResults(201, companies);
        }

    }

    public void nextPage() {
        // nextPageNum() likewise moves currentPage before the request is built.
        SeekComM.getSeekComModel().getComsBySeek(keyword, scope, industryId, regionId, startTime, endTime, startCapital, endCapital, nextPageNum(), pageSize, sort)
                .flatMap(NextPageMapper.getInstance())
                .doOnNext(SkipSeekPageConsumer.create(this))
                .subscribe(companies -> { }, error -> ((Throwable) error).printStackTrace());
    }

    static Observable mapNextPage(SeekComResultVo seekResultVo) {
        return Observable.just(seekResultVo.companyEntityVoList);
    }

    /**
     * Unlike onPrePageLoaded, which refreshes the list, this appends the new page after the
     * existing results.
     */
    void onNextPageLoaded(List companies) {
        getView().setPageInfo(currentPage, totalPage);
        if (companies != null) {
            if (companies.size() > 0)
                getView().appendResults(200, companies);
            else
                getView().appendResults(201, companies);
        }
    }

    public void openCompanyInfo(String comId) {
        Intent intent = new Intent(getView(), CompanyInfoActivity.class);
        intent.putExtra("comid", comId);
        startActivity(intent);
    }
}
