/* Stand-in for the maker's helper library com.common.util (not served): loads pictures (URL, path
   or drawable resource) into ImageViews through Glide 3.7. */
package com.common.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {

    // ---- 网络图片 / 本地路径 ----

    public static void load(Context context, String url, ImageView view) {
        DrawableTypeRequest<String> request = request(context, url);
        if (request != null) request.crossFade().into(view);
    }

    public static void loadUrl(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void display(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void displayImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    /** 墙纸、文章配图、报头大图：铺满裁剪 */
    public static void loadWallImage(Context context, String url, ImageView view) {
        loadCropped(context, url, view);
    }

    public static void loadArticleImage(Context context, String url, ImageView view) {
        loadCropped(context, url, view);
    }

    public static void loadHeaderImage(Context context, String url, ImageView view) {
        loadCropped(context, url, view);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView view, int placeholderRes) {
        DrawableTypeRequest<String> request = request(context, url);
        if (request != null) request.placeholder(placeholderRes).error(placeholderRes).crossFade().into(view);
    }

    private static void loadCropped(Context context, String url, ImageView view) {
        DrawableTypeRequest<String> request = request(context, url);
        if (request != null) request.centerCrop().crossFade().into(view);
    }

    private static DrawableTypeRequest<String> request(Context context, String url) {
        if (!usable(context)) return null;
        return Glide.with(context).load(url);
    }

    // ---- 资源图片（如加载中的动图） ----

    public static void load(Context context, int resId, ImageView view) {
        if (!usable(context)) return;
        Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
    }

    public static void loadResource(Context context, int resId, ImageView view) {
        load(context, resId, view);
    }

    public static void loadImage(Context context, int resId, ImageView view) {
        load(context, resId, view);
    }

    public static void display(Context context, int resId, ImageView view) {
        load(context, resId, view);
    }

    /** Glide 不能给已销毁的 Activity 加载 */
    private static boolean usable(Context context) {
        if (context == null) return false;
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }
}
