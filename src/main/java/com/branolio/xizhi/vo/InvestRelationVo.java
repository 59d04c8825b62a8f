/*
 * Groups the stockholder list and the invested-company list, each parsed from its JSON key by
 * fastjson.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class InvestRelationVo {

    @JSONField(name = "stockholders")
    public List<InvestStockVo> investStockVoList;
    @JSONField(name = "invest")
    public List<InvestComVo> investComVoList;
}
