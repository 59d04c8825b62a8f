/* Stand-in for the MVP library com.jude.beam (not served): presenter of a BeamDataActivity; what it publishes
   (directly or through getDataSubscriber) reaches the page's setData / setError. */
package com.jude.beam.expansion.data;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.jude.beam.expansion.BeamBasePresenter;

import rx.Subscriber;

@SuppressWarnings("unchecked")
public class BeamDataActivityPresenter<T extends BeamDataActivity> extends BeamBasePresenter<T> {
    private Object data;

    @Override
    protected void onCreate(@NonNull T view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull T view) {
        super.onCreateView(view);
        if (data != null) {
            view.setData(data);
        }
    }

    public void publishObject(Object data) {
        this.data = data;
        if (getView() != null) {
            getView().setData(data);
        }
    }

    public void publishError(Throwable e) {
        if (getView() != null) {
            getView().setError(e);
        }
    }

    public <M> Subscriber<M> getDataSubscriber() {
        return new Subscriber<M>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                publishError(e);
            }

            @Override
            public void onNext(M m) {
                publishObject(m);
            }
        };
    }
}
