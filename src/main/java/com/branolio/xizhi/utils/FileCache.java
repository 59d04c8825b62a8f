/*
 * Builds file paths inside the app's cache directory, under a comlimit subfolder created on
 * demand, and writes or reads a whole file as UTF-8 text. The rfn and ifn pairs each bind a fixed
 * file name to writeFile and readFile, so callers store and reload one JSON string without
 * handling paths. Files in the cache directory can be removed by the system, and readFile then
 * returns null.
 */
package com.branolio.xizhi.utils;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * 与 /cache/ 目录相关的文件操作
 */
public class FileCache {
    /**
     * Ignores whether mkdirs succeeded and returns the path unchanged so it can be chained into a
     * file name.
     */
    public static String ensureDir(String dir) {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dir;
    }

    public static String getCachePath(Context context) {
        // The trailing slash lets callers append a subdirectory or file name directly.
        return context.getCacheDir().getAbsolutePath() + "/";
    }

    public static String getLimitDir(Context context) {
        // Runs on every path lookup, so the folder is recreated if the cache was cleared.
        return ensureDir(getCachePath(context) + "comlimit/");
    }

    public static String getRfnFile(Context context) {
        return getLimitDir(context) + "rfn.cf";
    }

    public static String getIfnFile(Context context) {
        return getLimitDir(context) + "ifn.myu";
    }

    /**
     * A null string writes nothing and leaves any old file as it was. Otherwise FileOutputStream
     * truncates the file, so the new text replaces the old content. Errors are printed, not
     * thrown.
     */
    public static void writeFile(String str, String fileName) {
        if (null != str) {
            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8"));
                writer.write(str);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns the whole file decoded as UTF-8, or null when the file is missing or reading throws,
     * since FileNotFoundException is an IOException.
     */
    public static String readFile(String fileName) {
        String result = null;
        File file = new File(fileName);
        try {
            FileInputStream in = new FileInputStream(file);
            // size  为字串的长度 ，这里一次性读完
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();
            result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void saveRfn(Context context, String json) {
        writeFile(json, FileCache.getRfnFile(context));
    }

    public static String readRfn(Context context) {
        return readFile(FileCache.getRfnFile(context));
    }

    public static void saveIfn(Context context, String json) {
        writeFile(json, FileCache.getIfnFile(context));
    }

    public static String readIfn(Context context) {
        return readFile(FileCache.getIfnFile(context));
    }
}
