/*
 * Holds one yearly report that fastjson fills. Its nested lists of WebsiteVo, StockHolderVo2,
 * InvestVo and StockChangeVo come from the keys websites, partners, invest and stockchanges.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class YearReportVo {
    @JSONField(name = "reportyear")
    public String reportYear;
    /**
     * Kept as the raw int from is_website, and nothing in this class checks it against
     * websiteVoList.
     */
    @JSONField(name = "is_website")
    public int hasWeb;
    @JSONField(name = "websites")
    public List<WebsiteVo> websiteVoList;
    @JSONField(name = "employes")
    public String employes;
    @JSONField(name = "regno")
    public String registNo;
    @JSONField(name = "partners")
    public List<StockHolderVo2> stockHolderVo2List;
    @JSONField(name = "invest")
    public List<InvestVo> investVoList;
    @JSONField(name = "stockchanges")
    public List<StockChangeVo> stockChangeVoList;
    @JSONField(name = "is_equity")
    public int assignment;
}
