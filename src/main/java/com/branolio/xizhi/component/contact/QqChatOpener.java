/*
 * Opens a chat with a given QQ number by building a URI from a string resource and launching it
 * with ACTION_VIEW, after checking the client package is installed.
 */
package com.branolio.xizhi.component.contact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.common.util.ToastUtil;
import com.branolio.xizhi.R;

public class QqChatOpener {

    private static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";

    public static void openQqChat(Context context, String qqNumber) {
        if (TextUtils.isEmpty(qqNumber))
            return;
        if (!ToastUtil.isAppInstalled(context, QQ_PACKAGE_NAME)) {
            ToastUtil.showToast(context, R.string.no_qq_client);
            return;
        }
        try {
            // The number is filled into the open_qq_chat_format resource; a failed launch is only
            // logged.
            String uri = context.getString(R.string.open_qq_chat_format, qqNumber);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
