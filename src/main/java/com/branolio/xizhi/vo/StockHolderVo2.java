/*
 * Maps seven JSON keys onto strings. YearReportVo uses these objects for its partners list.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class StockHolderVo2 {
    @JSONField(name = "realcapi")
    public String realCapi;
    /**
     * The JSON key here is capidate, not realdate as in StockHolderVo, even though the Java field
     * name is the same.
     */
    @JSONField(name = "capidate")
    public String realDate;
    @JSONField(name = "investtype")
    public String realType;
    @JSONField(name = "shouldcapi")
    public String shouldCapi;
    @JSONField(name = "shoulddate")
    public String shouldDate;
    @JSONField(name = "shouldinvesttype")
    public String shouldType;
    @JSONField(name = "stockname")
    public String stockName;
}
