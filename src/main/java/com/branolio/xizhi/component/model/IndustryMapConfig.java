/*
 * fastjson target for a cached code table: @JSONField maps the version key to an int and data to a
 * list of IndustryMapConfigVo.
 */
package com.branolio.xizhi.component.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.branolio.xizhi.vo.IndustryMapConfigVo;

import java.util.List;

/**
 * 行业码表缓存实体类
 */

public class IndustryMapConfig {

    @JSONField(name = "version")
    public int version;
    @JSONField(name = "data")
    public List<IndustryMapConfigVo> data ;
}
