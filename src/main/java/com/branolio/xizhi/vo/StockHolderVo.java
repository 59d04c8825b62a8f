/*
 * Maps six JSON keys onto string fields, including the pairs realcapi/realdate and
 * shouldcapi/shoulddate. No value is parsed, so amounts and dates keep their text form.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class StockHolderVo {
    @JSONField(name = "realcapi")
    public String realCapi;
    @JSONField(name = "realdate")
    public String realDate;
    @JSONField(name = "shouldcapi")
    public String shouldCapi;
    @JSONField(name = "shoulddate")
    public String shouldDate;
    @JSONField(name = "stockname")
    public String stockName;
    @JSONField(name = "stocktype")
    public String stockType;
}
