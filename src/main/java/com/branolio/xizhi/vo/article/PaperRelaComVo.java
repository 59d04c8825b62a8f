/*
 * Pairs a company guid with its name. It is Serializable so that a list of these can be converted
 * to bytes by PaperArticleVo.
 */
package com.branolio.xizhi.vo.article;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PaperRelaComVo implements Serializable {

    @JSONField(name = "comguid")
    public String comGuId;

    @JSONField(name = "comname")
    public String comName;
}
