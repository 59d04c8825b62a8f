/*
 * Adapts TokenHelper's callback to MainPrt: it keeps one presenter and passes the token and
 * timestamp to onRefreshRequested, which starts the article, update and message checks in
 * loadTasks.
 */
package com.branolio.xizhi.controler;

import com.branolio.xizhi.component.support.TokenHelper;

final class MainRefreshListener implements TokenHelper.TokenCallback {
    private final MainPrt presenter;

    private MainRefreshListener(MainPrt presenter) {
        this.presenter = presenter;
    }

    public static TokenHelper.TokenCallback create(MainPrt presenter) {
        return new MainRefreshListener(presenter);
    }

    @Override
    public void onTokenReady(String token, int timestamp) {
        presenter.onRefreshRequested(token, timestamp);
    }
}
