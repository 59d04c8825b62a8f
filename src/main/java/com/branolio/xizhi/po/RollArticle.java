/*
 * Androrm model for one company news item: id, title, image, add time, a new flag, page URL, the
 * current user's praise state and the linked companies. The constructor creates each column field.
 */
package com.branolio.xizhi.po;

import com.orm.androrm.Model;
import com.orm.androrm.field.BlobField;
import com.orm.androrm.field.CharField;
import com.orm.androrm.field.IntegerField;

/**
 * @Description 公司动态数据库映射实体类
 */
public class RollArticle extends Model {
    public CharField rollId;	// 公司动态ID
    public CharField title;	// 公司动态标题
    public CharField toppic;	// 公司动态图片
    public IntegerField addTime;	// 添加时间
    public IntegerField isNew;	// 是否是新的动态
    public CharField url;	// 动态网页地址
    /**
     * Linked companies are stored as a single blob, and nothing in this class turns them into a
     * list or back.
     */
    public BlobField rollArticleComVoList_db;	// 动态关联的公司列表存放在数据库中的列表
    public IntegerField mePraise;	// 本人点赞状态

    public RollArticle() {
        rollId = new CharField();
        title = new CharField();
        toppic = new CharField();
        addTime = new IntegerField();
        isNew = new IntegerField();
        url = new CharField();
        rollArticleComVoList_db = new BlobField();
        mePraise = new IntegerField();
    }
}
