/*
 * Presents one paper's articles inside PaperDetailAct. Once the view is created, it reads the
 * paper time from the launching intent, fetches that paper's article data and pushes it to the
 * view. It also checks a tag URL against the server, reports the outcome through onPraiseResult,
 * and starts the detail, company and preview screens. Server replies are JSON with a code field:
 * 200 means success, and any other non-zero code means a server-reported failure.
 */
package com.branolio.xizhi.controler.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.component.article.ArticleListM;
import com.branolio.xizhi.component.model.MapItem;
import com.branolio.xizhi.paper.CommonDetailAct;
import com.branolio.xizhi.paper.PaperDetailAct;
import com.branolio.xizhi.paper.PaperPreAct;
import com.branolio.xizhi.vo.article.SpecifiedPaperArticleVo;
import com.jude.beam.expansion.data.BeamDataActivityPresenter;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PaperListOnDatePrt extends BeamDataActivityPresenter<PaperDetailAct> {
    @Override
    protected void onCreate(@NonNull PaperDetailAct activity, Bundle state) {
        onCreateWithBundle(activity, state);
    }

    @Override
    protected void onCreateView(@NonNull PaperDetailAct activity) {
        initView(activity);
    }

    protected void onCreateWithBundle(@NonNull PaperDetailAct activity, Bundle state) {
        super.onCreate(activity, state);
    }

    protected void initView(@NonNull PaperDetailAct activity) {
        super.onCreateView(activity);
        // Runs after super.onCreateView, so the fetch begins only once the base view setup is
        // done.
        loadArticlesForCurrentPaper();
    }

    private void loadArticlesForCurrentPaper() {
        // A missing extra yields 0, and that 0 is still passed on as the time to load.
        int time = getView().getIntent().getIntExtra("currentPaperTime", 0);
        loadArticlesOnDate(time);
    }

    public void loadArticlesOnDate(int time) {
        // The view update happens inside doOnNext; the subscribe() call is what actually starts
        // the request.
        ArticleListM.obtain().getSpecifiedPaperArticleVo(time).doOnNext(o -> {
            showSpecifiedPaper(o);
        }).subscribe();
    }

    private void showSpecifiedPaper(SpecifiedPaperArticleVo data) {
        getView().showPaperData(data);
    }

    public void verifyPaper(String url, int position) {
        ArticleListM.obtain().requestArticleByTag(url, new Callback<String>() {
            @Override
            public void success(String msg, Response response) {
                MapItem item = parsePaperResponse(msg);
                // Code 200 reports 200 and any other non-zero code reports 201. Code 0, from a
                // missing code or an unparseable body, reports nothing, and transport failures are
                // ignored as well.
                if (item.type == 200) {
                    getView().onPraiseResult(200, position);
                } else {
                    if (item.type != 0) {
                        getView().onPraiseResult(201, position);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    public void openPaperDetail(String url, String id, boolean isAdvertisement) {
        Intent i = new Intent(getView(), CommonDetailAct.class);
        // The isAdvertisement flag travels under the "fromPaper" extra key.
        i.putExtra("articleUrl", url);
        i.putExtra("articleId", id);
        i.putExtra("fromPaper", isAdvertisement);
        startActivity(i);
    }

    public void openCompanyInfo(String comId) {
        Intent i = new Intent(getView(), CompanyInfoActivity.class);
        i.putExtra("comid", comId);
        startActivity(i);
    }

    public void openPaperPreview() {
        Intent i = new Intent(getView(), PaperPreAct.class);
        // Request code 1 identifies this preview when its result returns to the activity.
        getView().startActivityForResult(i, 1);
    }

    /**
     * Reads code with optInt, so a missing or non-numeric code gives 0. On 200 the data string
     * goes to value; otherwise msg goes to label. A parse exception is printed, and the item is
     * returned as built so far.
     */
    private MapItem parsePaperResponse(String response) {
        MapItem item = new MapItem();
        try {
            JSONObject obj = new JSONObject(response);
            item.type = obj.optInt("code");
            if (item.type == 200) {
                item.value = obj.optString("data");
            } else {
                item.label = obj.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

}
