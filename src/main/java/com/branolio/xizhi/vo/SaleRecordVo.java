/*
 * Holds one sale record that fastjson fills from fourteen JSON keys, and makes it Parcelable for
 * Android. writeToParcel and the Parcel constructor move the fields in one fixed sequence, with
 * strings and ints mixed. The two must stay in step, because a Parcel stores no field names:
 * reordering or adding a field on one side only would shift every later value.
 */
package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class SaleRecordVo implements Parcelable {
    @JSONField(name = "court")
    public String courtName;
    @JSONField(name = "createtime")
    public int createTime;
    @JSONField(name = "startdate")
    public int validStart;
    @JSONField(name = "enddate")
    public int validEnd;
    @JSONField(name = "description")
    public String desc;
    @JSONField(name = "document")
    public String detail;
    /**
     * Both prices stay strings, taken from estprice and startprice, so their text passes through
     * unparsed.
     */
    @JSONField(name = "estprice")
    public String salePrice;
    @JSONField(name = "fullname")
    public String fullName;
    /**
     * The JSON key is is_related. The value is kept as a raw int and parcelled with writeInt, like
     * the date fields.
     */
    @JSONField(name = "is_related")
    public int isOver;
    @JSONField(name = "updatetime")
    public int uptime;
    @JSONField(name = "name")
    public String thingName;
    @JSONField(name = "owner")
    public String owner;
    @JSONField(name = "restrict")
    public String rightLimit;
    @JSONField(name = "startprice")
    public String startPrice;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The third value written is validStart, so the third value read must be validStart too.
        // Swapping validStart and validEnd in only one method would silently exchange the two
        // dates.
        dest.writeString(this.courtName);
        dest.writeInt(this.createTime);
        dest.writeInt(this.validStart);
        dest.writeInt(this.validEnd);
        dest.writeString(this.desc);
        dest.writeString(this.detail);
        dest.writeString(this.salePrice);
        dest.writeString(this.fullName);
        dest.writeInt(this.isOver);
        dest.writeInt(this.uptime);
        dest.writeString(this.thingName);
        dest.writeString(this.owner);
        dest.writeString(this.rightLimit);
        dest.writeString(this.startPrice);
    }

    public SaleRecordVo() {
    }

    /**
     * Null strings come back as null, and ints that were never set come back as 0.
     */
    protected SaleRecordVo(Parcel in) {
        this.courtName = in.readString();
        this.createTime = in.readInt();
        this.validStart = in.readInt();
        this.validEnd = in.readInt();
        this.desc = in.readString();
        this.detail = in.readString();
        this.salePrice = in.readString();
        this.fullName = in.readString();
        this.isOver = in.readInt();
        this.uptime = in.readInt();
        this.thingName = in.readString();
        this.owner = in.readString();
        this.rightLimit = in.readString();
        this.startPrice = in.readString();
    }

    public static final Parcelable.Creator<SaleRecordVo> CREATOR = new Parcelable.Creator<SaleRecordVo>() {
        @Override
        public SaleRecordVo createFromParcel(Parcel source) {
            return new SaleRecordVo(source);
        }

        @Override
        public SaleRecordVo[] newArray(int size) {
            return new SaleRecordVo[size];
        }
    };
}
