/*
 * Holds one region entry that fastjson fills from the keys id and areaname. It can also pass
 * through an Android Parcel, which writes and reads its two fields in the same order.
 */
package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class RegionConfigVo implements Parcelable {
    @JSONField(name = "id")
    public int regionId;
    @JSONField(name = "areaname")
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(regionId);
        dest.writeString(name);
    }

    public RegionConfigVo() {
    }

    /**
     * Reads regionId and then name, the same order writeToParcel writes them. Subclasses call this
     * first and then read their own fields after it.
     */
    protected RegionConfigVo(Parcel in) {
        regionId = in.readInt();
        name = in.readString();
    }

    public static final Parcelable.Creator<RegionConfigVo> CREATOR = new Parcelable.Creator<RegionConfigVo>() {
        @Override
        public RegionConfigVo createFromParcel(Parcel source) {
            return new RegionConfigVo(source);
        }

        @Override
        public RegionConfigVo[] newArray(int size) {
            return new RegionConfigVo[size];
        }
    };
}
