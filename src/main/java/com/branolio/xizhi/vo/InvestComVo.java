/*
 * Holds one invested company: id, name, start date as a raw int, legal person, registered capital
 * and operating status, mapped from their JSON keys by fastjson.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class InvestComVo {


    @JSONField(name = "comid")
    public String comId;    //    投资公司ID
    @JSONField(name = "comname")
    public String comName;  //    投资公司名
    @JSONField(name = "startdate")
    public int  buildDate;      //    成立日期
    @JSONField(name = "opername")
    public String legalPerson;  //    法定负责人
    @JSONField(name = "registcapi")
    public String registMoney;  //  注册资本
    @JSONField(name = "shortstatus")
    public String operateState;   // 经营状态

}
