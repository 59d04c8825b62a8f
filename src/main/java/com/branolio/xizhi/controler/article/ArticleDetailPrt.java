/*
 * Drives the article detail screen. On view creation it reads the article URL, id, origin flag and
 * like status from the launching intent, loads the URL and shows the like icon. toggleCollect
 * sends one of two requests depending on the origin flag. It parses the JSON reply into a MapItem
 * and updates the icon, the local ArticleCache and praiseStatus. finishWithResult folds
 * praiseStatus and the origin flag into one code that is returned to the caller.
 */
package com.branolio.xizhi.controler.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.callback.ArticleCache;
import com.branolio.xizhi.component.article.ArticleListM;
import com.branolio.xizhi.component.model.MapItem;
import com.branolio.xizhi.paper.CommonDetailAct;
import com.jude.beam.expansion.BeamBasePresenter;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ArticleDetailPrt extends BeamBasePresenter {
    /**
     * Origin flag from the "fromPaper" extra; it picks the request in toggleCollect and the result
     * code range in finishWithResult.
     */
    boolean fromPaper;
    /**
     * Like status passed in by the intent; set to 1 after a successful request and encoded on
     * exit.
     */
    int praiseStatus;
    /**
     * Stays an empty string unless an "articleUrl" extra is present.
     */
    String articleUrl = "";
    String articleId = "";
    private ArticleCache paperHelper;

    @Override
    protected void onCreate(@NonNull Object o, Bundle savedState) {
        initPresenter((CommonDetailAct) o, savedState);
    }

    @Override
    protected void onCreateView(@NonNull Object o) {
        initView((CommonDetailAct) o);
    }

    protected void initView(@NonNull CommonDetailAct act) {
        super.onCreateView(act);
        // Extras are read before the icon update, so the icon shows the status that was passed in
        // rather than the default 0.
        readIntentExtras();
        ((CommonDetailAct) getView()).updateLikeIcon(praiseStatus);
    }

    protected void initPresenter(@NonNull CommonDetailAct act, Bundle savedState) {
        super.onCreate(act, savedState);
        // The cache is created here, before any request callback can use it.
        paperHelper = new ArticleCache();
    }

    private void readIntentExtras() {
        Intent intent = ((CommonDetailAct) getView()).getIntent();
        fromPaper = intent.getBooleanExtra("fromPaper", false);
        praiseStatus = intent.getIntExtra("praiseStatus", 0);
        // The page loads only when a URL extra exists; otherwise nothing is loaded.
        if (intent.hasExtra("articleUrl")) {
            articleUrl = intent.getStringExtra("articleUrl");
            ((CommonDetailAct) getView()).loadUrl(articleUrl);
        }
        if (intent.hasExtra("articleId")) {
            articleId = intent.getStringExtra("articleId");
        }
    }

    // Encodes the status together with the article's origin for the caller.
    private int mapPraiseStatus(int origin, boolean paper) {
        // For example, status 1 from a paper article returns 3 and from a non-paper one returns 5.
        // Status 0 returns 2 or 4, and any other value passes through unchanged.
        if (origin == 0) {
            return paper ? 2 : 4;
        } else if (origin == 1) {
            return paper ? 3 : 5;
        }
        return origin;
    }

    public void toggleCollect() {
        if (fromPaper) {
            collectArticle();
        } else {
            uncollectArticle();
        }
    }

    private void collectArticle() {
        ArticleListM.obtain().requestArticleByTag(articleId, new Callback() {
            @Override
            public void success(Object o, Response response) {
                handleResponse((String) o, response);
            }

            public void handleResponse(String result, Response response) {
                MapItem map = parseResult(result);
                // Code 200 marks success. Any other non-zero code resets the icon to 0, while code
                // 0, which optInt gives for a missing "code", changes nothing. Network failures
                // are ignored.
                if (map.type == 200) {
                    ((CommonDetailAct) getView()).updateLikeIcon(1);
                    paperHelper.markPaperRead((Context) getView(), articleId);
                    praiseStatus = 1;
                } else if (map.type != 0) {
                    ((CommonDetailAct) getView()).updateLikeIcon(0);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
            }
        });
    }

    private void uncollectArticle() {
        ArticleListM.obtain().requestArticleByLable(articleId, new Callback() {
            @Override
            public void success(Object o, Response response) {
                handleResponse((String) o, response);
            }

            public void handleResponse(String result, Response response) {
                MapItem map = parseResult(result);
                if (map.type == 200) {
                    ((CommonDetailAct) getView()).updateLikeIcon(1);
                    paperHelper.markPaperUnread((Context) getView(), articleId);
                    praiseStatus = 1;
                } else if (map.type != 0) {
                    ((CommonDetailAct) getView()).updateLikeIcon(0);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
            }
        });
    }

    public void finishWithResult() {
        Intent intent = new Intent();
        // ArticleListPrt reads this extra for request code 2 and acts only on the values 3 and 5.
        intent.putExtra("praiseStatus", mapPraiseStatus(praiseStatus, fromPaper));
        ((CommonDetailAct) getView()).setResult(Activity.RESULT_OK, intent);
        ((CommonDetailAct) getView()).finish();
    }

    private MapItem parseResult(String result) {
        MapItem item = new MapItem();
        try {
            JSONObject obj = new JSONObject(result);
            // optInt yields 0 when "code" is absent. Invalid JSON is caught and logged, and the
            // item is returned as constructed.
            item.type = obj.optInt("code");
            if (item.type == 200) {
                // On success the payload is kept in value; otherwise the server message goes into
                // label.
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
