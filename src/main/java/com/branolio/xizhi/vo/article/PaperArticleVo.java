/*
 * Holds one paper article read by fastjson, along with a byte-array form of its related-company
 * list. Each of the two getters returns the field it names when that field is set. Otherwise it
 * converts from the other field through the SerializableInterface serialize and deserialize
 * helpers.
 */
package com.branolio.xizhi.vo.article;

import com.alibaba.fastjson.annotation.JSONField;
import com.orm.androrm.tovo.SerializableInterface;

import java.util.List;

public class PaperArticleVo {

    @JSONField(name = "_id")
    public String paperId;

    @JSONField(name = "url")
    public String pageUrl;

    @JSONField(name = "toppic")
    public String paperTopPic;

    @JSONField(name = "title")
    public String paperTitle;

    @JSONField(name = "brief")
    public String  brief;

    @JSONField(name = "relacom")
    public List<PaperRelaComVo> relatinComs;

    /**
     * Byte form of relatinComs; it has no JSON key mapping.
     */
    public byte[] relatinComs_db;

    @JSONField(name = "praise")
    public int praiseNum;

    public int mePraise;

    public int getMePraise() {
        return mePraise;
    }

    public void setMePraise(int mePraise) {
        this.mePraise = mePraise;
    }

    /**
     * Uses the in-memory list first. The cast is unchecked, so the bytes must encode a list of
     * PaperRelaComVo items.
     */
    public List<PaperRelaComVo> getRelatinComs() {
        return relatinComs != null ? relatinComs :
                (List<PaperRelaComVo>) SerializableInterface.deserialize(relatinComs_db, List.class);
    }

    /**
     * Returns existing bytes as they are and serializes relatinComs only when no bytes are held.
     */
    public byte[] getRelatinComsDb() {
        return relatinComs_db != null ? relatinComs_db : SerializableInterface.serialize(relatinComs);
    }
}
