/* Stand-in for the WeChat SDK com.tencent.mm.sdk.modelbase.BaseResp (not served): WeChat's answer. */
package com.tencent.mm.sdk.modelbase;

/**
 * WeChat's own BaseResp also has openId, toBundle, fromBundle and checkArgs.
 */
public abstract class BaseResp {

    public static final int ERR_OK = 0;
    public static final int ERR_USER_CANCEL = -2;
    public static final int ERR_AUTH_DENIED = -4;

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errCode=" + errCode + ", errStr=" + errStr
                + ", transaction=" + transaction + "}";
    }
}
