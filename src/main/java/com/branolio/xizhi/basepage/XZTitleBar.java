/*
 * Helper that finds the five common title-bar views in a given activity and holds the progress
 * dialog for its owner. Every view setter checks its view for null, so calls made before bind, or
 * on a layout lacking that view, do nothing. The progress dialog is created on first use and then
 * reused, with its message replaced each time it is shown.
 */
package com.branolio.xizhi.basepage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.branolio.xizhi.R;

/**
 * XZBeam*Activity 共用的标题栏（common_title_bar_*）与等待框
 */
final class XZTitleBar {
    /**
     * Used for colours, the content root and as the dialog context, independent of the activity
     * passed to bind.
     */
    private final Activity owner;
    private View titleBarLayout;
    private ImageButton leftButton;
    private TextView titleText;
    private TextView rightText;
    private ImageButton rightButton;
    private ProgressDialog progressDialog;

    XZTitleBar(Activity owner) {
        this.owner = owner;
    }

    void bind(Activity activity) {
        // Rebinding replaces every reference; ids missing from the activity's layout become null.
        titleBarLayout = activity.findViewById(R.id.common_title_bar_layout);
        leftButton = (ImageButton) activity.findViewById(R.id.common_title_bar_ib_left);
        titleText = (TextView) activity.findViewById(R.id.common_title_bar_tv_title);
        rightText = (TextView) activity.findViewById(R.id.common_title_bar_tv_right);
        rightButton = (ImageButton) activity.findViewById(R.id.common_title_bar_ib_right);
    }

    void setTitle(CharSequence title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /** 标题栏上所有按钮共用一个监听（页面按 id 区分） */
    void setClickListener(View.OnClickListener listener) {
        // One listener serves the left button, the right text and the right image, so the page
        // tells them apart by view id.
        setLeftClickListener(listener);
        setRightClickListener(listener);
    }

    void setLeftClickListener(View.OnClickListener listener) {
        if (leftButton != null) {
            // Setting a listener also makes the left button visible.
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(listener);
        }
    }

    void setRightClickListener(View.OnClickListener listener) {
        if (rightText != null) {
            rightText.setOnClickListener(listener);
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(listener);
        }
    }

    /** 0：返回键 + 标题，右侧不显示；其它：右侧按原样显示 */
    void setType(int type) {
        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
        }
        // Any other type leaves the right views as they are; for example setType(1) only shows the
        // left button.
        if (type == 0) {
            setRightTextVisibility(View.GONE);
            setRightImageVisibility(View.GONE);
        }
    }

    /** 右侧图标；0 表示不显示 */
    void setRightIcon(int resId) {
        if (rightButton != null) {
            rightButton.setImageResource(resId);
            // setImageResource(0) clears the image, and 0 also hides the button.
            rightButton.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
        }
    }

    void setBackground(int resId) {
        if (titleBarLayout != null) {
            titleBarLayout.setBackgroundResource(resId);
        }
    }

    void setRightText(int resId) {
        if (rightText != null) {
            rightText.setText(resId);
            rightText.setVisibility(View.VISIBLE);
        }
    }

    /** 颜色或颜色 selector 资源 */
    void setRightTextColor(int colorRes) {
        if (rightText != null) {
            // The resource is resolved as a ColorStateList, so it can be a plain colour or a
            // selector.
            rightText.setTextColor(owner.getResources().getColorStateList(colorRes));
        }
    }

    void setRightEnabled(boolean enabled) {
        if (rightText != null) {
            rightText.setEnabled(enabled);
        }
    }

    void setRightTextVisibility(int visibility) {
        if (rightText != null) {
            rightText.setVisibility(visibility);
        }
    }

    void setRightImageVisibility(int visibility) {
        if (rightButton != null) {
            rightButton.setVisibility(visibility);
        }
    }

    /** 页面内容的根，弹出窗口以它为锚 */
    View getRootLayout() {
        return owner.findViewById(android.R.id.content);
    }

    void showProgress(CharSequence message) {
        // A finishing activity gets no new dialog, since its window may no longer host one.
        if (owner.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(owner);
            // Cancelable with back but not by a touch outside; these settings are made only when
            // the dialog is first created.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    void updateProgress(CharSequence message) {
        // A hidden dialog keeps its old text until the next showProgress sets a new message.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        }
    }

    void dismissProgress() {
        // Safe to call repeatedly; it does nothing when no dialog exists or none is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
