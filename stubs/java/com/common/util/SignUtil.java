/* Stand-in for the maker's helper library com.common.util (not served): SHA-1 signature of a
   UTF-8 string as 40 lower-case hex digits. */
package com.common.util;

public class SignUtil {

    public static String sign(String text) {
        return HashUtil.digest("SHA-1", text);
    }
}
