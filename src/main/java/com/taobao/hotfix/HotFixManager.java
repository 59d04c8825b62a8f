/*
 * Holds one process-wide manager that, once initialize has stored the application, app version,
 * app id and callback, queries a patch server for new patches. queryNewHotPatch builds the query
 * URL from the host AppCommon.getHotfixHost() returns, a fixed path and fixed parameters, then
 * runs it on a new thread. The send helper performs the request with HttpURLConnection and reads
 * the whole body. The worker retries only on IOException and gives the last status, or
 * CODE_QUERY_FAILED, to deliver, which posts it to the callback on the main looper.
 * queryNewHotPatch and sendAndFixErrorBroadcast do nothing until initialize has run.
 */
package com.taobao.hotfix;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.branolio.xizhi.jni.AppCommon;
import com.taobao.hotfix.network.HttpRequest;
import com.taobao.hotfix.network.HttpResponse;
import com.taobao.hotfix.network.QueryEncoder;
import com.taobao.hotfix.util.AppUtil;
import com.taobao.hotfix.util.FileUtils;
import com.taobao.hotfix.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 热修复管理：初始化后向补丁服务器（地址取自设置 AppCommon.getHotfixHost()）查询新补丁，
 * 把应答的状态码交给回调（查询未能发出时为 CODE_QUERY_FAILED）。
 */
public class HotFixManager {
    private static final String TAG = "hotfix.HotFixManager";
    private static final String QUERY_PATH = "/hotfix/patch/query";
    public static final String ACTION_ANDFIX_ERROR = "com.taobao.hotfix.action.ANDFIX_ERROR";
    /**
     * This can never be an HTTP status, so the callback can tell a query that got no answer, or
     * could not be sent for lack of a host, from any status the server returned.
     */
    public static final int CODE_QUERY_FAILED = -1;

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile HotFixManager instance;

    private Application application;
    private String appVersion;
    private String appId;
    /**
     * deliver reads this field only when a result is ready, so calling initialize again replaces
     * the callback even for queries already running.
     */
    private PatchCallback callback;

    /** 补丁查询结果回调 */
    public interface PatchCallback {
        void onResult(int code);
    }

    private HotFixManager() {
    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from creating two instances.
     */
    public static HotFixManager getInstance() {
        if (instance == null) {
            synchronized (HotFixManager.class) {
                if (instance == null) {
                    instance = new HotFixManager();
                }
            }
        }
        return instance;
    }

    /**
     * This may be called again, and each call overwrites all four fields for later queries.
     * Logging is enabled only when the application is debuggable. The method returns this so a
     * query can be chained, as in initialize(...).queryNewHotPatch().
     */
    public HotFixManager initialize(Application application, String appVersion, String appId, PatchCallback callback) {
        this.application = application;
        this.appVersion = appVersion;
        this.appId = appId;
        this.callback = callback;
        LogUtil.setEnableLog(AppUtil.isDebuggable(application));
        return this;
    }

    /** 联网查询新补丁，在后台线程发出，结果回到主线程交给回调 */
    public void queryNewHotPatch() {
        // This returns without notifying the callback, unlike the missing-host case below.
        if (application == null) {
            LogUtil.warn(TAG, "[queryNewHotPatch] not initialized");
            return;
        }
        String host = AppCommon.getHotfixHost();
        // A null or empty host still reaches the callback as CODE_QUERY_FAILED, posted to the main
        // thread like any other result.
        if (TextUtils.isEmpty(host)) {
            LogUtil.warn(TAG, "[queryNewHotPatch] no patch server host set");
            deliver(CODE_QUERY_FAILED);
            return;
        }
        // LinkedHashMap keeps insertion order, so the query string lists the parameters in the
        // order they are put here.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appId", appId);
        params.put("appVersion", appVersion);
        params.put("packageName", application.getPackageName());
        params.put("platform", "android");
        params.put("deviceInfo", FileUtils.getDeviceInfo());
        String url = host.replaceAll("/+$", "") + QUERY_PATH + "?" + QueryEncoder.buildQuery(params, "UTF-8");
        final HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .setUserAgent("hotfix-android/" + appVersion)
                .build();
        // The request runs off the calling thread, which may be the main thread, where Android
        // does not allow network access.
        new Thread(() -> {
            int code = CODE_QUERY_FAILED;
            // The loop makes getDefaultRetry() + 1 attempts at most; a default retry of 2 gives
            // three tries. Any HTTP response, including 4xx or 5xx, ends the loop. Only an
            // IOException leads to another try, and if every try throws, code stays
            // CODE_QUERY_FAILED.
            for (int i = 0; i <= request.getDefaultRetry(); i++) {
                try {
                    HttpResponse response = send(request);
                    code = response.statusCode;
                    // The body is decoded with the request's charset only for this log line.
                    LogUtil.info(TAG, "[queryNewHotPatch] " + code + " " + new String(response.body, request.getCharset()));
                    break;
                } catch (IOException e) {
                    LogUtil.warn(TAG, "[queryNewHotPatch] query failed", e);
                }
            }
            // Every query that reaches the worker thread gives exactly one delivery, whether or
            // not an attempt succeeded.
            deliver(code);
        }, "hotfix-query").start();
    }

    /** AndFix 出错时发出广播，附带错误类型与信息 */
    public void sendAndFixErrorBroadcast(int type, String msg) {
        if (application == null) {
            return;
        }
        // setPackage restricts the broadcast to receivers in this application's own package.
        Intent intent = new Intent(ACTION_ANDFIX_ERROR);
        intent.setPackage(application.getPackageName());
        intent.putExtra("type", type);
        intent.putExtra("msg", msg);
        application.sendBroadcast(intent);
    }

    /**
     * The callback is copied to a local so the posted lambda calls the callback that was current
     * when the result was ready. The new Handler on the main looper makes onResult run on the main
     * thread, whichever thread calls this method.
     */
    private void deliver(final int code) {
        final PatchCallback cb = callback;
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(() -> cb.onResult(code));
        }
    }

    /**
     * This opens, configures and runs one request and returns the status, headers and full body.
     * An IOException from any step goes to the caller's retry loop, and the finally block
     * disconnects in every case.
     */
    private static HttpResponse send(HttpRequest request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            conn.setRequestMethod(request.getMethod().toString());
            conn.setConnectTimeout(request.getConnectTimeout());
            conn.setReadTimeout(request.getReadTimeout());
            conn.setInstanceFollowRedirects(request.isFollowRedirects());
            if (request.getUserAgent() != null) {
                conn.setRequestProperty("User-Agent", request.getUserAgent());
            }
            if (request.getReferer() != null) {
                conn.setRequestProperty("Referer", request.getReferer());
            }
            // Only POST writes a body. The output stream is written and closed before
            // getResponseCode, which is the call that sends the request and waits for the answer.
            if (request.getMethod() == HttpRequest.HttpMethod.POST) {
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                request.writeBody(os);
                os.close();
            }
            HttpResponse response = new HttpResponse();
            response.statusCode = conn.getResponseCode();
            response.headers = conn.getHeaderFields();
            // For statuses of 400 and above, getInputStream throws, so the error stream is read
            // instead. That stream may be null, which leaves the body empty.
            InputStream in = response.statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[1024];
                int len;
                // The loop copies the stream 1 KB at a time until read returns -1.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
            }
            response.body = out.toByteArray();
            return response;
        } finally {
            conn.disconnect();
        }
    }
}
