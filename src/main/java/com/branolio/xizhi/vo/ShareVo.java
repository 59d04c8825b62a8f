/*
 * Describes one share action: a title, a summary, a target URL, a list of image addresses, and
 * flags for image source and share kind. Callers fill it through setters and addImgUrl, and it
 * then crosses components as a Parcelable. writeToParcel and the CREATOR must handle the eight
 * fields in the same order, with the two booleans sent as single bytes.
 */
package com.branolio.xizhi.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShareVo implements Parcelable {

    /**
     * These are values meant for shareType, but setShareType accepts any int and nothing here
     * checks it against them.
     */
    public static final int SHARE_TYPE_DEFAULT = 0;
    public static final int SHARE_TYPE_IMAGE = 1;

    public static final int IMG_TYPE_LOCAL = 0;//本地图片
    public static final int IMG_TYPE_WEB = 1;//网络图片

    /**
     * There is no Parcel constructor. Instead the CREATOR builds a blank ShareVo and assigns its
     * private fields directly, which nested-class access allows.
     */
    public static final Parcelable.Creator<ShareVo> CREATOR = new Parcelable.Creator<ShareVo>() {

        @Override
        public ShareVo createFromParcel(Parcel pc) {
            ShareVo vo = new ShareVo();
            vo.title = pc.readString();
            vo.summary = pc.readString();
            vo.targetUrl = pc.readString();
            // A fresh list replaces the one made by the field initializer, and readStringList
            // fills it with the strings that writeStringList wrote.
            ArrayList<String> list = new ArrayList<>();
            pc.readStringList(list);
            vo.imgUrls = list;
            vo.imgType = pc.readInt();
            vo.shareType = pc.readInt();
            // Only a byte equal to 1 reads as true, which matches the 1/0 encoding used when
            // writing.
            vo.isAppShare = pc.readByte() == 1;
            vo.isComInfoShare = pc.readByte() == 1;
            return vo;
        }

        @Override
        public ShareVo[] newArray(int size) {
            return new ShareVo[size];
        }
    };
    private String title;//分享标题
    private String summary;//描述
    private String targetUrl;//目标Url
    private ArrayList<String> imgUrls = new ArrayList<>();//图片地址
    private int imgType;//图片类型(0本地，1网络)
    private int shareType;//分享类型（图文，图片）
    private boolean isAppShare;
    private boolean isComInfoShare;//标识是公司详情中转发

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter what will be parcelled.
     */
    public ArrayList<String> getImgUrls() {
        return imgUrls;
    }

    /**
     * Appends without checks, so duplicates and null entries are kept in order.
     */
    public void addImgUrl(String imgUrl) {
        imgUrls.add(imgUrl);
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public boolean isAppShare() {
        return isAppShare;
    }

    public void setAppShare(boolean isAppShare) {
        this.isAppShare = isAppShare;
    }

    public boolean isComInfoShare() {
        return isComInfoShare;
    }

    public void setComInfoShare(boolean isComInfoShare) {
        this.isComInfoShare = isComInfoShare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(targetUrl);
        dest.writeStringList(imgUrls);
        dest.writeInt(imgType);
        dest.writeInt(shareType);
        dest.writeByte((byte) (isAppShare ? 1 : 0));
        dest.writeByte((byte) (isComInfoShare ? 1 : 0));
    }
}
