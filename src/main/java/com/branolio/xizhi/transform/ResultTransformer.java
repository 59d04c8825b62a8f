/*
 * An Rx transformer that runs the upstream subscription on the io scheduler and delivers each
 * emission on the Android main thread.
 */
package com.branolio.xizhi.transform;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * 接口结果的线程切换：在 io 线程请求和解析，在主线程交付结果。
 */
public class ResultTransformer<T> implements Observable.Transformer<T, T> {

    /** 主线程调度器：任务交给主线程 Looper 的 Handler 执行 */
    private static final Scheduler MAIN_THREAD = Schedulers.from(
            command -> new Handler(Looper.getMainLooper()).post(command));

    @Override
    public Observable<T> call(Observable<T> observable) {
        // Each task sent to MAIN_THREAD is posted to a new main-looper Handler, so results arrive
        // in a later main-thread message even when the caller is already on the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
    }
}
