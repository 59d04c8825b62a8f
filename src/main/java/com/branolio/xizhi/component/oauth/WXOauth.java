/*
 * Performs a WeChat SDK authorization, then exchanges the resulting code for an access token and
 * user info over HTTP. login configures an HTTP client, registers a handler with a callback
 * registry, registers the app and sends the auth request. A handler message carrying a BaseResp is
 * treated as the SDK response, and its code is posted to the token endpoint. Each HTTP callback
 * posts its body back through the same handler as message 100 (token) or 101 (user info), so
 * listener calls happen on the handler's thread. Parsing a valid token also starts the user-info
 * request.
 */
package com.branolio.xizhi.component.oauth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.common.util.Logger;
import com.common.util.RandomUtil;
import com.branolio.xizhi.R;
import com.branolio.xizhi.jni.AppCommon;
import com.branolio.xizhi.wxapi.WXCallbackRegistry;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WXOauth {
	public final String tag = "WXOauth";
	
	private android.content.Context context;
	private IWXAPI api;
	private OauthTokenListener tokenListener;
	private OauthUserInfoListener userInfoListener;
	private OkHttpClient httpClient;
	private OauthHandler handler;
	
	public WXOauth(android.content.Context context) {
		this.context = context;
	}
	
	public void login(OauthTokenListener tokenListener, OauthUserInfoListener userInfoListener) {
		this.tokenListener = tokenListener;
		this.userInfoListener = userInfoListener;
		httpClient = new OkHttpClient();
		httpClient.setConnectTimeout(15, TimeUnit.SECONDS);
		httpClient.setReadTimeout(20, TimeUnit.SECONDS);
		httpClient.setWriteTimeout(20, TimeUnit.SECONDS);
		handler = new OauthHandler(this);
		// Registers this handler so SDK responses can be delivered back to it; this must happen
		// before the request is sent.
		WXCallbackRegistry.setHandler(handler);
		
		String appId = AppCommon.getWXAppId();
		api = WXAPIFactory.createWXAPI(context, appId, true);
		boolean regResult = api.registerApp(appId);
		Logger.info(tag, "WXApp register:" + String.valueOf(regResult));
		
		sendAuthRequest();
	}
	
	private void sendAuthRequest() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		// Random 16-character state string attached to the request.
		req.state = RandomUtil.randomString(16);
		boolean sendReq = api.sendReq(req);
		Logger.debug("sendReq", String.valueOf(sendReq));
	}
	
	private void onWxResponse(Object response) {
		if (response instanceof SendAuth.Resp) {
			SendAuth.Resp resp = (SendAuth.Resp)response;
			// An errCode of 0 means the user authorized; any other code reports failure without
			// making an HTTP call.
			if (resp.errCode == 0) {
				String code = resp.code;
				requestAccessToken(code);
			} else {
				tokenListener.onFailure();
			}
			
			Logger.debug(resp.toString());
		}
	}
	
	private void requestAccessToken(String code) {
		String appId = AppCommon.getWXAppId();
		String secret = AppCommon.getWXAppSecret();
		String url = context.getString(R.string.wx_access_token_url, appId, secret, code);
		Request request = new Request.Builder().url(url).build();
		httpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				// A network failure posts a null body, which parseAccessToken turns into a null
				// token that the handler reports as a failure.
				handler.obtainMessage(100, null).sendToTarget();
			}

			@Override
			public void onResponse(Response response) throws IOException {
				String body = response.body().string();
				handler.obtainMessage(100, body).sendToTarget();
			}
		});
	}
	
	/**
	 * Returns null for an empty body, or for a success response lacking access_token or openid.
	 * Returns a filled token when both are present, and a filled token also triggers the user-info
	 * request.
	 */
	private OauthToken parseAccessToken(String result) {
		OauthToken token = null;
		if (!TextUtils.isEmpty(result)) {
			token = new OauthToken();
			JSONObject json = null;
			try {
				json = new JSONObject(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// an unparsable body or an error response yields an empty token
			if (json != null && json.isNull("errcode")) {
				String accessToken = json.optString("access_token");
				String openId = json.optString("openid");
				if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) {
					token.accessToken = accessToken;
					token.openId = openId;
					if (userInfoListener != null) {
						requestUserInfo(accessToken, openId);
					}
				} else {
					token = null;
				}
			}
		}
		return token;
	}
	
	private void requestUserInfo(String accessToken, String openId) {
		String url = context.getString(R.string.wx_userinfo_url, accessToken, openId);
		Request request = new Request.Builder().url(url).build();
		httpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				// This failure callback runs on the HTTP client's thread, not through the handler.
				if (userInfoListener != null) {
					userInfoListener.onFailure();
				}
			}

			@Override
			public void onResponse(Response response) throws IOException {
				String body = response.body().string();
				// User info is forwarded as the raw JSON string; JsonParser.parseWxUserInfo can
				// read it into fields.
				handler.obtainMessage(101, body).sendToTarget();
			}
		});
	}
	
	static class OauthHandler extends Handler {
		private WXOauth oauth;
		
		public OauthHandler(WXOauth oauth) {
			WeakReference<WXOauth> ref = new WeakReference<WXOauth>(oauth);
			this.oauth = ref.get();
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if (msg.what == 100) {
				OauthToken token = oauth.parseAccessToken((String)msg.obj);
				if (oauth.tokenListener != null) {
					// Both a null token and an empty one are reported as failure, e.g. a body with
					// errcode yields an empty token and then onFailure.
					if (token == null || TextUtils.isEmpty(token.accessToken)) {
						oauth.tokenListener.onFailure();
					} else {
						oauth.tokenListener.onSuccess(TecentType.Type_WX, token);
					}
				}
			} else if (msg.what == 101) {
				String json = (String)msg.obj;
				if (oauth.userInfoListener != null) {
					oauth.userInfoListener.onSuccess(TecentType.Type_WX, json);
				}
			} else if (msg.obj instanceof BaseResp) {
				oauth.onWxResponse(msg.obj);
			}
		}
		
	}
	
}
