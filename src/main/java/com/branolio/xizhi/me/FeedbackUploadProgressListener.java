/*
 * Relays the UpYun upload library's progress callback to
 * FeedbackActivity.ImageUploadTask.publishUploadProgress, passing the current and total values as
 * received.
 */
package com.branolio.xizhi.me;

import com.upyun.library.listener.UpProgressListener;

final class FeedbackUploadProgressListener implements UpProgressListener {

    private final FeedbackActivity.ImageUploadTask callback;

    private FeedbackUploadProgressListener(FeedbackActivity.ImageUploadTask callback) {
        this.callback = callback;
    }

    public static UpProgressListener create(FeedbackActivity.ImageUploadTask callback) {
        return new FeedbackUploadProgressListener(callback);
    }

    /**
     * Values are not scaled or checked here, so a total of zero reaches the task as is.
     */
    @Override
    public void onRequestProgress(final long current, final long total) {
        callback.publishUploadProgress(current, total);
    }
}
