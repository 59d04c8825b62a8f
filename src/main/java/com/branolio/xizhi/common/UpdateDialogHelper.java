/*
 * Runs the in-app update flow: showUpdateDialog asks the user, startDownload opens a progress
 * dialog and starts DownloadTask, which fetches the APK off the UI thread and checks that its
 * package name and signatures match the running app before the installer opens, with the browser
 * as the fallback. The cancelled flag is the shared state: the cancel paths set it, the download
 * loop stops on it, and install, toast and browser steps are skipped once it is set. Type 1 makes
 * the dialogs non-cancelable and makes exit or cancel finish the activity.
 */
package com.branolio.xizhi.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.common.util.FileUtil;
import com.common.util.ToastUtil;
import com.common.widget.ConfirmDialog;
import com.common.widget.CustomProgressDialog;
import com.branolio.xizhi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 升级相关的对话框
 */
public class UpdateDialogHelper {
    /**
     * Builds the dialogs, launches the installer or browser intents, and is finished when a forced
     * update is refused.
     */
    private Activity activity;
    /**
     * Set by either cancel path and never reset, so it stays true for the rest of this helper's
     * life.
     */
    private boolean cancelled = false;
    /**
     * Kept because DownloadTask pushes progress through the builder rather than through the
     * dialog.
     */
    private CustomProgressDialog.Builder progressBuilder;
    /**
     * Nulled after dismissal in onDownloadFinished so it is dismissed at most once.
     */
    private CustomProgressDialog progressDialog;

    public UpdateDialogHelper(Activity mActivity) {
        super();
        this.activity = mActivity;
    }

    /**
     * 弹出更新对话框，是否要更新<br>
     *
     * @param updateInfo
     */
    public void showUpdateDialog(UpdateInfo updateInfo) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
        builder.setTitle(R.string.update_tip);

        String updateContent = updateInfo.getUpdateContent();
        if (!TextUtils.isEmpty(updateContent)) {
            builder.setMessage(updateContent);
        }

        // 更新类型
        int updateType = updateInfo.getUpdateType();
        // Only type 1 is forced; the created dialog below is cancelable only when the type is
        // exactly 0, so any other value also blocks back and outside-touch dismissal.
        if (updateType == 1) {
            // 强制更新的对话框
            builder.setCancelable(false);
        }

        // The progress dialog opened by startDownload takes the place of this one.
        builder.setPositiveButton(updateType == 1 ? R.string.confirm_update : R.string.update, (dialog, which) -> {
            startDownload(updateInfo);
            dialog.dismiss();
        });
        // For a forced update this button reads as exit and finishes the activity; otherwise it
        // only dismisses.
        builder.setNegativeButton(updateType == 1 ? R.string.exit_app : R.string.cancel, (dialog, which) -> onExitClicked(updateType, dialog, which));

        // 设置内容面板高度
        builder.setContentHeight((int)activity.getResources().getDimension(R.dimen.content_panel_height));
        ConfirmDialog dialog = builder.create();
        dialog.setCancelable(updateType == 0);
        dialog.setCanceledOnTouchOutside(updateType == 0);

        // A dialog shown for a finishing activity can fail with a bad window token, so it is shown
        // only while the activity is alive.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * 显示更新进度对话框
     *
     * @param updateInfo 用于更新的信息
     */
    private void startDownload(UpdateInfo updateInfo) {
        progressBuilder = new CustomProgressDialog.Builder(activity);
        progressBuilder.setTitle(R.string.downloading);

        int updateType = updateInfo.getUpdateType();
        // Sets the cancelled flag; for a forced update it also finishes the activity.
        progressBuilder.setCancelButton(R.string.cancel, (dialog, which) -> onCancelDownloadClicked(updateType, dialog, which));

        progressDialog = progressBuilder.create();
        progressDialog.setCancelable(updateType == 0);
        progressDialog.setCanceledOnTouchOutside(updateType == 0);
        // Back-key or outside-touch cancellation, which only type 0 allows, sets the same flag as
        // the cancel button.
        progressDialog.setOnCancelListener(dialog -> onDownloadCancelled(updateType, dialog));

        if (activity != null && !activity.isFinishing()) {
            progressDialog.show();
            // The task starts only after the dialog is shown, so progress updates always have a
            // visible dialog to drive.
            new DownloadTask(this).execute(updateInfo);
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Does not stop the read directly: the download loop sees the flag after its current chunk,
     * and onDownloadFinished then skips install, toast and browser fallback.
     */
    private void onCancelDownloadClicked(int updateType, DialogInterface dialog, int which) {
        cancelled = true;
        if (updateType == 1 && activity != null) {
            activity.finish();
        }
    }

    void onDownloadCancelled(int updateType, DialogInterface dialog) {
        cancelled = true;
        if (updateType == 1 && activity != null) {
            activity.finish();
        }
    }

    void onExitClicked(int updateType, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (updateType == 1 && activity != null) {
            activity.finish();
        }
    }

    /**
     * 在软件无法更新的情况下会调用系统浏览器进行更新。
     */
    private void openBrowser(String downloadUrl) {
        // Targets the stock browser activity by class name; if that activity cannot be started,
        // the exception is only printed and nothing opens.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(downloadUrl));
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");

            if (activity != null && !activity.isFinishing() && !cancelled) {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验下载的安装包与当前应用包名一致且签名相同
     */
    private boolean hasAppSignature(File apkFile) {
        // A missing activity or file counts as a failed check.
        if (activity == null || apkFile == null || !apkFile.exists()) {
            return false;
        }
        try {
            PackageManager pm = activity.getPackageManager();
            String packageName = activity.getPackageName();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            // Rejects an archive that cannot be parsed, carries no signatures, or declares a
            // package name other than the running app's.
            if (archiveInfo == null || archiveInfo.signatures == null
                    || archiveInfo.signatures.length == 0
                    || !packageName.equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo appInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (appInfo.signatures == null || appInfo.signatures.length == 0) {
                return false;
            }
            // Signatures are compared as sets, so order does not matter but both sides must hold
            // the same signers: app {A} against archive {A, B} fails.
            return new HashSet<>(Arrays.asList(appInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void installApk(File apkFile) {
        if (apkFile.exists()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A file URI with the APK MIME type hands the downloaded file to the system
                // package installer.
                intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                        "application/vnd.android.package-archive");

                if (activity != null && !activity.isFinishing() && !cancelled) {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * download runs on a background thread; progress and the result are delivered on the UI
     * thread, where onDownloadFinished decides between install and fallback.
     */
    private class DownloadTask extends AsyncTask<UpdateInfo, Integer, File> {

        private UpdateDialogHelper helper;
        /**
         * Saved during download so the failure path can hand it to openBrowser.
         */
        private String downloadUrl;

        public DownloadTask(UpdateDialogHelper context) {
            this.helper = new WeakReference<>(context).get();
        }

        @Override
        protected File doInBackground(UpdateInfo... params) {
            return download(params);
        }

        @Override
        protected void onPostExecute(File result) {
            onDownloadFinished(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        protected File download(UpdateInfo... params) {
            FileOutputStream fos = null;
            InputStream is = null;
            HttpURLConnection urlConnection = null;
            File file = null;
            // Only the first UpdateInfo passed to execute is used.
            downloadUrl = params[0].getDownloadUrl();

            try {
                // An empty URL returns null, which onDownloadFinished treats as a failed download.
                if (TextUtils.isEmpty(downloadUrl)) {
                    return null;
                }

                // Without mounted external storage nothing is fetched and file stays null, so null
                // is returned and the browser fallback runs.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // The local file name is the text after the last slash, e.g.
                    // ".../files/app-2.apk" gives "app-2.apk".
                    int index = downloadUrl.lastIndexOf("/");
                    file = FileUtil.getDownloadFile(
                            downloadUrl.substring(index + 1, downloadUrl.length()));

                    if (file.exists()) {
                        file.deleteOnExit();
                    }

                    File parentFile = file.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }

                    file.createNewFile();
                    fos = new FileOutputStream(file);

                    int sum = 0;
                    int length;
                    byte[] data = new byte[1024];
                    URL url = new URL(downloadUrl);
                    urlConnection = (HttpURLConnection)url.openConnection();
                    // Requests an unencoded body so the content length matches the bytes actually
                    // read for the percentage.
                    urlConnection.setRequestProperty("Accept-Encoding", "identity");
                    urlConnection.connect();

                    int contentLength = urlConnection.getContentLength();
                    is = urlConnection.getInputStream();
                    // 进度在判断读取结束之前发布
                    do {
                        length = is.read(data);
                        sum += length;
                        // Percentage of bytes read so far, e.g. 2048 of 8192 gives (2048 / 8192) *
                        // 100 = 25.
                        publishProgress((int)(((float)sum / contentLength) * 100));
                        // read returns -1 at end of stream, which ends the loop.
                        if (length <= 0) {
                            break;
                        }
                        // Each chunk is written before the cancelled flag is checked, so a cancel
                        // takes effect after at most one more chunk.
                        fos.write(data, 0, length);
                    } while (!helper.cancelled);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();

                if (fos != null)
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }

            // Any file that exists after the loop, cancelled or not, passes through the package
            // and signature check; a rejected file is deleted and null is returned.
            if (file != null && !hasAppSignature(file)) {
                file.delete();
                return null;
            }

            return file;
        }

        protected void updateProgress(Integer... values) {
            // values[0] is the percentage sent by publishProgress in download.
            helper.progressBuilder.setProgress(values[0]);
        }

        protected void onDownloadFinished(File result) {
            // A null or missing file is a failure: the empty-URL, no-storage, I/O-error and
            // rejected-signature paths all land in the else branch.
            if (result != null && result.exists()) {
                // 下载成功
                if (!helper.cancelled) {
                    helper.progressBuilder.setProgress(100); // 看到100%进度再消失
                }

                if (helper.progressDialog != null) {
                    helper.progressDialog.dismiss();
                    helper.progressDialog = null;
                }

                // A completed download is still not installed if the user cancelled in the
                // meantime.
                if (!helper.cancelled) {
                    installApk(result);
                }
            } else {
                // apk下载失败，跳转到浏览器进行下载
                if (helper.progressDialog != null) {
                    helper.progressDialog.dismiss();
                    helper.progressDialog = null;
                }

                // A failure the user did not cause shows a toast and opens the download URL in the
                // browser.
                if (!helper.cancelled) {
                    ToastUtil.show(helper.activity, R.string.download_apk_failed);
                    openBrowser(downloadUrl);
                }
            }
        }
    }
}
