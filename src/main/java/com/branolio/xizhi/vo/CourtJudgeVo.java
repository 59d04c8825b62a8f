/*
 * Holds one court judgment linked to a company, including the company's role in the case. fastjson
 * maps it, and it passes between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel share one field order, different from declaration order. They must stay in step,
 * since a Parcel keeps no names.
 */
package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CourtJudgeVo implements Parcelable{

    @JSONField(name = "comguid")
    public String   comGuId;//公司id
    @JSONField(name = "title")
    public String   title;//标题
    @JSONField(name = "addtime")
    public int   addTime;//    列入时间
    @JSONField(name = "url")
    public String   url;//    链接
    /**
     * The JSON key "status" lands in the field spelled staus, and parcelling uses that same name.
     */
    @JSONField(name = "status")
    public int   staus;//   状态
    @JSONField(name = "uptime")
    public int   uptime;//     更新时间
    @JSONField(name = "content")
    public String   judgeCon;//  内容
    @JSONField(name = "result")
    public String   judgeResult;//  判决结果
    @JSONField(name = "date")
    public int   judgeDate;//判决日期
    @JSONField(name = "role")
    public String   role;//公司法院身份



    /**
     * Each read takes the next value written by writeToParcel. Moving a line, or adding a field on
     * one side only, misaligns every later field.
     */
    protected CourtJudgeVo(Parcel in) {
        comGuId=in.readString();
        role=in.readString();
        title=in.readString();
        judgeDate=in.readInt();
        judgeResult=in.readString();
        addTime=in.readInt();
        uptime=in.readInt();
        staus=in.readInt();
        judgeCon=in.readString();
        url=in.readString();

    }

    /**
     * Android calls createFromParcel to rebuild an instance, which is why the Parcel constructor
     * can stay protected.
     */
    public static final Creator<CourtJudgeVo> CREATOR = new Creator<CourtJudgeVo>() {
        @Override
        public CourtJudgeVo createFromParcel(Parcel in) {
            return new CourtJudgeVo(in);
        }

        @Override
        public CourtJudgeVo[] newArray(int size) {
            return new CourtJudgeVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comGuId);
        dest.writeString(role);
        dest.writeString(title);
        dest.writeInt(judgeDate);
        dest.writeString(judgeResult);
        dest.writeInt(addTime);
        dest.writeInt(uptime);
        dest.writeInt(staus);
        dest.writeString(judgeCon);
        dest.writeString(url);
    }

    public CourtJudgeVo() {
    }
}
