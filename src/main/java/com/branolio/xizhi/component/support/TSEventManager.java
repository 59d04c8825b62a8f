/*
 * Singleton registry of IntCallback subscribers that passes an int status to each through
 * onStatusChanged. notifySubscribers does not clear the list, so registrations last across events.
 * Each subscriber has to call removeSubscriber when it no longer wants updates.
 */
package com.branolio.xizhi.component.support;

import android.util.Log;

import com.branolio.xizhi.callback.IntCallback;

import java.util.ArrayList;
import java.util.List;

public class TSEventManager {
    private static volatile TSEventManager instance;
    private List<IntCallback> subscribers = new ArrayList<>();

    private TSEventManager() {

    }

    /**
     * Double-checked locking; volatile makes the constructed instance visible to threads that skip
     * the lock.
     */
    public static TSEventManager getInstance() {
        if (instance == null) {
            synchronized (TSEventManager.class) {
                if (instance == null) {
                    instance = new TSEventManager();
                }
            }
        }
        return instance;
    }

    public void addSubscriber(IntCallback eventInf) {
        // Ignores null callbacks and callbacks already present by equals, so one callback gets one
        // call per notification.
        if (subscribers != null && eventInf != null
                && !subscribers.contains(eventInf)) {
            subscribers.add(eventInf);
        }
        Log.i("TSSubscriberManager", "addSub--MyEventInf size: " + subscribers.size());
    }

    public void removeSubscriber(IntCallback eventInf) {
        if (subscribers != null && eventInf != null
                && subscribers.contains(eventInf)) {
            subscribers.remove(eventInf);
        }
        Log.i("TDSubscriberManager", "removeSub--MyEventInf size: " + subscribers.size());
    }

    public void notifySubscribers(int statue) {
        for (IntCallback subscriber : subscribers) {
            if (subscriber != null) {
                subscriber.onStatusChanged(statue);
            }
        }
        Log.i("TDSubscriberManager", "notifySub--MyEventInf size: " + subscribers.size());
    }
}
