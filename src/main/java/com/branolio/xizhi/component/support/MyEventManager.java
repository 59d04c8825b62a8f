/*
 * Singleton registry of IntCallback subscribers that share an int status. notifySubscribers passes
 * the status to each subscriber's onStatusChanged and then clears the list. A subscriber therefore
 * hears at most one notification per registration and must add itself again for the next.
 */
package com.branolio.xizhi.component.support;

import android.util.Log;

import com.branolio.xizhi.callback.IntCallback;

import java.util.ArrayList;
import java.util.List;

//主要用于我的界面数据的同步，使用观察者模式
public class MyEventManager {
    private static volatile MyEventManager instance;
    private List<IntCallback> subscribers = new ArrayList<>();

    private MyEventManager() {

    }

    /**
     * Double-checked locking with a volatile field, so only one instance is created across
     * threads.
     */
    public static MyEventManager getInstance() {
        if (instance == null) {
            synchronized (MyEventManager.class) {
                if (instance == null) {
                    instance = new MyEventManager();
                }
            }
        }
        return instance;
    }

    public void addSubscriber(IntCallback eventInf) {
        // Rejects null and duplicate callbacks; duplicates are found with equals.
        if (subscribers != null && eventInf != null
                && !subscribers.contains(eventInf)) {
            subscribers.add(eventInf);
        }
        Log.i("SubscriberManager", "addSub--MyEventInf size: " + subscribers.size());
    }

    public void removeSubscriber(IntCallback eventInf) {
        // Removing a callback that is absent or null changes nothing, but the size is still
        // logged.
        if (subscribers != null && eventInf != null
                && subscribers.contains(eventInf)) {
            subscribers.remove(eventInf);
        }
        Log.i("SubscriberManager", "removeSub--MyEventInf size: " + subscribers.size());
    }

    public void notifySubscribers(int statue) {
        for (IntCallback subscriber : subscribers) {
            if (subscriber != null) {
                subscriber.onStatusChanged(statue);
            }
        }
        subscribers.clear();
        Log.i("SubscriberManager", "notifySub--MyEventInf size: " + subscribers.size());
    }
}
