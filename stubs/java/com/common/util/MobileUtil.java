/* Stand-in for the maker's helper library com.common.util (not served): mainland China mobile
   number check (11 digits, 13x–19x). */
package com.common.util;

import java.util.regex.Pattern;

public class MobileUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }

    public static boolean isMobile(String number) {
        return isMobileNumber(number);
    }
}
