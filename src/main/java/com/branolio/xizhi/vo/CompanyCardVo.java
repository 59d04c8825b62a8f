/*
 * Summarises one company for a list entry: id from the JSON "_id" key, name, legal person, capital
 * as text, start date as an int, and a list of phone numbers.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CompanyCardVo {

    @JSONField(name = "_id")
    public String comId;
    @JSONField(name = "comname")
    public String comName;

    @JSONField(name = "opername")
    public String legal;
    @JSONField(name = "registcapi")
    public String money;
    @JSONField(name = "startdate")
    public int startTime;
    @JSONField(name = "phonenumber")
    public List<String> tels;


}
