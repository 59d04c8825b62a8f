/*
 * Pairs a company id with its name, with no JSON key mapping on either field.
 */
package com.branolio.xizhi.vo;

public class BrowseHistoryVo {

    public String comGuId;
    public String comName;
}
