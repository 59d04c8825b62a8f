/*
 * Base activity for plain pages. It hands all title-bar and progress-dialog work to one
 * XZTitleBar, and many public methods are aliases with the same effect. The title-bar views are
 * found only when one of the binding methods runs, so calling it before setContentView, or never,
 * leaves every title setter doing nothing. onDestroy dismisses any progress dialog still showing.
 */
package com.branolio.xizhi.basepage;

import android.app.Activity;
import android.view.View;

import com.jude.beam.bijection.Presenter;
import com.jude.beam.expansion.BeamBaseActivity;

/**
 * 析知普通页面基类：标题栏（common_title_bar_*）与等待框
 */
public abstract class XZBeamBaseActivity<T extends Presenter> extends BeamBaseActivity<T> {
    /**
     * Created with this activity as owner for resources, the content root and the progress dialog;
     * the views it controls come from whichever activity is passed to bind.
     */
    private final XZTitleBar titleBar = new XZTitleBar(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, this dismisses a dialog still showing so it does not
        // outlive the page.
        titleBar.dismissProgress();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets both the window title and the custom title bar text; the latter does nothing until
        // bound.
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

    public void bindActivity(Activity activity) {
        titleBar.bind(activity);
    }

    /**
     * Only binds the title-bar views, the same as initTitleBar; no colour is changed.
     */
    public void setStatusBarTintColor(Activity activity) {
        titleBar.bind(activity);
    }

    public void setTitleBarClickListener(View.OnClickListener listener) {
        titleBar.setClickListener(listener);
    }

    public void setTitleBarListener(View.OnClickListener listener) {
        titleBar.setClickListener(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        titleBar.setLeftClickListener(listener);
    }

    public void setTitleLeftClickListener(View.OnClickListener listener) {
        titleBar.setLeftClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        titleBar.setRightClickListener(listener);
    }

    public void setTitleRightClickListener(View.OnClickListener listener) {
        titleBar.setRightClickListener(listener);
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        titleBar.setRightClickListener(listener);
    }

    public void setTitleBarBackground(int resId) {
        titleBar.setBackground(resId);
    }

    public void setRightText(int resId) {
        titleBar.setRightText(resId);
    }

    public void setTitleRightText(int resId) {
        titleBar.setRightText(resId);
    }

    public void setRightTextColor(int colorRes) {
        titleBar.setRightTextColor(colorRes);
    }

    public void setTitleRightTextColor(int colorRes) {
        titleBar.setRightTextColor(colorRes);
    }

    /**
     * The id is resolved as a ColorStateList, so a plain colour and a colour selector are both
     * accepted, as in the two methods around it.
     */
    public void setRightTextColorList(int colorRes) {
        titleBar.setRightTextColor(colorRes);
    }

    public void setRightTextSelector(int colorRes) {
        titleBar.setRightTextColor(colorRes);
    }

    public void setRightEnabled(boolean enabled) {
        // Enables or disables only the right text, not the right image button.
        titleBar.setRightEnabled(enabled);
    }

    public void setRightTextEnabled(boolean enabled) {
        titleBar.setRightEnabled(enabled);
    }

    public void setTitleRightTextVisibility(int visibility) {
        titleBar.setRightTextVisibility(visibility);
    }

    public void setTitleRightImageVisibility(int visibility) {
        titleBar.setRightImageVisibility(visibility);
    }

    public void setTitleRightVisibility(int visibility) {
        // Applies the same visibility to both right-side views.
        titleBar.setRightTextVisibility(visibility);
        titleBar.setRightImageVisibility(visibility);
    }

    public View getRootLayout() {
        // Returns the activity's android.R.id.content view, not the title bar.
        return titleBar.getRootLayout();
    }

    public View getRootView() {
        return titleBar.getRootLayout();
    }
    //endregion

    //region 等待框
    public void showLoading(int resId) {
        // The string resource is resolved before the call; nothing is shown once the activity is
        // finishing.
        titleBar.showProgress(getString(resId));
    }

    public void showProgressDialog(int resId) {
        titleBar.showProgress(getString(resId));
    }

    public void showProgress(String message) {
        titleBar.showProgress(message);
    }

    public void showLoadingDialog(String message) {
        titleBar.showProgress(message);
    }

    public void updateProgress(String message) {
        // Changes the text only while the dialog is showing; otherwise the call does nothing.
        titleBar.updateProgress(message);
    }

    public void updateLoadingDialog(String message) {
        titleBar.updateProgress(message);
    }

    public void hideLoading() {
        // This and the four methods below all dismiss the same dialog; when none is showing they
        // do nothing.
        titleBar.dismissProgress();
    }

    public void dismissLoading() {
        titleBar.dismissProgress();
    }

    public void dismissProgressDialog() {
        titleBar.dismissProgress();
    }

    public void dismissProgress() {
        titleBar.dismissProgress();
    }

    public void dismissLoadingDialog() {
        titleBar.dismissProgress();
    }
    //endregion
}
