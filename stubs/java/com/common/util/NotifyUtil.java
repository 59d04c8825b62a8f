/* Stand-in for the maker's helper library com.common.util (not served): same message bar as
   NotificationUtil, under the other name some screens use. */
package com.common.util;

import android.app.Activity;

import com.gitonway.lee.niftynotification.lib.Effects;

public class NotifyUtil {

    public static void show(Activity activity, String message, int viewGroupId, Effects effect) {
        NotificationUtil.show(activity, message, viewGroupId, effect);
    }
}
