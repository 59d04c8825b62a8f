/*
 * Supports the search screen in two ways. Hot words are loaded from the API: the reply is filtered
 * by the inherited filterResult, parsed by CompanyParser into SeekMiddleVo objects, and passed
 * through ResultTransformer. Search keywords and browsed companies are written locally through
 * DatabaseManager, which needs an Android Context for each save. The network part and the storage
 * part share no state besides the model itself. getSeekMiddleModel returns the model through
 * getInstance.
 */
package com.branolio.xizhi.component;

import android.content.Context;

import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.CompanyParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.utils.DatabaseManager;
import com.branolio.xizhi.vo.BrowseHistoryVo;
import com.branolio.xizhi.vo.SeekHistoryVo;
import com.branolio.xizhi.vo.SeekMiddleVo;

import java.util.List;

import rx.Observable;

/**
 * Model of hot words and of the search and browse history.
 */
public class SeekMiddleM extends XZAbsModel {

    private CompanyParser cache;

    public SeekMiddleM() {
        cache = CompanyParser.getInstance();
    }

    public static SeekMiddleM getSeekMiddleModel() {
        return getInstance(SeekMiddleM.class);
    }

    /**
     * position and pageSize go to the API unchanged. A failed request continues as an empty string
     * into toHotWord instead of raising onError.
     */
    public Observable<List<SeekMiddleVo>> getHotWords(int position, int pageSize) {
        return ServiceFactory.getApi().fetchHotWords(position, pageSize)
                // a failed request yields an empty response
                .onErrorReturn(throwable -> "")
                .flatMap(this::toHotWord)
                .compose(new ResultTransformer<List<SeekMiddleVo>>());
    }

    /**
     * Builds a SeekHistoryVo holding only the keyword; any other fields keep whatever values the
     * SeekHistoryVo constructor gives them before DatabaseManager stores it.
     */
    public void saveSeekHistory(Context context, String keyword) {
        SeekHistoryVo seekHistory = new SeekHistoryVo();
        seekHistory.keyword = keyword;
        DatabaseManager.getInstance().saveSeekHistory(context, seekHistory);
    }

    /**
     * Only the GUID and name are set on the BrowseHistoryVo; seekCondition goes to DatabaseManager
     * as a separate argument and is not stored on the object.
     */
    public void saveBrowseHistory(Context context, String comGuid, String comName, String seekCondition) {
        BrowseHistoryVo browseHistory = new BrowseHistoryVo();
        browseHistory.comGuId = comGuid;
        browseHistory.comName = comName;
        DatabaseManager.getInstance().saveBrowseHistory(context, browseHistory, seekCondition);
    }

    /**
     * If filterResult returns null, a null hot-word list is emitted rather than an error.
     */
    final Observable toHotWord(String jsonResult) {
        String cacheResult = filterResult(jsonResult);
        return Observable.just(cacheResult != null ? cache.parseSeekMiddles(cacheResult) : null);
    }

}
