/*
 * Holds the open id and access token from a third-party login.
 */
package com.branolio.xizhi.component.oauth;

/**
 * 第三方oauth返回对象
 *
 */
public class OauthToken {
	public String openId;
	public String accessToken;
}
