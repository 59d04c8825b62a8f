/*
 * Androrm model for a headline found by date, with its date, title, cover image and summary, a set
 * of valid days, and the timestamps of the previous and next day for stepping between dates.
 */
package com.branolio.xizhi.po;

import com.orm.androrm.Model;
import com.orm.androrm.field.CharField;
import com.orm.androrm.field.IntegerField;

/**
 * @Description 按时间搜索到的头条数据库映射实体类
 */
public class SpecifiedPaperArticle extends Model {
    public IntegerField paperDate;	// 该头条的日期
    public CharField paperTitle;	// 该头条标题
    public CharField paperTopPic;	// 该头条封面图片
    public CharField brief;	// 该头条简介
    /**
     * The valid days are kept as text in a char column, unlike the blob columns used for lists in
     * the other models, so any list has to be turned into a string before it is stored here.
     */
    public CharField validDays_db;	// 有效日期列表存放在数据库中的字段
    public IntegerField preTimestamp;	// 上一天的时间
    public IntegerField nextTimestamp;	// 下一天的时间

    public SpecifiedPaperArticle() {
        paperDate = new IntegerField();
        paperTitle = new CharField();
        paperTopPic = new CharField();
        brief = new CharField();
        validDays_db = new CharField();
        preTimestamp = new IntegerField();
        nextTimestamp = new IntegerField();
    }
}
