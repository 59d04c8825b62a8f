/*
 * Base presenter for company-detail screens that use Beam's data-activity presenter, typed to a
 * ComBeamDataActivity view with a model type M. When the view is created, it reads the company id,
 * name and collect flag from the launching Intent. Those fields then drive the favorite requests,
 * sharing and stepping between detail pages through CompanyDetailNavigator. Each favorite request
 * reports to the view and broadcasts the change through DEventManager and TDEventManager. A
 * favorite added by addCollect is remembered and broadcast again when the presenter is destroyed.
 */
package com.branolio.xizhi.controler.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.ComBeamDataActivity;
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
import com.jude.beam.expansion.data.BeamDataActivity;
import com.jude.beam.expansion.data.BeamDataActivityPresenter;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 公司详情主页面BasePresenter
 */
public class ComDataPresenter<T extends ComBeamDataActivity, M> extends BeamDataActivityPresenter {

    /**
     * Empty until the "comid" extra is read. It is used as the target of favorite requests, in the
     * share link and in navigation extras.
     */
    public String comId = "";
    private String comName = "";
    /**
     * Starts as "0", is replaced by the "collect" extra when present, and is forwarded to the next
     * or previous page.
     */
    private String collectFlag = "0";

    /**
     * Set only by a successful addCollect and cleared by a successful removeCollect. onDestroy
     * checks it to decide whether to broadcast.
     */
    private CollectSelection collectRecord;


    /**
     * The framework can call either the BeamDataActivity or the Object overload; both cast to T
     * and converge on the typed onCreate, so subclasses override that one.
     */
    @Override
    protected void onCreate(@NonNull BeamDataActivity view, Bundle savedInstanceState) {
        onCreate((T) view, savedInstanceState);
    }

    @Override
    protected void onCreate(@NonNull Object view, Bundle savedInstanceState) {
        onCreate((T) view, savedInstanceState);
    }

    /**
     * Same funnelling as onCreate, ending in the typed onCreateView that reads the Intent.
     */
    @Override
    protected void onCreateView(@NonNull BeamDataActivity view) {
        onCreateView((T) view);
    }

    @Override
    protected void onCreateView(@NonNull Object view) {
        onCreateView((T) view);
    }

    protected void onCreate(@NonNull T view, Bundle savedInstanceState) {
        super.onCreate(view, savedInstanceState);
    }

    protected void onCreateView(@NonNull T view) {
        // The Intent is read only after super.onCreateView, relying on getView() returning the
        // activity at that point.
        super.onCreateView(view);

        // 读取传入的信息
        readIntentExtras();

    }

    @Override
    public T getView() {
        return (T) super.getView();
    }

    @Override
    protected void onDestroy() {
        // After the framework teardown, a favorite added on this screen is published once more so
        // TDEventManager subscribers see the final state.
        super.onDestroy();

        if (collectRecord != null) {
            TDEventManager.getInstance().notifySubscribers(collectRecord);
        }
    }

    /**
     * @des 读取传入的信息
     */
    private void readIntentExtras() {
        Intent i = ((ComBeamDataActivity) getView()).getIntent();
        // Missing extras leave the field defaults in place instead of overwriting them with null.
        if (i.hasExtra("comid")) {
            comId = i.getStringExtra("comid");
        }
        if (i.hasExtra("comname")) {
            comName = i.getStringExtra("comname");
        }
        if (i.hasExtra("collect")) {
            // The view's favorite indicator is refreshed only when a flag was actually passed in.
            collectFlag = i.getStringExtra("collect");
            ((ComBeamDataActivity) getView()).updateFavorState(collectFlag);
        }
    }

    /**
     * @des 获取收藏分组列表
     */
    public void loadCollections() {
        // showCollectList receives the group list from doOnNext; the request begins when
        // subscribe() is called.
        CollectM.instance().getCollectGroupList().doOnNext(list -> showCollectList(list)).subscribe();
    }

    /**
     * @des 根据分组列表是否为空显示分组选择
     */
    void showCollectList(List list) {
        // No list means no group chooser is shown.
        if (list == null) {
            return;
        }

        // 200 marks a non-empty list and 201 an empty one, letting the view pick how to present
        // the chooser.
        if (list.size() > 0) {
            ((ComBeamDataActivity) getView()).showGroupChooser(200, list);
        } else {
            ((ComBeamDataActivity) getView()).showGroupChooser(201, list);
        }
    }

    /**
     * @param groupId 收藏分组
     * @des 将公司加入收藏分组
     */
    public void queryCollect(String groupId) {
        CollectRequester requester = new CollectRequester();
        // This path reports success straight from the parsed CollectSelection and broadcasts it on
        // TDEventManager immediately, without storing it in collectRecord.
        requester.addToGroup(groupId, comId, new CollectCallback<CollectSelection>() {
            @Override
            public void onSuccess(CollectSelection result) {
                ((ComBeamDataActivity) getView()).onCollectResult(200, "", result.company.collectId);

                DEventManager.getInstance().notifySubscribers(result.company.collectId);
                TDEventManager.getInstance().notifySubscribers(result);
            }

            @Override
            public void onError(int status, String error) {
                ((ComBeamDataActivity) getView()).onCollectResult(status, error, "0");
            }
        });
    }

    /**
     * @param groupId
     * @des 添加一条收藏
     */
    public void addCollect(final String groupId) {
        CollectM.instance().collectToGroup(groupId, comId, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                onResponse(s, response);
            }

            public void onResponse(String s, Response response) {
                // Only code 200 parses the data into a CollectComVo. Other non-zero codes go to
                // the view with the server message, and code 0 triggers no callback.
                MapItem mapItem = parseResponse(s);
                if (mapItem.type == 200) {
                    CollectComVo collectCom = CollectParser.getInstance().parseCollectCom(mapItem.value);
                    // Keeping the group id with the parsed company lets onDestroy publish which
                    // group the company was added to.
                    collectRecord = new CollectSelection();
                    collectRecord.company = collectCom;
                    collectRecord.key = groupId;

                    // 通知其他相关页面收藏状态更新
                    DEventManager.getInstance().notifySubscribers(collectCom.collectId);
                    // 通知收藏添加成功
                    ((ComBeamDataActivity) getView()).onCollectResult(200, "", collectCom.collectId);
                } else if (mapItem.type != 0) {
                    ((ComBeamDataActivity) getView()).onCollectResult(mapItem.type, mapItem.label, "0");
                }
            }

            // Any transport failure is reported to the view as status 400 with a fixed message.
            @Override
            public void failure(RetrofitError error) {
                ((ComBeamDataActivity) getView()).onCollectResult(400, "服务器错误", "0");
            }
        });
    }

    /**
     * @param collectId
     * @des 取消收藏
     */
    public void removeCollect(final String collectId) {
        CollectM.instance().cancelCollectSingle(collectId, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                onResponse(s, response);
            }

            public void onResponse(String s, Response response) {
                MapItem mapItem = parseResponse(s);
                if (mapItem.type == 200) {
                    // 通知其他相关页面收藏状态更新
                    DEventManager.getInstance().notifySubscribers("0");
                    TDEventManager.getInstance().notifySubscribers(collectId);
                    // Clearing here stops onDestroy from re-publishing the removed favorite.
                    collectRecord = null;
                    ((ComBeamDataActivity) getView()).onCancelCollectResult(200, "");
                } else if (mapItem.type != 0) {
                    ((ComBeamDataActivity) getView()).onCancelCollectResult(mapItem.type, mapItem.label);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ((ComBeamDataActivity) getView()).onCancelCollectResult(400, "服务器错误");
            }
        });
    }

    /**
     * Shares using the name read from the Intent; callers with a better name can call shareCompany
     * directly.
     */
    public void share() {
        shareCompany(comName);
    }

    public void shareCompany(String companyName) {
        ShareVo shareVo = new ShareVo();
        shareVo.setTitle(((ComBeamDataActivity) getView()).getString(R.string.company_info_share_title));
        // With an empty name the share has a title but no summary. The target link always uses
        // comId, even when comId is still empty.
        if (!TextUtils.isEmpty(companyName)) {
            shareVo.setSummary(((ComBeamDataActivity) getView()).getString(R.string.company_info_share_desc_format, companyName));
        }
        shareVo.setImgType(1);
        shareVo.setShareType(0);
        shareVo.setTargetUrl(((ComBeamDataActivity) getView()).getString(R.string.company_info_share_target_url_format, comId));
        shareVo.addImgUrl("http://img.cdn.example/android_image/app_logo.jpg");
        shareVo.setComInfoShare(true);
        Intent intent = new Intent();
        intent.putExtra("share", shareVo);
        intent.setClass((Context) getView(), ShareActivity.class);
        startActivity(intent);
    }

    /**
     * 打开上一页
     */
    public void openPreviousPage() {
        // The navigator matches the view's runtime class against its page table and passes comId
        // and collectFlag along.
        CompanyDetailNavigator.getInstance().openPreviousPage((Context) getView(), ((ComBeamDataActivity) getView()).getClass(), comId, collectFlag);
    }

    /**
     * 打开下一页
     */
    public void openNextPage() {
        CompanyDetailNavigator.getInstance().openNextPage((Context) getView(), ((ComBeamDataActivity) getView()).getClass(), comId, collectFlag);
    }

    /**
     * 获取用户类型
     */
    public int getUserType() {
        // Traced mapping: a user with userType 1 returns 603, userType 2 returns 602, and no user
        // or any other value returns 601.
        int userType = 601;// 普通用户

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

    /**
     * 页面跳转到登录
     */
    public void goLogin() {
        // The view must implement IntCallback; it is registered with MyEventManager before
        // LoginActivity starts so it can be notified from there.
        MyEventManager.getInstance().addSubscriber((IntCallback) getView());
        Intent i = new Intent((Context) getView(), LoginActivity.class);
        // The integer extra 3 is passed under "statisticsFrom" for LoginActivity to read.
        i.putExtra("statisticsFrom", 3);
        startActivity(i);
    }

    /**
     * @param s 请求得到的数据
     * @return 处理完成的数值对
     */
    public MapItem parseResponse(String s) {
        // Example: {"code":200,"data":"d"} gives type 200 and value "d", and
        // {"code":404,"msg":"m"} gives type 404 and label "m". A missing "code" gives 0 through
        // optInt. Malformed JSON is caught, and the MapItem comes back as constructed.
        MapItem result = new MapItem();
        JSONObject jo;
        try {
            jo = new JSONObject(s);
            result.type = jo.optInt("code");
            if (result.type == 200) {
                result.value = jo.optString("data");
            } else {
                result.label = jo.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
