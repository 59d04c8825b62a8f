/* Stand-in for the maker's helper library com.common.util (not served): dp → px. */
package com.common.util;

import android.content.Context;

public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
