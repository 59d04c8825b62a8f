/*
 * Maps a short order record from JSON: its _id, add time, state and vipyear value.
 */
package com.branolio.xizhi.vo.order;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderEntityVo {

    @JSONField(name = "_id")
    public String orderId;

    @JSONField(name = "addtime")
    public int addTime;

    @JSONField(name = "state")
    public int state;

    @JSONField(name = "vipyear")
    public int vipYear;
}
