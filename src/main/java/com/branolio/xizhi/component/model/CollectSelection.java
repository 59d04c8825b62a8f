/*
 * Public-field holder for a key string, a CollectGroupVo and a CollectComVo; fields start null and
 * nothing here sets them.
 */
package com.branolio.xizhi.component.model;

import com.branolio.xizhi.vo.collection.CollectComVo;
import com.branolio.xizhi.vo.collection.CollectGroupVo;

/**
 * 公司分组选择器中所使用的实体类
 */

public class CollectSelection{
    public String key;                  //公司key
    public CollectGroupVo group;        //选择的分组
    public CollectComVo company;
}
