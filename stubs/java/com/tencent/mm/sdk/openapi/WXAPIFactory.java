/* Stand-in for the WeChat SDK com.tencent.mm.sdk.openapi.WXAPIFactory (not served): makes an IWXAPI
 * that talks to no WeChat app; it records the last request it was given (see getLastCreated()). */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private static volatile LocalWXAPI lastCreated;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        LocalWXAPI api = new LocalWXAPI(appId);
        lastCreated = api;
        return api;
    }

    /** 最近一次创建的 api, 测试可由此读取发出的请求 */
    public static LocalWXAPI getLastCreated() {
        return lastCreated;
    }

    public static class LocalWXAPI implements IWXAPI {
        private final String appId;
        private volatile String registeredAppId;
        private volatile BaseReq lastRequest;

        LocalWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String id) {
            registeredAppId = id;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            lastRequest = req;
            return req != null;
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
