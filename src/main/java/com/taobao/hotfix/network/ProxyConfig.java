/*
 * Holds a proxy and the credentials used to build a Basic authorization value for it.
 */
package com.taobao.hotfix.network;

import android.util.Base64;

import java.net.Proxy;

public class ProxyConfig {
    public String username;
    public String password;
    public Proxy proxy;

    /**
     * Joins username and password with ':', Base64-encodes the platform-default-charset bytes
     * without line breaks, and prefixes "Basic "; a null field appears as the text "null".
     */
    public String getBasicAuth() {
        StringBuilder userAndPwdBuf = new StringBuilder(32);
        userAndPwdBuf.append(username).append(":").append(password);

        String encoded = Base64.encodeToString(userAndPwdBuf.toString().getBytes(), Base64.NO_WRAP);
        StringBuilder authBuilder = new StringBuilder(64);
        authBuilder.append("Basic ").append(encoded);

        return authBuilder.toString();
    }
}
