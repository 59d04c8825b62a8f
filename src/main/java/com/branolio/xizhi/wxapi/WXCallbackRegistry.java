package com.branolio.xizhi.wxapi;

import android.os.Handler;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 微信回调登记处：微信登录或分享前登记接收回调的 Handler，
 * 微信回调页（onResp）收到应答后经 dispatch 交给它，消息的 obj 即应答。
 * 每次请求只有一个应答，交出后登记即清除。
 */
public class WXCallbackRegistry {
    /**
     * Only one Handler is held at a time; a later register replaces an earlier one before it gets
     * its answer.
     */
    private static Handler handler;
    private static int what;

    private WXCallbackRegistry() {
    }

    /**
     * 登记微信登录的回调 Handler（消息 what 为 0）
     */
    public static synchronized void setHandler(Handler h) {
        register(h, 0);
    }

    /**
     * 登记回调 Handler，应答以消息 what 发给它
     */
    public static synchronized void register(Handler h, int messageWhat) {
        // setHandler goes through register with what 0. Any other request type must pick a
        // different what so the receiver can tell them apart.
        handler = h;
        what = messageWhat;
    }

    /**
     * 把微信应答交给登记的 Handler；没有登记时返回 false
     */
    public static synchronized boolean dispatch(BaseResp resp) {
        if (handler == null || resp == null) {
            return false;
        }
        // The message is handled on the Handler's own looper thread, not on the thread that called
        // dispatch.
        handler.obtainMessage(what, resp).sendToTarget();
        // The registration is cleared, so a second answer returns false until someone registers
        // again; the stored what stays until the next register.
        handler = null;
        return true;
    }
}
