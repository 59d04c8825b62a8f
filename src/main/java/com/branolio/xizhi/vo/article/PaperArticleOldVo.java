/*
 * Maps the newstitle, newstime and newstoppic JSON keys of a paper article onto Java fields
 * through fastjson annotations.
 */
package com.branolio.xizhi.vo.article;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 老报告
 */
public class PaperArticleOldVo {

    @JSONField(name = "newstitle")
    public String paperTitle;

    @JSONField(name = "newstime")
    public int paperTime;

    @JSONField(name = "newstoppic")
    public String paperPic;
}
