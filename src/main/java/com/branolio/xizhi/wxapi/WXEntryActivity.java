/*
 * An activity with no UI that hands its incoming intent to the WeChat API, created with the
 * configured app id, and then finishes at once. Responses passed to onResp go to
 * WXCallbackRegistry.dispatch; its false result is ignored, so a response with no registered
 * handler is dropped. Incoming requests are ignored.
 */
package com.branolio.xizhi.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.branolio.xizhi.jni.AppCommon;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调页：微信登录、分享的应答经此交给 WXCallbackRegistry 登记的 Handler
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, AppCommon.getWXAppId()).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WXCallbackRegistry.dispatch(resp);
    }
}
