/*
 * Holds one change entry (the item, its content before and after, and the date), mapped from its
 * JSON keys by fastjson, with the date kept as a raw int.
 */
package com.branolio.xizhi.vo;

import com.alibaba.fastjson.annotation.JSONField;

public class ChangeRecordVo {
    @JSONField(name = "projectname")
    public String positionName; //    变更事项
    @JSONField(name = "beforecontent")
    public String beforeCon;    //    变更前内容
    @JSONField(name = "aftercontent")
    public String afterCon; //   变更后内容
    @JSONField(name = "changedate")
    public int changeDate; //    变更日期

}
