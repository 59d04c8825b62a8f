/*
 * Androrm model that stores a headline article locally: its id, title, cover image, summary, page
 * URL, praise count, the current user's praise state and an integer time. The constructor creates
 * each column field.
 */
package com.branolio.xizhi.po;

import com.orm.androrm.Model;
import com.orm.androrm.field.BlobField;
import com.orm.androrm.field.CharField;
import com.orm.androrm.field.IntegerField;

/**
 * @Description 头条数据库映射实体类
 */
public class PaperArticle extends Model {
    public CharField paperId;	// 头条ID
    public CharField paperTitle;	// 头条标题
    public CharField paperTopPic;	// 头条封面图片
    public CharField brief;	// 头条简介
    public IntegerField praiseNum; // 赞的次数
    public CharField pageUrl;	// 头条页面地址
    /**
     * The related companies are held in one blob column; this class does no conversion between
     * that blob and a list, so code that reads or writes it has to do that itself.
     */
    public BlobField relatinComs_db;	// 相关公司列表存放在数据库中的列表
    public IntegerField mePraise;	// 本人点赞状态
    public IntegerField paperTime;	// 头条时间

    public PaperArticle() {
        paperId = new CharField();
        paperTitle = new CharField();
        paperTopPic = new CharField();
        brief = new CharField();
        praiseNum = new IntegerField();
        pageUrl = new CharField();
        relatinComs_db = new BlobField();
        mePraise = new IntegerField();
        paperTime = new IntegerField();
    }
}
