/*
 * Places a phone call directly from an Activity with ACTION_CALL, after checking call permission,
 * that the activity is usable and that a number was given.
 */
package com.branolio.xizhi.component.contact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.common.util.PermissionUtil;
import com.common.util.ToastUtil;
import com.branolio.xizhi.R;

public class PhoneCaller {

    public static void callPhone(Activity activity, String phone) {
        // Only the missing-permission case tells the user; the other guards return silently.
        if (!PermissionUtil.hasCallPhonePermission(activity)) {
            ToastUtil.showToast(activity, R.string.call_phone_no_permission);
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        try {
            Intent callIntent = new Intent();
            callIntent.setAction(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phone));
            activity.startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
