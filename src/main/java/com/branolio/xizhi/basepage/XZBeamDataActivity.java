/*
 * Base for data pages, built like XZBeamBaseActivity: it delegates the title bar and progress
 * dialog to one XZTitleBar. It adds type and right-icon setters. Setters do nothing until one of
 * the four binding methods has run after the layout is set.
 */
package com.branolio.xizhi.basepage;

import android.app.Activity;
import android.view.View;

import com.jude.beam.expansion.data.BeamDataActivity;
import com.jude.beam.expansion.data.BeamDataActivityPresenter;

/**
 * 析知数据页面基类：标题栏（common_title_bar_*）与等待框
 */
public abstract class XZBeamDataActivity<T extends BeamDataActivityPresenter, M> extends BeamDataActivity<T, M> {
    private final XZTitleBar titleBar = new XZTitleBar(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog left open when the page is destroyed.
        titleBar.dismissProgress();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleBar.setTitle(title);
    }

    //region 标题栏
    public void initTitleBar(Activity activity) {
        titleBar.bind(activity);
    }

    public void initActivity(Activity activity) {
        titleBar.bind(activity);
    }

    public void attachActivity(Activity activity) {
        titleBar.bind(activity);
    }

    public void initStatusBar(Activity activity) {
        titleBar.bind(activity);
    }

    public void setTitleBarType(int type) {
        // All three type methods call setType: 0 hides both right-side views, and every type shows
        // the left button.
        titleBar.setType(type);
    }

    public void setTitleBarStyle(int type) {
        titleBar.setType(type);
    }

    public void setTitleBarMode(int type) {
        titleBar.setType(type);
    }

    public void setTitleBarRightIcon(int resId) {
        // A resId of 0 hides the right icon; any other id shows it.
        titleBar.setRightIcon(resId);
    }

    public void setTitleBarClickListener(View.OnClickListener listener) {
        titleBar.setClickListener(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        titleBar.setLeftClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        titleBar.setRightClickListener(listener);
    }

    public void setRightText(int resId) {
        titleBar.setRightText(resId);
    }

    public void setRightTextColor(int colorRes) {
        titleBar.setRightTextColor(colorRes);
    }
    //endregion

    //region 等待框
    public void showLoading(int resId) {
        // Resolves the string first; no dialog appears if the activity is finishing.
        titleBar.showProgress(getString(resId));
    }

    public void showProgressDialog(int resId) {
        titleBar.showProgress(getString(resId));
    }

    public void hideLoading() {
        titleBar.dismissProgress();
    }

    public void dismissProgressDialog() {
        titleBar.dismissProgress();
    }
    //endregion
}
