/* Stand-in for the MVP library com.jude.beam (not served): an Activity that creates the presenter named by
   @RequiresPresenter and calls its onCreate, onCreateView (after the page's own onCreate), onResume, onResult, onDestroy. */
package com.jude.beam.expansion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jude.beam.bijection.Presenter;
import com.jude.beam.bijection.PresenterHost;

public class BeamBaseActivity<T extends Presenter> extends FragmentActivity {
    private final PresenterHost<T> host = new PresenterHost<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host.create(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        host.createView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        host.resume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        host.result(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        host.destroyView();
        host.destroy();
        super.onDestroy();
    }

    public T getPresenter() {
        return host.getPresenter();
    }
}
