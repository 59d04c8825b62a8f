/*
 * Pairs an investing company's name with its registration number from the JSON.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class InvestVo {

    @JSONField(name = "investname")
    public String investCom;//    投资公司
    @JSONField(name = "regno")
    public String registNo;// 注册号


}
