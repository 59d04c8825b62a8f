/*
 * Maps the JSON keys comguid and wd onto two strings.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class SeekMiddleVo {
	@JSONField(name = "comguid")
	public String comGuid;
	@JSONField(name = "wd")
	public String hotWord;
}
