/*
 * Holds one patent belonging to a company: name, numbers, owner, designer, type, image, brief,
 * status and dates. fastjson maps it from the keys on each field, and it passes between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor share one fourteen-field
 * order, different from declaration order, in which strings and ints interleave; publishDate comes
 * sixth and applyDate eighth. Both methods must change together because a Parcel stores values
 * without names.
 */
package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class PatentVo implements Parcelable{



    @JSONField(name = "comguid")
    public String comGuId; //   公司id
    @JSONField(name = "patentname")
    public String patentName; //  专利名
    @JSONField(name = "requestno")
    public String requestNo; // 申请号
    @JSONField(name = "applydate")
    public int applyDate; // 申请日期
    @JSONField(name = "publishdate")
    public int publishDate; //  公开日期
    @JSONField(name = "categoryno")
    public String mainCateNo; // 主分类代码号
    @JSONField(name = "patentimg")
    public String patentImg; //   专利图片
    @JSONField(name = "patentowner")
    public String patentOwner; //   专利权人
    @JSONField(name = "brief")
    public String patentBrief; //   专利简介
    @JSONField(name = "patenttype")
    public String patentType; //    专利类型
    @JSONField(name = "addtime")
    public int addTime; //   专利增加时间
    @JSONField(name = "uptime")
    public int uptime; //   专利更新时间
    @JSONField(name = "designer")
    public String patentDesigner; //    发明人
    @JSONField(name = "status")
    public int status; //    专利状态

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first five values are strings and the sixth is an int. Reading publishDate with
        // readString on the other side would throw off every value after it.
        dest.writeString(this.comGuId);
        dest.writeString(this.patentOwner);
        dest.writeString(this.patentName);
        dest.writeString(this.patentType);
        dest.writeString(this.patentImg);
        dest.writeInt(this.publishDate);
        dest.writeString(this.requestNo);
        dest.writeInt(this.applyDate);
        dest.writeString(this.mainCateNo);
        dest.writeString(this.patentBrief);
        dest.writeString(this.patentDesigner);
        dest.writeInt(this.addTime);
        dest.writeInt(this.uptime);
        dest.writeInt(this.status);
    }

    public PatentVo() {
    }

    /**
     * Mirrors writeToParcel line for line and is called through CREATOR.
     */
    protected PatentVo(Parcel in) {
        this.comGuId = in.readString();
        this.patentOwner = in.readString();
        this.patentName = in.readString();
        this.patentType = in.readString();
        this.patentImg = in.readString();
        this.publishDate = in.readInt();
        this.requestNo = in.readString();
        this.applyDate = in.readInt();
        this.mainCateNo = in.readString();
        this.patentBrief = in.readString();
        this.patentDesigner = in.readString();
        this.addTime = in.readInt();
        this.uptime = in.readInt();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<PatentVo> CREATOR = new Parcelable.Creator<PatentVo>() {



        @Override
        public PatentVo createFromParcel(Parcel source) {
            return new PatentVo(source);
        }

        @Override
        public PatentVo[] newArray(int size) {
            return new PatentVo[size];
        }
    };
}
