/* Stand-in for the maker's helper library com.common.util (not served): SharedPreferences of the
   signed-in user (one file per uid, chosen by init); without a user, reads give the default and
   writes are dropped. */
package com.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    /** 切换到 uid 对应的用户配置 */
    public static void init(Context context, String uid) {
        prefs = context.getSharedPreferences("user_prefs_" + uid, Context.MODE_PRIVATE);
        editor = null;
    }

    /** 退出登录：不再指向任何用户的配置 */
    public static void clear() {
        prefs = null;
        editor = null;
    }

    private static SharedPreferences.Editor editor() {
        if (editor == null && prefs != null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public static boolean contains(String key) {
        return prefs != null && prefs.contains(key);
    }

    public static String getString(String key, String defValue) {
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    public static int getValue(String key, int defValue) {
        return prefs == null ? defValue : prefs.getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        if (editor() != null) editor.putString(key, value);
    }

    public static void put(String key, int value) {
        if (editor() != null) editor.putInt(key, value);
    }

    public static void remove(String key) {
        if (editor() != null) editor.remove(key);
    }

    public static boolean commit() {
        if (editor == null) return prefs != null;
        boolean ok = editor.commit();
        editor = null;
        return ok;
    }

    public static void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
