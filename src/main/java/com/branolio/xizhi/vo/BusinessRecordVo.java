/*
 * Maps a company's business-registration response onto public fields through fastjson. Three
 * nested lists are parsed into EmployeeVo, StockHolderVo and BranchVo items.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BusinessRecordVo {
    @JSONField(name = "shortstatus")
    public String operateState;   // 经营状态
    @JSONField(name = "regno")
    public String registNo;   // 注册号
    @JSONField(name = "comname")
    public String comName;  //    公司名
    @JSONField(name = "opername")
    public String legalPerson;  //    法定负责人
    @JSONField(name = "registcapi")
    public String registMoney;  //  注册资本
    @JSONField(name = "econkind")
    public String comType;  //    公司类型
    /**
     * Dates are kept as the raw int from the JSON, with no conversion in this class.
     */
    @JSONField(name = "startdate")
    public int  buildDate;      //    成立日期
    @JSONField(name = "termstart")
    public int validStart;  //    营业期限起
    @JSONField(name = "termend")
    public int validEnd;    //    营业期限止
    @JSONField(name = "scope")
    public String operateScope; //      经营范围

    /**
     * Each list stays null when its key is absent from the response, so check before iterating.
     */
    @JSONField(name = "employs")
    public List<EmployeeVo> employeeVoList; //     公司员工
    @JSONField(name = "stockholders")
    public List<StockHolderVo>stockHolderVoList;    //     公司股东
    @JSONField(name = "branches")
    public List<BranchVo> brancheVoList;    //    分支机构

}
