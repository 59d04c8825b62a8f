/*
 * Androrm model for one search keyword together with the integer time it was last searched; the
 * constructor creates both fields.
 */
package com.branolio.xizhi.po;

import com.orm.androrm.Model;
import com.orm.androrm.field.CharField;
import com.orm.androrm.field.IntegerField;

/**
 * @Description 搜索历史数据库映射实体类
 */
public class SeekHistory extends Model {
    public CharField keyword;	// 搜索关键词
    public IntegerField upTime;	// 最后搜索时间

    public SeekHistory() {
        keyword = new CharField();
        upTime = new IntegerField();
    }
}
