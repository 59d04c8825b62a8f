/*
 * Holds one enforcement case for a company (state, case number, court, filing date and target),
 * all as strings. fastjson maps it, and it is passed as a Parcelable. writeToParcel and the Parcel
 * constructor use the same five-string order, which differs from declaration order.
 */
package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ExecutedVo implements Parcelable {

    @JSONField(name = "status")
    public String caseState;// 案件状态
    @JSONField(name = "caseno")
    public String caseNo;//    案号
    @JSONField(name = "court")
    public String courtName;//    执行法院
    /**
     * The filing date is a String here, not an int as in most sibling classes.
     */
    @JSONField(name = "casedate")
    public String caseDate;//    立案日期
    @JSONField(name = "target")
    public String execTarget;//    执行标的

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written alphabetically by name rather than in declaration order, and the
        // constructor reads them in this same order.
        dest.writeString(this.caseDate);
        dest.writeString(this.caseNo);
        dest.writeString(this.caseState);
        dest.writeString(this.courtName);
        dest.writeString(this.execTarget);
    }

    public ExecutedVo() {
    }

    protected ExecutedVo(Parcel in) {
        this.caseDate = in.readString();
        this.caseNo = in.readString();
        this.caseState = in.readString();
        this.courtName = in.readString();
        this.execTarget = in.readString();
    }

    public static final Creator<ExecutedVo> CREATOR = new Creator<ExecutedVo>() {


        @Override
        public ExecutedVo createFromParcel(Parcel source) {
            return new ExecutedVo(source);
        }

        @Override
        public ExecutedVo[] newArray(int size) {
            return new ExecutedVo[size];
        }
    };
}
