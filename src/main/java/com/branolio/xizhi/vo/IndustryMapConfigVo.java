/*
 * Extends IndustryConfigVo with a list of child IndustryConfigVo entries from the JSON "child"
 * key. When parcelling, the parent writes or reads its own fields first and the child list is
 * appended after them.
 */
package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class IndustryMapConfigVo extends IndustryConfigVo implements Parcelable {

    @JSONField(name = "child")
    public List<IndustryConfigVo> industry;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, so the constructor must call super(in) before reading the
        // list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.industry);

    }

    public IndustryMapConfigVo() {
    }

    protected IndustryMapConfigVo(Parcel in) {
        super(in);
        // Children are rebuilt with IndustryConfigVo.CREATOR, so each comes back as the parent
        // type, and a null list round-trips as null.
        this.industry = in.createTypedArrayList(IndustryConfigVo.CREATOR);
    }

    public static final Parcelable.Creator<IndustryMapConfigVo> CREATOR = new Parcelable.Creator<IndustryMapConfigVo>() {
        @Override
        public IndustryMapConfigVo createFromParcel(Parcel source) {
            return new IndustryMapConfigVo(source);
        }

        @Override
        public IndustryMapConfigVo[] newArray(int size) {
            return new IndustryMapConfigVo[size];
        }
    };
}
