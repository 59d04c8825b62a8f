/*
 * Base data fragment that keeps a reference to its host Activity and manages an MMProgressDialog
 * built on it. bindActivity must be called first: every dialog method and startActivityByClass
 * checks the stored activity and does nothing while it is null. The dialog is created lazily once,
 * shown, updated or dismissed only while the activity is not finishing, and dismissed again in
 * onDestroy.
 */
package com.branolio.xizhi.basepage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.common.widget.MMProgressDialog;
import com.jude.beam.expansion.data.BeamDataFragment;
import com.jude.beam.expansion.data.BeamDataFragmentPresenter;

public abstract class XZDataFragment<T extends BeamDataFragmentPresenter, M> extends BeamDataFragment<T, M> {

    protected MMProgressDialog progressDialog;
    /**
     * Assigned only by bindActivity and stays null until that call.
     */
    private Activity activity;

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    protected void bindActivity(Fragment fragment){
        activity = fragment.getActivity();
    }

    public void initProgressDialog() {
        // Creates the dialog only once; later calls keep the existing instance and its cancelable
        // settings.
        if (progressDialog == null && activity != null){
            progressDialog = new MMProgressDialog(activity);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    public void updateProgress(int progress) {
        if (progressDialog != null && activity != null && !activity.isFinishing()) {
            progressDialog.updateProgress(progress);
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && activity != null && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgressDialog(int totalSize) {
        initProgressDialog();
        updateProgress(totalSize);
        if (progressDialog != null && activity != null && !activity.isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Sets the component from the class name on the given intent, so extras already put on it are
     * kept; nothing starts if no activity is bound.
     */
    public void startActivityByClass(Class cls, Intent intent) {
        if (activity != null) {
            intent.setClassName(activity, cls.getName());
            startActivity(intent);
        }
    }
}
