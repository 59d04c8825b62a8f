/*
 * Static helpers that read facts from an Android Context: whether the app is flagged debuggable
 * and the name of the current process. A further helper formats an exception and its stack frames
 * as tab-indented text.
 */
package com.taobao.hotfix.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.Iterator;

public class AppUtil {

    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    /**
     * 判断app是否处于debug模式
     *
     * @param context Context实例
     * @return true为处于debug模式
     */
    public static boolean isDebuggable(Context context) {
        // Any exception while reading the application info is swallowed, and the method reports
        // not debuggable.
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Builds "\t<prefix>\t<class>  <message>\r\n" followed by one "\tat  <frame>\r\n" line per
     * stack element. An empty string comes back for a null throwable, and also when the message is
     * null or empty.
     */
    public static String getStackTraceString(String prefix, Throwable throwable) {
        if (throwable == null) {
            return "";
        } else {
            StringBuilder stackTrace = new StringBuilder();
            String message = throwable.getMessage();
            Class exception = throwable.getClass();
            String exceptionName = exception.getName();
            stackTrace.append("\t");
            stackTrace.append(prefix + "\t");
            stackTrace.append(exceptionName);
            stackTrace.append("  ");
            stackTrace.append(message);
            stackTrace.append("\r\n");
            StackTraceElement[] stack = throwable.getStackTrace();
            // The header built above is discarded when there is no message text.
            if (message != null && message.length() != 0) {
                for (int index = 0; index < stack.length; ++index) {
                    stackTrace.append("\tat  ");
                    stackTrace.append(stack[index]);
                    stackTrace.append("\r\n");
                }

                return stackTrace.toString();
            } else {
                return "";
            }
        }
    }

    /**
     * Matches this process's pid against the running app processes and returns that entry's name,
     * or null when no entry has the pid.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator iterator = activityManager.getRunningAppProcesses().iterator();

        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) iterator.next();
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

}
