/*
 * Adds a nested child list, taken from the JSON key child, to a region entry. It parcels the
 * parent's two fields first and the list after them, and it reads them back in that same order.
 */
package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RegionMapConfigVo extends RegionConfigVo implements Parcelable {
    @JSONField(name = "child")
    public List<RegionConfigVo> city;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each element is written through its own writeToParcel. On reading,
        // RegionConfigVo.CREATOR rebuilds the elements as RegionConfigVo objects.
        dest.writeTypedList(this.city);
    }

    public RegionMapConfigVo() {
    }

    protected RegionMapConfigVo(Parcel in) {
        super(in);
        this.city = in.createTypedArrayList(RegionConfigVo.CREATOR);
    }

    /**
     * This CREATOR hides the inherited one, so unparcelling must use RegionMapConfigVo.CREATOR to
     * get the child list back.
     */
    public static final Parcelable.Creator<RegionMapConfigVo> CREATOR = new Parcelable.Creator<RegionMapConfigVo>() {
        @Override
        public RegionMapConfigVo createFromParcel(Parcel source) {
            return new RegionMapConfigVo(source);
        }

        @Override
        public RegionMapConfigVo[] newArray(int size) {
            return new RegionMapConfigVo[size];
        }
    };
}
