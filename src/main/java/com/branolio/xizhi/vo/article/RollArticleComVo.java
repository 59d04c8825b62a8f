/*
 * Holds one company entry of a roll article: guid, name, the opername value kept as legalName, and
 * rank. It is Serializable so the enclosing list can be turned into bytes.
 */
package com.branolio.xizhi.vo.article;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RollArticleComVo implements Serializable {

    @JSONField(name = "comguid")
    public String comGuId;

    @JSONField(name = "comname")
    public String comName;

    @JSONField(name = "opername")
    public String legalName;

    @JSONField(name = "rank")
    public int rank;

}
