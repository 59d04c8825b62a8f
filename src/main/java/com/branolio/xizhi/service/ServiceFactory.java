/*
 * Builds the app's single API client on first use. One OkHttpClient, with TokenInterceptor as a
 * network interceptor, is wrapped in an OkClient. A RestAdapter is then set up with the host from
 * AppCommon, RequestHeaderInterceptor, GsonConverter and logging turned off, and it creates the
 * ApiService proxy. Both the client and the proxy are kept in static fields and reused.
 */
package com.branolio.xizhi.service;

import com.branolio.xizhi.api.ApiService;
import com.branolio.xizhi.jni.AppCommon;
import com.squareup.okhttp.OkHttpClient;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * @Description 此类提供服务提供工厂.
 */

public class ServiceFactory {

    private static OkHttpClient httpClient;


    /**
     * Adds TokenInterceptor only when the client is first created, so repeated calls never
     * register it twice.
     */
    public static OkHttpClient getHttpClient(){
        if (null == httpClient){
            httpClient = new OkHttpClient();
            // Being a network interceptor, it sees each request after Retrofit has added its
            // headers, so the token and timestamp it sets are the ones sent.
            httpClient.networkInterceptors().add(new TokenInterceptor());
        }
        return httpClient;
    }

    /**
     * Api
     */
    private static ApiService api;

    /**
     * The first call builds the adapter and proxy; later calls return the same ApiService.
     */
    public static ApiService getApi(){
        if (api == null) {
            initApi();
        }
        return api;
    }

    private static void initApi(){
        api = createRestAdapter().create(ApiService.class);
    }

    private static RestAdapter createRestAdapter(){
        return new RestAdapter.Builder()
                .setEndpoint(AppCommon.getRequestHost(1))
                .setRequestInterceptor(new RequestHeaderInterceptor())
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setConverter(new GsonConverter())
                .setClient(new OkClient(getHttpClient())).build();
    }
}
