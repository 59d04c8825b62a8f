/*
 * Holds the name of one branch, filled by fastjson from the JSON key "name".
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class BranchVo {
    @JSONField(name = "name")
    public String name;
}
