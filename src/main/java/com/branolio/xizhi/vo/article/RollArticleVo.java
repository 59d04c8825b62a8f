/*
 * Holds one roll article read by fastjson, whose company list comes from the "top" key. The list
 * also has a byte-array form in rollArticleComVoList_db. Each getter returns the field it names
 * when set, and otherwise converts from the other field through SerializableInterface.
 */
package com.branolio.xizhi.vo.article;

import com.alibaba.fastjson.annotation.JSONField;
import com.orm.androrm.tovo.SerializableInterface;

import java.util.List;

public class RollArticleVo {

    @JSONField(name = "_id")
    public String rollId;

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "toppic")
    public String toppic;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "top")
    public List<RollArticleComVo> rollArticleComVoList;

    public byte[] rollArticleComVoList_db;

    @JSONField(name = "isnew")
    public int isNew;

    @JSONField(name = "addtime")
    public int addTime;

    public int mePraise;

    public int getMePraise() {
        return mePraise;
    }

    /**
     * Falls back to deserializing rollArticleComVoList_db when the list is null. The unchecked
     * cast assumes the bytes encode RollArticleComVo items.
     */
    public List<RollArticleComVo> getRollArticleComVoList() {
        return rollArticleComVoList != null ? rollArticleComVoList :
                (List<RollArticleComVo>) SerializableInterface.deserialize(rollArticleComVoList_db, List.class);
    }

    /**
     * Reuses existing bytes rather than serializing the list again.
     */
    public byte[] getRollArticleComVoListDb() {
        return rollArticleComVoList_db != null ? rollArticleComVoList_db : SerializableInterface.serialize(rollArticleComVoList);
    }
}
