/*
 * RxJava Func1 adapter used by the flatMap in MySettingM.getMeInfo: it holds one MySettingM and
 * passes each emitted value, cast to String, to loadCachedInfo.
 */
package com.branolio.xizhi.component.user;

import rx.functions.Func1;

final class CacheLookupFunc implements Func1 {
    private final MySettingM model;

    private CacheLookupFunc(MySettingM system) {
        model = system;
    }

    public static Func1 create(MySettingM system) {
        return new CacheLookupFunc(system);
    }

    @Override
    public Object call(Object cacheResult) {
        return model.loadCachedInfo((String) cacheResult);
    }
}
