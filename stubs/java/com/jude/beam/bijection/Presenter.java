/* Stand-in for the MVP library com.jude.beam (not served): the presenter base; its page (Activity or Fragment)
   drives the lifecycle through PresenterHost. */
package com.jude.beam.bijection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class Presenter<T> {
    private T view;

    protected void onCreate(@NonNull T view, Bundle savedState) {
        this.view = view;
    }

    protected void onCreateView(@NonNull T view) {
        this.view = view;
    }

    protected void onResume() {
    }

    protected void onResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onDestroyView() {
    }

    protected void onDestroy() {
    }

    public T getView() {
        return view;
    }

    public void startActivity(Intent intent) {
        if (view instanceof Fragment) {
            ((Fragment) view).startActivity(intent);
        } else if (view instanceof Context) {
            ((Context) view).startActivity(intent);
        }
    }
}
