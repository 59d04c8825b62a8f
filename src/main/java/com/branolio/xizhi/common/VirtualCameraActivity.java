/*
 * Launches the system camera with an output file in the app cache directory, then finishes with
 * that file as the "file" extra, or with a cancelled result. The target file is saved across
 * recreation so the result check still sees it.
 */
package com.branolio.xizhi.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照：交给系统相机拍一张照片存到缓存目录，把文件以 "file" 返回给调用者
 */
public class VirtualCameraActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the camera was already launched, so only the saved target file is restored
        // and no second capture starts.
        if (null != savedInstanceState) {
            file = (File) savedInstanceState.getSerializable("file");
            return;
        }
        // Falls back to the internal cache when no external cache is available; the millisecond
        // timestamp gives each capture its own name.
        File dir = null != getExternalCacheDir() ? getExternalCacheDir() : getCacheDir();
        file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("file", file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success also needs the file to exist on disk, so an OK result with no written image is
        // returned as cancelled.
        if (REQUEST_CAPTURE == requestCode && RESULT_OK == resultCode && file.exists()) {
            setResult(RESULT_OK, new Intent().putExtra("file", file));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
