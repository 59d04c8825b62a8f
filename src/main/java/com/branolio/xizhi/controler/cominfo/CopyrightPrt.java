package com.branolio.xizhi.controler.cominfo;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.detail.CopyrightActivity;
import com.branolio.xizhi.controler.common.ComBasePresenter;

/**
 * Presenter with no data request of its own. Creating the view runs only the base setup and
 * readIntentExtras.
 */
public class CopyrightPrt extends ComBasePresenter<CopyrightActivity> {

    @Override
    protected void onCreate(@NonNull CopyrightActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull CopyrightActivity view) {
        super.onCreateView(view);
        readIntentExtras();
    }

    public void readIntentExtras(){

    }
}
