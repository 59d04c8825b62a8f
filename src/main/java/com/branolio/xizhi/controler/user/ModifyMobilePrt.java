/*
 * Presenter for ModifyMobileActivity that changes the account phone in two calls sharing one
 * callback class. sendCaptcha stores the new number and requests a code for it. modifyMobile
 * submits that stored number and the captcha through BindSanM. MobileCallback reports non-200
 * replies to the view and, only for the modify call, returns the number to the caller and closes
 * the screen.
 */
package com.branolio.xizhi.controler.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.component.user.BindSanM;
import com.branolio.xizhi.component.user.UserRegistM;
import com.branolio.xizhi.me.ModifyMobileActivity;
import com.jude.beam.expansion.BeamBasePresenter;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ModifyMobilePrt extends BeamBasePresenter {

    @Override
    protected void onCreate( @NonNull Object view, Bundle savedState) {
        initActivity((ModifyMobileActivity) view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull Object view) {
        initView((ModifyMobileActivity) view);
    }

    protected void initActivity(@NonNull ModifyMobileActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    protected void initView(@NonNull ModifyMobileActivity view) {
        super.onCreateView(view);
    }

    private String mobile;

    /**
     * 向新手机号发送验证码
     */
    public void sendCaptcha(String mobile) {
        // The number is stored before the request, so a later modifyMobile uses the last number
        // entered even if its code request failed.
        this.mobile = mobile;
        UserRegistM.getModel().sendRegisterCode(mobile, new MobileCallback(false));
    }

    /**
     * 以验证码把账号的手机号改为新手机号
     */
    public void modifyMobile(String captcha) {
        BindSanM.getModel().bindSan(mobile, captcha, "", new MobileCallback(true));
    }

    private class MobileCallback implements Callback<String> {
        /**
         * It is false for the captcha request and true for the modify request; a 200 reply does
         * nothing unless it is true.
         */
        private boolean modify;

        MobileCallback(boolean modify) {
            this.modify = modify;
        }

        @Override
        public void success(String s, Response response) {
            JSONObject obj;
            try {
                obj = new JSONObject(s);
            } catch (Exception e) {
                // An unparseable body becomes an empty object, whose optInt gives 0, so it takes
                // the failure branch.
                obj = new JSONObject();
            }
            ModifyMobileActivity view = (ModifyMobileActivity) getView();
            if (200 != obj.optInt("code")) {
                view.onModifyFailed(obj.optString("msg"));
            } else if (modify) {
                Intent intent = new Intent();
                // The caller receives the new number under tel.
                intent.putExtra("tel", mobile);
                view.setResult(Activity.RESULT_OK, intent);
                view.finish();
            }
        }

        @Override
        public void failure(RetrofitError error) {
            ((ModifyMobileActivity) getView()).onModifyFailed("服务器错误");
        }
    }
}
