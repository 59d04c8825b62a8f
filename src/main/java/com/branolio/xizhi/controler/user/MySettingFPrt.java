/*
 * Presenter for the "me" fragment. It subscribes the fragment to two event managers, shows a state
 * based on the current user type, and displays personal info from the Prefs cache while it
 * requests fresh info from the model. Personal info lives in meInfo and is mirrored as JSON under
 * "personal_info" in Prefs. Server replies, the profile screen's result (request code 4) and
 * successful push-state changes all rewrite that entry. userStatus is created in onCreate and read
 * by refreshView and every navigation method, so onCreate must run first. The view is cast to
 * MeFragment, IntCallback and ObjectCallback, so the fragment must implement all three.
 */
package com.branolio.xizhi.controler.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.common.util.Prefs;
import com.branolio.xizhi.callback.IntCallback;
import com.branolio.xizhi.callback.ObjectCallback;
import com.branolio.xizhi.callback.UserTypeHelper;
import com.branolio.xizhi.common.UpdateDialogHelper;
import com.branolio.xizhi.common.UpdateInfo;
import com.branolio.xizhi.common.XiZhiApp;
import com.branolio.xizhi.component.model.MapItem;
import com.branolio.xizhi.component.parser.JsonParser;
import com.branolio.xizhi.component.support.TDEventManager;
import com.branolio.xizhi.component.support.TSEventManager;
import com.branolio.xizhi.component.user.MySettingM;
import com.branolio.xizhi.controler.MainPrt;
import com.branolio.xizhi.me.AboutActivity;
import com.branolio.xizhi.me.AlreadyMemberActivity;
import com.branolio.xizhi.me.FeedbackActivity;
import com.branolio.xizhi.me.MeFragment;
import com.branolio.xizhi.me.MessageActivity;
import com.branolio.xizhi.me.OrderActivity;
import com.branolio.xizhi.me.ProfileActivity;
import com.branolio.xizhi.user.LoginActivity;
import com.branolio.xizhi.vo.user.MeInfoVo;
import com.branolio.xizhi.vo.user.UserVo;
import com.jude.beam.expansion.data.BeamDataFragment;
import com.jude.beam.expansion.data.BeamDataFragmentPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MySettingFPrt extends BeamDataFragmentPresenter {

    /**
     * Last personal info shown by this presenter. It stays null until the cache, an initial server
     * reply or a profile result sets it, and showMeInfo compares against it before reloading the
     * portrait.
     */
    private MeInfoVo meInfo;

    @Override
    protected void onCreate(@NonNull Object v, Bundle savedState) {
        initFragment((MeFragment) v, savedState);
    }
    /**
     * Both onCreateView overloads forward to initView, so the same setup runs whichever one the
     * base class calls.
     */
    @Override
    protected void onCreateView(@NonNull BeamDataFragment v) {
        initView((MeFragment) v);
    }

    @Override
    protected void onCreateView(@NonNull Object v) {
        initView((MeFragment) v);
    }

    protected void initFragment(@NonNull MeFragment v, Bundle savedState){
        super.onCreate(v, savedState);
        // Must be set here, because initView calls refreshView, which immediately reads
        // userStatus.
        userStatus = new UserTypeHelper();
    }

    protected void initView(@NonNull MeFragment v) {
        super.onCreateView(v);
        refreshView();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Undoes the two subscriptions made in refreshView, using the same casts of the view.
        TSEventManager.getInstance().removeSubscriber((IntCallback) getView());
        TDEventManager.getInstance().removeSubscriber((ObjectCallback) getView());
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Only request code 4 is handled. openProfile starts ProfileActivity with that code, and
        // the profile screen returns the edited info under "meinfo".
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == 4) {
                MeInfoVo info = data.getParcelableExtra("meinfo");
                showMeInfo(info);
            }
        }

    }

    private void refreshView() {
        TSEventManager.getInstance().addSubscriber((IntCallback) getView());
        TDEventManager.getInstance().addSubscriber((ObjectCallback) getView());
        // Read once. Type 601 is passed to showLoggedOut and also skips the new-message indicator
        // below.
        final int state = userStatus.getCurrentUserType();
        ((MeFragment)getView()).showLoggedOut(state);
        // The cache is shown at once. fetchMeInfo(false) then only refreshes Prefs without
        // redrawing, so the fresh data appears the next time the cache is read. On a cache miss,
        // loadCachedInfo already sends fetchMeInfo(true), so two requests go out.
        loadCachedInfo();
        fetchMeInfo(false);
        if (state != 601)
            ((MeFragment)getView()).showNewMessageIndicator(MainPrt.getNewMessages());
    }

    private void showMeInfo(MeInfoVo info) {
        if(info != null) {
            // The cache is written before the view is touched, so Prefs always holds the info
            // returned by the profile screen.
            Prefs.putString("personal_info", JSON.toJSONString(info));
            Prefs.commit();
            try {
                // The portrait reloads only when the new one is non-empty and differs from the
                // current one. While meInfo is still null the comparison throws, and the catch
                // then loads the new portrait unconditionally.
                if (!TextUtils.isEmpty(info.portrait) && !info.portrait.equals(meInfo.portrait)) {
                    ((MeFragment) getView()).loadHeadImage(info.portrait);
                }
            }catch (Exception e){
                e.printStackTrace();
                ((MeFragment) getView()).loadHeadImage(info.portrait);
            }
            // Replaced only after the comparison above, which needs the previous portrait.
            meInfo = info;
            ((MeFragment)getView()).showNickName(info.nickName);
        }
    }

//    得到缓存的个人信息
    public void loadCachedInfo() {
        // Does nothing when there is no app user, so neither cached info nor a request is
        // produced.
        UserVo user = XiZhiApp.getAppUser();
        if(user != null) {
            if(Prefs.contains("personal_info")) {
                String jsonString = Prefs.getString("personal_info", "");
                // The cached JSON written by showMeInfo, updateMeInfo or PushStateCallback is
                // parsed back and shown with status 200.
                meInfo = JsonParser.getInstance().parseMeInfo(jsonString);
                ((MeFragment)getView()).showUserInfo(200, meInfo);
            } else {
                fetchMeInfo(true);
            }
        }
    }

    // 请求个人信息
    private void fetchMeInfo(final boolean initRequest) {
        // doOnNext hands each emitted info to updateMeInfo. subscribe() with no arguments only
        // starts the request.
        MySettingM.getModel().getMeInfo()
                .doOnNext(info -> updateMeInfo(initRequest, info))
                .subscribe();
    }

    /**
     * 服务器返回个人信息
     * @param initRequest
     * @param info
     */
    void updateMeInfo(boolean initRequest, MeInfoVo info) {
        // A null info is ignored. Otherwise Prefs is always updated, but meInfo and the view
        // change only for initial requests, which come from a cache miss in loadCachedInfo or from
        // onStateChanged.
        if(info != null ) {
            Prefs.putString("personal_info", JSON.toJSONString(info));
            Prefs.commit();
            if(initRequest) {
                meInfo = info;
                ((MeFragment)getView()).showUserInfo(200, meInfo);
            }
        }
    }

    public void onStateChanged(int newState) {
        // Any state other than 601 triggers a request that redraws the user info when it returns.
        if(newState != 601)
            fetchMeInfo(true);
    }

    public void setUnreadDotVisible(Object value) {
        // Values that are not Boolean are ignored.
        if(value instanceof Boolean)
            ((MeFragment)getView()).showNewMessageIndicator((Boolean) value);
    }

    public void setPushState(final int on) {
        // The callback keeps the requested value so that it can be written into meInfo once the
        // server accepts it.
        MySettingM.getModel().fetchById(on, new PushStateCallback(on));
    }

    private class PushStateCallback implements retrofit.Callback<String> {
        private int state;
        public PushStateCallback(int on) {
            this.state = on;
        }

        @Override
        public void success(String s, Response response) {
            MapItem item = parseResult(s);
            switch (item.type) {
                case 200:
                    // Only code 200 changes the local copy and the cache. Other codes and failures
                    // leave both untouched.
                    meInfo.pushState = state;
                    Prefs.putString("personal_info", JSON.toJSONString(meInfo));
                    Prefs.commit();
                    break;
            }
        }

        @Override
        public void failure(RetrofitError error) {

        }
    }

    /****** 就我的逻辑 *******/
    UserTypeHelper userStatus;

    //登录跳转
    public void openProfile() {
        // For type 601 the login screen opens with statisticsFrom 5. Otherwise ProfileActivity
        // opens from the fragment with the current meInfo and request code 4, so its result
        // returns through onResult.
        int i = userStatus.getCurrentUserType();
        Intent intent = new Intent();
        if(i == 601) {
            intent.putExtra("statisticsFrom", 5);
            intent.setClass(((MeFragment) getView()).getActivity(), LoginActivity.class);
            startActivity(intent);
        }else {
            intent.setClass(((MeFragment) getView()).getActivity(), ProfileActivity.class);
            intent.putExtra("meinfo", meInfo);
            ((MeFragment) getView()).startActivityForResult(intent, 4);
        }
    }

    public void openMessages() {
        int i = userStatus.getCurrentUserType();
        // Type 601 goes to login. Otherwise other TDEventManager subscribers are told false and
        // the local indicator is cleared before the message list opens.
        if (601==i){
            openLogin();
        }else{
            //点过未读消息铃铛去掉红点
            TDEventManager.getInstance().notifySubscribers(false);
            ((MeFragment) getView()).showNewMessageIndicator(false);
            startActivity(new Intent(((MeFragment) getView()).getActivity(), MessageActivity.class));
        }
    }

    public void openVipPage() {
        UserVo user = XiZhiApp.getAppUser();
        int i = userStatus.getCurrentUserType();
        // Type 601 opens login and 603 shows a toast. 602 with a known user opens the member page
        // with vipStart and vipEnd. Any other case, including 602 without a user, does nothing.
        if (601==i){
            openLogin();
        }else if(603 ==i){
            Toast.makeText(((MeFragment) getView()).getActivity(),"现在无法注册新会员",Toast.LENGTH_SHORT).show();
        }else if(602==i&& user!=null){
            Intent intent = new Intent();
            intent.setClass(((MeFragment) getView()).getActivity(), AlreadyMemberActivity.class);
            intent.putExtra("vipStart",user.vipStart);
            intent.putExtra("vipEnd",user.vipEnd);
            startActivity(intent);
        }
    }


    public void openOrders() {
        int i = userStatus.getCurrentUserType();
        if (601==i){
            openLogin();
        }else{
            startActivity(new Intent(((MeFragment) getView()).getActivity(), OrderActivity.class));
        }
    }

    public void openFeedback() {
        startActivity(new Intent(((MeFragment)getView()).getActivity(), FeedbackActivity.class));
    }

    public void openAbout() {
        startActivity(new Intent(((MeFragment)getView()).getActivity(), AboutActivity.class));
    }

    public void openLogin() {
        Intent intent = new Intent(((MeFragment)getView()).getActivity(), LoginActivity.class);
        intent.putExtra("statisticsFrom", 5);
        startActivity(intent);
    }

    /**
     * 检测更新
     */
    public void checkUpdate() {
        // The reply is handled by UpdateCallback, which reports to the fragment and may show the
        // update dialog.
        MySettingM.getModel().fetchCount(4, new UpdateCallback());
    }

    private class UpdateCallback implements Callback<String> {
        @Override
        public void success(String s, Response response) {
            if(!TextUtils.isEmpty(s)) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(s);
                    // The reply code is also stored as the version code. For
                    // {"code":901,"msg":{"type":1,"msg":"m","updateurl":"u"}} the view gets 201
                    // and a dialog with type 1, content "m" and URL "u". Code 200 reports 200, and
                    // other codes report nothing.
                    int responseCode = obj.optInt("code");
                    UpdateInfo info = new UpdateInfo();
                    info.setVersionCode(responseCode);
                    switch (responseCode) {
                        case 901:
                            ((MeFragment)getView()).onUpdateChecked(201);
                            JSONObject msgObj = obj.optJSONObject("msg");
                            info.setUpdateType(msgObj.optInt("type"));
                            info.setUpdateContent(msgObj.optString("msg"));
                            info.setDownloadUrl(msgObj.optString("updateurl"));
                            new UpdateDialogHelper(((MeFragment)getView()).getActivity()).showUpdateDialog(info);
                            break;
                        case 200:
                            ((MeFragment)getView()).onUpdateChecked(200);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the view gets no result.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void failure(RetrofitError error) {}
    }

    /**
     * Code 200 puts "data" into value, and any other code puts "msg" into label. For example,
     * {"code":500,"msg":"x"} yields type 500 and label "x" with value unset. If the text cannot be
     * parsed, the item keeps MapItem's defaults.
     */
    private MapItem parseResult(String s) {
        MapItem item = new MapItem();
        try {
            JSONObject obj = new JSONObject(s);
            item.type = obj.optInt("code");
            if(item.type == 200) {
                item.value = obj.optString("data");
            } else
                item.label = obj.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }
}
