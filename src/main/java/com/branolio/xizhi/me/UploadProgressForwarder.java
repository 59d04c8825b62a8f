/*
 * Relays the UpYun upload progress callback to
 * ProfileActivity.UploadPortraitTask.onUploadProgress, passing current and total as received on
 * the library's calling thread.
 */
package com.branolio.xizhi.me;

import com.upyun.library.listener.UpProgressListener;

final class UploadProgressForwarder implements UpProgressListener {

    private final ProfileActivity.UploadPortraitTask target;

    private UploadProgressForwarder(ProfileActivity.UploadPortraitTask task) {
        this.target = task;
    }

    public static UpProgressListener create(ProfileActivity.UploadPortraitTask task) {
        return new UploadProgressForwarder(task);
    }

    @Override
    public void onRequestProgress(final long current, final long total) {
        target.onUploadProgress(current, total);
    }
}
