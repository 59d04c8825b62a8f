/*
 * Drives the company detail page. It loads the company's info and, only when that info is valid,
 * saves a browse entry, primes the detail navigator, subscribes the view to events and requests
 * rolling articles. Separately it checks the company's status through a callback request and opens
 * the map, article and home screens. onDestroy undoes the navigator and event setup.
 */
package com.branolio.xizhi.controler.cominfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.branolio.xizhi.common.AMapActivity;
import com.branolio.xizhi.common.XiZhiApp;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.component.ComInfoM;
import com.branolio.xizhi.component.SeekMiddleM;
import com.branolio.xizhi.component.article.ArticleListM;
import com.branolio.xizhi.component.location.AddressGeocoder;
import com.branolio.xizhi.component.support.DEventManager;
import com.branolio.xizhi.controler.cominfo.navigation.CompanyDetailNavigator;
import com.branolio.xizhi.controler.common.ComDataPresenter;
import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.paper.CommonDetailAct;
import com.branolio.xizhi.vo.CompanyInfoVo;
import com.branolio.xizhi.vo.GeoCoordinates;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ComInfoPrt extends ComDataPresenter<CompanyInfoActivity, CompanyInfoVo> {

    /**
     * Last article page requested. It starts at 0, so the first load asks for page 1.
     */
    private int pageIndex;

    @Override
    protected void onCreate(@NonNull CompanyInfoActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull CompanyInfoActivity view) {
        super.onCreateView(view);
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release and removal run on every destroy, even when showCompanyInfo never registered the
        // view.
        CompanyDetailNavigator.getInstance().releaseInstance();
        DEventManager.getInstance().removeSubscriber(getView());
    }

    public void readIntentExtras() {
        ComInfoM.getComInfoModel().getCompanyInfo(comId)
                .doOnNext(this::showCompanyInfo)
                .unsafeSubscribe(getDataSubscriber());
    }

    /**
     * =====================================回调响应=================================================
     */

    void showCompanyInfo(CompanyInfoVo vo) {
        // Info without a comGuid is treated like no info at all and reported as 400.
        if (vo == null || vo.comGuid == null) {
            getView().onCompanyInfo(400, (CompanyInfoVo) null);
        } else {
            getView().onCompanyInfo(200, vo);
            // The steps from here run only for valid info, so a failed load adds no history entry,
            // no event subscription and no article request.
            openSeekMiddle(vo.comGuid, vo.comName);
            CompanyDetailNavigator.getInstance().initCompanyInfo(vo);
            DEventManager.getInstance().addSubscriber(getView());
            loadArticles();
        }
    }

    private void openSeekMiddle(String genId, String name){
        // History is saved only for a logged-in user and a non-empty name; TextUtils.isEmpty also
        // treats a null name as empty.
        if(XiZhiApp.getAppUser() != null && !TextUtils.isEmpty(name)){
            SeekMiddleM.getSeekMiddleModel().saveBrowseHistory(getView(), genId, name, XiZhiApp.getAppUser().uid);
        }
    }

    public void checkCompanyStatus() {
        ComInfoM.getComInfoModel().requestCompanyInfo(comId, new Callback<String>() {
            @Override
            public void success(String o, Response response) {
                try {
                    JSONObject object = new JSONObject(o);
                    // optInt yields 0 when "code" is absent, so a missing code falls to 201 like
                    // any other non-200 code; unparseable JSON also gives 201.
                    if (object.optInt("code") == 200) {
                        getView().onUpdateFinished(200, "");
                    } else {
                        getView().onUpdateFinished(201, "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().onUpdateFinished(201, "");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only a transport or HTTP failure yields 400, with a fixed error message for the
                // view.
                getView().onUpdateFinished(400, "服务器错误");
            }
        });
    }

    public void showCompanyMenu(String address) {
        AddressGeocoder geocoder = new AddressGeocoder();
        geocoder.geocode(getView(), address, null, this::openMap);
    }

    void openMap(Object object) {
        Intent intent = new Intent(getView(), AMapActivity.class);
        // The geocoder's result is cast to GeoCoordinates here, so the callback from
        // showCompanyMenu must deliver that type.
        intent.putExtra("coordinates", (GeoCoordinates) object);
        startActivity(intent);
    }

    public void loadArticles() {
        // Each call moves on one page of 15, so repeated calls walk forward through the articles.
        ArticleListM.obtain().getComRollArticle(comId, ++pageIndex, 15)
                .doOnNext(this::showRollArticles)
                .subscribe();
    }

    void showRollArticles(List vo){
        // A null result is ignored; an empty list reports 201 and a non-empty one reports 200.
        if(vo != null){
            if(vo.size() > 0){
                getView().onRollArticlesLoaded(200, vo);
            } else {
                getView().onRollArticlesLoaded(201, vo);
            }
        }
    }

    public void openArticle(String articleUrl, String articleId, boolean isPaper) {
        Intent intent = new Intent(getView(), CommonDetailAct.class);
        intent.putExtra("articleUrl", articleUrl);
        intent.putExtra("articleId", articleId);
        intent.putExtra("fromPaper", isPaper);
        startActivity(intent);
    }

    public void goHome() {
        Intent intent = new Intent(getView(), MainActivity.class);
        intent.putExtra("fromComInfo", true);
        startActivity(intent);
        // Finishing after MainActivity starts closes this page, so Back does not return to it.
        getView().finish();
    }
}
