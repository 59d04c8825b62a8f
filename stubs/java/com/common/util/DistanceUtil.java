/* Stand-in for the maker's helper library com.common.util (not served): metres → "500米" / "1.5公里". */
package com.common.util;

import android.content.Context;

public class DistanceUtil {

    public static String formatDistance(Context context, int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        double km = meters / 1000.0;
        if (meters % 1000 == 0) {
            return (meters / 1000) + "公里";
        }
        return String.format(java.util.Locale.CHINA, "%.1f公里", km);
    }
}
