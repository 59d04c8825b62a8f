/*
 * Process-wide logging switch and level threshold in front of android.util.Log. Each level method
 * writes only when logging is enabled and its level is at or above the threshold, and returns
 * Log's result or 0. HotFixLogger, a lazily created singleton, overrides methods a through e to
 * route to these level methods. Two of its other overrides send an error broadcast and then call
 * the superclass.
 */
package com.taobao.hotfix.util;

import android.util.Log;

import com.taobao.hotfix.HotFixManager;

public final class LogUtil {
    /**
     * Volatile so a change made on one thread is seen by logging calls on others.
     */
    private static volatile boolean enableLog = true;
    /**
     * Default D lets every level method except verbose through.
     */
    private static volatile LogLevel logLevel = LogLevel.D;
    private static HotFixLogger logger = HotFixLogger.getInstance();

    /**
     * The confirmation goes straight to Log.i, so it appears only when enabling, whatever the
     * level.
     */
    public static void setEnableLog(boolean enable) {
        enableLog = enable;
        if(enableLog) {
            Log.i("hotfix.LogTool", "[setEnableLog] enableLog=" + enable);
        }

    }

    /**
     * A null level is ignored and the previous threshold kept.
     */
    public static void setLogLevel(LogLevel level) {
        if(level != null) {
            logLevel = level;
            if(enableLog) {
                Log.i("hotfix.LogTool", "[setLogLevel] logLevel=" + level);
            }
        }

    }

    /**
     * Compares enum ordinals: with threshold W, warn and error pass while info does not, and null
     * is never loggable. Setting N blocks every level method, since none of them asks for N.
     */
    public static boolean isLoggable(LogLevel level) {
        return level == null ?false:level.ordinal() >= logLevel.ordinal();
    }

    /**
     * Each level method returns 0 when filtered out, otherwise the value returned by
     * android.util.Log.
     */
    public static int error(String tag, String msg) {
        return enableLog && isLoggable(LogLevel.E)?Log.e(tag, msg):0;
    }

    public static int error(String tag, String msg, Throwable throwable) {
        return enableLog && isLoggable(LogLevel.E)?Log.e(tag, msg, throwable):0;
    }

    public static int warn(String tag, String msg) {
        return enableLog && isLoggable(LogLevel.W)?Log.w(tag, msg):0;
    }

    public static int warn(String tag, String msg, Throwable throwable) {
        return enableLog && isLoggable(LogLevel.W)?Log.w(tag, msg, throwable):0;
    }

    public static int info(String tag, String msg) {
        return enableLog && isLoggable(LogLevel.I)?Log.w(tag, msg):0;
    }

    public static int debug(String tag, String msg) {
        return enableLog && isLoggable(LogLevel.D)?Log.w(tag, msg):0;
    }

    public static int verbose(String tag, String msg) {
        return enableLog && isLoggable(LogLevel.V)?Log.w(tag, msg):0;
    }

    public static HotFixLogger getLogger() {
        return logger;
    }

    public static class HotFixLogger extends com.alipay.euler.andfix.a.b {

        private static volatile HotFixLogger instance = null;

        private HotFixLogger() {
        }

        /**
         * Double-checked locking; the volatile field makes the fully constructed instance visible
         * to threads that skip the lock.
         */
        public static HotFixLogger getInstance() {
            if (instance == null) {
                synchronized (HotFixLogger.class) {
                    if (instance == null) {
                        instance = new HotFixLogger();
                    }
                }
            }
            return instance;
        }

        /**
         * 详细信息，verbose级别
         */
        @Override
        public int a(String tag, String msg) {
            return LogUtil.verbose(tag, msg);
        }

        /**
         * 分析定位信息，debug级别
         */
        @Override
        public int b(String tag, String msg) {
            return LogUtil.debug(tag, msg);
        }

        /**
         * 信息采集类型log，通知程序的工作状态
         */
        @Override
        public int c(String tag, String msg) {
            return LogUtil.info(tag, msg);
        }

        /**
         * 预想到的错误发生，比如用户操作错误等
         */
        @Override
        public int d(String tag, String msg) {
            return LogUtil.warn(tag, msg);
        }

        /**
         * 未能预想的错误发生
         */
        @Override
        public int e(String tag, String msg) {
            return LogUtil.error(tag, msg);
        }

        /**
         * 未能预想的错误发生
         */
        @Override
        public int e(String tag, String msg, Throwable throwable) {
            // Sends broadcast code 3 with the message, then leaves the logging to the superclass
            // instead of LogUtil.error.
            HotFixManager.getInstance().sendAndFixErrorBroadcast(3, msg);
            return super.e(tag, msg, throwable);
        }

        @Override
        public int j(String tag, String msg) {
            // Same broadcast as the three-argument e, then the superclass's j.
            HotFixManager.getInstance().sendAndFixErrorBroadcast(3, msg);
            return super.j(tag, msg);
        }
    }

    /**
     * Declaration order is the filtering order, because isLoggable compares ordinals from V, the
     * lowest, to N, the highest; reordering the constants changes what is logged.
     */
    public static enum LogLevel {
        V("V"),
        D("D"),
        I("I"),
        W("W"),
        E("E"),
        N("N");

        private String symbol;

        public String getSymbol() {
            return this.symbol;
        }

        private LogLevel(String symbol) {
            this.symbol = symbol;
        }
    }
}
