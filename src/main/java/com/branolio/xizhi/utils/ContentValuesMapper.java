/*
 * Turns the app's value objects into ContentValues rows keyed by column name, for DatabaseManager
 * to pass to its insert-or-update calls on the user, specifiedpaperarticle, paperarticle and
 * rollarticle tables. Each mapper copies fields one to one, with two exceptions. List-shaped data
 * goes into a *_db column as a single string from the object's getter. paperToValues stamps a
 * caller-given time instead of reading one from the article.
 */
package com.branolio.xizhi.utils;

import android.content.ContentValues;

import com.branolio.xizhi.vo.article.PaperArticleVo;
import com.branolio.xizhi.vo.article.RollArticleVo;
import com.branolio.xizhi.vo.article.SpecifiedPaperArticleVo;
import com.branolio.xizhi.vo.user.UserVo;

/**
 * Stateless: every method builds a fresh ContentValues and never touches the database itself.
 */
public class ContentValuesMapper {

    public static ContentValues userToValues(UserVo user) {
        ContentValues values = new ContentValues();
        values.put("uid", user.uid);
        values.put("UserName", user.userName);
        values.put("nickName", user.nickName);
        values.put("sex", user.sex);
        values.put("portrait", user.portrait);
        values.put("userType", user.userType);
        values.put("seekCount", user.seekCount);
        values.put("detailCount", user.detailCount);
        values.put("vipStart", user.vipStart);
        values.put("vipEnd", user.vipEnd);
        values.put("mobile", user.mobile);
        values.put("isMobile", user.isMobile);

        return values;
    }

    /**
     * The map has no id column; DatabaseManager.saveSpecifiedPaper keys the row on paperDate
     * instead.
     */
    public static ContentValues specifiedPaperToValues(SpecifiedPaperArticleVo data) {
        ContentValues values = new ContentValues();

        values.put("paperDate", data.paperDate);
        values.put("paperTitle", data.paperTitle);
        values.put("paperTopPic", data.paperTopPic);
        values.put("brief", data.brief);
        // validDays is flattened to the string from getValidDaysJson, because a ContentValues
        // entry holds one scalar value per column.
        values.put("validDays_db", data.getValidDaysJson());
        values.put("preTimestamp", data.preTimestamp);
        values.put("nextTimestamp", data.nextTimestamp);

        return values;
    }

    /**
     * nowSeconds becomes paperTime for every article in a batch. If savePaperArticles passes 5000,
     * each row's paperTime is 5000, which is the value loadPapers later matches exactly and
     * deleteExpiredPapers compares against.
     */
    public static ContentValues paperToValues(PaperArticleVo data, int nowSeconds) {
        ContentValues values = new ContentValues();

        values.put("paperId", data.paperId);
        values.put("paperTitle", data.paperTitle);
        values.put("paperTopPic", data.paperTopPic);
        values.put("brief", data.brief);
        values.put("praiseNum", data.praiseNum);
        values.put("pageUrl", data.pageUrl);
        values.put("relatinComs_db", data.getRelatinComsDb());
        values.put("paperTime", nowSeconds);

        return values;
    }

    public static ContentValues rollToValues(RollArticleVo data) {
        ContentValues values = new ContentValues();

        values.put("rollId", data.rollId);
        values.put("title", data.title);
        values.put("toppic", data.toppic);
        values.put("addTime", data.addTime);
        values.put("isNew", data.isNew);
        values.put("url", data.url);
        values.put("rollArticleComVoList_db", data.getRollArticleComVoListDb());
        return values;
    }
}
