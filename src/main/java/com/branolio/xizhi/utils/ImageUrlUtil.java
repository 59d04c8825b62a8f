/*
 * Helpers that build styled image URLs by plain string suffixing.
 */
package com.branolio.xizhi.utils;

import android.text.TextUtils;

/**
 * 图片地址工具：又拍云按地址后缀（如 "!150.150"）给出缩略图。
 */
public class ImageUrlUtil {

    /**
     * 在地址后直接接上后缀；地址为空时原样返回。
     */
    public static String appendSuffix(String url, String suffix) {
        // A URL that already ends with the suffix comes back as it is, so appending twice adds it
        // only once. An empty suffix also leaves the URL unchanged.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(suffix) || url.endsWith(suffix)) {
            return url;
        }
        return url + suffix;
    }

    /**
     * 给图片地址换上又拍云的样式：去掉地址中已有的样式（文件名后 '!' 起的部分）再接上新样式。
     */
    public static String appendStyle(String url, String style) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Only a '!' after the last '/' counts, so "a/b!c/d.jpg!s" is cut to "a/b!c/d.jpg" before
        // the new style is added.
        int mark = url.indexOf('!', url.lastIndexOf('/') + 1);
        String base = mark >= 0 ? url.substring(0, mark) : url;
        return appendSuffix(base, style);
    }
}
