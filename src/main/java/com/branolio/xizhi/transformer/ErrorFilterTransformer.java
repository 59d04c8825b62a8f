/*
 * Replaces any upstream error with one null emission followed by completion, so subscribers see
 * onNext(null) and never onError.
 */
package com.branolio.xizhi.transformer;

import rx.Observable;

/**
 * 把上游的异常滤成一个空结果（null），交由下游按“无数据”处理，不让错误中断整条链。
 */
public class ErrorFilterTransformer<T> implements Observable.Transformer<T, T> {

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.onErrorResumeNext(throwable -> Observable.just((T) null));
    }
}
