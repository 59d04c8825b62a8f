/*
 * Adapts TokenHelper's callback to HomeFPrt: it keeps one presenter and passes each token and
 * timestamp it receives to onRefreshRequested, which starts the hot-word load.
 */
package com.branolio.xizhi.controler;

import com.branolio.xizhi.component.support.TokenHelper;

final class HomeRefreshListener implements TokenHelper.TokenCallback {
    private final HomeFPrt presenter;

    private HomeRefreshListener(HomeFPrt presenter) {
        this.presenter = presenter;
    }

    public static TokenHelper.TokenCallback create(HomeFPrt presenter) {
        return new HomeRefreshListener(presenter);
    }

    @Override
    public void onTokenReady(String token, int timestamp) {
        presenter.onRefreshRequested(token, timestamp);
    }
}
