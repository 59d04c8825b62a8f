/* Stand-in for the maker's helper library com.common.util (not served): digit → Chinese numeral. */
package com.common.util;

public class ChineseNumberUtil {

    private static final String[] NUMERALS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** '0'..'9' → 零..九，其它字符原样返回 */
    public static String toChinese(char digit) {
        if (digit >= '0' && digit <= '9') {
            return NUMERALS[digit - '0'];
        }
        return String.valueOf(digit);
    }
}
