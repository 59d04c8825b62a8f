/*
 * File helpers for handling a patch. unzipSingleFile extracts the first file entry of a zip into
 * an "unzip" subdirectory and deletes the zip. decryptPatchFile AES-decrypts a file into a temp
 * file and deletes the source on success. decryptRsaPair RSA-decrypts a Base64 string into a pair
 * split on '|'. The private isWithinDir keeps extracted paths inside the target directory, and
 * closeQuietly and deleteRecursively handle cleanup. The extraction and decryption methods log
 * failures and return null rather than throwing.
 */
package com.taobao.hotfix.util;

import android.os.Build;
import android.util.Base64;
import android.util.Pair;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileUtils {

    /**
     * Returns the first file entry written without error, or null if the zip is missing, holds no
     * such entry, or extraction stops early. Example: outPutDir "/d" with entry "lib/x.so" writes
     * "/d/unzip/lib/x.so".
     */
    public static File unzipSingleFile(String zipFilePath, String outPutDir) {
        ZipInputStream zipInputStream = null;
        File file = null;
        File unzipFile = null;
        File patchFile = null;
        try {

            //获取zip包
            file = new File(zipFilePath);
            if (file != null && file.exists()) {//判断待解压文件是否存在
                //创建解压路径
                File outPutFile = new File(outPutDir + File.separator + "unzip");
                if (!outPutFile.exists()) {//判断解压目录是否存在，不存在新建
                    outPutFile.mkdirs();
                    LogUtil.info("hotfix.FileUtils", "[unZipSingleFile]make dir :" + outPutDir + File.separator + "unzip");
                }
                // Same path as outPutFile, kept as a string for building entry paths.
                String outPutFilePath = outPutDir + File.separator + "unzip";
                zipInputStream = new ZipInputStream(new FileInputStream(file));
                ZipEntry zipEntry = null;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    String fileName = zipEntry.getName();
                    if (zipEntry.isDirectory()) {
                        // Directory entry names end in '/', which is stripped before the folder
                        // path is built.
                        fileName = fileName.substring(0, fileName.length() - 1);
                        File folder = new File(outPutFilePath + File.separator + fileName);
                        // Canonical paths reject entries such as "../x" that would resolve outside
                        // the unzip directory; such entries are logged and skipped.
                        if (!isWithinDir(outPutFile, folder)) {
                            LogUtil.warn("hotfix.FileUtils", "[unZipSingleFile] skip entry outside unzip dir :" + zipEntry.getName());
                            continue;
                        }
                        folder.mkdirs();
                    } else {
                        patchFile = new File(outPutFilePath + File.separator + fileName);
                        if (!isWithinDir(outPutFile, patchFile)) {
                            LogUtil.warn("hotfix.FileUtils", "[unZipSingleFile] skip entry outside unzip dir :" + zipEntry.getName());
                            continue;
                        }
                        // createNewFile throws IOException if the parent directory does not exist.
                        // That holds for top-level entries and for nested entries whose directory
                        // entry came earlier. Otherwise the exception reaches the outer catch and
                        // ends extraction.
                        patchFile.createNewFile();
                        FileOutputStream fileOutputStream = null;
                        try {
                            fileOutputStream = new FileOutputStream(patchFile);
                            int len;
                            byte[] buffer = new byte[1024];
                            // read returns -1 at the end of the current entry, not of the whole
                            // zip, so only this entry's bytes are copied.
                            while ((len = zipInputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, len);
                                fileOutputStream.flush();
                            }
                            unzipFile = patchFile;
                            // only the first extracted file is returned
                            break;
                        } catch (Exception e) {
                            // A write failure is logged, the partial file is left in place, and
                            // the loop moves on to the next entry.
                            LogUtil.warn("hotfix.FileUtils", "[unZipSingleFile] unZip hotfix patch file error,", e);
                        } finally {
                            closeQuietly(fileOutputStream);
                        }
                    }
                }
            } else {
                LogUtil.warn("hotfix.FileUtils", "[unZipSingleFile] file don't exist,zipFilePath :" + zipFilePath);
            }
        } catch (Exception e) {
            LogUtil.warn("hotfix.FileUtils", "[unZipSingleFile] unZip hotfix patch file error,", e);
        } finally {
            closeQuietly(zipInputStream);
            // The source zip is deleted even when nothing was extracted.
            deleteRecursively(file);
        }
        return unzipFile;
    }


    /**
     * Uses the UTF-8 bytes of password as the AES key and of iv as the CBC IV. The key must be 16,
     * 24 or 32 bytes and the IV 16 bytes, or init throws and null is returned.
     */
    public static File decryptPatchFile(File encryptedFile, String password, String iv) {
        boolean success = false;
        File decryptFile = null;
        FileInputStream fileInputStream = null;
        CipherInputStream cipherInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The temp file goes in the default temporary directory with the encrypted file's name
            // as prefix; createTempFile rejects a prefix shorter than three characters.
            decryptFile = File.createTempFile(encryptedFile.getName(), ".decrypt");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec keySpec = new SecretKeySpec(password.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);

            fileInputStream = new FileInputStream(encryptedFile);
            cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            fileOutputStream = new FileOutputStream(decryptFile);

            int readLen;
            byte[] buffer = new byte[1024];
            // Plaintext is streamed in 1 KB chunks, so the whole file is never held in memory.
            while ((readLen = cipherInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, readLen);
            }
            success = true;
        } catch (Exception e) {
            LogUtil.warn("hotfix.FileUtils", "[decryptPatchFile] decrypt hotfix patch file error,", e);
        } finally {
            closeQuietly(fileInputStream);
            closeQuietly(cipherInputStream);
            closeQuietly(fileOutputStream);
        }
        // Only a completed copy deletes the encrypted source; on failure the source stays and null
        // is returned.
        if (success) {
            encryptedFile.delete();
        } else {
            decryptFile = null;
        }
        return decryptFile;
    }

    /**
     * Base64-decodes the ciphertext and a PKCS#8 private key, decrypts with RSA/ECB/PKCS1Padding,
     * and splits the UTF-8 plaintext on '|'. A pair comes back only for exactly two parts: "k|v"
     * gives ("k","v"), "|v" gives ("","v"), and "k|v|w" or "k|" gives null because split drops
     * trailing empty parts. Every crypto failure is printed and also yields null.
     */
    public static Pair<String, String> decryptRsaPair(String srcPairStr, String privateKey) {
        byte[] decryptedBytes = null;
        try {
            byte[] dataBytes = Base64.decode(srcPairStr, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, priKey);
            decryptedBytes = cipher.doFinal(dataBytes);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (decryptedBytes != null) {
            try {
                String pairString = new String(decryptedBytes, "utf-8");
                // The pipe is escaped because split takes a regular expression, where a bare '|'
                // would split between every character.
                String[] pairArray = pairString.split("\\|");
                if (pairArray != null && pairArray.length == 2) {
                    return new Pair<>(pairArray[0], pairArray[1]);
                }
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Deletes children depth-first before the file itself, since File.delete fails on a non-empty
     * directory. The result reflects only the top-level delete, and it is false for null or a
     * missing file.
     */
    public static boolean deleteRecursively(File file) {
        boolean isSuccess = false;

        if (file == null || !file.exists()) {
            return isSuccess;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        if (file.delete()) {
            isSuccess = true;
        }

        return isSuccess;
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links. The separator suffix stops a sibling
     * such as "unzip2" from matching "unzip". An IOException from canonicalisation propagates to
     * the caller.
     */
    private static boolean isWithinDir(File dir, File target) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(dirPath) || targetPath.startsWith(dirPath + File.separator);
    }

    /**
     * Tolerates null; an IOException is printed, not rethrown, so a finally block goes on closing
     * its other streams.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Produces comma-separated key=value pairs from android.os.Build, in the form
     * "osversion=<release>,manufacturer=<m>,brand=<b>,model=<model>".
     */
    public static String getDeviceInfo() {
        StringBuilder sb = new StringBuilder(32);

        sb.append("osversion").append("=").append(Build.VERSION.RELEASE)
                .append(",").append("manufacturer").append("=").append(Build.MANUFACTURER)
                .append(",").append("brand").append("=").append(Build.BRAND)
                .append(",").append("model").append("=").append(Build.MODEL);

        return sb.toString();
    }
}
