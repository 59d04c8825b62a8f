/*
 * Converts JSON response bodies into app value objects through a lazily created singleton. Single
 * objects and lists are parsed with fastjson, while QQ and WX user info is read field by field
 * into one OauthUserInfo shape. Failures are logged and mapped to fallbacks rather than thrown:
 * object parsers return an empty object, list parsers an empty list, and the user-info parsers
 * null.
 */
package com.branolio.xizhi.component.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.branolio.xizhi.component.oauth.OauthUserInfo;
import com.branolio.xizhi.vo.order.OrderConfigVo;
import com.branolio.xizhi.vo.order.OrderDetailVo;
import com.branolio.xizhi.vo.order.OrderEntityVo;
import com.branolio.xizhi.vo.user.MeInfoVo;
import com.branolio.xizhi.vo.user.UserVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * JSON解析类
 */
public class JsonParser {
	private static JsonParser instance = null;
	
	private JsonParser() {
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static JsonParser getInstance() {
		if (instance == null) {
			synchronized (CompanyParser.class) {
				if (instance == null) {
					instance = new JsonParser();
				}
			}
		}
		return instance;
	}
	
	public UserVo parseUser(String body) {
		UserVo userInfo = null;
		// A null or empty body gives null, while a body fastjson cannot parse gives an empty
		// UserVo, so callers can tell no data from bad data.
		if (body != null && !TextUtils.isEmpty(body)) {
			try {
				userInfo = JSON.parseObject(body, UserVo.class);
			} catch (Exception e) {
				e.printStackTrace();
				userInfo = new UserVo();
			}
		}
		return userInfo;
	}
	
	public OauthUserInfo parseQqUserInfo(Object data) {
		OauthUserInfo info = null;
		if (data != null) {
			OauthUserInfo parsed = new OauthUserInfo();
			try {
				// Expects the JSONObject that the QQ user-info callback delivers; any other type
				// fails the cast and yields null.
				JSONObject json = (JSONObject)data;
				String iconBig = json.optString("figureurl_qq_2");
				String name = json.optString("nickname");
				String gender = json.optString("gender");
				// Gender defaults to 1, so a missing or unrecognized value maps like "男"; only "女"
				// gives 2.
				int iGender = 1;
				if ("男".equals(gender)) {
					iGender = 1;
				} else if ("女".equals(gender)) {
					iGender = 2;
				}
				parsed.nickname = name;
				parsed.avatarUrl = iconBig;
				parsed.gender = iGender;
				info = parsed;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}
	
	public OauthUserInfo parseWxUserInfo(Object data) {
		OauthUserInfo info = null;
		if (data != null) {
			OauthUserInfo parsed = new OauthUserInfo();
			try {
				JSONObject json = new JSONObject((String)data);
				// A response containing errcode yields null; sex is copied as the numeric value
				// given, or 0 when absent.
				if (json.isNull("errcode")) {
					String nickname = json.optString("nickname");
					int gender = json.optInt("sex");
					String icon = json.optString("headimgurl");
					parsed.nickname = nickname;
					parsed.gender = gender;
					parsed.avatarUrl = icon;
					info = parsed;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}
	
	public MeInfoVo parseMeInfo(String body) {
		MeInfoVo info = null;
		if (body != null && !TextUtils.isEmpty(body)) {
			try {
				info = JSON.parseObject(body, MeInfoVo.class);
			} catch (Exception e) {
				e.printStackTrace();
				info = new MeInfoVo();
			}
		}
		return info;
	}
	
	public List<OrderConfigVo> parseOrderConfigs(String body) {
		List<OrderConfigVo> list = null;
		// A null body yields null, but an empty body or a parse failure yields an empty list, e.g.
		// "" gives size 0.
		if (body != null) {
			if (TextUtils.isEmpty(body)) {
				list = new ArrayList<OrderConfigVo>(0);
			} else {
				try {
					list = JSON.parseArray(body, OrderConfigVo.class);
				} catch (Exception e) {
					e.printStackTrace();
					list = new ArrayList<OrderConfigVo>(0);
				}
			}
		}
		return list;
	}
	
	public List<OrderEntityVo> parseOrderEntities(String body) {
		List<OrderEntityVo> list = null;
		if (body != null) {
			if (TextUtils.isEmpty(body)) {
				list = new ArrayList<OrderEntityVo>(0);
			} else {
				try {
					list = JSON.parseArray(body, OrderEntityVo.class);
				} catch (Exception e) {
					e.printStackTrace();
					list = new ArrayList<OrderEntityVo>(0);
				}
			}
		}
		return list;
	}
	
	public OrderDetailVo parseOrderDetail(String body) {
		OrderDetailVo item = null;
		if (body != null && !TextUtils.isEmpty(body)) {
			try {
				item = JSON.parseObject(body, OrderDetailVo.class);
			} catch (Exception e) {
				e.printStackTrace();
				item = new OrderDetailVo();
			}
		}
		return item;
	}
	
}
