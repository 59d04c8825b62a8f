/*
 * Thin login model whose methods forward their arguments unchanged to the service API and return
 * at once, with the server reply delivered later to the supplied Retrofit callback.
 */
package com.branolio.xizhi.component.user;

import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.JsonParser;
import com.branolio.xizhi.service.ServiceFactory;

import retrofit.Callback;

public class UserLoginM extends XZAbsModel {
    JsonParser parser = JsonParser.getInstance();

    public static UserLoginM getModel() {
        return getInstance(UserLoginM.class);
    }

    public void login(String loginMobile, String loginPwd, Callback callback) {
        ServiceFactory.getApi().login(loginMobile, loginPwd, callback);
    }


    /**
     * Extended login that also sends a verification code, numeric social and channel ids and the
     * device IMEI, in that argument order.
     */
    public void loginDetailed(String loginMobile, String loginPwd, String vCode,
                              int socialId, int channelId, String imei, Callback<String> callback) {
        ServiceFactory.getApi().loginDetailed(loginMobile, loginPwd, vCode, socialId, channelId, imei, callback);
    }

}
