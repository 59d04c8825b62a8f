/* Stand-in for the maker's helper library com.common.util (not served): files in the app's own
   external folder (pictures, downloads). */
package com.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    /** 应用目录下的文件（如裁剪后的头像） */
    public static File getFile(String name) {
        return new File(baseDir(null), name);
    }

    /** 下载目录下的文件（如更新包） */
    public static File getDownloadFile(String name) {
        return new File(baseDir(Environment.DIRECTORY_DOWNLOADS), name);
    }

    private static File baseDir(String type) {
        Context context = CommonUtil.getInstance().getContext();
        File dir = null;
        if (context != null) {
            dir = context.getExternalFilesDir(type);
            if (dir == null) {
                dir = type == null ? context.getFilesDir() : new File(context.getFilesDir(), type);
            }
        }
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), type == null ? "XiZhi" : "XiZhi/" + type);
        }
        return dir;
    }
}
