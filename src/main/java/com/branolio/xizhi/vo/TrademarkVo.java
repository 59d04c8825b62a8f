/*
 * Holds one trademark entry that fastjson fills from fifteen JSON keys, and makes it Parcelable.
 * writeToParcel and the Parcel constructor move the fields in one shared order, with strings and
 * ints mixed. That order is the only link between them, because a Parcel carries no names.
 */
package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class TrademarkVo implements Parcelable {
    @JSONField(name = "comguid")
    public String comGuId;
    @JSONField(name = "name")
    public String mName;
    @JSONField(name = "regno")
    public String registNo;
    @JSONField(name = "status")
    public int status;
    @JSONField(name = "applyuser")
    public String applyer;
    /**
     * Holds the imageurl text only; nothing in this class loads or checks it.
     */
    @JSONField(name = "imageurl")
    public String trademarkImg;
    @JSONField(name = "brandtype")
    public String trademarkCate;
    /**
     * applyDate, startTime, endTime, addTime and uptime are ints copied as they are from the JSON
     * and through the parcel, with no unit conversion.
     */
    @JSONField(name = "applydate")
    public int applyDate;
    @JSONField(name = "service")
    public String mService;
    @JSONField(name = "log")
    public String log;
    @JSONField(name = "agent")
    public String agent;
    @JSONField(name = "starttime")
    public int startTime;
    @JSONField(name = "endtime")
    public int endTime;
    @JSONField(name = "addtime")
    public int addTime;
    @JSONField(name = "uptime")
    public int uptime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is three strings, status, three strings, applyDate, three strings, then four
        // ints. The constructor below reads exactly this order.
        dest.writeString(this.comGuId);
        dest.writeString(this.mName);
        dest.writeString(this.registNo);
        dest.writeInt(this.status);
        dest.writeString(this.applyer);
        dest.writeString(this.trademarkImg);
        dest.writeString(this.trademarkCate);
        dest.writeInt(this.applyDate);
        dest.writeString(this.mService);
        dest.writeString(this.log);
        dest.writeString(this.agent);
        dest.writeInt(this.startTime);
        dest.writeInt(this.endTime);
        dest.writeInt(this.addTime);
        dest.writeInt(this.uptime);
    }

    public TrademarkVo() {
    }

    /**
     * Every field is overwritten from the parcel, so a string the sender left null comes back null
     * and an unset int comes back 0.
     */
    protected TrademarkVo(Parcel in) {
        this.comGuId = in.readString();
        this.mName = in.readString();
        this.registNo = in.readString();
        this.status = in.readInt();
        this.applyer = in.readString();
        this.trademarkImg = in.readString();
        this.trademarkCate = in.readString();
        this.applyDate = in.readInt();
        this.mService = in.readString();
        this.log = in.readString();
        this.agent = in.readString();
        this.startTime = in.readInt();
        this.endTime = in.readInt();
        this.addTime = in.readInt();
        this.uptime = in.readInt();
    }

    public static final Parcelable.Creator<TrademarkVo> CREATOR = new Parcelable.Creator<TrademarkVo>() {
        @Override
        public TrademarkVo createFromParcel(Parcel source) {
            return new TrademarkVo(source);
        }

        @Override
        public TrademarkVo[] newArray(int size) {
            return new TrademarkVo[size];
        }
    };
}
