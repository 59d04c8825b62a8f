/*
 * Maps one collected company record, namely its _id, guid and name, from JSON onto fields through
 * fastjson annotations.
 */
package com.branolio.xizhi.vo.collection;

import com.alibaba.fastjson.annotation.JSONField;

public class CollectComVo {

    @JSONField(name = "_id")
    public String collectId;

    @JSONField(name = "comguid")
    public String comGuId;

    @JSONField(name = "comname")
    public String comName;
}
