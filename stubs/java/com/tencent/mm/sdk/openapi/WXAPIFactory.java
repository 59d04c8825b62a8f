/* Stand-in for the WeChat SDK com.tencent.mm.sdk.openapi.WXAPIFactory (not served): makes an IWXAPI
 * that talks to no WeChat app; it records the last request it was given (see getLastCreated()).
 * Like WeChat, it answers each request by starting the app's <package>.wxapi.WXEntryActivity; the
 * answer is "the user cancelled" (ERR_USER_CANCEL) with the request's transaction. It signs nobody in
 * and shares nothing; only a test's own call to setNextErrCode may set another answer. */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    private static volatile LocalWXAPI lastCreated;
    private static volatile int nextErrCode = BaseResp.ERR_USER_CANCEL;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        LocalWXAPI api = new LocalWXAPI(context.getApplicationContext(), appId);
        lastCreated = api;
        return api;
    }

    /** 最近一次创建的 api, 测试可由此读取发出的请求 */
    public static LocalWXAPI getLastCreated() {
        return lastCreated;
    }

    /** 仅供测试: 设定之后每次请求的应答码；传入 null 恢复为默认的 ERR_USER_CANCEL(用户取消) */
    public static void setNextErrCode(Integer errCode) {
        nextErrCode = errCode == null ? BaseResp.ERR_USER_CANCEL : errCode;
    }

    public static class LocalWXAPI implements IWXAPI {
        private final Context context;
        private final String appId;
        private volatile String registeredAppId;
        private volatile BaseReq lastRequest;

        LocalWXAPI(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String id) {
            registeredAppId = id;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true here, whereas WeChat's SDK reports whether the WeChat app is really
            // installed.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            lastRequest = req;
            if (req == null) {
                return false;
            }
            final Intent answer = new Intent()
                    .setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("wx_resp_type", req.getType())
                    .putExtra("wx_resp_errcode", nextErrCode)
                    .putExtra("wx_resp_transaction", req.transaction);
            if (req instanceof SendAuth.Req) {
                answer.putExtra("wx_resp_state", ((SendAuth.Req) req).state);
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(answer);
                }
            });
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // This reads only the wx_resp_* extras that this stub's sendReq writes, not the extras
            // WeChat sends, and it never sets SendAuth.Resp.code, so a sign-in answer carries no
            // code to exchange.
            if (intent == null || !intent.hasExtra("wx_resp_type")) {
                return false;
            }
            BaseResp resp;
            if (intent.getIntExtra("wx_resp_type", 0) == SendAuth.TYPE) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.state = intent.getStringExtra("wx_resp_state");
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.errCode = intent.getIntExtra("wx_resp_errcode", BaseResp.ERR_USER_CANCEL);
            resp.transaction = intent.getStringExtra("wx_resp_transaction");
            handler.onResp(resp);
            return true;
        }

        public String getAppId() {
            return appId;
        }

        public String getRegisteredAppId() {
            return registeredAppId;
        }

        public BaseReq getLastRequest() {
            return lastRequest;
        }
    }
}
