/*
 * Carries what the update dialog reads: the update type (1 forced, 0 optional), the download URL
 * and the text shown as the dialog message.
 */
package com.branolio.xizhi.common;

/**
 * 升级对话框需要的信息实体类
 */
public class UpdateInfo {

    /** APP版本号 */
    private int versionCode;

    /**
     * 更新类型<br>
     * 1为强制更新<br>
     * 0为普通更新<br>
     */
    private int updateType;

    /** 下载URL */
    private String downloadUrl;

    /** 更新内容 */
    private String updateContent;

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getUpdateType() {
        return updateType;
    }

    /**
     * Only exactly 1 finishes the activity on exit, and only exactly 0 makes the dialogs
     * cancelable.
     */
    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
