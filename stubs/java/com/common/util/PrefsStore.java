/* Stand-in for the maker's helper library com.common.util (not served): the app-wide
   SharedPreferences; put… collects changes until commit() / save(). */
package com.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private static final String NAME = "common_prefs";

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static void init(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        editor = null;
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            Context context = CommonUtil.getInstance().getContext();
            if (context == null) {
                throw new IllegalStateException("PrefsStore.init(context) not called");
            }
            init(context);
        }
        return prefs;
    }

    private static SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs().edit();
        }
        return editor;
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        editor().putString(key, value);
    }

    public static void putInt(String key, int value) {
        editor().putInt(key, value);
    }

    public static void putLong(String key, long value) {
        editor().putLong(key, value);
    }

    public static void remove(String key) {
        editor().remove(key);
    }

    /** 同步写入 */
    public static boolean commit() {
        boolean ok = editor().commit();
        editor = null;
        return ok;
    }

    /** 异步写入 */
    public static void save() {
        editor().apply();
        editor = null;
    }
}
