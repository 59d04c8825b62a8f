/*
 * Reads app settings from a properties resource on the class path, loading it once on the first
 * lookup and caching it in a static field. Each getter is a key lookup that yields an empty string
 * when the key or the whole resource is absent. The request-host and hotfix-host lookups let JVM
 * system properties override the file.
 */
package com.branolio.xizhi.jni;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 应用常量：读自随主代码发布的 xizhi.properties（类路径根下）。
 * 请求地址可由系统属性 xizhi.host 覆盖（启动命令和测试用它指向本地服务器）。
 */
public class AppCommon {

    /**
     * Null until the first get and never reset afterward, so later changes to the resource are not
     * seen while the process runs.
     */
    private static Properties props;

    /**
     * Synchronized so that concurrent first calls load the resource only once and never read a
     * half-filled cache.
     */
    private static synchronized String get(String key) {
        if (props == null) {
            Properties p = new Properties();
            try (InputStream in = AppCommon.class.getClassLoader().getResourceAsStream("xizhi.properties")) {
                // A missing resource is not an error: the cache becomes an empty set and every key
                // resolves to the default.
                if (in != null) p.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Assigned even after an IOException, so a failed load is cached with whatever was
            // read before the failure and is never retried.
            props = p;
        }
        return props.getProperty(key, "");
    }

    /** @param type 1: 接口服务器 */
    public static String getRequestHost(int type) {
        // Resolution order: a nonempty system property first, then request.host.<type>, then
        // request.host. For example, with no system property and type 1, request.host.1 is used
        // unless it is missing or empty, in which case request.host is returned.
        String host = System.getProperty("xizhi.host");
        if (host == null || host.isEmpty()) {
            host = get("request.host." + type);
        }
        return host.isEmpty() ? get("request.host") : host;
    }

    public static String getPrivateKey() { return get("private.key"); }

    public static String getQQAppId() { return get("qq.app.id"); }

    public static String getWXAppId() { return get("wx.app.id"); }

    public static String getWXAppSecret() { return get("wx.app.secret"); }

    public static String getWeiboAppKey() { return get("weibo.app.key"); }

    public static String getWeiboRedirectUrl() { return get("weibo.redirect.url"); }

    public static String getWeiboScope() { return get("weibo.scope"); }

    public static String getMiPushAppId() { return get("mipush.app.id"); }

    public static String getMiPushAppKey() { return get("mipush.app.key"); }

    public static String getHotFixAppId() { return get("hotfix.app.id"); }

    /** 热修复补丁服务器地址（系统属性 xizhi.hotfix.host 可覆盖），空为不查询 */
    public static String getHotfixHost() { return System.getProperty("xizhi.hotfix.host", get("hotfix.host")); }

    public static String getUpyunSecret() { return get("upyun.secret"); }

    public static String getUpyunBucket() { return get("upyun.bucket"); }

    public static String getUpyunHost() { return get("upyun.host"); }
}
