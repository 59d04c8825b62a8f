/*
 * Keeps the last known connection kind (none, Wi-Fi or mobile) in a static field shared with the
 * notifier. checkNetworkStatus reads the active network from ConnectivityManager. Only when the
 * kind differs from the stored one does it store the new kind and run NetworkListenerNotifier for
 * the listeners.
 */
package com.taobao.hotfix.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络状态：由 ConnectivityReceiver 触发刷新，状态变化时通知各监听者
 */
public class NetworkStatusHelper {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_WIFI = 1;
    public static final int STATUS_MOBILE = 2;

    /**
     * CopyOnWriteArrayList lets listeners be added or removed while a notification is iterating
     * the list.
     */
    static final List<NetworkStatusListener> listeners = new CopyOnWriteArrayList<>();
    static volatile int currentStatus = STATUS_NONE;

    public interface NetworkStatusListener {
        void onNetworkStatusChanged(int status);
    }

    static void checkNetworkStatus(Context context) {
        int status = STATUS_NONE;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            // Any connected network other than Wi-Fi counts as mobile. A missing service, no
            // active network or any exception leaves the status at STATUS_NONE.
            if (info != null && info.isConnected()) {
                status = info.getType() == ConnectivityManager.TYPE_WIFI ? STATUS_WIFI : STATUS_MOBILE;
            }
        } catch (Exception ignored) {
        }
        if (status != currentStatus) {
            currentStatus = status;
            new NetworkListenerNotifier().run();
        }
    }
}
