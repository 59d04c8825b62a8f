/*
 * Presenter for BindActivity that runs a three-step flow against the user models: sendCode
 * requests a captcha, register submits phone and password, and bindSan sends the stored pair with
 * the captcha. Each callback parses the JSON reply with parseResponse and reports the code and
 * message to the view. Successful steps save phone and password in fields that bindSan reads
 * later. After a successful bind the parsed user becomes the session user, and the screen then
 * either returns the phone to its caller or restarts at MainActivity, depending on the fromMe
 * extra.
 */
package com.branolio.xizhi.controler.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.callback.UserSession;
import com.branolio.xizhi.component.model.MapItem;
import com.branolio.xizhi.component.parser.JsonParser;
import com.branolio.xizhi.component.user.BindSanM;
import com.branolio.xizhi.component.user.UserRegistM;
import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.user.BindActivity;
import com.jude.beam.expansion.BeamBasePresenter;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BindSanPrt extends BeamBasePresenter{

    @Override
    protected void onCreate( @NonNull Object view, Bundle savedState) {
        // Beam passes the view as Object, and the cast assumes this presenter is attached to a
        // BindActivity; any other view throws ClassCastException.
        initActivity((BindActivity)view, savedState);
    }

    @Override
    protected void onCreateView( @NonNull Object view) {
        initView((BindActivity)view);
    }

    protected void initActivity(@NonNull BindActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    protected void initView(@NonNull BindActivity view) {
        super.onCreateView(view);

        // The flag is read once, when the view is created.
        readFromMeExtra();
    }

    private String phone;

    private String password;

    /**
     * True when the caller wants the bound phone handed back as a result instead of opening
     * MainActivity; it is false when the extra is absent.
     */
    private boolean fromMe;

    private void readFromMeExtra() {
        fromMe = ((BindActivity) getView()).getIntent().getBooleanExtra("fromMe", false);
    }

    /**
     * 发送验证码
     * @param phone
     */
    public void sendCode(final String phone) {
        UserRegistM.getModel()
                .sendRegisterCode(phone, new Callback(){

                    @Override
                    public void success(Object o, Response response) {
                        // The cast assumes the model delivers the response body as a String.
                        handleSuccess((String) o, response);
                    }

                    public void handleSuccess(String s, Response response) {
                        MapItem item = parseResponse(s);
                        // Code 200 keeps the phone for bindSan. Code 0, which optInt gives when
                        // the reply has no numeric code, reaches the view with nothing.
                        if (item.type == 200) {
                            BindSanPrt.this.phone = phone;

                            ((BindActivity) getView()).onSendCodeResult(200, "");
                        } else if (item.type != 0) {
                            ((BindActivity) getView()).onSendCodeResult(item.type, item.label);
                        }
                    }

                    // Network or HTTP errors are reported with a local code 400 and a fixed
                    // server-error message.
                    @Override
                    public void failure(RetrofitError error) {
                        ((BindActivity) getView()).onSendCodeResult(400, "服务器错误");
                    }
                });
    }

    /**
     * 注册
     * @param phone
     * @param password
     */
    public void register(final String phone, final String password) {
        UserRegistM.getModel()
                .register(phone, password, new Callback(){

                    @Override
                    public void success(Object o, Response response) {
                        handleSuccess((String) o, response);
                    }

                    public void handleSuccess(String s, Response response) {
                        MapItem item = parseResponse(s);
                        if (item.type == 200) {
                            // The pair is stored for bindSan; phone may already have been set by
                            // an earlier sendCode.
                            BindSanPrt.this.phone = phone;
                            BindSanPrt.this.password = password;

                            ((BindActivity) getView()).onVerifyCodeResult(200, "");
                        } else if (item.type != 0) {
                            ((BindActivity) getView()).onVerifyCodeResult(item.type, item.label);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ((BindActivity) getView()).onVerifyCodeResult(400, "服务器错误");
                    }
                });
    }

    /**
     * 绑定3
     * @param captcha
     */
    public void bindSan(String captcha) {
        // Uses the fields, not arguments. password stays null until register succeeds, and phone
        // stays null until sendCode or register succeeds.
        BindSanM.getModel()
                .bindSan(phone, password, captcha, new Callback(){

                    @Override
                    public void success(Object o, Response response) {
                        handleSuccess((String) o, response);
                    }

                    public void handleSuccess(String s, Response response) {
                        MapItem item = parseResponse(s);
                        if (item.type == 200) {
                            JsonParser parser = JsonParser.getInstance();
                            // The data payload of a successful reply is parsed into the user that
                            // becomes the session's current user before the screen is left.
                            UserSession.setCurrentUser(parser.parseUser(item.value));

                            // 完成绑定操作
                            Intent intent = new Intent();

                            // With fromMe true the caller gets RESULT_OK with the bound phone
                            // under tel. Otherwise MainActivity starts in a fresh task, and the
                            // NEW_TASK and CLEAR_TASK flags clear the existing back stack so Back
                            // cannot return to this screen.
                            if (fromMe) {
                                intent.putExtra("tel", phone);
                                ((BindActivity) getView()).setResult(Activity.RESULT_OK, intent);
                                ((BindActivity) getView()).finish();
                            } else {
                                intent.setClass((Context) getView(), MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        } else if (item.type != 0) {
                            ((BindActivity) getView()).onBindResult(item.type, item.label);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ((BindActivity) getView()).onBindResult(400, "服务器错误");
                    }
                });
    }

    /**
     * Shared by the three callbacks. It reads code with optInt, so a missing code gives 0. For 200
     * it keeps data in value, and for any other code it keeps msg in label; for example,
     * {"code":403,"msg":"m"} gives type 403 and label m. A body that is not valid JSON is logged,
     * and the item is returned as constructed.
     */
    private MapItem parseResponse(String s) {
        MapItem item = new MapItem();

        try {
            JSONObject jsonObject  = new JSONObject(s);
            item.type = jsonObject.optInt("code");
            if (item.type == 200) {
                item.value = jsonObject.optString("data");
            } else {
                item.label = jsonObject.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return item;
    }

}
