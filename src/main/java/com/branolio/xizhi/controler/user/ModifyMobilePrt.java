package com.branolio.xizhi.controler.user;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.me.ModifyMobileActivity;
import com.jude.beam.expansion.BeamBasePresenter;

public class ModifyMobilePrt extends BeamBasePresenter {

    @Override
    protected void onCreate( @NonNull Object view, Bundle savedState) {
        initActivity((ModifyMobileActivity) view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull Object view) {
        initView((ModifyMobileActivity) view);
    }

    protected void initActivity(@NonNull ModifyMobileActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    protected void initView(@NonNull ModifyMobileActivity view) {
        super.onCreateView(view);
    }
}
