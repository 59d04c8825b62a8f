/*
 * Singleton that maps the data text of article replies onto value objects with fastjson. The list
 * methods return null for null input, and an empty list for an empty string or when parsing
 * throws. The single-object method returns null for null or empty text, and a new default object
 * when parsing throws. This way null means no text was given, while an empty list means nothing
 * was parsed.
 */
package com.branolio.xizhi.component.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.branolio.xizhi.vo.article.ComRollArticleVo;
import com.branolio.xizhi.vo.article.PaperArticleOldVo;
import com.branolio.xizhi.vo.article.RollArticleVo;
import com.branolio.xizhi.vo.article.SpecifiedPaperArticleVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表解析类
 */

public class ArticleParser {
    private static ArticleParser instance;

    private ArticleParser() {
    }

    public static ArticleParser getInstance() {
        if (instance == null) {
            // The lock is the CompanyParser class object, the same monitor CollectParser and
            // CompanyParser take in their getInstance, so first creation of any of them waits on
            // it.
            synchronized (CompanyParser.class) {
                if (instance == null) {
                    instance = new ArticleParser();
                }
            }
        }

        return instance;
    }

    /**
     * 查询时间轴新闻列表
     */
    public List<RollArticleVo> parseRollArticles(String data) {
        List<RollArticleVo> companyInfoVos = null;

        // Example: null gives null, "" gives an empty list, "[{...}]" gives a list of
        // RollArticleVo, and text that makes fastjson throw gives an empty list after the stack
        // trace is printed.
        if (data == null) {
            companyInfoVos = null;
        } else if (TextUtils.isEmpty(data)) {
            companyInfoVos = new ArrayList<>(0);
        } else {
            try {
                companyInfoVos = JSON.parseArray(data, RollArticleVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                companyInfoVos = new ArrayList<>(0);
            }
        }

        return companyInfoVos;
    }

    /**
     * 查询公司新闻列表
     */
    public List<ComRollArticleVo> parseComRollArticles(String data) {
        List<ComRollArticleVo> comRollArticleVos = null;

        if (data == null) {
            comRollArticleVos = null;
        } else if (TextUtils.isEmpty(data)) {
            comRollArticleVos = new ArrayList<>(0);
        } else {
            try {
                comRollArticleVos = JSON.parseArray(data, ComRollArticleVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                comRollArticleVos = new ArrayList<>(0);
            }
        }

        return comRollArticleVos;
    }

    /**
     * Same null, empty and failure rules as the other list parsers, for plain arrays such as
     * ["a","b"], which gives a two-item list.
     */
    public List<String> parseStringList(String data) {
        List<String> stringList = null;

        if (data == null) {
            stringList = null;
        } else if (TextUtils.isEmpty(data)) {
            stringList = new ArrayList<>(0);
        } else {
            try {
                stringList = JSON.parseArray(data, String.class);
            } catch (Exception e) {
                e.printStackTrace();
                stringList = new ArrayList<>(0);
            }
        }

        return stringList;
    }

    public List<PaperArticleOldVo> parsePaperArticlesOld(String data) {
        List<PaperArticleOldVo> paperArticleOldVoList = null;

        if (data == null) {
            paperArticleOldVoList = null;
        } else if (TextUtils.isEmpty(data)) {
            paperArticleOldVoList = new ArrayList<>(0);
        } else {
            try {
                paperArticleOldVoList = JSON.parseArray(data, PaperArticleOldVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                paperArticleOldVoList = new ArrayList<>(0);
            }
        }

        return paperArticleOldVoList;
    }

    /**
     * 查询专栏文章
     */
    public SpecifiedPaperArticleVo parseSpecifiedPaperArticle(String data) {
        SpecifiedPaperArticleVo specifiedPaperArticleVo = null;

        if (data == null) {
            specifiedPaperArticleVo = null;
        } else if (TextUtils.isEmpty(data)) {
            // Unlike the list methods, empty text gives null here rather than an empty object.
            specifiedPaperArticleVo = null;
        } else {
            try {
                specifiedPaperArticleVo = JSON.parseObject(data, SpecifiedPaperArticleVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure gives a new SpecifiedPaperArticleVo with default fields, not
                // null, so failure and null input differ in the result.
                specifiedPaperArticleVo = new SpecifiedPaperArticleVo();
            }
        }

        return specifiedPaperArticleVo;
    }
}
