/*
 * Registration model that forwards to the service API: sendRegisterCode requests a code for a
 * mobile number, while register and registerWithCode create an account without or with a code;
 * every result arrives through the Retrofit callback.
 */
package com.branolio.xizhi.component.user;

import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.JsonParser;
import com.branolio.xizhi.service.ServiceFactory;

import retrofit.Callback;

public class UserRegistM extends XZAbsModel {
    JsonParser parser = JsonParser.getInstance();

    public static UserRegistM getModel() {
        return getInstance(UserRegistM.class);
    }

    public void sendRegisterCode(String mobile, Callback<String> callback) {
        ServiceFactory.getApi().sendRegisterCode(mobile, callback);
    }

    public void register(String mobile, String password, Callback<String> callback) {
        ServiceFactory.getApi().register(mobile, password, callback);
    }

    public void registerWithCode(String mobile, String password,
                                 String code, Callback<String> callback) {
        ServiceFactory.getApi().registerWithCode(mobile, password, code, callback);
    }
}
