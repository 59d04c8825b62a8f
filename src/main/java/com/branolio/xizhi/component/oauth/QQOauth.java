/*
 * Runs a QQ login through the Tencent SDK, then a follow-up user-info request. login stores both
 * listeners, creates the SDK instance and starts the login on an Activity. The hosting screen must
 * forward its activity results to onActivityResult so the SDK can deliver them to the login
 * callback. On completion, the login result is parsed into a token and the session is set on the
 * SDK. A user-info query is then fired, and its result goes to the user-info listener.
 */
package com.branolio.xizhi.component.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.branolio.xizhi.jni.AppCommon;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQOauth {
	private Context context;
	private Tencent tencent;
	private OauthTokenListener tokenListener;
	private OauthUserInfoListener userInfoListener;
	
	public QQOauth(Context context) {
		this.context = context;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Required for the SDK to reach loginListener; without this forwarding no login callback
		// fires.
		Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
	}
	
	private IUiListener loginListener = new IUiListener() {
		
		@Override
		public void onError(UiError arg0) {
			tokenListener.onFailure();
		}
		
		@Override
		public void onComplete(Object arg0) {
			if (tokenListener != null) {
				tokenListener.onSuccess(TecentType.TYPE_QQ, parseLoginResult(arg0));
			}
		}
		
		@Override
		public void onCancel() {
			tokenListener.onFailure();
		}
	};
	
	private IUiListener userInfoUiListener = new IUiListener() {
		
		@Override
		public void onError(UiError arg0) {
			userInfoListener.onFailure();
		}
		
		@Override
		public void onComplete(Object data) {
			userInfoListener.onSuccess(TecentType.TYPE_QQ, data);
		}
		
		@Override
		public void onCancel() {
			userInfoListener.onFailure();
		}
	};
	
	public void login(OauthTokenListener tokenListener, OauthUserInfoListener userInfoListener) {
		this.tokenListener = tokenListener;
		this.userInfoListener = userInfoListener;
		tencent = Tencent.createInstance(AppCommon.getQQAppId(), context);
		if (context instanceof Activity) {
			// Login needs an Activity; with any other context nothing is started, and no callback
			// follows from this call.
			tencent.login((Activity)context, "all", loginListener);
		}
	}
	
	private OauthToken parseLoginResult(Object result) {
		OauthToken token = new OauthToken();
		try {
			JSONObject jobj = (JSONObject) result;
			String accessToken = jobj.getString("access_token");
			String expiresIn = jobj.getString("expires_in");
			String openID = jobj.getString("openid");
			if (tencent != null && !TextUtils.isEmpty(accessToken)
					&& !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openID)) {
				tencent.setAccessToken(accessToken, expiresIn);
				tencent.setOpenId(openID);
				token.openId = openID;
				token.accessToken = accessToken;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The user-info request relies on the session set above; its outcome arrives separately
		// through userInfoUiListener.
		if (userInfoListener != null && tencent != null && tencent.isSessionValid()) {
			UserInfo userInfo = new UserInfo(context, tencent.getQQToken());
			userInfo.getUserInfo(userInfoUiListener);
		}
		
		return token;
	}
	
}
