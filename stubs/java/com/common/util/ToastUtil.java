/* Stand-in for the maker's helper library com.common.util (not served): short Toasts (posted to the
   main thread when needed), coloured keywords in a text, app name / installed-app checks. */
package com.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

public class ToastUtil {

    private static Handler mainHandler;

    public static void show(Context context, int resId) {
        showToast(context, context == null ? null : context.getString(resId));
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void showRes(Context context, int resId) {
        showToast(context, context == null ? null : context.getString(resId));
    }

    public static void showText(Context context, String text) {
        showToast(context, text);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context == null ? null : context.getString(resId));
    }

    public static void showToast(Context context, final String text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show());
        }
    }

    /** text 中所有 keyword 着 colorRes 色 */
    public static SpannableStringBuilder highlight(Context context, String keyword, String text, int colorRes) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword) || text == null) return sb;
        int color = ContextCompat.getColor(context, colorRes);
        int start = text.indexOf(keyword);
        while (start >= 0) {
            sb.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
        return sb;
    }

    public static SpannableStringBuilder highlightKeyword(Context context, String keyword, String text, int colorRes) {
        return highlight(context, keyword, text, colorRes);
    }

    public static SpannableStringBuilder buildColoredText(Context context, String part, String text, int colorRes) {
        return highlight(context, part, text, colorRes);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
