/*
 * Relays the UpYun upload library's completion callback, with its success flag and result string,
 * to FeedbackActivity.ImageUploadTask.onUploadFinished.
 */
package com.branolio.xizhi.me;

import com.upyun.library.listener.UpCompleteListener;

final class FeedbackUploadCompleteListener implements UpCompleteListener {

    private final FeedbackActivity.ImageUploadTask callback;

    private FeedbackUploadCompleteListener(FeedbackActivity.ImageUploadTask callback) {
        this.callback = callback;
    }

    public static UpCompleteListener create(FeedbackActivity.ImageUploadTask callback) {
        return new FeedbackUploadCompleteListener(callback);
    }

    /**
     * No thread switch happens here, so onUploadFinished runs on whichever thread the library
     * calls back on.
     */
    @Override
    public void onComplete(final boolean isSuccess, final String result) {
        callback.onUploadFinished(isSuccess, result);
    }
}
