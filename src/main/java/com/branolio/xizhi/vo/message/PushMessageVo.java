/*
 * Carries a push message between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same five fields in the same order, an int followed by four strings.
 * CREATOR is the hook the platform uses to rebuild instances and arrays from a Parcel.
 */
package com.branolio.xizhi.vo.message;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessageVo implements Parcelable {

    public int msgType;

    /**
     * The string fields default to empty, so a freshly built instance holds no null strings until
     * they are assigned.
     */
    public String keyWord = "";

    public String comId = "";

    public String picUrl = "";

    public String redirectUrl = "";

    public PushMessageVo() {
    }

    /**
     * Reads must follow the order used in writeToParcel, because a Parcel stores no field names:
     * msgType first, then keyWord, comId, picUrl and redirectUrl.
     */
    protected PushMessageVo(Parcel in) {
        msgType = in.readInt();
        keyWord = in.readString();
        comId = in.readString();
        picUrl = in.readString();
        redirectUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read back at the same position in the Parcel constructor, or
     * every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgType);
        dest.writeString(keyWord);
        dest.writeString(comId);
        dest.writeString(picUrl);
        dest.writeString(redirectUrl);
    }

    public static final Creator<PushMessageVo> CREATOR = new Creator<PushMessageVo>() {
        @Override
        public PushMessageVo createFromParcel(Parcel in) {
            return new PushMessageVo(in);
        }

        @Override
        public PushMessageVo[] newArray(int size) {
            return new PushMessageVo[size];
        }
    };
}
