/*
 * Carries one entry of a company's addition and removal record: reasons, dates and the deciding
 * bodies. fastjson parses it from the JSON keys named on each field, and it travels between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * seven fields in the same order and with the same types, because a Parcel stores values without
 * names.
 */
package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class BusinessExVo implements Parcelable{


    @JSONField(name = "addreason")
    public String  addReason;  //    增补理由
    @JSONField(name = "adddate")
    public int addDate;     //      增补日期
    @JSONField(name = "romovereason")
    public String removeReason;// 移除理由
    @JSONField(name = "removedate")
    public int removeDate;//    移除日期
    @JSONField(name = "publishdate")
    public int publishDate;//    列入日期
    @JSONField(name = "decisionorg")
    public String judgeOrg;//  作出决定机关
    @JSONField(name = "removedecisionorg")
    public String cancleJudgeOrg;// 移除决定机关

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout. addReason, addDate, removeReason and removeDate
        // alternate string and int, then publishDate comes before the two org names, and the
        // Parcel constructor mirrors it exactly.
        dest.writeString(this.addReason);
        dest.writeInt(this.addDate);
        dest.writeString(this.removeReason);
        dest.writeInt(this.removeDate);
        dest.writeInt(this.publishDate);
        dest.writeString(this.judgeOrg);
        dest.writeString(this.cancleJudgeOrg);
    }

    public BusinessExVo() {
    }

    /**
     * Android rebuilds an instance only through CREATOR. Each read consumes the next value, so
     * reordering one line shifts every later field.
     */
    protected BusinessExVo(Parcel in) {
        this.addReason = in.readString();
        this.addDate = in.readInt();
        this.removeReason = in.readString();
        this.removeDate = in.readInt();
        this.publishDate = in.readInt();
        this.judgeOrg = in.readString();
        this.cancleJudgeOrg = in.readString();
    }

    public static final Parcelable.Creator<BusinessExVo> CREATOR = new Parcelable.Creator<BusinessExVo>() {


        @Override
        public BusinessExVo createFromParcel(Parcel source) {
            return new BusinessExVo(source);
        }

        @Override
        public BusinessExVo[] newArray(int size) {
            return new BusinessExVo [size];
        }
    };
}
