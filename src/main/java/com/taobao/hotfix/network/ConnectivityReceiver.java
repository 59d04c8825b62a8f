/*
 * Handles each broadcast by starting a new thread that runs a NetworkRefreshTask, so the network
 * status check happens outside the thread that called onReceive.
 */
package com.taobao.hotfix.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConnectivityReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        Thread networkRefreshThread = new Thread(new NetworkRefreshTask(this, context));
        networkRefreshThread.start();
    }
}
