/*
 * Singleton fastjson parser for saved-company data; CollectM uses it for groups, group contents
 * and company cards. Array methods return null for null input, and an empty list for empty text or
 * a parse failure. Single-object methods return null for null or empty text, and a
 * default-constructed object on failure. instance() and getInstance() hand out the same lazily
 * created parser.
 */
package com.branolio.xizhi.component.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.branolio.xizhi.vo.CompanyCardVo;
import com.branolio.xizhi.vo.collection.CollectComVo;
import com.branolio.xizhi.vo.collection.CollectGroupVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏相关数据解析类
 */

public class CollectParser {
    private static CollectParser instance;

    private CollectParser() {
    }

    public static CollectParser getInstance() {
        if (instance == null) {
            // Locks on CompanyParser.class, the monitor shared with the other parsers'
            // getInstance.
            synchronized (CompanyParser.class) {
                if (instance == null) {
                    instance = new CollectParser();
                }
            }
        }

        return instance;
    }

    /**
     * Alias of getInstance, so both names return the one shared parser.
     */
    public static CollectParser instance() { return getInstance(); }

    /**
     * 查询我的收藏分组
     */
    public List<CollectGroupVo> parseCollectGroups(String data) {
        List<CollectGroupVo> collectGroupVoList = null;

        // CollectM passes the extracted data text here, so a {"code":201} reply arrives as "" and
        // returns an empty list, while null stays null.
        if (data == null) {
            collectGroupVoList = null;
        } else if (TextUtils.isEmpty(data)) {
            collectGroupVoList = new ArrayList<>(0);
        } else {
            try {
                collectGroupVoList = JSON.parseArray(data, CollectGroupVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                collectGroupVoList = new ArrayList<>(0);
            }
        }

        return collectGroupVoList;
    }


    /**
     * 查询分组内容
     */
    public List<CollectComVo> parseCollectComs(String data) {
        List<CollectComVo> collectComVoList = null;

        if (data == null) {
            collectComVoList = null;
        } else if (TextUtils.isEmpty(data)) {
            collectComVoList = new ArrayList<>(0);
        } else {
            try {
                collectComVoList = JSON.parseArray(data, CollectComVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                collectComVoList = new ArrayList<>(0);
            }
        }

        return collectComVoList;
    }

    /**
     * 查询公司名片信息
     */
    public CompanyCardVo parseCompanyCard(String data) {
        CompanyCardVo cardVo = null;

        // Empty text gives null, which CollectM emits as the card; malformed text gives an empty
        // CompanyCardVo instead.
        if (data == null) {
            cardVo = null;
        } else if (TextUtils.isEmpty(data)) {
            cardVo = null;
        } else {
            try {
                cardVo = JSON.parseObject(data, CompanyCardVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                cardVo = new CompanyCardVo();
            }
        }

        return cardVo;
    }

    /**
     * 查询分组详情
     */
    public CollectGroupVo parseCollectGroup(String data) {
        CollectGroupVo collectGroupVo = null;

        // Example: "{...}" gives a CollectGroupVo, "" gives null, and text that makes fastjson
        // throw gives a new CollectGroupVo with default fields.
        if (data == null) {
            collectGroupVo = null;
        } else if (TextUtils.isEmpty(data)) {
            collectGroupVo = null;
        } else {
            try {
                collectGroupVo = JSON.parseObject(data, CollectGroupVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                collectGroupVo = new CollectGroupVo();
            }
        }

        return collectGroupVo;
    }


    /**
     * 查询收藏详情
     */
    public CollectComVo parseCollectCom(String data) {
        CollectComVo collectComVo = null;

        if (data == null) {
            collectComVo = null;
        } else if (TextUtils.isEmpty(data)) {
            collectComVo = null;
        } else {
            try {
                collectComVo = JSON.parseObject(data, CollectComVo.class);
            } catch (Exception e) {
                e.printStackTrace();
                collectComVo = new CollectComVo();
            }
        }

        return collectComVo;
    }
}
