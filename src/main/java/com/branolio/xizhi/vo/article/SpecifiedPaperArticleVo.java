/*
 * Holds a paper page from fastjson: its title, picture, time and brief, the next and previous
 * timestamps, the monthDays strings, and the articles under articleInfo as PaperArticleVo items.
 */
package com.branolio.xizhi.vo.article;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SpecifiedPaperArticleVo {

    @JSONField(name = "newstitle")
    public String paperTitle;

    @JSONField(name = "newstoppic")
    public String paperTopPic;

    @JSONField(name = "newstime")
    public int paperDate;

    @JSONField(name = "brief")
    public String brief;

    @JSONField(name = "nexttimestamp")
    public int nextTimestamp;

    @JSONField(name = "pretimestamp")
    public int preTimestamp;

    @JSONField(name = "monthDays")
    public List<String> validDays;

    /**
     * Text form of validDays; it has no JSON key mapping.
     */
    public String validDays_db;

    /**
     * Serializes validDays to a JSON string when it is set. Otherwise it returns validDays_db as
     * stored, which may itself be null.
     */
    public String getValidDaysJson() {
        return validDays != null ? JSON.toJSONString(validDays) : validDays_db;
    }

    @JSONField(name = "articleInfo")
    public List<PaperArticleVo> paperTiele;
}
