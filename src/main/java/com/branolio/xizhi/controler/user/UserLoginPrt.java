/*
 * Presenter for LoginActivity, covering mobile/password login, QQ and WeChat login, and the switch
 * to registration. When the view is created it reads statisticsFrom and fromCollNoLogin from the
 * intent and reports the entry for tracking. Third-party login takes two callbacks: oauthCallback
 * stores the token's openId, then oauthLoginListener parses the user info and sends a signed login
 * using that stored openId. Every successful login goes through onLoginSuccess, which stores the
 * session, may open the member page and closes the activity.
 */
package com.branolio.xizhi.controler.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.common.util.HashUtil;
import com.branolio.xizhi.callback.UserSession;
import com.branolio.xizhi.component.model.MapItem;
import com.branolio.xizhi.component.oauth.OauthToken;
import com.branolio.xizhi.component.oauth.OauthTokenListener;
import com.branolio.xizhi.component.oauth.OauthUserInfo;
import com.branolio.xizhi.component.oauth.OauthUserInfoListener;
import com.branolio.xizhi.component.oauth.QQOauth;
import com.branolio.xizhi.component.oauth.TecentType;
import com.branolio.xizhi.component.oauth.WXOauth;
import com.branolio.xizhi.component.parser.JsonParser;
import com.branolio.xizhi.component.user.UserLoginM;
import com.branolio.xizhi.me.MemberActivity;
import com.branolio.xizhi.user.LoginActivity;
import com.branolio.xizhi.user.RegisterActivity;
import com.branolio.xizhi.vo.user.UserVo;
import com.jude.beam.expansion.data.BeamDataActivity;
import com.jude.beam.expansion.data.BeamDataActivityPresenter;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserLoginPrt extends BeamDataActivityPresenter {

    /**
     * Defaults to 0 when the extra is absent. It is passed to login tracking and to
     * RegisterActivity.
     */
    private int statisticsFrom;
    //从收藏界面未登录按钮登录
    private boolean fromCollNoLogin;
    /**
     * Numeric TecentType value of the third-party login in progress. It is set in
     * oauthLoginListener and decides which view method shows the reply.
     */
    private int loginType;
    private String oauthOpenId; // ID对于单一应用唯一
    private String oauthAccessToken;
    private int oauthExpireFlag;
    private String oauthUnionId;
    /**
     * Kept so that onResult can forward activity results to the QQ login.
     */
    private QQOauth qqOauth;


    /**
     * Both onCreate overloads forward to initActivity, and both onCreateView overloads to
     * initView, so setup is the same whichever the base class calls.
     */
    @Override
    protected void onCreate(@NonNull BeamDataActivity v, Bundle savedState) {
        initActivity((LoginActivity)v, savedState);
    }

    @Override
    protected void onCreate(@NonNull Object v, Bundle savedState) {
        initActivity((LoginActivity) v, savedState);
    }

    @Override
    protected void onCreateView(@NonNull BeamDataActivity v) {
        initView((LoginActivity) v);
    }

    @Override
    protected void onCreateView(@NonNull Object v) {
        initView((LoginActivity) v);
    }

    protected void initActivity(@NonNull LoginActivity v, Bundle savedState) {
        super.onCreate(v, savedState);
    }

    protected void initView(@NonNull LoginActivity v) {
        super.onCreateView(v);
        // The extras are read after the view exists because the entry is reported through the
        // view.
        readIntentExtras();
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Only a QQ login is forwarded, and only after oauthLogin(1) has created it.
        if(qqOauth != null)
            qqOauth.onActivityResult(requestCode, resultCode,data);
    }

    private void readIntentExtras() {
        statisticsFrom = ((LoginActivity)getView()).getIntent().getIntExtra("statisticsFrom", 0);
        fromCollNoLogin = ((LoginActivity)getView()).getIntent().getBooleanExtra("fromCollNoLogin",false);
        ((LoginActivity)getView()).trackLoginEntry(statisticsFrom);
    }

    public void login(String mobile, String password) {
        UserLoginM.getModel().login(mobile, password,
                new Callback<String>() {
                    @Override
                    public void success(String s, Response response) {
                        MapItem item = parseResult(s);
                        // On 200 the login is tracked and shown, and the user is parsed from
                        // "data" and logged in. Code 0 is silent, and any other code shows the
                        // server's "msg" label.
                        switch (item.type) {
                            case 200:
                                ((LoginActivity)getView()).trackLoginSuccess(200,statisticsFrom);
                                ((LoginActivity)getView()).showLoginResult(item.type, item.label);
                                UserVo user = JsonParser.getInstance().parseUser(item.value);
                                onLoginSuccess(user,true);
                                break;
                            case 0:
                                break;
                            default:
                                ((LoginActivity)getView()).showLoginResult(item.type, item.label);
                                break;
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ((LoginActivity)getView()).showLoginResult(400, "服务器错误");
                    }
                });
    }

    /**
     * The session is stored first, and the activity finishes in every case, after the member page
     * is started if needed.
     */
    private void onLoginSuccess(UserVo user,boolean isFirstLogin) {
        UserSession.loginWithType((Context) getView(), user);
        // The member page opens only for a user of type 1 who came from the collection screen's
        // login button.
        if(user.userType== 1 && fromCollNoLogin){
            openMember();
        }
        ((LoginActivity)getView()).finish();
    }

    //开通会员
    private void openMember(){
        Intent intent = new Intent();
        // The member page is told it was reached from source 2.
        intent.putExtra("statisticsVipFrom", 2);
        intent.setClass((Context) getView(), MemberActivity.class);
        startActivity(intent);
    }

    /**
     * 1. QQ/weixin token，记录openid
     * 2. QQ/weixin信息
     * 3. 登录
     */
    private OauthTokenListener oauthCallback = new OauthTokenListener() {

        @Override
        public void onSuccess(TecentType type, OauthToken token) {
            // Only the openId is kept here. oauthLoginListener uses it once the user info arrives.
            oauthOpenId = token.openId;
        }

        @Override
        public void onFailure() {

        }
    };
    private OauthUserInfoListener oauthLoginListener = new OauthUserInfoListener() {
        @Override
        public void onSuccess(TecentType type, Object object) {
            // QQ is the default. An unrecognised type leaves info null, so no login request is
            // sent.
            loginType = TecentType.TYPE_QQ.getType();
            OauthUserInfo info = null;
            if (type == TecentType.TYPE_QQ) {
                info = JsonParser.getInstance().parseQqUserInfo(object);
                loginType = TecentType.TYPE_QQ.getType();
            } else if (type == TecentType.Type_WX) {
                info = JsonParser.getInstance().parseWxUserInfo(object);
                loginType = TecentType.Type_WX.getType();
            }
            if (info != null) {
                // The sign is HashUtil.hash of the openId followed by a fixed string, sent
                // alongside the openId.
                String key = oauthOpenId + "SIGN_SALT_PLACEHOLDER";
                String sign = HashUtil.hash(key);
                thirdPartyLogin(oauthOpenId, info.nickname, info.avatarUrl, info.gender, loginType, sign);
                // Runs right after the asynchronous request is issued, before its reply arrives.
                storeCredentials(info);
            }
        }

        @Override
        public void onFailure() {

        }
    };

    private void thirdPartyLogin(String openId, String nickName, String avatar, int sex, final int loginType, String sign) {
        UserLoginM.getModel().loginDetailed(openId, nickName, avatar, sex, loginType, sign, new Callback<String>() {

            @Override
            public void success(String s, Response response) {
                MapItem item = parseResult(s);
                // QQ logins report through showThirdPartyLoginResult and all other types through
                // showQuickLoginResult. On 200 both track the login and finish through
                // onLoginSuccess, and code 0 is silent.
                switch (item.type) {
                    case 200:
                        if(loginType == TecentType.TYPE_QQ.getType()) {
                            ((LoginActivity) getView()).showThirdPartyLoginResult(200, item.label);
                        }else{
                            ((LoginActivity) getView()).showQuickLoginResult(200, item.label);
                        }
                        ((LoginActivity) getView()).trackLoginSuccess(200,statisticsFrom);
                        UserVo user = JsonParser.getInstance().parseUser(item.value);
                        onLoginSuccess(user,false);
                        break;
                    case 0:
                        break;
                    default:
                        if(loginType == TecentType.TYPE_QQ.getType()) {
                            ((LoginActivity) getView()).showThirdPartyLoginResult(item.type, item.label);
                        }else{
                            ((LoginActivity) getView()).showQuickLoginResult(item.type, item.label);
                        }
                        break;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure is reported as code 400 with a fixed message, on the same view
                // method chosen by login type.
                if(loginType == TecentType.TYPE_QQ.getType()) {
                    ((LoginActivity) getView()).showThirdPartyLoginResult(400, "服务器错误");
                }else{
                    ((LoginActivity) getView()).showQuickLoginResult(400, "服务器错误");
                }
            }
        });
    }

    private void storeCredentials(OauthUserInfo info) {
        oauthUnionId = info.nickname;
        oauthAccessToken = info.avatarUrl;
        oauthExpireFlag = info.gender;
    }

    /**
     * Code 200 puts "data" into value, and other codes put "msg" into label. Unparseable text
     * leaves MapItem's defaults, and the exception is only logged.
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

    public void oauthLogin(int loginType) {
        // 1 starts QQ and 2 starts WeChat, and other values do nothing. Both register the token
        // callback and the user-info listener.
        if(loginType == 1) {
            qqOauth = new QQOauth((Context) getView());
            qqOauth.login(oauthCallback, oauthLoginListener);
        } else if(loginType == 2) {
            new WXOauth((Context) getView()).login(oauthCallback, oauthLoginListener);
        }
    }

    public void openRegister() {
        // The entry source is passed on, and the login screen closes once registration opens.
        Intent intent = new Intent((Context)getView(),RegisterActivity.class);
        intent.putExtra("statisticsFrom",statisticsFrom);
        startActivity(intent);
        ((LoginActivity)getView()).finish();
    }
}
