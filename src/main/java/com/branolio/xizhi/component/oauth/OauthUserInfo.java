package com.branolio.xizhi.component.oauth;

/**
 * 第三方用户信息
 *
 */
public class OauthUserInfo {
	/**
	 * gender is 1 or 2 from the QQ parser; WeChat passes its value unchanged.
	 */
	public String nickname;	//昵称
	public String avatarUrl;	//大头像
	public int gender;		//性别
}
