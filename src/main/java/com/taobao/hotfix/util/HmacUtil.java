/*
 * Computes HMAC-SHA1 over a string or a byte array with a UTF-8 key and returns 40 lowercase hex
 * characters. It returns null on empty input or on any failure, so callers must check for null
 * rather than catch exceptions.
 */
package com.taobao.hotfix.util;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtil {

    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final String hmacSha1Hex(String data, String secretKey) {

        // A null or empty data string or key returns null before any crypto work.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(secretKey)) {
            return null;
        }

        char[] hmacHexChars;

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1");

            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKeySpec);

            byte[] hmacBytes = mac.doFinal(data.getBytes("UTF-8"));

            hmacHexChars = toHexChars(hmacBytes);

            if (hmacHexChars == null) {
                return null;
            }

        } catch (Exception ex) {
            return null;
        }

        return new String(hmacHexChars);
    }

    /**
     * Each byte becomes two characters, high nibble first, so 20 digest bytes give 40 characters.
     */
    private static char[] toHexChars(byte[] data) {
        int length = data.length;

        char[] out = new char[length << 1];

        int i = 0;
        for (int j = 0; i < length; ++i) {
            // Masking with 0xF0 before the unsigned shift keeps sign-extended negative bytes in
            // range: the byte 0xAB gives 'a' then 'b'.
            out[(j++)] = hexDigits[((0xF0 & data[i]) >>> 4)];
            out[(j++)] = hexDigits[(0xF & data[i])];
        }

        return out;
    }

    /**
     * Byte-array variant. A null array or empty key returns null, but an empty array is still
     * signed. Although it declares Exception, every failure inside is caught and returns null.
     */
    public static String hmacSha1Hex(byte[] input, String key) throws Exception {
        if ((input == null) || TextUtils.isEmpty(key)) {
            return null;
        }
        char[] hex = null;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1");

            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);

            byte[] rawHmac = mac.doFinal(input);

            hex = toHexChars(rawHmac);

            if (hex == null) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return new String(hex);
    }
}
