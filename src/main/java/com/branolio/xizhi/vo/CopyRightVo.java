package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class CopyRightVo implements Parcelable{


    @JSONField(name = "comguid")
    public String  comGuId; //   公司Id
    @JSONField(name = "name")
    public String  name; //   作品名称
    @JSONField(name = "regno")
    public String  registNo; //   登记号
    @JSONField(name = "addtime")
    public int  addTime; //  版权新增时间
    @JSONField(name = "uptime")
    public int  uptime; //  版权更新时间
    @JSONField(name = "successdate")
    public int  completeDate; //    创作完成时间
    @JSONField(name = "typename")
    public String  typeName; //    大类
    /**
     * Parcelled with writeList, which writes a type tag before each element.
     */
    @JSONField(name = "approvaldate")
    public List<Integer> registDate; //  登记日期（包含起止日期）
    @JSONField(name = "firstdate")
    public int firstPublishDate; //  首次发表时间
    @JSONField(name = "status")
    public int status; //    著作权状态

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.comGuId);
        dest.writeString(this.name);
        dest.writeString(this.typeName);
        // The list sits fourth in the stream, after the three leading strings, and readList on the
        // other side must read it at the same position.
        dest.writeList(this.registDate);
        dest.writeInt(this.completeDate);
        dest.writeInt(this.firstPublishDate);
        dest.writeString(this.registNo);
        dest.writeInt(this.addTime);
        dest.writeInt(this.uptime);
        dest.writeInt(this.status);
    }

    public CopyRightVo() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them.
     */
    protected CopyRightVo(Parcel in) {
        this.comGuId=in.readString();
        this.name = in.readString();
        this.typeName = in.readString();
        // A fresh list is allocated before readList fills it, so registDate is non-null after
        // unparcelling.
        this.registDate = new ArrayList<Integer>();
        in.readList(this.registDate, Integer.class.getClassLoader());
        this.completeDate = in.readInt();
        this.firstPublishDate = in.readInt();
        this.registNo=in.readString();
        this.addTime=in.readInt();
        this.uptime=in.readInt();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<CopyRightVo> CREATOR = new Parcelable.Creator<CopyRightVo>() {



        @Override
        public CopyRightVo createFromParcel(Parcel source) {
            return new CopyRightVo(source);
        }

        @Override
        public CopyRightVo[] newArray(int size) {
            return new CopyRightVo[size];
        }
    };
}
