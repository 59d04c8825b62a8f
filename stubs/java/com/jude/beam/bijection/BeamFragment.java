/* Stand-in for the MVP library com.jude.beam (not served): a support Fragment that creates the presenter named by
   @RequiresPresenter and calls onCreate, onCreateView (once its view exists), onResume, onResult, onDestroyView, onDestroy. */
package com.jude.beam.bijection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public class BeamFragment<T extends Presenter> extends Fragment {
    private final PresenterHost<T> host = new PresenterHost<>(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host.create(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        host.createView();
    }

    @Override
    public void onResume() {
        super.onResume();
        host.resume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        host.result(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        host.destroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        host.destroy();
        super.onDestroy();
    }

    public T getPresenter() {
        return host.getPresenter();
    }
}
