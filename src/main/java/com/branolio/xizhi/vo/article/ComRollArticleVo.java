/*
 * Holds one roll article parsed by fastjson from JSON: its id, link, top picture, title and the
 * company entries found under the "list" key.
 */
package com.branolio.xizhi.vo.article;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ComRollArticleVo {
    @JSONField(name = "_id")
    public String rollId;

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "toppic")
    public String toppic;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "list")
    public List<RollArticleComVo> rollArticleComVoList;

}
