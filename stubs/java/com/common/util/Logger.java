/* Stand-in for the maker's helper library com.common.util (not served): android.util.Log
   behind a switch. */
package com.common.util;

import android.util.Log;

public class Logger {

    private static final String DEFAULT_TAG = "XiZhi";
    private static boolean enabled = true;

    public static void setLogEnabled(boolean logEnabled) {
        enabled = logEnabled;
    }

    public static void debug(String msg) {
        debug(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }
}
