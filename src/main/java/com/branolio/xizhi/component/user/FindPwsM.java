/*
 * Sends a password reset, made of the new password, its confirmation and the verification code,
 * straight to the service API; the outcome arrives only through the Retrofit callback.
 */
package com.branolio.xizhi.component.user;

import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.service.ServiceFactory;

import retrofit.Callback;

public class FindPwsM extends XZAbsModel {

    public static FindPwsM getModel() {
        return getInstance(FindPwsM.class);
    }

    public void resetPassword(String newPwd, String confirmPwd, String vCode, Callback<String> callback) {
        ServiceFactory.getApi().resetPassword(newPwd, confirmPwd, vCode, callback);
    }
}
