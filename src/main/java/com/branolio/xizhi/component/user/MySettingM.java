/*
 * Profile model in which getMeInfo builds an RxJava chain, while the other methods pass their
 * arguments straight to the service API and report back through a Retrofit callback. In getMeInfo,
 * EmptyOnErrorFunc replaces a request error with emptyMessage's result, CacheLookupFunc routes
 * each emitted string into loadCachedInfo, and ResultTransformer is applied last.
 */
package com.branolio.xizhi.component.user;

import com.branolio.xizhi.component.codefilter.XZAbsModel;
import com.branolio.xizhi.component.parser.JsonParser;
import com.branolio.xizhi.service.ServiceFactory;
import com.branolio.xizhi.transform.ResultTransformer;
import com.branolio.xizhi.vo.user.MeInfoVo;

import retrofit.Callback;

import rx.Observable;

public class MySettingM extends XZAbsModel {

    JsonParser parser = JsonParser.getInstance();

    public static MySettingM getModel() {
        return getInstance(MySettingM.class);
    }

    /**
     * A request error does not fail this chain: onErrorReturn emits an empty string and completes,
     * and that string reaches loadCachedInfo like a normal response.
     */
    public Observable<MeInfoVo> getMeInfo() {
        return ServiceFactory.getApi().getMeInfo()
            .onErrorReturn(EmptyOnErrorFunc.get())
            .flatMap(CacheLookupFunc.create(this))
            .compose(new ResultTransformer<MeInfoVo>());
    }

    /**
     * Package-private so CacheLookupFunc can call it; emits a null MeInfoVo through
     * Observable.just when extractData yields null, so subscribers must allow null.
     */
    final Observable loadCachedInfo(String cacheResult) {
        MeInfoVo info = null;
        final String result = extractData(cacheResult);
        if (result != null) {
            info = parser.parseMeInfo(result);
        }
        return Observable.just(info);
    }

    static String emptyMessage(Throwable throwable) {
        return "";
    }

    public void fetchById(int id, Callback<String> callback) {
        ServiceFactory.getApi().fetchById(id, callback);
    }

    public void updateInfo(int id, String mobile, int sex,
                           String signature, String companyName, Callback<String> callback) {
        ServiceFactory.getApi().updateInfo(id, mobile, sex, signature, companyName, callback);
    }

    public void updateField(int id, String userId, String value, Callback<String> callback) {
        ServiceFactory.getApi().updateField(id, userId, value, callback);
    }

    public void fetchByKey(String key, Callback<String> callback) {
        ServiceFactory.getApi().fetchByKey(key, callback);
    }

    public void fetchCount(int id, Callback<String> callback) {
        ServiceFactory.getApi().fetchCount(id, callback);
    }
}
