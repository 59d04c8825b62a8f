/*
 * Maps one order's details from JSON. Here price is a float, whereas OrderConfigVo holds an int,
 * and the charge id is kept alongside the order number, pay type, state and vipyear value.
 */
package com.branolio.xizhi.vo.order;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderDetailVo {

    @JSONField(name = "orderno")
    public String orderNo;

    @JSONField(name = "addtime")
    public int addTime;

    @JSONField(name = "paytype")
    public int payType;

    @JSONField(name = "price")
    public float price;

    @JSONField(name = "state")
    public int state;

    @JSONField(name = "vipyear")
    public int vipYear;

    @JSONField(name = "chargeid")
    public String chargeId;

}
