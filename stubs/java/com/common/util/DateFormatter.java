/* Stand-in for the maker's helper library com.common.util (not served): formats millisecond
   timestamps with SimpleDateFormat patterns, weekday names, whole days between two times. */
package com.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 星期几，如 "星期一" */
    public static String formatWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 按 pattern 截断后的时间，如 "yyyy-MM-dd" 得到当天零点 */
    public static Date toDate(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            return format.parse(format.format(new Date(millis)));
        } catch (ParseException e) {
            return new Date(millis);
        }
    }

    /** from 到 to 之间相隔的自然日数 */
    public static int daysBetween(long from, long to) {
        long diff = startOfDay(to) - startOfDay(from);
        return (int) Math.round(diff / 86400000.0);
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
