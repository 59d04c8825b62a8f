/*
 * Drives the search entry screen: it reads scope from the intent and loads hot words once when the
 * view is created. Search history and, for a logged-in user, browse history are reloaded from the
 * local database on every resume. Choosing a keyword starts the result screen with that keyword
 * and scope, then finishes this screen.
 */
package com.branolio.xizhi.controler.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.common.XiZhiApp;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.company.search.SearchCompanyAct;
import com.branolio.xizhi.company.search.SearchResultAct;
import com.branolio.xizhi.component.SeekMiddleM;
import com.branolio.xizhi.utils.DatabaseManager;
import com.branolio.xizhi.vo.SeekHistoryVo;
import com.jude.beam.expansion.data.BeamDataActivityPresenter;

import java.util.ArrayList;
import java.util.List;

public class SeekMiddlePrt extends BeamDataActivityPresenter<SearchCompanyAct> {
    /**
     * Read once from the launching intent, then forwarded to the result screen and used for the
     * search hint.
     */
    int scope;

    @Override
    protected void onCreate(@NonNull SearchCompanyAct searchCompanyAct, Bundle savedInstanceState) {
        initOnCreate(searchCompanyAct, savedInstanceState);
    }

    @Override
    protected void onCreateView(@NonNull SearchCompanyAct searchCompanyAct) {
        initOnCreateView(searchCompanyAct);
    }

    protected void initOnCreate(@NonNull SearchCompanyAct elemManageAct, Bundle savedInstanceState) {
        super.onCreate(elemManageAct, savedInstanceState);
    }

    protected void initOnCreateView(@NonNull SearchCompanyAct elemManageAct) {
        super.onCreateView(elemManageAct);
        readScope();
        loadRecommend();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes history written by other screens appear when the user
        // comes back here.
        refreshHistory();
    }

    private void readScope() {
        Intent intent = getView().getIntent();
        scope = intent.getIntExtra("scope", 0);
    }

    private void refreshHistory() {
        SearchCompanyAct view = getView();
        List<SeekHistoryVo> historys = DatabaseManager.getInstance().
                loadSeekHistory(view);
        // Sends 201 only when the database returns null; an empty list is still sent with 200.
        view.showSeekHistory(historys == null ? 201 : 200, historys);
        // Browse history is per user, keyed by uid, so it is loaded only when an app user exists.
        if (XiZhiApp.getAppUser() != null) {
            List browses = DatabaseManager.
                    getInstance().loadBrowseHistory(view, XiZhiApp.getAppUser().uid);
            view.showBrowseHistory(browses==null?201:200,browses);
        }
        getView().setSearchHint(scope);
    }


    public void clearHistory() {
        DatabaseManager.getInstance().clearSeekHistory(getView().getApplicationContext());
        // After clearing, an empty list with 200 is shown directly instead of reloading from the
        // database.
        getView().showSeekHistory(200, new ArrayList(0));
    }

    public void clearUserHistory() {
        if (XiZhiApp.getAppUser() != null) {
            DatabaseManager.getInstance().deleteBrowseHistory(getView().getApplicationContext(),
                    XiZhiApp.getAppUser().uid);
            getView().showBrowseHistory(200, new ArrayList(0));
        }
    }

    public void openSearchResult(String keyword) {
        Intent intent = new Intent(getView(), SearchResultAct.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("scope", scope);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from the results skips past
        // it.
        getView().finish();
    }

    public void openCompanyInfo(String comId) {
        Intent intent = new Intent(getView(), CompanyInfoActivity.class);
        intent.putExtra("comid", comId);
        startActivity(intent);
    }

    public void loadRecommend() {
        // subscribe only triggers the request; each emission is handed to a consumer built around
        // this presenter.
        SeekMiddleM.getSeekMiddleModel().getHotWords(1, 15)
                .doOnNext(SeekMiddleListConsumer.create(this))
                .subscribe();
    }

    /**
     * Despite the method name, the list is shown as hot words with code 200.
     */
    void showHistoryList(List list) {
        getView().showHotWords(200, list);
    }
}
