/*
 * Androrm model for one company a user viewed, with the company id and name, the user id and an
 * integer view time as columns; the constructor creates each field object so none is null when the
 * model is used.
 */
package com.branolio.xizhi.po;

import com.orm.androrm.Model;
import com.orm.androrm.field.CharField;
import com.orm.androrm.field.IntegerField;

/**
 * @Description 浏览历史数据库映射实体类
 */
public class BrowseHistory extends Model {
    public CharField comGuId;	// 公司GUID
    public CharField comName;	// 公司名称
    public IntegerField upTime;	// 浏览时间
    public CharField uid;	// 用户ID

    public BrowseHistory() {
        comGuId = new CharField();
        comName = new CharField();
        upTime = new IntegerField();
        uid = new CharField();
    }
}
