/*
 * Holds one name/value pair attached to a company entry, both kept as strings.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class CompanyEntityExtraVo {
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "value")
    public String value;
}
