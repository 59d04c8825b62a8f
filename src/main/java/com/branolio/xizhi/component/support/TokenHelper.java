/*
 * Keeps a clock synced with the server and derives short request tokens from it. fetchTimestamp
 * runs an AsyncTask that GETs the timestamp endpoint off the main thread. The main thread then
 * parses the JSON, records the server time with the local moment it arrived, and reports to the
 * TokenCallback. getCurrentTimestamp advances that time by elapsed local seconds.
 */
package com.branolio.xizhi.component.support;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.common.util.HashUtil;
import com.branolio.xizhi.common.UserHelper;
import com.branolio.xizhi.jni.AppCommon;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenHelper {
    public final String tag = "TokenHelper";
    private static volatile TokenHelper instance;
    /**
     * Server time in seconds at the last sync. It pairs with lastSyncTime in local milliseconds,
     * where 0 means no sync yet.
     */
    private int baseTimestamp = 0;
    private long lastSyncTime = 0;

    public final String timestampUrl = AppCommon.getRequestHost(1) + "/api/timestamp";

    private TokenHelper() {

    }

    public static TokenHelper getInstance() {
        if (instance == null) {
            synchronized (TokenHelper.class) {
                if (instance == null) {
                    instance = new TokenHelper();
                }
            }
        }
        return instance;
    }

    public void fetchTimestamp(TokenCallback callback) {
        // The path is null, so the callback gets an empty token along with the timestamp.
        startFetch(callback, null);
    }

    /**
     * Hashes the path, the uid when non-empty, the timestamp and the private key, joined in that
     * order. For example, path "/a", uid "7" and timestamp 100 give "/a7100" followed by the key.
     * The token is characters 8 to 15 of the hash, so the hash needs at least 16 characters.
     */
    public String generateToken(String path, int timestamp) {
        String uid = UserHelper.getUid();
        StringBuilder params = new StringBuilder();
        params.append(path);
        if (!TextUtils.isEmpty(uid)) params.append(uid);
        params.append(timestamp);
        params.append(AppCommon.getPrivateKey());
        String ciphertext = HashUtil.hash(params.toString());
        String token = ciphertext.substring(8, 16);
        Log.d("TokenHelper", String.format("TokenHelper--->Access Entity\ntimestamp:%s, ciphertext:%s, token:%s",
                timestamp, ciphertext, token));
        return token;
    }

    public int getCurrentTimestamp() {
        // Returns 0 until the first successful fetch. For example, with a base of 1000 synced 2500
        // ms ago, 2500/1000 gives 2 whole seconds and the result is 1002.
        if (lastSyncTime == 0) return 0;
        long time = (System.currentTimeMillis() - lastSyncTime) / 1000;
        return baseTimestamp + (int) time;
    }

    private void setBaseTimestamp(int serverTime) {
        this.baseTimestamp = serverTime;
        lastSyncTime = System.currentTimeMillis();
    }

    private void startFetch(Object... params) {
        // The varargs array is [callback, path], and fetch reads it by position.
        new TimestampTask().execute(params);
    }

    private String requestServerTime(String url) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(url).get();
        Request request = builder.build();
        OkHttpClient client = new OkHttpClient();
        // Runs synchronously, so it is only called from doInBackground, off the main thread.
        Response response = client.newCall(request).execute();
        String responseStr = response.body().string();
        response.body().close();
        Log.d("TokenHelper", "SERVER_TIME == " + responseStr);
        return responseStr;
    }

    private class TimestampTask extends AsyncTask {
        TokenCallback callback;
        String path;

        @Override
        protected Object doInBackground(Object[] params) {
            return fetch(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handleResult((String) o);
        }

        protected String fetch(Object... params) {
            if (params != null) {
                callback = (TokenCallback) params[0];
                path = (String) params[1];
            }
            String result = null;
            try {
                result = requestServerTime(timestampUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void handleResult(String result) {
            super.onPostExecute(result);
            if (!TextUtils.isEmpty(result)) {
                String token = "";
                try {
                    JSONObject json = new JSONObject(result);
                    // Only a code of 200 updates the clock and calls back. Any other code, an
                    // empty body, a network error or a JSON error ends without calling the
                    // callback.
                    if (json.optInt("code") == 200) {
                        JSONObject serverTime = json.optJSONObject("data");
                        int timestamp = serverTime.optInt("timestamp");
                        setBaseTimestamp(timestamp);
                        if (path != null) token = generateToken(path, timestamp);
                        if (callback != null) callback.onTokenReady(token, timestamp);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface TokenCallback {
        void onTokenReady(String token, int timestamp);
    }
}
