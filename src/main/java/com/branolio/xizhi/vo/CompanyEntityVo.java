/*
 * Maps one company entry through fastjson, parsing extra name/value attributes from the "esred"
 * key into CompanyEntityExtraVo items.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CompanyEntityVo {

    @JSONField(name = "_id")
    public String comId;//    公司ID
    @JSONField(name = "comname")
    public String comName;//    公司名
    @JSONField(name = "opername")
    public String legal;//   法人
    @JSONField(name = "registcapi")
    public String money;//   注册资本
    /**
     * Unlike the int start dates in sibling classes, startdate is held as a String here.
     */
    @JSONField(name = "startdate")
    public String time;//   成立日期
    @JSONField(name = "shortstatus")
    public String status;//    经营状态
    @JSONField(name = "esred")
    public List<CompanyEntityExtraVo> companyEntityExtraVoList;//      附加属性


}
