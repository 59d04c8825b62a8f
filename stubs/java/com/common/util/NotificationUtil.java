/* Stand-in for the maker's helper library com.common.util (not served): shows a message bar for a
   moment over the top of the view with the given id (fades in, or slides in for slideOnTop). */
package com.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gitonway.lee.niftynotification.lib.Effects;

public class NotificationUtil {

    private static final Object BAR_TAG = new Object();
    private static final long DURATION = 1500;

    public static void show(Activity activity, String message, int viewGroupId, Effects effect) {
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof FrameLayout)) {
            ToastUtil.showToast(activity, message);
            return;
        }
        final FrameLayout root = (FrameLayout) content;
        View old = root.findViewWithTag(BAR_TAG);
        if (old != null) root.removeView(old);

        int top = 0;
        View anchor = activity.findViewById(viewGroupId);
        if (anchor != null) {
            int[] a = new int[2];
            int[] c = new int[2];
            anchor.getLocationInWindow(a);
            root.getLocationInWindow(c);
            top = Math.max(0, a[1] - c[1]);
        }
        final TextView bar = new TextView(activity);
        bar.setTag(BAR_TAG);
        bar.setText(message);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xE0333333);
        bar.setGravity(Gravity.CENTER);
        int pad = DensityUtil.dpToPx(activity, 12);
        bar.setPadding(pad, pad, pad, pad);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        lp.topMargin = top;
        root.addView(bar, lp);

        Animation in = effect == Effects.slideOnTop
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0)
                : new AlphaAnimation(0f, 1f);
        in.setDuration(300);
        bar.startAnimation(in);
        bar.postDelayed(() -> root.removeView(bar), DURATION);
    }
}
