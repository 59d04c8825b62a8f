/*
 * Singleton that maps the data text of company replies onto value objects with fastjson: single
 * records, search results, many record lists, and the cached region and industry code tables. Each
 * method follows one of two rules. Single-object methods return null for null or empty text and a
 * new default object if fastjson throws. List methods return null for null, and an empty list for
 * empty text or a thrown parse error. parseSeekComResult also fills a list field on its failure
 * object.
 */
package com.branolio.xizhi.component.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.branolio.xizhi.component.model.IndustryMapConfig;
import com.branolio.xizhi.component.model.RegionMapConfig;
import com.branolio.xizhi.vo.BusinessExVo;
import com.branolio.xizhi.vo.BusinessRecordVo;
import com.branolio.xizhi.vo.ChangeRecordVo;
import com.branolio.xizhi.vo.CompanyInfoVo;
import com.branolio.xizhi.vo.CopyRightVo;
import com.branolio.xizhi.vo.CourtJudgeVo;
import com.branolio.xizhi.vo.CourtNoticeVo;
import com.branolio.xizhi.vo.ExecutedVo;
import com.branolio.xizhi.vo.InvestRelationVo;
import com.branolio.xizhi.vo.LossCreditVo;
import com.branolio.xizhi.vo.PatentVo;
import com.branolio.xizhi.vo.RoundComVo;
import com.branolio.xizhi.vo.SaleRecordVo;
import com.branolio.xizhi.vo.SeekComResultVo;
import com.branolio.xizhi.vo.SeekMiddleVo;
import com.branolio.xizhi.vo.SoftwareRightVo;
import com.branolio.xizhi.vo.TrademarkVo;
import com.branolio.xizhi.vo.YearReportVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司相关数据解析类
 */

public class CompanyParser {
    /**
     * Created on the first getInstance call and never reset; it holds no other state, so each
     * method's result depends only on its argument.
     */
    private static CompanyParser instance;

    private CompanyParser() {
    }

    public static CompanyParser getInstance() {
        if (instance == null) {
            // ArticleParser and CollectParser take this same class-object lock in their
            // getInstance, so first creation of any of the three waits on one monitor.
            synchronized (CompanyParser.class) {
                // Rechecked under the lock so a thread that waited here keeps the instance a
                // faster thread already stored.
                if (instance == null) {
                    instance = new CompanyParser();
                }
            }
        }

        return instance;
    }

    public CompanyInfoVo parseCompanyInfo(String data) {
        CompanyInfoVo companyInfoVo = null;

        // Null and empty text both give null, so a missing reply and an empty one look alike to
        // callers; a fastjson exception instead gives a new CompanyInfoVo with default fields.
        if (data == null) {
            companyInfoVo = null;
        } else if (TextUtils.isEmpty(data)) {
            companyInfoVo = null;
        } else {
            try {
                companyInfoVo = JSON.parseObject(data, CompanyInfoVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                companyInfoVo = new CompanyInfoVo();
            }
        }

        return companyInfoVo;
    }

    public RegionMapConfig parseRegionResult(String data) {
        RegionMapConfig regionMapConfigVo = null;
        if (data == null) {
            regionMapConfigVo = null;
        } else if (TextUtils.isEmpty(data)) {
            regionMapConfigVo = null;
        } else {
            try {
                // Expects an object whose keys match RegionMapConfig's @JSONField names, e.g.
                // {"version":3,"data":[...]} gives version 3 and a list of RegionMapConfigVo.
                regionMapConfigVo = JSON.parseObject(data, RegionMapConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
                // The failure object has version 0 and a null data list, since RegionMapConfig
                // initialises neither field.
                regionMapConfigVo = new RegionMapConfig();
            }
        }
        return regionMapConfigVo;
    }

    public IndustryMapConfig parseIndustryMap(String data) {
        IndustryMapConfig industryMapConfig = null;
        if (data == null) {
            industryMapConfig = null;
        } else if (TextUtils.isEmpty(data)) {
            industryMapConfig = null;
        } else {
            try {
                // Same shape as the region table: version and data map through @JSONField onto
                // IndustryMapConfig, and a failed parse likewise leaves version 0 and data null.
                industryMapConfig = JSON.parseObject(data, IndustryMapConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
                industryMapConfig = new IndustryMapConfig();
            }
        }

        return industryMapConfig;
    }

    /**
     * 查询搜索到的公司信息集合
     */
    public SeekComResultVo parseSeekComResult(String data) {
        SeekComResultVo seekComResultVo = null;

        if (data == null) {
            seekComResultVo = null;
        } else if (TextUtils.isEmpty(data)) {
            seekComResultVo = null;
        } else {
            try {
                seekComResultVo = JSON.parseObject(data, SeekComResultVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                seekComResultVo = new SeekComResultVo();
                // Besides creating a new object, the failure path sets companyEntityVoList to an
                // empty list, so that field holds zero items after a bad reply; the other fields
                // keep their defaults.
                seekComResultVo.companyEntityVoList = new ArrayList<>(0);
            }
        }

        return seekComResultVo;
    }

    /**
     * 查询集合
     */
    public List<SeekMiddleVo> parseSeekMiddles(String data) {
        List<SeekMiddleVo> middles = null;

        if (data == null) {
            middles = null;
        } else if (TextUtils.isEmpty(data)) {
            // Example: "" gives an empty list, "[{...},{...}]" two SeekMiddleVo items, and null
            // stays null, so callers must check for it.
            middles = new ArrayList<>(0);
        } else {
            try {
                middles = JSON.parseArray(data, SeekMiddleVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                middles = new ArrayList<>(0);
            }
        }

        return middles;
    }

    /**
     * 查询基本信息
     */
    public BusinessRecordVo parseBusinessRecord(String data) {
        BusinessRecordVo businessRecordVo = null;

        // Follows the single-object rule: "" gives null, and malformed text gives a new
        // BusinessRecordVo.
        if (data == null) {
            businessRecordVo = null;
        } else if (TextUtils.isEmpty(data)) {
            businessRecordVo = null;
        } else {
            try {
                businessRecordVo = JSON.parseObject(data, BusinessRecordVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                businessRecordVo = new BusinessRecordVo();
            }
        }

        return businessRecordVo;
    }

    /**
     * 查询年报集合
     */
    public List<YearReportVo> parseYearReportList(String data) {
        List<YearReportVo> yearReportVos = null;

        if (data == null) {
            yearReportVos = null;
        } else if (TextUtils.isEmpty(data)) {
            // Empty text and a parse exception both give a new zero-capacity ArrayList each call,
            // so callers may add to it.
            yearReportVos = new ArrayList<>(0);
        } else {
            try {
                yearReportVos = JSON.parseArray(data, YearReportVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                yearReportVos = new ArrayList<>(0);
            }
        }

        return yearReportVos;
    }

    /**
     * 查询变更记录集合
     */
    public List<ChangeRecordVo> parseChangeRecordList(String data) {
        List<ChangeRecordVo> changeRecordVos = null;

        if (data == null) {
            changeRecordVos = null;
        } else if (TextUtils.isEmpty(data)) {
            changeRecordVos = new ArrayList<>(0);
        } else {
            try {
                // Any exception from parseArray, e.g. on truncated text, is printed and replaced
                // by an empty list.
                changeRecordVos = JSON.parseArray(data, ChangeRecordVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                changeRecordVos = new ArrayList<>(0);
            }
        }

        return changeRecordVos;
    }

    /**
     * 查询投资关系
     */
    public InvestRelationVo parseInvestRelation(String data) {
        InvestRelationVo investRelationVo = null;

        // Returns one InvestRelationVo rather than a list, so an empty reply gives null here,
        // where the list methods give an empty list.
        if (data == null) {
            investRelationVo = null;
        } else if (TextUtils.isEmpty(data)) {
            investRelationVo = null;
        } else {
            try {
                investRelationVo = JSON.parseObject(data, InvestRelationVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                investRelationVo = new InvestRelationVo();
            }
        }

        return investRelationVo;
    }


    /**
     * 查询购地信息
     */
    public List<SaleRecordVo> parseSaleRecordList(String data) {
        List<SaleRecordVo> saleRecordVos = null;

        if (data == null) {
            saleRecordVos = null;
        } else if (TextUtils.isEmpty(data)) {
            saleRecordVos = new ArrayList<>(0);
        } else {
            try {
                // Data "[]" parses to an empty list, just as "" does, so callers cannot tell the
                // two apart by the result.
                saleRecordVos = JSON.parseArray(data, SaleRecordVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                saleRecordVos = new ArrayList<>(0);
            }
        }

        return saleRecordVos;
    }


    /**
     * 查询被执行人信息
     */
    public List<ExecutedVo> parseExecutedList(String data) {
        List<ExecutedVo> executedVoList = null;

        if (data == null) {
            // Null input stays null, so code that iterates the result needs a null check for that
            // case.
            executedVoList = null;
        } else if (TextUtils.isEmpty(data)) {
            executedVoList = new ArrayList<>(0);
        } else {
            try {
                executedVoList = JSON.parseArray(data, ExecutedVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                executedVoList = new ArrayList<>(0);
            }
        }

        return executedVoList;
    }


    /**
     * 查询失信信息
     */
    public List<LossCreditVo> parseLossCreditList(String data) {
        List<LossCreditVo> lossCreditVos = null;

        if (data == null) {
            lossCreditVos = null;
        } else if (TextUtils.isEmpty(data)) {
            lossCreditVos = new ArrayList<>(0);
        } else {
            try {
                // printStackTrace writes the exception to standard error and the method goes on,
                // so a bad reply never reaches the caller as an exception.
                lossCreditVos = JSON.parseArray(data, LossCreditVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                lossCreditVos = new ArrayList<>(0);
            }
        }

        return lossCreditVos;
    }


    /**
     * 查询经营异常信息
     */
    public List<BusinessExVo> parseBusinessExList(String data) {
        List<BusinessExVo> businessExVos = null;

        if (data == null) {
            businessExVos = null;
        } else if (TextUtils.isEmpty(data)) {
            businessExVos = new ArrayList<>(0);
        } else {
            try {
                // The catch covers any Exception, so a fastjson error or any exception thrown
                // while filling a BusinessExVo ends in an empty list.
                businessExVos = JSON.parseArray(data, BusinessExVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                businessExVos = new ArrayList<>(0);
            }
        }

        return businessExVos;
    }

    /**
     * 查询著作权信息
     */
    public List<CopyRightVo> parseCopyrightList(String data) {
        List<CopyRightVo> copyRightVos = null;

        if (data == null) {
            copyRightVos = null;
        } else if (TextUtils.isEmpty(data)) {
            copyRightVos = new ArrayList<>(0);
        } else {
            try {
                copyRightVos = JSON.parseArray(data, CopyRightVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                copyRightVos = new ArrayList<>(0);
            }
        }

        return copyRightVos;
    }

    /**
     * 查询司法判决
     */
    public List<CourtJudgeVo> parseCourtJudgeList(String data) {
        List<CourtJudgeVo> courtJudgeVos = null;

        if (data == null) {
            courtJudgeVos = null;
        } else if (TextUtils.isEmpty(data)) {
            courtJudgeVos = new ArrayList<>(0);
        } else {
            try {
                // new ArrayList<>(0) starts with no backing capacity and grows on its first add,
                // so an empty result costs almost nothing.
                courtJudgeVos = JSON.parseArray(data, CourtJudgeVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                courtJudgeVos = new ArrayList<>(0);
            }
        }

        return courtJudgeVos;
    }

    /**
     * 查询法院公告
     */
    public List<CourtNoticeVo> parseCourtNoticeList(String data) {
        List<CourtNoticeVo> courtNoticeVos = null;

        if (data == null) {
            courtNoticeVos = null;
        } else if (TextUtils.isEmpty(data)) {
            courtNoticeVos = new ArrayList<>(0);
        } else {
            try {
                // Whitespace-only text is not empty to TextUtils.isEmpty, so it goes to parseArray
                // rather than to the empty-list branch.
                courtNoticeVos = JSON.parseArray(data, CourtNoticeVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                courtNoticeVos = new ArrayList<>(0);
            }
        }

        return courtNoticeVos;
    }


    /**
     * 查询专利信息
     */
    public List<PatentVo> parsePatentList(String data) {
        List<PatentVo> patentVos = null;

        if (data == null) {
            patentVos = null;
        } else if (TextUtils.isEmpty(data)) {
            patentVos = new ArrayList<>(0);
        } else {
            try {
                // Cases in order: null gives null, "" an empty list, a parsable array a PatentVo
                // list, and an exception an empty list after printing.
                patentVos = JSON.parseArray(data, PatentVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                patentVos = new ArrayList<>(0);
            }
        }

        return patentVos;
    }

    /**
     * 查询软件著作权
     */
    public List<SoftwareRightVo> parseSoftwareRightList(String data) {
        List<SoftwareRightVo> softwareRightVos = null;

        if (data == null) {
            softwareRightVos = null;
        } else if (TextUtils.isEmpty(data)) {
            softwareRightVos = new ArrayList<>(0);
        } else {
            try {
                // Each call builds a fresh list and the parser caches nothing, so parsing the same
                // text twice yields two separate lists.
                softwareRightVos = JSON.parseArray(data, SoftwareRightVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                softwareRightVos = new ArrayList<>(0);
            }
        }

        return softwareRightVos;
    }

    /**
     * 查询商标信息
     */
    public List<TrademarkVo> parseTrademarkList(String data) {
        List<TrademarkVo> trademarkVos = null;

        if (data == null) {
            trademarkVos = null;
        } else if (TextUtils.isEmpty(data)) {
            trademarkVos = new ArrayList<>(0);
        } else {
            try {
                // Null comes only from null input or from what parseArray itself returns; the
                // empty-text and failure branches always produce a list.
                trademarkVos = JSON.parseArray(data, TrademarkVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                trademarkVos = new ArrayList<>(0);
            }
        }

        return trademarkVos;
    }

    /**
     * 查询融资信息
     */
    public List<RoundComVo> parseRoundComList(String data) {
        List<RoundComVo> roundComVos = null;

        if (data == null) {
            roundComVos = null;
        } else if (TextUtils.isEmpty(data)) {
            roundComVos = new ArrayList<>(0);
        } else {
            try {
                // Same list contract as the other list parsers here: null means no text was
                // passed, and an empty list means nothing was parsed.
                roundComVos = JSON.parseArray(data, RoundComVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                roundComVos = new ArrayList<>(0);
            }
        }

        return roundComVos;
    }

}
