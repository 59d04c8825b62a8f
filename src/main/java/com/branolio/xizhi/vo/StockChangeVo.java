/*
 * Maps afterpercent, beforepercent and changedate onto string fields, and leaves every value
 * unparsed.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class StockChangeVo {
    @JSONField(name = "afterpercent")
    public String afterPercent;
    @JSONField(name = "beforepercent")
    public String beforePercent;
    @JSONField(name = "changedate")
    public String changeDate;
}
