/*
 * Presenter for the membership-status screen. When the view is created it reads the vipStart and
 * vipEnd year extras set by GoToVipPrt after a successful payment and passes them to the view.
 */
package com.branolio.xizhi.controler.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.me.AlreadyMemberActivity;
import com.jude.beam.expansion.BeamBasePresenter;

public class VipInfoPrt extends BeamBasePresenter<AlreadyMemberActivity> {

    @Override
    protected void onCreate(@NonNull AlreadyMemberActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull AlreadyMemberActivity view) {
        super.onCreateView(view);
        showVipInfo();
    }

    private void showVipInfo() {
        Intent intent = getView().getIntent();
        // Either year arrives as 0 if the screen is opened without these extras.
        int vipStart = intent.getIntExtra("vipStart", 0);
        int vipEnd = intent.getIntExtra("vipEnd", 0);
        getView().showMemberTerms(vipStart, vipEnd);
    }
}
