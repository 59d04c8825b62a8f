/*
 * Holds a company detail record parsed by fastjson. It has identity, registration and contact
 * fields and an attention flag. A block of per-category counts follows, covering lawsuits,
 * notices, patents and change records, each held as an int.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CompanyInfoVo {
    @JSONField(name = "_id")
    public String comGuid;  //公司唯一标示
    @JSONField(name = "comname")
    public String comName;  //公司名称
    @JSONField(name = "opername")
    public String legalPerson;    //法定代表人


    @JSONField(name = "address")
    public String address;      //注册地址
    @JSONField(name = "registcapi")
    public String registerMoney;    //注册资本
    @JSONField(name = "shortstatus")
    public String comStatus;      //公司状态
    @JSONField(name = "industry")
    public String industry;    //所属行业
    @JSONField(name = "scope")
    public String businessScope;    //业务范围
    /**
     * Start date and update time are raw ints taken straight from the JSON.
     */
    @JSONField(name = "startdate")
    public int buildDate;

    @JSONField(name = "uptime")
    public int uptime;

    @JSONField(name = "phonenumber")
    public List<String> tels; //联系电话
    /**
     * The attention flag is read as a String, not a boolean, so it holds whatever text the JSON
     * supplies.
     */
    @JSONField(name = "is_attention")
    public String isCollection;

    /**
     * Each count starts at 0 and stays 0 when the response lacks that key, since fastjson sets
     * only fields whose keys appear.
     */
    @JSONField(name = "lawsuits")
    public int courtJudgeNum=0;//司法审判信息统计
    @JSONField(name = "notices")
    public int courtNoticeNum=0;//法院公告统计
    @JSONField(name = "execperson")
    public int lossCreditNum=0;//失信名单统计
    @JSONField(name = "executed")
    public int executedNum=0;//被执行人统计
    @JSONField(name = "auctions")
    public int saleNum=0;//司法拍卖统计
    @JSONField(name = "trademark")
    public int trademarkShowNum=0;//商标展示统计
    @JSONField(name = "invest")
    public int investNum=0;//投资关系统计
    @JSONField(name = "patent")
    public int patentsNum=0;//专利关系统计
    @JSONField(name = "report")
    public int yearReportNum=0;//工商年报统计
    @JSONField(name = "copyright")
    public int copyRightNum=0;//著作权统计
    @JSONField(name = "changerecord")
    public int businessChangeNum=0;//工商变更信息统计
    @JSONField(name = "exceptions")
    public int busiExeceptionNum=0;//经营异常信息统计
}
