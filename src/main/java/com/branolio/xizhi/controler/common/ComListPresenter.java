/*
 * Presenter for a company-related list screen that works with collection groups and the company's
 * collect state. When the view is created it reads the company id, name and collect flag from the
 * launching intent, and most later calls depend on those values. Network calls add or remove the
 * company from a collection group, and their results go to the activity through showResult and to
 * DEventManager and TDEventManager subscribers. A successful addCollect keeps a CollectSelection
 * that onDestroy publishes. Other methods share the company, navigate to neighbouring company
 * pages, report the user type and start login.
 */
package com.branolio.xizhi.controler.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.ComBeamListActivity;
import com.branolio.xizhi.callback.CollectCallback;
import com.branolio.xizhi.callback.CollectRequester;
import com.branolio.xizhi.callback.IntCallback;
import com.branolio.xizhi.callback.UserSession;
import com.branolio.xizhi.common.ShareActivity;
import com.branolio.xizhi.component.collection.CollectM;
import com.branolio.xizhi.component.model.CollectSelection;
import com.branolio.xizhi.component.model.MapItem;
import com.branolio.xizhi.component.parser.CollectParser;
import com.branolio.xizhi.component.support.DEventManager;
import com.branolio.xizhi.component.support.MyEventManager;
import com.branolio.xizhi.component.support.TDEventManager;
import com.branolio.xizhi.controler.cominfo.navigation.CompanyDetailNavigator;
import com.branolio.xizhi.user.LoginActivity;
import com.branolio.xizhi.vo.ShareVo;
import com.branolio.xizhi.vo.collection.CollectComVo;
import com.branolio.xizhi.vo.user.UserVo;
import com.jude.beam.expansion.list.BeamListActivity;
import com.jude.beam.expansion.list.BeamListActivityPresenter;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import rx.functions.Action1;

public class ComListPresenter<T extends ComBeamListActivity, M> extends BeamListActivityPresenter {

    /**
     * Defaults to an empty string and is replaced only when the intent carries "comid". It is sent
     * with add, share and navigation requests.
     */
    public String comId = "";
    private String comName = "";
    /**
     * Stays "0" unless the intent supplies "collect". It is passed to the company navigators.
     */
    private String collectFlag = "0";
    /**
     * Set only when addCollect gets code 200 and cleared when removeCollect gets code 200, so it
     * is non-null at destroy only if the last successful change was an add.
     */
    private CollectSelection collectRecord;

    @Override
    protected void onCreate(@NonNull Object view, Bundle savedState) {
        // The framework calls these untyped hooks. Each one casts to T and forwards to a typed
        // overload, so subclasses can override the typed versions and still reach super.
        onCreate((T) view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull BeamListActivity view) {
        onCreateView((T) view);
    }

    @Override
    protected void onCreateView(@NonNull Object view) {
        onCreateView((T) view);
    }

    protected void onCreate(@NonNull T view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    protected void onCreateView(@NonNull T view) {
        super.onCreateView(view);
        // Runs after super.onCreateView, so getView() already returns the activity whose intent is
        // read. Until this runs, comId and collectFlag keep their defaults.
        readIntentExtras();
    }

    @Override
    public T getView() {
        return (T) super.getView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (collectRecord != null) {
            //通知各页面收藏纪录
            TDEventManager.getInstance().notifySubscribers(collectRecord);
        }
    }

    private void readIntentExtras() {
        Intent intent = ((ComBeamListActivity) getView()).getIntent();
        // Each extra is optional, and a missing key keeps the field's current value. The collect
        // flag is also pushed to the activity so the view can reflect it.
        if (intent.hasExtra("comid")) {
            comId = intent.getStringExtra("comid");
        }
        if (intent.hasExtra("comname")) {
            comName = intent.getStringExtra("comname");
        }
        if (intent.hasExtra("collect")) {
            collectFlag = intent.getStringExtra("collect");
            ((ComBeamListActivity) getView()).setCollectFlag(collectFlag);
        }
    }

    public void loadList() {
        // The list is rendered as a side effect in doOnNext, and the bare subscribe() is what
        // starts the stream.
        CollectM.instance()
                .getCollectGroupList()
                .doOnNext(new Action1<List>() {
                    @Override
                    public void call(List list) {
                        renderList(list);
                    }
                }).subscribe();
    }

    private void renderList(List list) {
        // A null list is ignored. A non-empty list is shown with code 200 and an empty one with
        // code 201, so a three-item list gives showList(200, list).
        if (list != null) {
            if (list.size() > 0) {
                ((ComBeamListActivity) getView()).showList(200, list);
            } else {
                ((ComBeamListActivity) getView()).showList(201, list);
            }
        }
    }

    /**
     * Unlike addCollect, this path publishes the whole CollectSelection to TDEventManager at once
     * and does not keep it in collectRecord. Errors pass the callback's type and message with
     * collect id "0".
     */
    public void submitCollect(String filterLabels) {
        CollectRequester requester = new CollectRequester();
        requester.addToGroup(filterLabels, comId, new CollectCallback() {
            @Override
            public void onSuccess(Object result) {
                CollectSelection record = (CollectSelection) result;
                ((ComBeamListActivity) getView()).showResult(200, "", record.company.collectId);
                DEventManager.getInstance().notifySubscribers(record.company.collectId);
                TDEventManager.getInstance().notifySubscribers(result);
            }

            @Override
            public void onError(int type, String msg) {
                ((ComBeamListActivity) getView()).showResult(type, msg, "0");
            }
        });
    }

    public void addCollect(final String filterLabels) {
        CollectM.instance().collectToGroup(filterLabels, comId, new Callback() {
            @Override
            public void failure(RetrofitError error) {
                ((ComBeamListActivity) getView()).showResult(400, "\u670d\u52a1\u5668\u9519\u8bef", "0");
            }

            @Override
            public void success(Object s, Response response) {
                handleResponse((String) s, response);
            }

            public void handleResponse(String responseStr, Response response) {
                MapItem item = parseResponse(responseStr);
                // Only code 200 is parsed into a collect record. Code 0, which parseResponse also
                // leaves when the body is unreadable or has no code, shows nothing, and any other
                // code shows the server's msg.
                if (item.type == 200) {
                    CollectComVo record = CollectParser.getInstance().parseCollectCom(item.value);
                    collectRecord = new CollectSelection();
                    collectRecord.company = record;
                    // Keeps the chosen group labels with the company so the record published at
                    // destroy carries both.
                    collectRecord.key = filterLabels;
                    DEventManager.getInstance().notifySubscribers(record.collectId);

                    ((ComBeamListActivity) getView()).showResult(200, "", record.collectId);
                } else if (item.type != 0) {
                    ((ComBeamListActivity) getView()).showResult(item.type, item.label, "0");
                }
            }
        });
    }

    public void removeCollect(final String collectId) {
        CollectM.instance().cancelCollectSingle(collectId, new Callback() {
            @Override
            public void failure(RetrofitError error) {
                ((ComBeamListActivity) getView()).showResult(400, "\u670d\u52a1\u5668\u9519\u8bef");
            }

            @Override
            public void success(Object s, Response response) {
                handleResponse((String) s, response);
            }

            public void handleResponse(String responseStr, Response response) {
                MapItem item = parseResponse(responseStr);
                // On success the kept add record is dropped so onDestroy publishes nothing.
                // DEventManager receives "0", the same value used elsewhere for no collect id, and
                // TDEventManager receives the removed id.
                if (item.type == 200) {
                    collectRecord = null;
                    DEventManager.getInstance().notifySubscribers("0");
                    TDEventManager.getInstance().notifySubscribers(collectId);
                    ((ComBeamListActivity) getView()).showResult(200, "");
                } else if (item.type != 0) {
                    ((ComBeamListActivity) getView()).showResult(item.type, item.label);
                }
            }
        });
    }

    public void share() {
        ShareVo shareVo = new ShareVo();
        shareVo.setTitle(((ComBeamListActivity) getView()).getString(R.string.company_info_share_title));
        // The summary is set only when a company name arrived in the intent. The target URL is
        // always built from comId, even when it is empty.
        if (!TextUtils.isEmpty(comName))
            shareVo.setSummary(((ComBeamListActivity) getView()).getString(R.string.company_info_share_desc_format, comName));
        shareVo.setImgType(1);
        shareVo.setShareType(0);
        shareVo.setTargetUrl(((ComBeamListActivity) getView()).getString(R.string.company_info_share_target_url_format, comId));
        shareVo.addImgUrl("http://img.example/android_image/app_logo.jpg");
        shareVo.setComInfoShare(true);
        Intent aIntent = new Intent();
        aIntent.putExtra("share", shareVo);
        aIntent.setClass((Context) getView(), ShareActivity.class);
        startActivity(aIntent);
    }

    public void openCompanyInfo() {
        // Both navigation methods pass the current activity class, comId and collectFlag. They
        // differ only in asking the navigator for the previous page or the next page.
        CompanyDetailNavigator.getInstance().openPreviousPage((Context) getView(), ((ComBeamListActivity) getView()).getClass(), comId, collectFlag);
    }

    public void openCompanyDetail() {
        CompanyDetailNavigator.getInstance().openNextPage((Context) getView(), ((ComBeamListActivity) getView()).getClass(), comId, collectFlag);
    }

    public int getUserTypeCode() {
        // Returns 601 when no user is logged in or the type is unrecognised. Type 1 maps to 603
        // and type 2 to 602.
        int userType = 601;
        UserVo user = UserSession.getCurrentUser((Context) getView());
        if (user != null) {
            if (user.userType == 1) {
                userType = 603;
            } else if (user.userType == 2) {
                userType = 602;
            }
        }
        return userType;
    }

    public void login() {
        // The view is registered with MyEventManager before the login screen starts, so it must
        // implement IntCallback or this cast throws.
        MyEventManager.getInstance().addSubscriber((IntCallback) getView());
        Intent intent = new Intent((Context) getView(), LoginActivity.class);
        intent.putExtra("statisticsFrom", 3);
        startActivity(intent);
    }


    /**
     * optInt yields 0 when "code" is absent. data is read only for code 200 and msg only for other
     * codes. A parse exception is printed, and the item is returned with whatever fields were
     * already set.
     */
    public MapItem parseResponse(String responseStr) {
        MapItem item = new MapItem();
        try {
            JSONObject json = new JSONObject(responseStr);
            item.type = json.optInt("code");
            if (item.type == 200) {
                item.value = json.optString("data");
            } else {
                item.label = json.optString("msg");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return item;
    }
}
