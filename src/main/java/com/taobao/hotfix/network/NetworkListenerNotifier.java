/*
 * Runnable that passes NetworkStatusHelper.currentStatus to the onNetworkStatusChanged of each
 * listener in NetworkStatusHelper.listeners.
 */
package com.taobao.hotfix.network;

import java.util.Iterator;

final class NetworkListenerNotifier implements Runnable {
    NetworkListenerNotifier() {
    }

    public void run() {
        // Any exception, including one thrown by a listener, ends the loop silently, so the
        // remaining listeners are not notified.
        try {
            Iterator iterator = NetworkStatusHelper.listeners.iterator();

            while(iterator.hasNext()) {
                NetworkStatusHelper.NetworkStatusListener listener = (NetworkStatusHelper.NetworkStatusListener)iterator.next();
                System.currentTimeMillis();
                listener.onNetworkStatusChanged(NetworkStatusHelper.currentStatus);
            }
        } catch (Exception e) {
        }

    }
}
