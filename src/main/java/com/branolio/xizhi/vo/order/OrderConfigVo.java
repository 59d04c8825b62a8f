/*
 * Maps an order configuration entry from JSON: the VIP type, an integer price, a description, and
 * the red key kept as redPosition.
 */
package com.branolio.xizhi.vo.order;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderConfigVo {

    @JSONField(name = "viptype")
    public int vipType;

    @JSONField(name = "price")
    public int price;

    @JSONField(name = "desc")
    public String desc;

    @JSONField(name = "red")
    public String redPosition;
}
