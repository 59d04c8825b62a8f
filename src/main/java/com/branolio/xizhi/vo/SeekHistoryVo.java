/*
 * Carries a single keyword string and has no fastjson key mapping.
 */
package com.branolio.xizhi.vo;

public class SeekHistoryVo {
    public String keyword;//搜索关键词
}
