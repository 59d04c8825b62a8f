/*
 * Callback that receives raw user-info data with its provider type, or a failure.
 */
package com.branolio.xizhi.component.oauth;

/**
 * 第三方oauth的用户信息监听
 *
 */
public interface OauthUserInfoListener {
	void onSuccess(TecentType type, Object result);
	
	void onFailure();
}
