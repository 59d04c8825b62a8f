/*
 * Adapts UpYun's upload-complete callback to a ProfileActivity.UploadPortraitTask, passing the
 * success flag and result text straight to its onUploadComplete; create builds one per task.
 */
package com.branolio.xizhi.me;

import com.upyun.library.listener.UpCompleteListener;

final class UploadCompleteListener implements UpCompleteListener {
  private final ProfileActivity.UploadPortraitTask task;

  private UploadCompleteListener(ProfileActivity.UploadPortraitTask task) {
    this.task = task;
  }

  public static UpCompleteListener create(ProfileActivity.UploadPortraitTask task) {
    return new UploadCompleteListener(task);
  }

  @Override
  public void onComplete(boolean isSuccess, String result) {
    task.onUploadComplete(isSuccess, result);
  }
}
