/*
 * Shows a company status string in a TextView: an empty or null status hides the view, the one
 * status "吊销" gets red text on a red background, and every other non-empty status gets blue
 * styling.
 */
package com.branolio.xizhi.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branolio.xizhi.R;

/**
 * 公司的状态绑定辅助类
 */
public class CompanyStateBinder {

    public static void bindStatus(Context context, String statusStr, TextView targetTextView){
        if (TextUtils.isEmpty(statusStr)) {
            targetTextView.setText("");
            // INVISIBLE rather than GONE keeps the view's space in the layout, so neighbouring
            // views do not shift when the status is missing.
            targetTextView.setVisibility(View.INVISIBLE);
        } else {
            targetTextView.setText(statusStr);
            targetTextView.setVisibility(View.VISIBLE);
            if ("吊销".equals(statusStr)) {
                targetTextView.setTextColor(context.getResources().getColor(R.color.color_r_e));
                targetTextView.setBackgroundResource(R.drawable.company_state_red_bg);
            } else {
                targetTextView.setTextColor(context.getResources().getColor(R.color.color_b_5));
                targetTextView.setBackgroundResource(R.drawable.company_state_blue_bg);
            }
        }
    }
}
