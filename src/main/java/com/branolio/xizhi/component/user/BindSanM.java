/*
 * Forwards account-binding and verification-code requests to the service API from ServiceFactory
 * and returns nothing itself; each server reply reaches the caller only through the supplied
 * Retrofit callback.
 */
package com.branolio.xizhi.component.user;

import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.service.ServiceFactory;

import retrofit.Callback;

public class BindSanM extends XZAbsModel {

    public static BindSanM getModel() {
        return getInstance(BindSanM.class);
    }

    public void bindSan(String mobile, String code, String imei, Callback<String> callback) {
        ServiceFactory.getApi().bindSan(mobile, code, imei, callback);
    }

    public void verifyCode(String mobile, int type, Callback<String> callback) {
        ServiceFactory.getApi().verifyCode(mobile, type, callback);
    }
}
