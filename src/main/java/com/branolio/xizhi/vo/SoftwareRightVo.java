/*
 * Holds one software right entry that fastjson fills from ten JSON keys, and parcels it for
 * Android. The Parcel constructor reads the fields in exactly the order writeToParcel writes them:
 * four strings, one int, two strings, then three ints.
 */
package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class SoftwareRightVo implements Parcelable {
    @JSONField(name = "comguid")
    public String comGuId;
    @JSONField(name = "name")
    public String softwareName;
    @JSONField(name = "version")
    public String mVersion;
    @JSONField(name = "shortname")
    public String shortName;
    /**
     * approvaldate arrives as an int and is carried unchanged, with no date conversion here.
     */
    @JSONField(name = "approvaldate")
    public int registDate;
    @JSONField(name = "regno")
    public String registNo;
    /**
     * registNo and cateNo are strings, so their text passes through exactly as received.
     */
    @JSONField(name = "typenum")
    public String cateNo;
    @JSONField(name = "addtime")
    public int addTime;
    @JSONField(name = "uptime")
    public int uptime;
    @JSONField(name = "status")
    public int status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.comGuId);
        dest.writeString(this.softwareName);
        dest.writeString(this.mVersion);
        dest.writeString(this.shortName);
        dest.writeInt(this.registDate);
        dest.writeString(this.registNo);
        dest.writeString(this.cateNo);
        dest.writeInt(this.addTime);
        dest.writeInt(this.uptime);
        dest.writeInt(this.status);
    }

    public SoftwareRightVo() {
    }

    /**
     * A new field needs its write and its read inserted at the same position. Otherwise a later
     * field reads the wrong slot; for example, registNo would be read from the slot holding
     * cateNo.
     */
    protected SoftwareRightVo(Parcel in) {
        this.comGuId = in.readString();
        this.softwareName = in.readString();
        this.mVersion = in.readString();
        this.shortName = in.readString();
        this.registDate = in.readInt();
        this.registNo = in.readString();
        this.cateNo = in.readString();
        this.addTime = in.readInt();
        this.uptime = in.readInt();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<SoftwareRightVo> CREATOR = new Parcelable.Creator<SoftwareRightVo>() {
        @Override
        public SoftwareRightVo createFromParcel(Parcel source) {
            return new SoftwareRightVo(source);
        }

        @Override
        public SoftwareRightVo[] newArray(int size) {
            return new SoftwareRightVo[size];
        }
    };
}
