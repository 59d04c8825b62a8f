/* Stand-in for the Weibo SDK com.sina.weibo.sdk.net.AsyncWeiboRunner (not served): no Weibo server
 * exists, so a request is recorded (url, method, parameters) and answered with a WeiboException. */
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {

    private static volatile String lastUrl;
    private static volatile String lastMethod;
    private static volatile WeiboParameters lastParameters;

    public AsyncWeiboRunner(Context context) {
    }

    public void requestAsync(final String url, WeiboParameters params, String httpMethod,
                             final RequestListener listener) {
        lastUrl = url;
        lastMethod = httpMethod;
        lastParameters = params;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("Weibo server not reachable: " + url));
            }
        });
    }

    public static String getLastUrl() { return lastUrl; }
    public static String getLastMethod() { return lastMethod; }
    public static WeiboParameters getLastParameters() { return lastParameters; }
}
