/*
 * Presenter for FindPswdActivity that resets a password in three calls: sendCode asks for a
 * captcha, submitAccount sends phone and new password, and resetPassword sends the stored pair
 * with the code. Each callback turns the reply into a MapItem with parseResponse and calls the
 * matching view method with either 200 or the server's code and message. Network failures are
 * reported as 400. Phone and password are carried between calls in fields, so resetPassword
 * depends on the earlier steps having succeeded.
 */
package com.branolio.xizhi.controler.user;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.component.model.MapItem;
import com.branolio.xizhi.component.user.FindPwsM;
import com.branolio.xizhi.component.user.UserRegistM;
import com.branolio.xizhi.user.FindPswdActivity;
import com.jude.beam.expansion.BeamBasePresenter;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FindPwsPrt extends BeamBasePresenter{

    @Override
    protected void onCreate( @NonNull Object view, Bundle savedState) {
        // The cast assumes the attached view is a FindPswdActivity.
        initActivity((FindPswdActivity)view, savedState);
    }

    @Override
    protected void onCreateView( @NonNull Object view) {
        initView((FindPswdActivity)view);
    }

    protected void initActivity(@NonNull FindPswdActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    protected void initView(@NonNull FindPswdActivity view) {
        super.onCreateView(view);
    }

    private String phone;

    private String password;

    /**
     * 发送验证码
     * @param phone
     */
    public void sendCode(final String phone) {
        UserRegistM.getModel()
                .sendRegisterCode(phone, new Callback(){

                    @Override
                    public void success(Object o, Response response) {
                        // The cast assumes the model delivers the body as a String.
                        handleSuccess((String) o, response);
                    }

                    public void handleSuccess(String s, Response response) {
                        MapItem item = parseResponse(s);
                        // Code 200 records the phone. A zero code, produced when the reply lacks a
                        // numeric code, is dropped without telling the view.
                        if (item.type == 200) {
                            FindPwsPrt.this.phone = phone;

                            ((FindPswdActivity) getView()).onCaptchaSent(200, "");
                        } else if (item.type != 0) {
                            ((FindPswdActivity) getView()).onCaptchaSent(item.type, item.label);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ((FindPswdActivity) getView()).onCaptchaSent(400, "服务器错误");
                    }
                });
    }

    /**
     * 提交账号，密码
     * @param phone
     * @param password
     */
    public void submitAccount(final String phone, final String password) {
        // Sends the account through UserRegistM's register call, and the pair is kept only when
        // the reply code is 200.
        UserRegistM.getModel()
                .register(phone, password, new Callback(){

                    @Override
                    public void success(Object o, Response response) {
                        handleSuccess((String) o, response);
                    }

                    public void handleSuccess(String s, Response response) {
                        MapItem item = parseResponse(s);
                        if (item.type == 200) {
                            FindPwsPrt.this.phone = phone;
                            FindPwsPrt.this.password = password;

                            ((FindPswdActivity) getView()).onVerifyResult(200, "");
                        } else if (item.type != 0) {
                            ((FindPswdActivity) getView()).onVerifyResult(item.type, item.label);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ((FindPswdActivity) getView()).onVerifyResult(400, "服务器错误");
                    }
                });
    }

    /**
     * 重置密码
     * @param code
     */
    public void resetPassword(String code) {
        // Reads the phone and password fields, not parameters; password stays null until
        // submitAccount succeeds.
        FindPwsM.getModel()
                .resetPassword(phone, password, code, new Callback(){

                    @Override
                    public void success(Object o, Response response) {
                        handleSuccess((String) o, response);
                    }

                    public void handleSuccess(String s, Response response) {
                        MapItem item = parseResponse(s);
                        // On success the view is first given the result and then finished, which
                        // closes this screen.
                        if (item.type == 200) {
                            FindPwsPrt.this.phone = phone;
                            FindPwsPrt.this.password = password;

                            ((FindPswdActivity) getView()).onResetResult(200, "");
                            ((FindPswdActivity) getView()).finish();
                        } else if (item.type != 0) {
                            ((FindPswdActivity) getView()).onResetResult(item.type, item.label);
                        }
                    }

                    // Any RetrofitError maps to code 400 with a fixed server-error message.
                    @Override
                    public void failure(RetrofitError error) {
                        ((FindPswdActivity) getView()).onResetResult(400, "服务器错误");
                    }
                });
    }

    /**
     * Reads code with optInt, so a missing code becomes 0. For example, {"code":500,"msg":"m"}
     * gives type 500 and label m, with value left untouched. Invalid JSON is logged and the item
     * is returned unfilled.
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
