/* Stand-in for the Ping++ payment SDK com.pingplusplus.android.Pingpp (not served): no payment is made.
 * createPayment hands the activity's onActivityResult the answer "cancel" (unpaid); only a test's own
 * call to setNextResult may set another answer. */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1001;

    private static final String DEFAULT_RESULT = "cancel";
    private static final String DEFAULT_ERROR = "user_cancelled";
    private static final String DEFAULT_EXTRA = "no payment channel in this build";

    private static volatile String nextResult = DEFAULT_RESULT;
    private static volatile String nextError = DEFAULT_ERROR;
    private static volatile String nextExtra = DEFAULT_EXTRA;
    private static volatile String lastCharge;

    private Pingpp() {
    }

    /**
     * The Ping++ SDK starts its own payment activity for a result, but here no activity is
     * started. Instead, onActivityResult is called by reflection on the next main-loop turn, and a
     * finishing activity gets nothing.
     */
    public static void createPayment(final Activity activity, String charge) {
        lastCharge = charge;
        final Intent data = new Intent();
        data.putExtra("pay_result", nextResult);
        data.putExtra("error_msg", nextError);
        data.putExtra("extra_msg", nextExtra);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(activity, data);
            }
        });
    }

    private static void deliver(Activity activity, Intent data) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
        } catch (Exception e) {
            Log.e("Pingpp", "cannot deliver payment result", e);
        }
    }

    /**
     * 仅供测试: 设定之后每次支付的结果 ("success" / "fail" / "cancel" / "invalid")。
     * 传入 null 恢复为默认的 "cancel"(未支付)。
     */
    public static void setNextResult(String payResult, String errorMsg, String extraMsg) {
        if (payResult == null) {
            nextResult = DEFAULT_RESULT;
            nextError = DEFAULT_ERROR;
            nextExtra = DEFAULT_EXTRA;
        } else {
            nextResult = payResult;
            nextError = errorMsg;
            nextExtra = extraMsg;
        }
    }

    /** 最近一次交给 createPayment 的 charge */
    public static String getLastCharge() {
        return lastCharge;
    }
}
