/* Stand-in for the UpYun SDK com.upyun.library.listener.UpProgressListener (not served). */
package com.upyun.library.listener;

public interface UpProgressListener {

    void onRequestProgress(long bytesWrite, long contentLength);
}
