/* Stand-in for the UpYun SDK com.upyun.library.listener.UpCompleteListener (not served). */
package com.upyun.library.listener;

public interface UpCompleteListener {

    /** result: 服务端的 JSON 应答 */
    void onComplete(boolean isSuccess, String result);
}
