/*
 * Presenter for the main activity. On view creation it rewrites the stored user, then asks
 * TokenHelper for a timestamp, and the MainRefreshListener callback runs loadTasks. loadTasks
 * starts three independent checks, for new articles, an app update and new messages, whose results
 * go to the static newArticles and newMessages flags, to the activity and to TDEventManager
 * subscribers. The flags are static, so other presenters such as HomeFPrt share them through
 * setNewMessages. handleIntent routes launch extras, including push messages, to detail screens.
 */
package com.branolio.xizhi.controler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.common.util.PrefsStore;
import com.common.util.Prefs;
import com.branolio.xizhi.callback.UserSession;
import com.branolio.xizhi.common.PushMsgDetailAct;
import com.branolio.xizhi.common.UpdateDialogHelper;
import com.branolio.xizhi.common.UpdateInfo;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.company.search.SearchResultAct;
import com.branolio.xizhi.component.article.ArticleListM;
import com.branolio.xizhi.component.message.MessageM;
import com.branolio.xizhi.component.support.TDEventManager;
import com.branolio.xizhi.component.support.TokenHelper;
import com.branolio.xizhi.component.user.MySettingM;
import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.vo.message.MessageEntityVo;
import com.branolio.xizhi.vo.message.PushMessageVo;
import com.branolio.xizhi.vo.user.UserVo;
import com.jude.beam.expansion.BeamBasePresenter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;

public class MainPrt extends BeamBasePresenter {
    /**
     * Static, so the flag outlives any single presenter; only the article check in loadTasks sets
     * it.
     */
    private static boolean newArticles;
    /**
     * Shared flag, written by setNewMessages and notifyNewMessages and read through
     * getNewMessages.
     */
    private static boolean newMessages;

    /**
     * Both lifecycle overrides cast to MainActivity before reaching initActivity or initView, so
     * any other view type throws ClassCastException.
     */
    @Override
    protected void onCreate(@NonNull Object activity, Bundle savedState) {
        initActivity((MainActivity) activity, savedState);
    }

    @Override
    protected void onCreateView(@NonNull Object activity) {
        initView((MainActivity) activity);
    }

    protected void initActivity(@NonNull MainActivity activity, Bundle savedState) {
        super.onCreate(activity, savedState);
    }

    protected void initView(@NonNull MainActivity activity) {
        super.onCreateView(activity);
        // The stored user is rewritten before registerListeners requests the timestamp that later
        // triggers loadTasks.
        loadUser();
        registerListeners();
    }

    public void handleIntent(Intent intent) {
        // The two extras are checked independently, so an intent that carries both triggers both
        // actions.
        if (intent.hasExtra("fromComInfo")) {
            ((MainActivity) getView()).onFromCompanyInfo();
        }
        if (intent.hasExtra("pushMsg")) {
            handlePush((PushMessageVo) intent.getParcelableExtra("pushMsg"));
        }
    }

    private void loadUser() {
        // Rewrites the stored user locally only when one exists; with no current user nothing
        // happens.
        UserVo vo = UserSession.getCurrentUser((Context) getView());
        if (vo != null) {
            UserSession.updateUserLocally((Context) getView(), vo);
        }
    }

    private void registerListeners() {
        TokenHelper.getInstance().fetchTimestamp(MainRefreshListener.create(this));
    }

    void onRefreshRequested(String token, int timestamp) {
        loadTasks();
    }

    public static boolean getNewArticles() {
        return newArticles;
    }

    public static boolean getNewMessages() {
        return newMessages;
    }

    public static void setNewMessages(boolean update) {
        newMessages = update;
    }

    private void handlePush(PushMessageVo pushMsg) {
        Intent mintent = new Intent();
        // Type 1 opens keyword search results, 2 opens company details and 3 opens a page for
        // redirectUrl; any other type starts nothing.
        switch (pushMsg.msgType) {
            case 1:
                // 关键字详情
                mintent.setClass((Context) getView(), SearchResultAct.class);
                mintent.putExtra("keyword", pushMsg.keyWord);
                startActivity(mintent);
                break;
            case 2:
                // 企业详情
                mintent.setClass((Context) getView(), CompanyInfoActivity.class);
                mintent.putExtra("comid", pushMsg.comId);
                startActivity(mintent);
                break;
            case 3:
                // 详情页
                mintent.setClass((Context) getView(), PushMsgDetailAct.class);
                mintent.putExtra("pushUrl", pushMsg.redirectUrl);
                startActivity(mintent);
                break;
        }
    }

    public int getUserType() {
        // Same mapping as HomeFPrt.getUserType: 601 by default, 603 for userType 1 and 602 for
        // userType 2.
        int type = 601;
        UserVo vo = UserSession.getCurrentUser((Context) getView());
        if (vo != null) {
            if (vo.userType == 1) {
                type = 603;
            } else if (vo.userType == 2) {
                type = 602;
            }
        }
        return type;
    }

    private void loadTasks() {
        // The roll id stored in preferences, 0 when none is stored, is sent as the article id for
        // the check below.
        int rollId = PrefsStore.getInt("newest_roll", 0);
        ArticleListM.obtain().requestArticleById(rollId, new Callback() {
            @Override
            public void failure(RetrofitError arg0) {
                // do nothing
            }

            @Override
            public void success(Object result, Response arg1) {
                handleRollResult((String) result, arg1);
            }

            public void handleRollResult(String result, Response arg1) {
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.optInt("code");
                    // Code 200 sets the flag, shows the marker in the activity and notifies
                    // TDEventManager subscribers with the integer 1; any other code clears the
                    // flag without notifying.
                    if (code == 200) {
                        newArticles = true;
                        ((MainActivity) getView()).showNewArticles(true);
                        // 通知试图更新
                        TDEventManager.getInstance().notifySubscribers(1);
                    } else {
                        newArticles = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Calls fetchCount with id 4 and reads the reply as update information.
        MySettingM.getModel().fetchCount(4, new Callback() {
            @Override
            public void failure(RetrofitError arg0) {
                // do nothing
            }

            @Override
            public void success(Object result, Response arg1) {
                handleUpdateResult((String) result, arg1);
            }

            public void handleUpdateResult(String result, Response arg1) {
                // An empty reply is skipped. Otherwise the code is stored as the version code, and
                // only 901 reads the nested msg object's type, msg and updateurl fields and shows
                // the update dialog over the activity.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.optInt("code");
                        UpdateInfo update = new UpdateInfo();
                        update.setVersionCode(code);
                        if (code == 901) {
                            JSONObject msgObj = object.optJSONObject("msg");
                            update.setUpdateType(msgObj.optInt("type"));
                            update.setUpdateContent(msgObj.optString("msg"));
                            update.setDownloadUrl(msgObj.optString("updateurl"));
                            new UpdateDialogHelper((Activity) getView()).showUpdateDialog(update);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Messages are checked only when getUserType is not 601, so no check runs when no user is
        // stored.
        if (getUserType() != 601) {
            MessageM.get().getMessageList(1, 1)
                .flatMap(MainNewMessagesFunc.get())
                .subscribe();
        }
    }

    /**
     * Same rule as HomeFPrt.notifyNewMessages, but it sets this class's flag directly. Only the
     * first entry's addTime is compared with "newest_msg" (default 0); for example, addTime 5 with
     * nothing stored sets the flag and notifies true. The list is always re-emitted.
     */
    static Observable notifyNewMessages(List list) {
        if (list != null && list.size() > 0) {
            MessageEntityVo vo = (MessageEntityVo) list.get(0);
            if (vo.addTime > Prefs.getValue("newest_msg", 0)) {
                newMessages = true;
                TDEventManager.getInstance().notifySubscribers(true);
            }
        }
        return Observable.just(list);
    }
}
