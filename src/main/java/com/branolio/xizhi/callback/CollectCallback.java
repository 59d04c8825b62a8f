/*
 * Receives either a typed result or an error code with its message.
 */
package com.branolio.xizhi.callback;

public interface CollectCallback<T> {

    void onSuccess(T object);

    void onError(int code, String msg);

}
