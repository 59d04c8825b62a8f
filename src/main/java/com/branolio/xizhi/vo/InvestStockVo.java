/*
 * Holds one stockholder entry: the name and type, both strings mapped from their JSON keys.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class InvestStockVo {
    @JSONField(name = "stockname")
    public String stockName;   // 股东姓名
    @JSONField(name = "stocktype")
    public String stockType; //   股东类型
}
