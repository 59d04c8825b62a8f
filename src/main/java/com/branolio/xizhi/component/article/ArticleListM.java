/*
 * Loads article data: rolling articles by subject or label, label names, older paper articles, one
 * specified paper article, and rolling articles for a ticker symbol. Each Observable method calls
 * the API, replaces any error with an empty string, hands the string to a fetch helper that runs
 * the inherited extractData and one ArticleParser method, then applies ResultTransformer. The
 * three methods taking a Callback skip this pipeline and pass the callback straight to the API, so
 * their callers get the unparsed string.
 */
package com.branolio.xizhi.component.article;

import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.ArticleParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.vo.article.ComRollArticleVo;
import com.branolio.xizhi.vo.article.PaperArticleOldVo;
import com.branolio.xizhi.vo.article.RollArticleVo;
import com.branolio.xizhi.vo.article.SpecifiedPaperArticleVo;

import java.util.List;

import retrofit.Callback;

import rx.Observable;

public class ArticleListM extends XZAbsModel {
    /**
     * One parser instance shared by every fetch helper in this model.
     */
    private ArticleParser articleDataSource = ArticleParser.getInstance();

    public static ArticleListM obtain() {
        return getInstance(ArticleListM.class);
    }

    /**
     * Because errors become an empty string before flatMap, a failed request reaches
     * fetchRollArticles as a normal value instead of ending the stream with onError.
     */
    public Observable<List<RollArticleVo>> getRollArticleList(int start, int count, int subject) {
        return ServiceFactory.getApi().getRollArticleList(start, count, subject)
                .onErrorReturn(throwable -> "")
                .flatMap(this::fetchRollArticles)
                .compose(new ResultTransformer<>());
    }

    /**
     * Emits one item: the parsed list, or null if extractData returned null; the raw Observable
     * return type leaves the List<RollArticleVo> element type unchecked at compile time.
     */
    final Observable fetchRollArticles(String response) {
        String cipherText = extractData(response);
        List<RollArticleVo> vos = null;
        if (cipherText != null) {
            vos = articleDataSource.parseRollArticles(cipherText);
        }
        return Observable.just(vos);
    }

    public Observable<List<String>> getRollLableList(int start, int count) {
        return ServiceFactory.getApi().getRollLableList(start, count)
                .onErrorReturn(throwable -> "")
                .flatMap(this::fetchRollLables)
                .compose(new ResultTransformer<>());
    }

    /**
     * Label names are parsed as plain strings with parseStringList; a null extraction still emits
     * one null item.
     */
    final Observable fetchRollLables(String response) {
        String cipherText = extractData(response);
        List<String> vos = null;
        if (cipherText != null) {
            vos = articleDataSource.parseStringList(cipherText);
        }
        return Observable.just(vos);
    }

    public Observable<List<RollArticleVo>> getRollArticleListByLable(int start, int count, String lable) {
        return ServiceFactory.getApi().getRollArticleListByLable(start, count, lable)
                .onErrorReturn(throwable -> "")
                .flatMap(this::fetchRollArticlesByLable)
                .compose(new ResultTransformer<>());
    }

    /**
     * Parses the same way as fetchRollArticles, since label-filtered results also go through
     * parseRollArticles.
     */
    final Observable fetchRollArticlesByLable(String response) {
        String cipherText = extractData(response);
        List<RollArticleVo> vos = null;
        if (cipherText != null) {
            vos = articleDataSource.parseRollArticles(cipherText);
        }
        return Observable.just(vos);
    }

    /**
     * No extraction or parsing happens here; the callback receives the API's string result
     * directly.
     */
    public void requestArticleByLable(String lable, Callback<String> callback) {
        ServiceFactory.getApi().requestArticleByLable(lable, callback);
    }

    public void requestArticleById(int id, Callback<String> callback) {
        ServiceFactory.getApi().requestArticleById(id, callback);
    }

    /**
     * fromId and count are passed to the API unchanged; parsing uses parsePaperArticlesOld.
     */
    public Observable<List<PaperArticleOldVo>> getPaperArticleOldList(int fromId, int count) {
        return ServiceFactory.getApi().getPaperArticleOldList(fromId, count)
                .onErrorReturn(throwable -> "")
                .flatMap(this::fetchPaperArticleOldList)
                .compose(new ResultTransformer<>());
    }

    final Observable fetchPaperArticleOldList(String response) {
        String cipherText = extractData(response);
        List<PaperArticleOldVo> vos = null;
        if (cipherText != null) {
            vos = articleDataSource.parsePaperArticlesOld(cipherText);
        }
        return Observable.just(vos);
    }

    public Observable<SpecifiedPaperArticleVo> getSpecifiedPaperArticleVo(int id) {
        return ServiceFactory.getApi().getSpecifiedPaperArticleVo(id)
                .onErrorReturn(throwable -> "")
                .flatMap(this::fetchSpecifiedPaperArticleVo)
                .compose(new ResultTransformer<>());
    }

    /**
     * Produces a single SpecifiedPaperArticleVo rather than a list, or null when extractData
     * returns null.
     */
    final Observable fetchSpecifiedPaperArticleVo(String response) {
        String cipherText = extractData(response);
        SpecifiedPaperArticleVo vo = null;
        if (cipherText != null) {
            vo = articleDataSource.parseSpecifiedPaperArticle(cipherText);
        }
        return Observable.just(vo);
    }

    public void requestArticleByTag(String tag, Callback<String> callback) {
        ServiceFactory.getApi().requestArticleByTag(tag, callback);
    }


    /**
     * tickerSymbol, start and count go to the API unchanged; parsing uses parseComRollArticles.
     */
    public Observable<List<ComRollArticleVo>> getComRollArticle(String tickerSymbol, int start, int count) {
        return ServiceFactory.getApi().getComRollArticle(tickerSymbol, start, count)
                .onErrorReturn(thr -> "")
                .flatMap(this::fetchComRollArticles)
                .compose(new ResultTransformer<>());
    }

    private Observable fetchComRollArticles(String response) {
        String cipherText = extractData(response);
        List<ComRollArticleVo> vos = null;
        if (cipherText != null) {
            vos = articleDataSource.parseComRollArticles(cipherText);
        }
        return Observable.just(vos);
    }
}
