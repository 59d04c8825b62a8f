/* Stand-in for the UpYun cloud-storage SDK com.upyun.library.common.UploadManager (not served): the file
 * is copied into a local folder (system property "upyun.local.dir", else the app's cache dir /upyun)
 * under the expanded "path" template, and the listener gets {"code":200,"url":path,"path":localFile}. */
package com.upyun.library.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class UploadManager {

    public static final String LOCAL_DIR_PROPERTY = "upyun.local.dir";

    private static UploadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    /**
     * The secret is never read, so no policy or signature is built, unlike UpYun's SDK, which
     * signs the form upload with this key.
     */
    public void formUpload(File file, Map<String, Object> params, String secret,
                           UpCompleteListener completeListener, UpProgressListener progressListener) {
        if (file == null || !file.isFile()) {
            complete(completeListener, false, answer(400, "file not found", null, null));
            return;
        }
        // Only the "path" entry of params is read; bucket and every other form option are ignored,
        // whereas UpYun's SDK sends them with the upload.
        Object template = params == null ? null : params.get("path");
        // Placeholders such as {year} or {random32} are filled in here on the device, where
        // UpYun's service fills in the save path itself; "photo.jpg" with no template becomes "/"
        // plus 32 hex digits plus ".jpg".
        String path = expand(template == null ? "/{random32}{.suffix}" : template.toString(), file.getName());
        File target = new File(localRoot(), path.startsWith("/") ? path.substring(1) : path);
        try {
            copy(file, target, progressListener);
            complete(completeListener, true, answer(200, "ok", path, target));
        } catch (IOException e) {
            complete(completeListener, false, answer(500, e.getMessage(), path, null));
        }
    }

    /** 本地"空间"所在目录 */
    public static File localRoot() {
        String dir = System.getProperty(LOCAL_DIR_PROPERTY);
        if (dir != null && dir.length() > 0) {
            return new File(dir);
        }
        Context app = currentApplication();
        File base = app != null ? app.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(base, "upyun");
    }

    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private String expand(String template, String fileName) {
        int dot = fileName.lastIndexOf('.');
        String name = dot > 0 ? fileName.substring(0, dot) : fileName;
        String suffix = dot > 0 ? fileName.substring(dot + 1) : "";
        Calendar now = Calendar.getInstance();
        return template
                .replace("{year}", String.format(Locale.US, "%04d", now.get(Calendar.YEAR)))
                .replace("{mon}", String.format(Locale.US, "%02d", now.get(Calendar.MONTH) + 1))
                .replace("{day}", String.format(Locale.US, "%02d", now.get(Calendar.DAY_OF_MONTH)))
                .replace("{hour}", String.format(Locale.US, "%02d", now.get(Calendar.HOUR_OF_DAY)))
                .replace("{min}", String.format(Locale.US, "%02d", now.get(Calendar.MINUTE)))
                .replace("{sec}", String.format(Locale.US, "%02d", now.get(Calendar.SECOND)))
                .replace("{random32}", randomHex(32))
                .replace("{random}", randomHex(16))
                .replace("{filename}", name)
                .replace("{.suffix}", suffix.length() > 0 ? "." + suffix : "")
                .replace("{suffix}", suffix);
    }

    private synchronized String randomHex(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }

    private void copy(File source, File target, UpProgressListener listener) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        final long total = source.length();
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                progress(listener, done, total);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private void progress(final UpProgressListener listener, final long done, final long total) {
        if (listener == null || total <= 0) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestProgress(done, total);
            }
        });
    }

    private void complete(final UpCompleteListener listener, final boolean success, final String result) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(success, result);
            }
        });
    }

    private static String answer(int code, String message, String url, File local) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
            if (url != null) {
                json.put("url", url);
            }
            if (local != null) {
                json.put("path", local.getAbsolutePath());
                json.put("file_size", local.length());
            }
        } catch (JSONException e) {
            // 不会发生: 键和值都是普通值
        }
        return json.toString();
    }
}
