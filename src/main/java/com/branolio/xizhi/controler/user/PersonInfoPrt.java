/*
 * Presenter behind ProfileActivity. It reads the MeInfoVo passed under "meinfo", renders it and
 * subscribes the activity to MyEventManager. Setters and child-screen results (request codes 1–3)
 * edit that local copy, and only a nickname change is sent to the server right away through
 * saveProfile. QQ or WeChat binding first gets an OAuth openId, then posts it through BindSanM and
 * sets qqBind or wxBind on success. finishWithResult returns the edited copy under "meinfo", which
 * MySettingFPrt reads for request code 4.
 */
package com.branolio.xizhi.controler.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.callback.IntCallback;
import com.branolio.xizhi.callback.UserSession;
import com.branolio.xizhi.component.model.MapItem;
import com.branolio.xizhi.component.oauth.OauthToken;
import com.branolio.xizhi.component.oauth.OauthTokenListener;
import com.branolio.xizhi.component.oauth.QQOauth;
import com.branolio.xizhi.component.oauth.TecentType;
import com.branolio.xizhi.component.oauth.WXOauth;
import com.branolio.xizhi.component.support.MyEventManager;
import com.branolio.xizhi.component.user.BindSanM;
import com.branolio.xizhi.component.user.MySettingM;
import com.branolio.xizhi.me.MemberActivity;
import com.branolio.xizhi.me.ModifyMobileActivity;
import com.branolio.xizhi.me.ModifyProfileActivity;
import com.branolio.xizhi.me.ProfileActivity;
import com.branolio.xizhi.user.BindActivity;
import com.branolio.xizhi.vo.user.MeInfoVo;
import com.jude.beam.expansion.BeamBasePresenter;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PersonInfoPrt extends BeamBasePresenter {

    /**
     * 界面成员变量
     */
    private MeInfoVo meInfo;
    /**
     * OpenId from the most recent successful OAuth token. Each new success overwrites it.
     */
    private String openId = "";
    /**
     * Kept so that onResult can pass activity results to the QQ login started in bindQQ.
     */
    private QQOauth qqOauth;

    @Override
    protected void onCreate(@NonNull Object v, Bundle savedState) {
        initActivity((ProfileActivity) v, savedState);
    }

    @Override
    protected void onCreateView(@NonNull Object v) {
        initView((ProfileActivity) v);
    }

    protected void initActivity(@NonNull ProfileActivity v, Bundle savedState) {
        super.onCreate(v, savedState);
    }

    protected void initView(@NonNull ProfileActivity v) {
        super.onCreateView(v);
        // The info must be loaded before showProfile renders it.
        loadMeInfo();
        showProfile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the subscription made in showProfile.
        MyEventManager.getInstance().removeSubscriber((IntCallback) getView());
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // With no data, nothing is handled, not even the QQ forwarding.
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // Code 1 comes from editNickName. Only a nickname that differs from the current
                // one, or any nickname when the current one is null, updates the copy and the view
                // and is saved.
                if (requestCode == 1 && data.hasExtra("nickName")) {
                    String nickName = data.getStringExtra("nickName");
                    if (meInfo.nickName == null ||!meInfo.nickName.equals(nickName)) {
                        setNickName(nickName);
                        ((ProfileActivity) getView()).setNickname(nickName);
                        saveProfile();
                    }
                } else if (requestCode == 2 && data.hasExtra("tel")) {
                    String tel = data.getStringExtra("tel");
                    setMobile(tel);
                    ((ProfileActivity) getView()).setMobile(tel);
                } else if (requestCode == 3 && data.hasExtra("tel")) {
                    String tel = data.getStringExtra("tel");
                    setMobile(tel);
                    ((ProfileActivity) getView()).setMobile(tel);
                }
            }
            // Every result, whatever its code, is handed to qqOauth once a QQ bind has started.
            if (qqOauth != null)
                qqOauth.onActivityResult(requestCode, resultCode, data);
        }
    }
    private void loadMeInfo() {
        meInfo = ((ProfileActivity)getView()).getIntent().getParcelableExtra("meinfo");
    }

    private void showProfile() {
        MyEventManager.getInstance().addSubscriber((IntCallback) getView());
        ((ProfileActivity)getView()).renderProfile(meInfo);
    }

    public void setSex(int sex) {
        if(meInfo != null)
            meInfo.sex = sex;
    }

    public void setPortrait(String portrait) {
        if(meInfo != null)
            meInfo.portrait = portrait;
    }

    public void setNickName(String nickName) {
        if(meInfo != null)
            meInfo.nickName = nickName;
    }

    public void setMobile(String mobile) {
        if(meInfo != null) {
            meInfo.mobile = mobile;
            // Setting a number turns mobileBind 0 into 1, so bindMobile opens the modify screen
            // next time.
            if(meInfo.mobileBind == 0)
                meInfo.mobileBind = 1;
        }
    }
    public void setUserType(int type){
        // Only 602 changes the copy, to userType 2. Other values leave it as it is.
        if (type == 602)
            meInfo.userType = 2;
    }
    public void openMemberPage() {
        Intent intent = new Intent();
        intent.putExtra("statisticsVipFrom", 6);
        intent.setClass((Context) getView(), MemberActivity.class);
        startActivity(intent);
    }

    /**
     * 个人信息编辑请求
     */
    public void saveProfile() {
        // Sex, portrait and nickname are always sent together. Nothing is sent while meInfo is
        // null.
        if(meInfo != null)
            MySettingM.getModel().updateField(meInfo.sex, meInfo.portrait, meInfo.nickName, new ModifySexCallback());
    }

    private class ModifySexCallback implements retrofit.Callback<String> {

        @Override
        public void success(String s, Response response) {
            MapItem item = parseResult(s);
            // Both listed codes are no-ops, so the server's reply has no local effect.
            switch (item.type) {
                case 200:
                    break;
                case 0:
                    break;
            }
        }

        @Override
        public void failure(RetrofitError error) {

        }
    }

    /**
     * 三方绑定
     */

    public void bindQQ() {
        // A new instance replaces the one that onResult forwards to.
        qqOauth = new QQOauth(((Context) (getView())));
        qqOauth.login(oauthListener,null);
    }

    public void bindWeixin() {
        // Unlike QQ, this instance is not kept, and onResult forwards nothing for it.
        new WXOauth((Context)getView()).login(oauthListener, null);
    }

    //三方登录结果回调
    private OauthTokenListener oauthListener = new OauthTokenListener() {
        @Override
        public void onSuccess(TecentType type, OauthToken token) {
            // The token's openId is bound under the type that the OAuth callback reports.
            openId = token.openId;
            bindThirdParty(openId, type);
        }

        @Override
        public void onFailure() {

        }
    };

    public void logout() {
        // The activity closes without setting a result, so MySettingFPrt's onResult gets no info
        // back.
        UserSession.logout((Context) getView());
        ((ProfileActivity)getView()).finish();
    }

    /**
     * 界面跳转
     */
    public void editNickName() {
        // The edit screen returns through request code 1 with the "nickName" extra.
        if (meInfo != null) {
            Intent intent = new Intent((Context) getView(), ModifyProfileActivity.class);
            intent.putExtra("nickName", meInfo.nickName);
            ((ProfileActivity)getView()).startActivityForResult(intent, 1);
        }
    }

    public void bindMobile() {
        Intent intent = new Intent();
        // mobileBind 0 opens the bind screen (code 2) with fromMe true, and 1 opens the modify
        // screen (code 3). Any other value opens nothing.
        if(meInfo.mobileBind == 0) {
            intent.setClass((Context) getView(), BindActivity.class);
            intent.putExtra("fromMe",true);
            ((ProfileActivity)getView()).startActivityForResult(intent, 2);
        } else if(meInfo.mobileBind == 1) {
            intent.setClass((Context) getView(), ModifyMobileActivity.class);
            ((ProfileActivity)getView()).startActivityForResult(intent, 3);
        }
    }

    private class BindThirdPartyCallback implements retrofit.Callback<String> {
        private TecentType type;
        public BindThirdPartyCallback(TecentType type) {
            this.type = type;
        }

        @Override
        public void success(String s, Response response) {
            MapItem item = parseResult(s);
            // The bind flag is set only on 200, but the view always receives the code and label.
            // On success the label is unset, because parseResult fills it only for other codes.
            if (type == TecentType.TYPE_QQ) {
                if (item.type == 200)
                    meInfo.qqBind = 1;
                ((ProfileActivity) getView()).onQqBindResult(item.type, item.label);
            } else if (type == TecentType.Type_WX) {
                if (item.type == 200)
                    meInfo.wxBind = 1;
                ((ProfileActivity) getView()).onWxBindResult(item.type, item.label);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // A network failure is reported to the matching view method as code 400 with a fixed
            // message.
            if(type == TecentType.TYPE_QQ)
                ((ProfileActivity)getView()).onQqBindResult(400, "服务器错误");
            else if(type == TecentType.Type_WX)
                ((ProfileActivity)getView()).onWxBindResult(400, "服务器错误");
        }
    }

    private void bindThirdParty(String openId, TecentType type) {
        // The numeric value of the type is sent along with the openId.
        BindSanM.getModel().verifyCode(openId, type.getType(), new BindThirdPartyCallback(type));
    }

    public void finishWithResult() {
        // Returns the edited copy, including any bind flags and mobile changes, to the screen that
        // opened this one.
        Intent intent = new Intent();
        intent.putExtra("meinfo", meInfo);
        ((ProfileActivity)getView()).setResult(Activity.RESULT_OK, intent);
        ((ProfileActivity)getView()).finish();
    }

    /**
     * Code 200 puts "data" into value, and other codes put "msg" into label. Unparseable text
     * leaves MapItem's defaults.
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
