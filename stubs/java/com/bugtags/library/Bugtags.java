/* Stand-in for the Bugtags bug-report SDK com.bugtags.library.Bugtags (not served): reports nothing,
 * only remembers the key it was started with and the activity last resumed. */
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;

public class Bugtags {

    private static String appKey;
    private static int invocationEvent;
    private static String resumedActivity;

    /**
     * Only remembers key and event, unlike Bugtags, which starts reporting here.
     */
    public static void start(String key, Application application, int event) {
        appKey = key;
        invocationEvent = event;
    }

    public static void onResume(Activity activity) {
        resumedActivity = activity.getClass().getName();
    }

    public static void onPause(Activity activity) {
        if (activity.getClass().getName().equals(resumedActivity)) {
            resumedActivity = null;
        }
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
        // 不做录屏/摇一摇上报
    }

    public static String getAppKey() {
        return appKey;
    }

    public static int getInvocationEvent() {
        return invocationEvent;
    }

    public static String getResumedActivity() {
        return resumedActivity;
    }
}
