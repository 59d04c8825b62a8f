/*
 * Maps webname, webtype and weburl onto strings. YearReportVo holds a list of these.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class WebsiteVo {
    @JSONField(name = "webname")
    public String siteName;
    @JSONField(name = "webtype")
    public String siteType;
    @JSONField(name = "weburl")
    public String url;
}
