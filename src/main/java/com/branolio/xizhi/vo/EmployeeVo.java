/*
 * Holds one employee entry, the job title and the name, each mapped from its JSON key.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class EmployeeVo {
    @JSONField(name = "job")
    public String position; //    员工职位
    @JSONField(name = "name")
    public String name; //    员工姓名
}
