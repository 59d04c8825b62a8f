/*
 * Holds one listed party and its case: the party's name, identity or registration number, case,
 * court, enforcement details and dates. fastjson maps it, and it passes between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor move all fifteen fields in one shared
 * order that starts with the case number and court, not in declaration order. Only uptime and
 * publishDate travel as ints, at positions ten and fifteen of the stream; the rest are strings.
 */
package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class LossCreditVo implements Parcelable{


    @JSONField(name = "name")
    public String  executedName; //    被执行人
    @JSONField(name = "number")
    public String  personId; //    身份证号/企业注册号
    /**
     * The filing date is kept as a String, while uptime and publishDate are ints.
     */
    @JSONField(name = "casedate")
    public String  caseDate; //    立案日期
    @JSONField(name = "finalduty")
    public String  finalDuty; //    终审判决义务
    @JSONField(name = "execdesc")
    public String  operateDesc; //    执行情况/部分被执行
    @JSONField(name = "execid")
    public String  operateNo; //    执行文号
    @JSONField(name = "caseno")
    public String  caseNo; //    案号
    @JSONField(name = "execstatus")
    public String  operateState; //    执行状态
    @JSONField(name = "uptime")
    public int  uptime; //    更新时间
    @JSONField(name = "publishdate")
    public int  publishDate; //    发布日期
    @JSONField(name = "province")
    public String  province; //    省份
    @JSONField(name = "court")
    public String  courtName; //    法院
    @JSONField(name = "opername")
    public String  legalName; //    法人
    @JSONField(name = "execdepart")
    public String  operatePart; //   执行部门
    @JSONField(name = "docbasis")
    public String  operateDocNo; //   执法文书






    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // To add a field, append a write here and a matching read at the same position in the
        // constructor. Inserting it elsewhere shifts all later values.
        dest.writeString(this.caseNo);
        dest.writeString(this.courtName);
        dest.writeString(this.caseDate);
        dest.writeString(this.operateDocNo);
        dest.writeString(this.operatePart);
        dest.writeString(this.operateNo);
        dest.writeString(this.operateDesc);
        dest.writeString(this.operateState);
        dest.writeString(this.finalDuty);
        dest.writeInt(this.uptime);
        dest.writeString(this.executedName);
        dest.writeString(this.personId);
        dest.writeString(this.legalName);
        dest.writeString(this.province);
        dest.writeInt(this.publishDate);
    }

    public LossCreditVo() {
    }

    /**
     * Reads the fifteen values back in the written order. A mismatch would leave fields holding
     * each other's data.
     */
    protected LossCreditVo(Parcel in) {
        this.caseNo = in.readString();
        this.courtName = in.readString();
        this.caseDate = in.readString();
        this.operateDocNo = in.readString();
        this.operatePart = in.readString();
        this.operateNo = in.readString();
        this.operateDesc = in.readString();
        this.operateState = in.readString();
        this.finalDuty = in.readString();
        this.uptime = in.readInt();
        this.executedName = in.readString();
        this.personId = in.readString();
        this.legalName = in.readString();
        this.province = in.readString();
        this.publishDate = in.readInt();
    }

    public static final Parcelable.Creator<LossCreditVo> CREATOR = new Parcelable.Creator<LossCreditVo>() {
        @Override
        public LossCreditVo createFromParcel(Parcel source) {
            return new LossCreditVo(source);
        }

        @Override
        public LossCreditVo[] newArray(int size) {
            return new LossCreditVo[size];
        }
    };
}
