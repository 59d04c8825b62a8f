/*
 * fastjson target shaped like IndustryMapConfig: version becomes an int, data a list of
 * RegionMapConfigVo, and missing keys leave 0 and null.
 */
package com.branolio.xizhi.component.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.branolio.xizhi.vo.RegionMapConfigVo;

import java.util.List;

/**
 * 区域码表缓存实体类
 */

public class RegionMapConfig {
    @JSONField(name = "version")
    public int version;
    @JSONField(name = "data")
    public List<RegionMapConfigVo> data ;
}
