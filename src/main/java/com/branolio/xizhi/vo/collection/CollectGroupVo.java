/*
 * Maps a collection group's _id, name and company count from JSON onto fields through fastjson
 * annotations.
 */
package com.branolio.xizhi.vo.collection;

import com.alibaba.fastjson.annotation.JSONField;

public class CollectGroupVo {

    @JSONField(name = "_id")
    public String groupId;

    @JSONField(name = "groupname")
    public String groupName;

    @JSONField(name = "comnums")
    public int comNums;
}
