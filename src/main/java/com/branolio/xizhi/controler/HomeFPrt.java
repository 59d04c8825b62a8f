/*
 * Presenter for the home company fragment. On view creation it asks TokenHelper for a timestamp,
 * and the HomeRefreshListener callback then loads a page of hot words through SeekMiddleM. The
 * fragment is subscribed to TSEventManager and TDEventManager while the view exists, so it must
 * implement IntCallback and ObjectCallback. The presenter also checks for new messages, which sets
 * the shared flag in MainPrt, and starts the search, company, chooser, login, map and message
 * screens.
 */
package com.branolio.xizhi.controler;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.common.util.Prefs;
import com.branolio.xizhi.callback.IntCallback;
import com.branolio.xizhi.callback.ObjectCallback;
import com.branolio.xizhi.callback.UserSession;
import com.branolio.xizhi.company.CompanyFragment;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.company.map.MapIndexAct;
import com.branolio.xizhi.company.multidimen.MultiDimenActivity;
import com.branolio.xizhi.company.search.ChooseDistrictAct;
import com.branolio.xizhi.company.search.ChooseIndustryAct;
import com.branolio.xizhi.company.search.SearchCompanyAct;
import com.branolio.xizhi.component.SeekMiddleM;
import com.branolio.xizhi.component.message.MessageM;
import com.branolio.xizhi.component.support.MyEventManager;
import com.branolio.xizhi.component.support.TDEventManager;
import com.branolio.xizhi.component.support.TSEventManager;
import com.branolio.xizhi.component.support.TokenHelper;
import com.branolio.xizhi.me.MessageActivity;
import com.branolio.xizhi.user.LoginActivity;
import com.branolio.xizhi.vo.message.MessageEntityVo;
import com.branolio.xizhi.vo.user.UserVo;
import com.jude.beam.expansion.data.BeamDataFragment;
import com.jude.beam.expansion.data.BeamDataFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class HomeFPrt extends BeamDataFragmentPresenter {
    /**
     * Pre-incremented on every load, so starting from 0 the first request asks for page 1, the
     * next for page 2, and so on.
     */
    private int pageNum;
    private final int pageSize = 3;

    /**
     * Both overloads cast to CompanyFragment and share initView, so any other fragment type throws
     * ClassCastException.
     */
    @Override
    protected void onCreateView(@NonNull BeamDataFragment fragment) {
        initView((CompanyFragment) fragment);
    }

    @Override
    protected void onCreateView(@NonNull Object fragment) {
        initView((CompanyFragment) fragment);
    }

    protected void initView(@NonNull CompanyFragment fragment) {
        super.onCreateView(fragment);
        // Hot words load only after TokenHelper answers; onRefreshRequested ignores the token and
        // timestamp it receives.
        TokenHelper.getInstance().fetchTimestamp(HomeRefreshListener.create(this));
        registerListeners();
    }

    final void onRefreshRequested(String token, int timestamp) {
        loadHotWords();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Removes exactly the two subscriptions that registerListeners added, so the destroyed
        // fragment stops receiving those events.
        TSEventManager.getInstance().removeSubscriber((IntCallback) getView());
        TDEventManager.getInstance().removeSubscriber((ObjectCallback) getView());
    }

    private void registerListeners() {
        TSEventManager.getInstance().addSubscriber((IntCallback) getView());
        TDEventManager.getInstance().addSubscriber((ObjectCallback) getView());
    }

    public int getUserType() {
        // Stays 601 when no user is stored or userType is neither 1 nor 2; userType 1 maps to 603
        // and 2 to 602, so a stored userType of 2 returns 602.
        int type = 601;
        UserVo vo = UserSession.getCurrentUser(((CompanyFragment) getView()).getContext());
        if (vo != null) {
            if (vo.userType == 1) {
                type = 603;
            } else if (vo.userType == 2) {
                type = 602;
            }
        }
        return type;
    }

    public void checkMessages(int userType) {
        // Skipped for 601, so no message request is made without a current user.
        if (userType != 601) {
            MessageM.get().getMessageList(1, 1)
                .flatMap(HomeNewMessagesFunc.get())
                .subscribe();
        }
    }

    /**
     * Compares only the first entry's addTime with the stored "newest_msg" value, which defaults
     * to 0. For example, stored 100 and addTime 150 set MainPrt's flag and notify TDEventManager
     * subscribers with true, while addTime 100 changes nothing. The list is re-emitted unchanged
     * either way.
     */
    static Observable notifyNewMessages(List list) {
        if (list != null && list.size() > 0) {
            MessageEntityVo vo = (MessageEntityVo) list.get(0);
            if (vo.addTime > Prefs.getValue("newest_msg", 0)) {
                MainPrt.setNewMessages(true);
                TDEventManager.getInstance().notifySubscribers(true);
            }
        }
        return Observable.just(list);
    }

    public void onStatusChanged(Object data) {
        // Only Boolean events change the alarm icon; other values, such as integers, are ignored.
        if (data instanceof Boolean) {
            ((CompanyFragment) getView()).updateAlarmIcon((Boolean) data);
        }
    }

    //view intent
    public void openSearch(int searchScope) {
        Intent intent = new Intent(((CompanyFragment) getView()).getActivity(), SearchCompanyAct.class);
        intent.putExtra("scope", searchScope);
        startActivity(intent);
    }

    public void openCompanyInfo(String comId) {
        Intent intent = new Intent(((CompanyFragment) getView()).getActivity(), CompanyInfoActivity.class);
        intent.putExtra("comid", comId);
        startActivity(intent);
    }

    /**
     * 1 opens the district chooser and 2 the industry chooser, both flagged with goAreaFind; 3
     * opens the multi-dimension screen with no extras.
     */
    public void openChooser(int selected) {
        Intent intent = new Intent();
        switch (selected) {
            case 1:
                intent.putExtra("goAreaFind", true);
                intent.setClass(((CompanyFragment) getView()).getActivity(), ChooseDistrictAct.class);
                break;
            case 2:
                intent.putExtra("goAreaFind", true);
                intent.setClass(((CompanyFragment) getView()).getActivity(), ChooseIndustryAct.class);
                break;
            case 3:
                intent.setClass(((CompanyFragment) getView()).getActivity(), MultiDimenActivity.class);
                break;
        }
        startActivity(intent);
    }

    public void openLogin() {
        Intent intent = new Intent(((CompanyFragment) getView()).getActivity(), LoginActivity.class);
        intent.putExtra("statisticsFrom", 1);
        startActivity(intent);
        // The fragment is added to MyEventManager as an IntCallback each time this runs.
        MyEventManager.getInstance().addSubscriber((IntCallback) getView());
    }

    public void openMap(int lrMode) {
        Intent intent = new Intent(((CompanyFragment) getView()).getActivity(), MapIndexAct.class);
        intent.putExtra("range", lrMode);
        startActivity(intent);
    }

    public void openMessages() {
        // Notifies TDEventManager subscribers with false and clears the icon before the message
        // screen opens.
        TDEventManager.getInstance().notifySubscribers(false);
        ((CompanyFragment) getView()).updateAlarmIcon(false);
        startActivity(new Intent(((CompanyFragment) getView()).getActivity(), MessageActivity.class));
    }

    public void loadHotWords() {
        // Each call fetches the next page, then runs refreshHotWord and showHotWords, in that
        // order, on every emitted list.
        SeekMiddleM.getSeekMiddleModel()
            .getHotWords(++pageNum, pageSize)
            .doOnNext(RefreshHotWordAction.get())
            .doOnNext(ShowHotWordsAction.create(this))
            .subscribe();
    }

    static void refreshHotWord(List list) {
    }

    void showHotWords(List resultList) {
        // A null or empty result becomes a new empty list, so the fragment always receives a
        // non-null list.
        if (resultList == null || resultList.size() == 0) {
            resultList = new ArrayList(0);
        }
        ((CompanyFragment) getView()).showHotWords(resultList);
    }
}
