package com.branolio.xizhi.callback;

public interface CollectCallback {

    void onSuccess(Object object);

    void onError(int code, String msg);

}
