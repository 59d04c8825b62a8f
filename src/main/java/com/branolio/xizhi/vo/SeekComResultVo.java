/*
 * Holds the CompanyEntityVo list from the data key plus the count key.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SeekComResultVo {
    @JSONField(name = "data")
    public List<CompanyEntityVo> companyEntityVoList;
    @JSONField(name = "count")
    public int total;
}
