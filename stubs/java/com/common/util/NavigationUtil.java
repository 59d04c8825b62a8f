/* Stand-in for the maker's helper library com.common.util (not served): route planning from one
   point to another in the AMap app, or on AMap's web page when the app is missing. */
package com.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class NavigationUtil {

    /** from / to: {纬度, 经度} */
    public static void openRoute(Activity activity, double[] from, double[] to, String fromName, String toName) {
        Uri appUri = Uri.parse("amapuri://route/plan/?sourceApplication=" + Uri.encode(ToastUtil.getAppName(activity))
                + "&slat=" + from[0] + "&slon=" + from[1] + "&sname=" + Uri.encode(fromName)
                + "&dlat=" + to[0] + "&dlon=" + to[1] + "&dname=" + Uri.encode(toName) + "&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, appUri);
        intent.setPackage("com.autonavi.minimap");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Uri webUri = Uri.parse("https://uri.amap.com/navigation?from=" + from[1] + "," + from[0] + ","
                    + Uri.encode(fromName) + "&to=" + to[1] + "," + to[0] + "," + Uri.encode(toName)
                    + "&mode=car&coordinate=gaode&callnative=0");
            intent = new Intent(Intent.ACTION_VIEW, webUri);
        }
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtil.showToast(activity, "没有可用的地图应用");
        }
    }
}
