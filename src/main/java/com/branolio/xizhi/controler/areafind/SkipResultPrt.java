/*
 * Shows one page of company results at a time for criteria passed in by Intent, with jumps to a
 * page and previous or next steps. Once the view is built, loadIntentExtras reads the criteria,
 * pageNum and totalPage and loads that page. goToPage, prePage and nextPage each fetch a page with
 * AreaFindM and pass the list to showFirstPage, showRefreshResult or showMoreResult, with 200 for
 * a non-empty list and 201 for an empty one. currentPage is state shared by all three, and the
 * previous and next helpers change it before each request is sent.
 */
package com.branolio.xizhi.controler.areafind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.company.multidimen.JumpResultActivity;
import com.branolio.xizhi.component.around.AreaFindM;
import com.branolio.xizhi.vo.CompanyEntityVo;
import com.jude.beam.expansion.data.BeamDataActivity;
import com.jude.beam.expansion.data.BeamDataActivityPresenter;

import java.util.List;

import rx.Observable;

public class SkipResultPrt extends BeamDataActivityPresenter {

    //region Field
    private String industryId = "";
    private int regionId;
    private int buildStart, buildEnd;
    private int capitalStart, capitalEnd;
    private int validity;
    /**
     * Both come from the Intent, defaulting to 1.
     */
    private int currentPage, totalPage;
    /** 每页显示15条数据 */
    private final int pageSize = 15;
    //endregion

    @Override protected void onCreate(@NonNull BeamDataActivity view, Bundle savedState) {
        // The view must be a JumpResultActivity, or this cast throws ClassCastException.
        initCreate((JumpResultActivity) view, savedState);
    }

    @Override protected void onCreate(@NonNull Object view, Bundle savedState) {
        initCreate((JumpResultActivity) view, savedState);
    }

    @Override protected void onCreateView(@NonNull BeamDataActivity view) {
        initCreateView((JumpResultActivity) view);
    }

    @Override protected void onCreateView(@NonNull Object view) {
        initCreateView((JumpResultActivity) view);
    }

    protected void initCreate(@NonNull JumpResultActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    protected void initCreateView(@NonNull JumpResultActivity view) {
        super.onCreateView(view);
        loadIntentExtras();
    }

    private void loadIntentExtras() {
        Intent intent = ((JumpResultActivity) getView()).getIntent();
        industryId = intent.getStringExtra("industryId");
        regionId = intent.getIntExtra("regionId", 0);
        buildStart = intent.getIntExtra("buildStart", 0);
        // Read under "buildEdn", the key the result presenter writes.
        buildEnd = intent.getIntExtra("buildEdn", 0);
        capitalStart = intent.getIntExtra("capitalStart", 0);
        capitalEnd = intent.getIntExtra("capitalEnd", 0);
        validity = intent.getIntExtra("validity", -1);
        currentPage = intent.getIntExtra("pageNum", 1);
        totalPage = intent.getIntExtra("totalPage", 1);

        // The first page shown is the one named by "pageNum", not always page 1.
        goToPage(currentPage);
        ((JumpResultActivity) getView()).showPageInfo(currentPage, totalPage);
    }

    /**
     * Never goes below 1: from page 3 it moves to 2 and returns 2; on page 1 it returns 1 and
     * currentPage is unchanged.
     */
    private int previousPageNum() {
        int num;
        if (currentPage <= 1) {
            num = currentPage;
        } else {
            currentPage -= 1;
            num = currentPage;
        }
        return num;
    }

    /**
     * On the last page it returns totalPage + 1 without moving currentPage. With totalPage 5 on
     * page 5 it requests page 6, while the page info still shows 5.
     */
    private int nextPageNum() {
        int num;
        if (currentPage >= totalPage) {
            num = totalPage + 1;
        } else {
            currentPage += 1;
            num = currentPage;
        }
        return num;
    }

    public void goToPage(int pageNum) {
        // currentPage and page info are updated before the request, so the view shows the target
        // page while it loads.
        currentPage = pageNum;
        ((JumpResultActivity) getView()).showPageInfo(currentPage, totalPage);
        AreaFindM.obtain().getComsByArea(industryId, regionId, buildStart, buildEnd, capitalStart, capitalEnd, 0, pageNum, pageSize)
                .flatMap(resultVo -> Observable.just(resultVo.companyEntityVoList))
                .doOnNext(this::onSkipPageLoaded)
                .subscribe(entityVos -> { }, Throwable::printStackTrace);
    }

    final void onSkipPageLoaded(List<CompanyEntityVo> entityVos) {
        // A null list leaves the view unchanged; an empty list is passed with 201.
        if (entityVos != null) {
            if (entityVos.size() > 0) {
                ((JumpResultActivity) getView()).showFirstPage(200, entityVos);
            } else {
                // 0条显示空视图
                ((JumpResultActivity) getView()).showFirstPage(201, entityVos);
            }
        }
    }

    public void prePage() {
        AreaFindM.obtain().getComsByArea(industryId, regionId, buildStart, buildEnd, capitalStart, capitalEnd, 0, previousPageNum(), pageSize)
                .flatMap(resultVo -> Observable.just(resultVo.companyEntityVoList))
                .doOnNext(this::onPrePageLoaded)
                .subscribe(entityVos -> { }, Throwable::printStackTrace);
    }

    final void onPrePageLoaded(List<CompanyEntityVo> entityVos) {
        ((JumpResultActivity) getView()).showPageInfo(currentPage, totalPage);

        if (entityVos != null) {
            if (entityVos.size() > 0) {
                ((JumpResultActivity) getView()).showRefreshResult(200, entityVos);
            } else {
                ((JumpResultActivity) getView()).showRefreshResult(201, entityVos);
            }
        }
    }

    public void nextPage() {
        AreaFindM.obtain().getComsByArea(industryId, regionId, buildStart, buildEnd, capitalStart, capitalEnd, 0, nextPageNum(), pageSize)
                .flatMap(resultVo -> Observable.just(resultVo.companyEntityVoList))
                .doOnNext(this::onNextPageLoaded)
                .subscribe(entityVos -> { }, Throwable::printStackTrace);
    }

    final void onNextPageLoaded(List<CompanyEntityVo> entityVos) {
        ((JumpResultActivity) getView()).showPageInfo(currentPage, totalPage);

        if (entityVos != null) {
            if (entityVos.size() > 0) {
                ((JumpResultActivity) getView()).showMoreResult(200, entityVos);
            } else {
                ((JumpResultActivity) getView()).showMoreResult(201, entityVos);
            }
        }
    }

    public void openCompany(String comId) {
        Intent intent = new Intent((Context) getView(), CompanyInfoActivity.class);
        intent.putExtra("comid", comId);
        startActivity(intent);
    }
}
