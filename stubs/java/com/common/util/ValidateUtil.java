/* Stand-in for the maker's helper library com.common.util (not served): checks for mobile numbers
   and passwords typed in the sign-in forms. */
package com.common.util;

public class ValidateUtil {

    public static boolean isMobile(String number) {
        return MobileUtil.isMobileNumber(number);
    }

    public static boolean isMobileNumber(String number) {
        return MobileUtil.isMobileNumber(number);
    }

    /** 密码长度在 [minLength, maxLength] 内，且只含字母、数字和英文标点（无空格、无中文） */
    public static boolean isValidPassword(String password, int minLength, int maxLength) {
        if (password == null || password.length() < minLength || password.length() > maxLength) {
            return false;
        }
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c <= ' ' || c > '~') {
                return false;
            }
        }
        return true;
    }
}
