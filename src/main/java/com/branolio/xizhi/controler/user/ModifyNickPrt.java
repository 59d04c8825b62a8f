/*
 * Presenter for ModifyProfileActivity that edits a nickname without any network call. It shows the
 * nickName extra when the view is created. It then finishes the activity either with RESULT_OK and
 * the new value or with RESULT_CANCELED.
 */
package com.branolio.xizhi.controler.user;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.branolio.xizhi.me.ModifyProfileActivity;
import com.jude.beam.expansion.BeamBasePresenter;

public class ModifyNickPrt extends BeamBasePresenter {

    @Override
    protected void onCreateView( @NonNull Object view) {
        // Only view creation is overridden here, and the cast assumes a ModifyProfileActivity.
        initView((ModifyProfileActivity)view);
    }

    protected void initView(@NonNull ModifyProfileActivity view) {
        super.onCreateView(view);

        loadNickName();
    }

    /**
     * 读取昵称
     */
    private void loadNickName() {
        String nickName = ((ModifyProfileActivity) getView()).getIntent().getStringExtra("nickName");
        ((ModifyProfileActivity) getView()).setValue(nickName);
    }

    /**
     * 保存昵称
     */
    public void saveNickName(String nickName) {
        Intent intent = new Intent();
        // The edited value goes back under the same nickName key it was read from.
        intent.putExtra("nickName", nickName);
        ((ModifyProfileActivity) getView()).setResult(Activity.RESULT_OK, intent);
        ((ModifyProfileActivity) getView()).finish();
    }

    /**
     * 取消修改
     */
    public void cancelEdit() {
        ((ModifyProfileActivity) getView()).setResult(Activity.RESULT_CANCELED);
        ((ModifyProfileActivity) getView()).finish();
    }


}
