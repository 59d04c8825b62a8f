/*
 * Holds one court notice tied to a company: parties, type, court, content, role and dates.
 * fastjson maps it from JSON, and it is sent between Android components as a Parcelable.
 * writeToParcel fixes its field order on the Parcel, and the Parcel constructor matches it read
 * for read. That order differs from declaration order; for example, role travels third, right
 * after people.
 */
package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CourtNoticeVo implements Parcelable{
    @JSONField(name = "comguid")
    public String comGuId;
    @JSONField(name = "people")
    public String people;
    /**
     * The JSON key "created_time" uses an underscore, unlike the other keys in this class.
     */
    @JSONField(name = "created_time")
    public int createDate;
    @JSONField(name = "uptime")
    public int uptime;
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "date")
    public int publishDate;
    @JSONField(name = "url")
    public String url;
    @JSONField(name = "status")
    public int status;
    @JSONField(name = "court")
    public String courtName;
    @JSONField(name = "content")
    public String noticeCon;
    @JSONField(name = "role")
    public String role;


    /**
     * Strings and ints must be read in the written sequence. Reading an int where a string was
     * written corrupts every following field.
     */
    protected CourtNoticeVo(Parcel in) {
        comGuId=in.readString();
        people=in.readString();
        role=in.readString();
        createDate=in.readInt();
        uptime=in.readInt();
        status=in.readInt();
        type=in.readString();
        publishDate=in.readInt();
        courtName=in.readString();
        noticeCon=in.readString();
        url    =in.readString();
    }

    /**
     * Android uses this to rebuild instances and to allocate typed arrays of them.
     */
    public static final Creator<CourtNoticeVo> CREATOR = new Creator<CourtNoticeVo>() {
        @Override
        public CourtNoticeVo createFromParcel(Parcel in) {
            return new CourtNoticeVo(in);
        }

        @Override
        public CourtNoticeVo[] newArray(int size) {
            return new CourtNoticeVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comGuId);
        dest.writeString(people);
        dest.writeString(role);
        dest.writeInt(createDate);
        dest.writeInt(uptime);
        dest.writeInt(status);
        dest.writeString(type);
        dest.writeInt(publishDate);
        dest.writeString(courtName);
        dest.writeString(noticeCon);
        dest.writeString(url);
    }

    public CourtNoticeVo() {
    }
}
