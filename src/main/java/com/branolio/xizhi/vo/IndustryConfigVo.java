/*
 * An industry id and name pair. fastjson fills it through the annotated field names, and it is
 * passed between Android components as a Parcelable.
 */
package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class IndustryConfigVo implements Parcelable {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "name")
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor, id first and then name.
        // Swapping either side swaps the two fields after a round trip.
        dest.writeString(id);
        dest.writeString(name);
    }

    public IndustryConfigVo() {
    }

    protected IndustryConfigVo(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /**
     * CREATOR is the public static field Android looks up to rebuild instances and arrays from a
     * Parcel. Each rebuilt instance goes through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<IndustryConfigVo> CREATOR = new Parcelable.Creator<IndustryConfigVo>() {
        @Override
        public IndustryConfigVo createFromParcel(Parcel source) {
            return new IndustryConfigVo(source);
        }

        @Override
        public IndustryConfigVo[] newArray(int size) {
            return new IndustryConfigVo[size];
        }
    };
}
