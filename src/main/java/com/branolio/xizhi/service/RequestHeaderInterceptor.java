/*
 * Retrofit interceptor that adds the user id, device type, app version, timestamp and token
 * headers to every API request built by ServiceFactory's adapter. The user id is read again from
 * UserHelper for each request.
 */
package com.branolio.xizhi.service;

import com.branolio.xizhi.common.UserHelper;

import retrofit.RequestInterceptor;

/**
 * @Description 添加请求头参数.
 */

public class RequestHeaderInterceptor implements RequestInterceptor {
    /**
     * Static and shared by all requests; the token and timestamp headers written from these values
     * are later replaced by TokenInterceptor, because its header() call overwrites any header with
     * the same name.
     */
    public static String token = "";
    public static int timestamp = 0;
    @Override
    public void intercept(RequestFacade request) {
        String uid = UserHelper.getUid();
        request.addHeader("uid", uid);
        request.addHeader("dev-type", "2");
        request.addHeader("app-version", "1.1.1");
        request.addHeader("timestamp", String.valueOf(timestamp));
        request.addHeader("token", token);
    }

}
