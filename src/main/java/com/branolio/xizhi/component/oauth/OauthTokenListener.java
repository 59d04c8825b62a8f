/*
 * Callback that receives a login's token with its provider type, or a failure.
 */
package com.branolio.xizhi.component.oauth;

/**
 * 第三方oauth的token监听
 *
 */
public interface OauthTokenListener {
	void onSuccess(TecentType type, OauthToken token);
	
	void onFailure();
}
