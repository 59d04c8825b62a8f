/*
 * Holds a user profile parsed by fastjson, including the mobile, qq and wx bind flags and a push
 * setting, and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must visit the fields in exactly the same order and with the same types, since a
 * Parcel carries no field names. CREATOR is the hook the platform uses to rebuild instances.
 */
package com.branolio.xizhi.vo.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class MeInfoVo implements Parcelable {

    @JSONField(name = "username")
    public String userName;

    @JSONField(name = "nickname")
    public String nickName;

    @JSONField(name = "sex")
    public int sex;

    @JSONField(name = "userpic")
    public String portrait;

    @JSONField(name = "usertype")
    public int userType;

    @JSONField(name = "mobile")
    public String mobile;

    @JSONField(name = "is_mobile")
    public int mobileBind;

    @JSONField(name = "is_qq")
    public int qqBind;

    @JSONField(name = "is_wx")
    public int wxBind;

    @JSONField(name = "ispush")
    public int pushState;

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes strings and ints in a fixed sequence. Reordering an entry or changing its type
     * without the same change in the constructor shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.nickName);
        dest.writeInt(this.sex);
        dest.writeString(this.portrait);
        dest.writeInt(this.userType);
        dest.writeString(this.mobile);
        dest.writeInt(this.mobileBind);
        dest.writeInt(this.qqBind);
        dest.writeInt(this.wxBind);
        dest.writeInt(this.pushState);
        dest.writeString(this.mobile);
    }

    public MeInfoVo() {
    }

    /**
     * Each read takes the next value written, so this order mirrors writeToParcel line for line,
     * up to and including the final mobile read that matches the final mobile write.
     */
    protected MeInfoVo(Parcel in) {
        this.userName = in.readString();
        this.nickName = in.readString();
        this.sex = in.readInt();
        this.portrait = in.readString();
        this.userType = in.readInt();
        this.mobile = in.readString();
        this.mobileBind = in.readInt();
        this.qqBind = in.readInt();
        this.wxBind = in.readInt();
        this.pushState = in.readInt();
        this.mobile = in.readString();
    }

    public static final Creator<MeInfoVo> CREATOR = new Creator<MeInfoVo>() {
        @Override
        public MeInfoVo createFromParcel(Parcel source) {
            return new MeInfoVo(source);
        }

        @Override
        public MeInfoVo[] newArray(int size) {
            return new MeInfoVo[size];
        }
    };
}
