/*
 * Drives the find fragment, which shows a paper article block and a paged list of roll articles.
 * On view creation it reads the stored newest roll time, subscribes the view to TDEventManager and
 * loads the paper for articleTime. loadMore and searchArticles page through the roll list or a
 * label's results with one shared page counter, passing the rows through ArticleCache to the view.
 * It starts the paper preview (request 1) and article detail (request 2) screens and applies their
 * results in onResult. resetTab clears the badge and stores the newest add time seen, for use on
 * the next start.
 */
package com.branolio.xizhi.controler.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.common.util.NetworkChecker;
import com.common.util.PrefsStore;
import com.branolio.xizhi.callback.ArticleCache;
import com.branolio.xizhi.callback.ObjectCallback;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.component.article.ArticleListM;
import com.branolio.xizhi.component.model.MapItem;
import com.branolio.xizhi.component.support.TDEventManager;
import com.branolio.xizhi.controler.MainPrt;
import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.paper.CommonDetailAct;
import com.branolio.xizhi.paper.FindFragment;
import com.branolio.xizhi.paper.PaperDetailAct;
import com.branolio.xizhi.paper.PaperPreAct;
import com.branolio.xizhi.vo.article.RollArticleVo;
import com.branolio.xizhi.vo.article.SpecifiedPaperArticleVo;
import com.jude.beam.expansion.data.BeamDataFragment;
import com.jude.beam.expansion.data.BeamDataFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import rx.functions.Action1;

public class ArticleListPrt extends BeamDataFragmentPresenter {

    /**
     * Time of the paper currently requested; 0 on first load, replaced by each loadArticleByTime
     * call.
     */
    public int articleTime = 0;
    private ArticleCache articleHelper;
    /**
     * Page counter shared by loadMore and searchArticles. Each one pre-increments it, so the first
     * request after a reset asks for page 1.
     */
    private int pageIndex;
    /**
     * Label of the active search; empty while paging the plain roll list.
     */
    private String searchKeyword = "";
    /**
     * List position of the article opened for detail, kept so the result for request 2 updates the
     * right row.
     */
    private int pendingPosition;
    private int praiseStatus;
    /**
     * Add time read from the "newest_roll" preference at view creation and sent with every roll
     * list request.
     */
    private int newestRollTime;
    /**
     * Add time of the first article on page 1, which resetTab writes to "newest_roll"; it stays 0
     * until a first page arrives.
     */
    private int newestRollAddTime;


    @Override
    protected void onCreate(@NonNull Object o, Bundle savedState) {
        initPresenter((FindFragment) o, savedState);
    }

    @Override
    protected void onCreateView(@NonNull BeamDataFragment view) {
        initView((FindFragment) view);
    }

    @Override
    protected void onCreateView(@NonNull Object o) {
        initView((FindFragment) o);
    }


    protected void initPresenter(@NonNull FindFragment fragment, Bundle savedState) {
        super.onCreate(fragment, savedState);
        articleHelper = new ArticleCache();
    }

    protected void initView(@NonNull FindFragment fragment) {
        super.onCreateView(fragment);
        // Read before loadArticles, so the first roll request already uses the stored value.
        newestRollTime = PrefsStore.getInt("newest_roll", 0);
        loadArticles();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Undoes the addSubscriber call made in loadArticles.
        TDEventManager.getInstance().removeSubscriber((ObjectCallback) getView());
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request 1 is the paper preview; its result carries the chosen paper time, which
            // PaperArticleOldPrt.returnArticleTime sends.
            if (requestCode == 1)
                loadArticleByTime(data.getIntExtra("oldArticleTime", 0));
            if (requestCode == 2) {
                praiseStatus = data.getIntExtra("praiseStatus", 0);
                // The detail screen encodes status and origin together: 3 refreshes a paper item
                // and 5 a plate item, and other codes leave the list as it is. For example, a like
                // on a non-paper article returns 5 and updates the plate row at pendingPosition.
                if (praiseStatus == 3) {
                    ((FindFragment) getView()).refreshItem(pendingPosition, 1);
                } else if (praiseStatus == 5) {
                    ((FindFragment) getView()).updatePlateItem(pendingPosition, 1);
                }
                // Cleared once the result has been applied.
                pendingPosition = 0;
            }
        }

    }

    public void loadArticles() {
        TDEventManager.getInstance().addSubscriber((ObjectCallback) getView());
        // The badge is 1 when MainPrt reports new articles and 0 otherwise.
        loadArticleByTime(articleTime);
        ((FindFragment) getView()).setPlateBadge(MainPrt.getNewArticles() ? 1 : 0);
    }

    public void loadArticleByTime(int articleTime) {
        // Stored before the request, so articleTime reflects the paper last asked for even before
        // the reply arrives.
        this.articleTime = articleTime;
        ArticleListM.obtain().getSpecifiedPaperArticleVo(articleTime)
                .doOnNext(ArticleListShowPaperAction.create(this))
                .subscribe();
    }

    void showPaperArticle(SpecifiedPaperArticleVo result) {
        SpecifiedPaperArticleVo vo = articleHelper.cachePaperArticle(((FindFragment) getView()).getContext(), result);
        ((FindFragment) getView()).onPaperLoaded(vo);
    }

    public void loadArticleByPage(int page) {
        // Uses the same endpoint as loadArticleByTime, but passes the page as is and leaves
        // articleTime unchanged.
        ArticleListM.obtain().getSpecifiedPaperArticleVo(page)
                .doOnNext(new Action1<SpecifiedPaperArticleVo>() {
                    @Override
                    public void call(SpecifiedPaperArticleVo result) {
                        showPaperArticleAlt(result);
                    }
                })
                .subscribe();
    }

    void showPaperArticleAlt(SpecifiedPaperArticleVo result) {
        // Same caching and display step as showPaperArticle.
        SpecifiedPaperArticleVo vo = articleHelper.cachePaperArticle(((FindFragment) getView()).getContext(), result);
        ((FindFragment) getView()).onPaperLoaded(vo);
    }

    public void loadRollByTime(int time) {
        // Like loadArticleByPage, this leaves articleTime unchanged.
        ArticleListM.obtain().getSpecifiedPaperArticleVo(time)
                .doOnNext(new Action1<SpecifiedPaperArticleVo>() {
                    @Override
                    public void call(SpecifiedPaperArticleVo result) {
                        showPaperArticleLatest(result);
                    }
                })
                .subscribe();
    }

    void showPaperArticleLatest(SpecifiedPaperArticleVo result) {
        // Same caching and display step as showPaperArticle.
        SpecifiedPaperArticleVo vo = articleHelper.cachePaperArticle(((FindFragment) getView()).getContext(), result);
        ((FindFragment) getView()).onPaperLoaded(vo);
    }

    public void showTab(Object data) {
        // Data that is not an Integer is ignored.
        if (data instanceof Integer) {
            ((FindFragment) getView()).setPlateBadge((int) data);
        }
    }

    public void resetTab() {
        ((FindFragment) getView()).setPlateBadge(0);
        ((MainActivity) ((FindFragment) getView()).getActivity()).showFindTabDot(false);
        // Nothing is stored until a first page has set newestRollAddTime, so the saved value is
        // not overwritten with 0.
        if (newestRollAddTime != 0) {
            PrefsStore.putInt("newest_roll", newestRollAddTime);
            PrefsStore.save();
        }
    }

    public void loadMore() {
        // When offline, the view gets code 600 with an empty list and no request is made.
        if (!NetworkChecker.isConnected(((FindFragment) getView()).getContext())) {
            ((FindFragment) getView()).onPlateLoaded(600, new ArrayList(0));
        } else {
            // Leaving search mode restarts the roll list at page 1 instead of continuing the
            // search's page count.
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = "";
                pageIndex = 0;
            }
            // Example: after a search reached page 3, loadMore clears the label, resets the
            // counter to 0 and requests page 1 with 15 rows.
            ArticleListM.obtain().getRollArticleList(++pageIndex, 15, newestRollTime)
                    .doOnNext(ArticleListArticlesShowAction.create(this))
                    .subscribe();
        }
    }

    void showRollArticles(List articles) {
        // A null or empty reply reports 201 with an empty list.
        if (articles != null && articles.size() > 0) {
            // Remember the newest add time from the first page.
            if (pageIndex == 1) {
                // The first row of page 1 is taken as the newest add time.
                newestRollAddTime = ((RollArticleVo) articles.get(0)).addTime;
            }
            List<RollArticleVo> cache = articleHelper.cacheRollArticles(((FindFragment) getView()).getContext(), articles);
            ((FindFragment) getView()).onPlateLoaded(200, cache);
        } else {
            ((FindFragment) getView()).onPlateLoaded(201, new ArrayList(0));
        }
    }

    public void loadAllArticles() {
        // Asks for page 1 with a size of 1000, fetching up to 1000 labels in one request.
        ArticleListM.obtain().getRollLableList(1, 1000)
                .doOnNext(new Action1<List>() {
                    @Override
                    public void call(List result) {
                        showList(result);
                    }
                })
                .subscribe();
    }

    void showList(List result) {
        // A null result leaves the current tag names in place.
        if (result != null) {
            ((FindFragment) getView()).setTagNames(result);
        }
    }

    public void searchArticles(String lable) {
        // A new label restarts at page 1, and repeating the same label fetches the next page; for
        // example, "A" then "A" requests pages 1 and 2.
        if (!searchKeyword.equals(lable)) {
            searchKeyword = lable;
            pageIndex = 0;
        }
        ArticleListM.obtain().getRollArticleListByLable(++pageIndex, 15, lable)
                .doOnNext(ArticleListArticlesAction.create(this))
                .subscribe();
    }

    void showSearchResults(List result) {
        if (result != null && result.size() > 0) {
            List<RollArticleVo> cache = articleHelper.cacheRollArticles(((FindFragment) getView()).getContext(), result);
            ((FindFragment) getView()).onPlateLoaded(200, cache);
        } else {
            ((FindFragment) getView()).onPlateLoaded(201, null);
        }
    }

    public void favoriteArticle(final String articleId, final int position) {
        ArticleListM.obtain().requestArticleByTag(articleId, new Callback() {
            @Override
            public void success(Object o, Response response) {
                handleResponse((String) o, response);
            }

            public void handleResponse(String result, Response response) {
                MapItem map = parseResponse(result);
                // Code 200 marks the row liked and records it in ArticleCache. Other non-zero
                // codes report 201, while code 0 and network failures produce no view call.
                if (map.type == 200) {
                    ((FindFragment) getView()).onPraiseResult(200, position);
                    articleHelper.markPaperRead(((FindFragment) getView()).getContext(), articleId);
                } else if (map.type != 0) {
                    ((FindFragment) getView()).onPraiseResult(201, position);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
            }
        });
    }

    public void openArticleDetail(String url, String id, boolean fromPaper, int position, int status) {
        // Saved so onResult can update this row when the detail screen returns on request 2.
        pendingPosition = position;
        Intent intent = new Intent(((FindFragment) getView()).getActivity(), CommonDetailAct.class);
        // ArticleDetailPrt.readIntentExtras reads these extras.
        intent.putExtra("articleUrl", url);
        intent.putExtra("articleId", id);
        intent.putExtra("fromPaper", fromPaper);
        intent.putExtra("praiseStatus", status);
        ((FindFragment) getView()).startActivityForResult(intent, 2);
    }

    public void openPaperPreview() {
        // Started for result 1; the chosen time comes back as "oldArticleTime".
        Intent intent = new Intent(((FindFragment) getView()).getActivity(), PaperPreAct.class);
        ((FindFragment) getView()).startActivityForResult(intent, 1);
    }

    public void openPaperDetail(int paperTime) {
        Intent intent = new Intent(((FindFragment) getView()).getActivity(), PaperDetailAct.class);
        intent.putExtra("currentPaperTime", paperTime);
        // Started without a result, unlike the preview and detail screens.
        startActivity(intent);
    }

    public void openCompany(String comid) {
        Intent intent = new Intent(((FindFragment) getView()).getActivity(), CompanyInfoActivity.class);
        intent.putExtra("comid", comid);
        startActivity(intent);
    }

    private MapItem parseResponse(String data) {
        MapItem item = new MapItem();
        try {
            JSONObject obj = new JSONObject(data);
            // Same parsing as ArticleDetailPrt.parseResult: a missing code gives 0, and bad JSON
            // is logged with the item returned as constructed.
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
