/*
 * Presenter for the membership introduction screen. When the view is created it reads the
 * entry-source extra (default 0), gives it to the view, and reads a flag marking arrival from a
 * collect action without login. openBecomeMember sends the user either to LoginActivity when that
 * flag is set or to BecomeMemberActivity with the entry source forwarded, finishing this screen
 * either way. openCompanyService opens another screen and keeps this one.
 */
package com.branolio.xizhi.controler.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.me.BecomeMemberActivity;
import com.branolio.xizhi.me.CompanyServiceActivity;
import com.branolio.xizhi.me.MemberActivity;
import com.branolio.xizhi.user.LoginActivity;
import com.jude.beam.expansion.BeamBasePresenter;

public class VipIntroducPrt extends BeamBasePresenter<MemberActivity> {

    private int vipFrom;
    /**
     * False when the extra is absent, so the default path leads to the purchase screen.
     */
    private boolean fromCollectWithoutLogin;
    @Override
    protected void onCreate(@NonNull MemberActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull MemberActivity view) {
        super.onCreateView(view);
        loadArguments();
    }

    private void loadArguments() {
        vipFrom = getView().getIntent().getIntExtra("statisticsVipFrom", 0);
        getView().setPage(vipFrom);
        fromCollectWithoutLogin = getView().getIntent().getBooleanExtra("fromCollNoLogin", false);
    }

    public void openBecomeMember() {
        if (fromCollectWithoutLogin) {
            Intent intent = new Intent(getView(), LoginActivity.class);
            // Tags the login screen with entry code 2 for its own statistics.
            intent.putExtra("statisticsFrom", 2);
            startActivity(intent);
            getView().finish();
        } else {
            Intent intent = new Intent();
            // Forwarded under the same key so GoToVipPrt can read it and attach it to its payment
            // events.
            intent.putExtra("statisticsVipFrom", vipFrom);
            intent.setClass(getView(), BecomeMemberActivity.class);
            startActivity(intent);
            getView().finish();
        }
    }

    public void openCompanyService() {
        Intent intent = new Intent();
        intent.setClass(getView(), CompanyServiceActivity.class);
        startActivity(intent);
    }
}
