/* Stand-in for AndFix's obfuscated logger base class com.alipay.euler.andfix.a.b (not served), which
 * com.taobao.hotfix.util.LogUtil.HotFixLogger extends: each level writes to android.util.Log. */
package com.alipay.euler.andfix.a;

import android.util.Log;

public class b {

    protected b() {
    }

    /** verbose */
    public int a(String tag, String msg) {
        return Log.v(tag, msg);
    }

    /** debug */
    public int b(String tag, String msg) {
        return Log.d(tag, msg);
    }

    /** info */
    public int c(String tag, String msg) {
        return Log.i(tag, msg);
    }

    /** warn */
    public int d(String tag, String msg) {
        return Log.w(tag, msg);
    }

    /** error */
    public int e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    public int e(String tag, String msg, Throwable throwable) {
        return Log.e(tag, msg, throwable);
    }

    /** 补丁加载失败等严重错误 */
    public int j(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
