/*
 * Maps the JSON keys _id and comname onto two strings.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class RoundComVo {
    @JSONField(name = "_id")
    public String comGuId;
    @JSONField(name = "comname")
    public String comName;
}
