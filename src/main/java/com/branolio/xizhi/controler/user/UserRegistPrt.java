/*
 * Presenter for the registration screen, covering a multi-step phone signup and a QQ/WeChat
 * third-party login. sendCode and register each call the registration model and, on a 200 reply,
 * store the account (and password) in fields. submitRegistration later reads those fields, so it
 * relies on register having succeeded first. Every server reply goes through parseResponse into a
 * MapItem whose type chooses between success, an error shown on RegisterActivity, or nothing when
 * it is 0. The two OAuth listeners share openId: the token listener sets it, and the user-info
 * listener signs it and binds the account.
 */
package com.branolio.xizhi.controler.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.common.util.SignUtil;
import com.branolio.xizhi.callback.UserSession;
import com.branolio.xizhi.component.model.MapItem;
import com.branolio.xizhi.component.oauth.TecentType;
import com.branolio.xizhi.component.oauth.OauthToken;
import com.branolio.xizhi.component.oauth.OauthUserInfo;
import com.branolio.xizhi.component.oauth.OauthTokenListener;
import com.branolio.xizhi.component.oauth.OauthUserInfoListener;
import com.branolio.xizhi.component.parser.JsonParser;
import com.branolio.xizhi.component.user.UserLoginM;
import com.branolio.xizhi.component.user.UserRegistM;
import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.user.RegisterActivity;
import com.branolio.xizhi.vo.user.UserVo;
import com.jude.beam.expansion.data.BeamDataActivity;
import com.jude.beam.expansion.data.BeamDataActivityPresenter;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserRegistPrt extends BeamDataActivityPresenter {

    // 发送验证码的手机号码
    private String registerAccount;
    // 注册密码
    private String registerPassword;

    // 第三方授权的openId
    private String openId;
    private String oauthUid;
    private String oauthName;

    private int oauthGender;
    private int oauthType;

    // 页面来源
    private int statisticsFrom;

    /**
     * Only records the openId; the user-info listener below reads it, so the token must arrive
     * before the user info for the signature to use the right id.
     */
    private OauthTokenListener authCallback = new OauthTokenListener() {
        @Override
        public void onSuccess(@NonNull TecentType type, @NonNull OauthToken token) {
            openId = token.openId;
        }

        @Override
        public void onFailure() {

        }
    };

    private OauthUserInfoListener oauthCallback = new OauthUserInfoListener() {
        @Override
        public void onSuccess(TecentType type, Object object) {
            OauthUserInfo oui = null;
            // Preset to the QQ type; for any other type oui stays null, so nothing is bound,
            // though oauthType still reads as QQ.
            oauthType = TecentType.TYPE_QQ.getType();
            if (type == TecentType.TYPE_QQ) {
                oui = JsonParser.getInstance().parseQqUserInfo(object);
                oauthType = TecentType.TYPE_QQ.getType();
            } else if (type == TecentType.Type_WX) {
                oui = JsonParser.getInstance().parseWxUserInfo(object);
                oauthType = TecentType.Type_WX.getType();
            }

            if (oui != null) {
                // The signature is SignUtil.sign applied to openId followed by a fixed suffix, and
                // it is sent along with the profile fields.
                String ps = openId + "YOUR_SIGN_SALT";
                ps = SignUtil.sign(ps);

                bindOauthAccount(openId, oui.nickname, oui.avatarUrl, oui.gender, oauthType,
                        ps);
                setOauthInfo(oui);
            }
        }

        @Override
        public void onFailure() {

        }
    };

    /**
     * Both onCreate overloads funnel into handleCreate by casting to RegisterActivity, so any
     * other view type throws ClassCastException.
     */
    @Override
    protected void onCreate(@NonNull BeamDataActivity view, Bundle bundle) {
        handleCreate((RegisterActivity) view, bundle);
    }

    @Override
    protected void onCreate(@NonNull Object o, Bundle bundle) {
        handleCreate((RegisterActivity) o, bundle);
    }


    protected void handleCreate(@NonNull RegisterActivity view, Bundle bundle) {
        super.onCreate(view, bundle);
    }

    @Override
    protected void onCreateView(@NonNull BeamDataActivity view) {
        handleCreateView((RegisterActivity) view);
    }

    @Override
    protected void onCreateView(@NonNull Object o) {
        handleCreateView((RegisterActivity) o);
    }

    /**
     * The statistics source is loaded only after the superclass has handled view creation.
     */
    protected void handleCreateView(@NonNull RegisterActivity view) {
        super.onCreateView(view);

        loadStatisticsFrom();
    }

    private void loadStatisticsFrom() {
        // A missing statisticsFrom extra yields 0, which is passed to the entry tracker and later
        // to the success tracker.
        statisticsFrom = ((RegisterActivity) getView()).getIntent().getIntExtra("statisticsFrom", 0);
        ((RegisterActivity) getView()).trackEntryEvent(statisticsFrom);
    }

    public void sendCode(final String code) {
        UserRegistM.getModel().sendRegisterCode(code, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                MapItem item = parseResponse(s);
                // Only a 200 reply records the number; a type of 0 (no code in the JSON) reports
                // nothing to the view.
                if (item.type == 200) {
                    registerAccount = code;
                    ((RegisterActivity) getView()).onCodeSent(200, "");
                } else if (item.type != 0) {
                    ((RegisterActivity) getView()).onCodeSent(item.type, item.label);
                }
            }

            // Transport failures are reported as a 400 with a generic server-error message, the
            // same convention used by register and submitRegistration.
            @Override
            public void failure(RetrofitError error) {
                ((RegisterActivity) getView()).onCodeSent(400, "服务器错误");
            }
        });
    }

    public void register(final String account, final String password) {
        UserRegistM.getModel().register(account, password, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                MapItem item = parseResponse(s);
                if (item.type == 200) {
                    // Overwrites the number saved by sendCode; these two fields are the
                    // credentials that submitRegistration sends.
                    registerAccount = account;
                    registerPassword = password;
                    ((RegisterActivity) getView()).onCaptchaVerified(200, "");
                } else if (item.type != 0) {
                    ((RegisterActivity) getView()).onCaptchaVerified(item.type, item.label);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ((RegisterActivity) getView()).onCaptchaVerified(400, "服务器错误");
            }
        });
    }

    public void submitRegistration(String code) {
        // Uses the stored account and password, so if register never succeeded, both are still
        // null.
        UserRegistM.getModel().registerWithCode(registerAccount, registerPassword, code, new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                MapItem item = parseResponse(s);
                if (item.type == 200) {
                    ((RegisterActivity) getView()).trackSuccessEvent(200, statisticsFrom);

                    // item.value holds the raw data string, which is parsed into a UserVo and
                    // stored as the logged-in session before MainActivity starts and this screen
                    // finishes.
                    UserVo vo = JsonParser.getInstance().parseUser(item.value);
                    UserSession.loginUser((Context) getView(), vo);

                    Intent intent =  new Intent((Context) getView(), MainActivity.class);
                    startActivity(intent);
                    ((RegisterActivity) getView()).finish();
                } else if (item.type != 0) {
                    ((RegisterActivity) getView()).onRegisterResult(item.type, item.label);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ((RegisterActivity) getView()).onRegisterResult(400, "服务器错误");
            }
        });
    }

    /**
     * Sends the OAuth profile and signature to the login model's detailed login; the first
     * argument is the openId.
     */
    private void bindOauthAccount(String oath, String userName, String headImg, int gender,
                                  int type, String sign) {
        UserLoginM.getModel().loginDetailed(oath, userName, headImg, gender, type,
                sign, new Callback<String>() {
                    @Override
                    public void success(String s, Response response) {

                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
    }

    private void setOauthInfo(OauthUserInfo userInfo) {
        oauthUid = userInfo.nickname;
        oauthName = userInfo.avatarUrl;
        oauthGender = userInfo.gender;
    }

    /**
     * Turns a JSON reply into a MapItem: code becomes type, then data fills value on 200, or msg
     * fills label otherwise. optInt returns 0 when code is missing. If the string is not valid
     * JSON, the exception is printed and the item is returned with whatever MapItem starts with.
     */
    private MapItem parseResponse(String result) {
        MapItem item = new MapItem();
        try {
            JSONObject json = new JSONObject(result);
            item.type = json.optInt("code");
            if (item.type == 200) {
                item.value = json.optString("data");
            } else {
                item.label = json.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return item;
    }
}
