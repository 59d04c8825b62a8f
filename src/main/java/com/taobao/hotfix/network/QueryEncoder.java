/*
 * Turns a string map into a URL-encoded key=value query joined by '&', and returns an empty string
 * for a null or empty map.
 */
package com.taobao.hotfix.network;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class QueryEncoder {
    public static String buildQuery(Map<String, String> params, String charset) {
        String finalUrl = "";
        if(params != null && !params.isEmpty()) {
            StringBuilder url = new StringBuilder(64);

            try {
                Iterator iterator = params.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // Entries with a null key are dropped and null values become empty. In values
                    // only, the '+' that URLEncoder produces for a space is replaced by %20, so {a
                    // b=c d} gives "a+b=c%20d".
                    if(entry.getKey() != null) {
                        url.append(URLEncoder.encode((String)entry.getKey(), charset)).append("=").append((URLEncoder.encode(nullToEmpty((String)entry.getValue()), charset)).replace("+", "%20")).append("&");
                    }
                }

                // Removes the trailing '&'. If every key was null the builder is empty, and this
                // throws StringIndexOutOfBoundsException, which the catch below does not handle.
                url.deleteCharAt(url.length() - 1);
            } catch (UnsupportedEncodingException e) {
                // On an unsupported charset, the text appended so far is returned without
                // trimming.
                Log.e("Request", "format params failed", e);
            }

            finalUrl = url.toString();
        }

        return finalUrl;
    }

    public static String nullToEmpty(String str) {
        return str == null?"":str;
    }
}
