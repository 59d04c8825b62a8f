/*
 * Runnable that ConnectivityReceiver starts on a new thread; it calls
 * NetworkStatusHelper.checkNetworkStatus with the context it was given.
 */
package com.taobao.hotfix.network;

import android.content.Context;

class NetworkRefreshTask implements Runnable {
    final ConnectivityReceiver receiver;
    final Context context;

    NetworkRefreshTask(ConnectivityReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    public void run() {
        NetworkStatusHelper.checkNetworkStatus(context);
    }
}
