/*
 * Singleton registry of ObjectCallback subscribers that delivers an Object to each through
 * onLoaded. notifySubscribers leaves the list intact. A callback therefore keeps receiving events
 * until removeSubscriber is called with it.
 */
package com.branolio.xizhi.component.support;

import android.util.Log;

import com.branolio.xizhi.callback.ObjectCallback;

import java.util.ArrayList;
import java.util.List;

public class TDEventManager {
    private static volatile TDEventManager instance;
    private List<ObjectCallback> subscribers = new ArrayList<>();

    private TDEventManager() {

    }

    /**
     * Lazy singleton through double-checked locking on the class, with the volatile field
     * publishing the instance.
     */
    public static TDEventManager getInstance() {
        if (instance == null) {
            synchronized (TDEventManager.class) {
                if (instance == null) {
                    instance = new TDEventManager();
                }
            }
        }
        return instance;
    }

    public void addSubscriber(ObjectCallback eventInf) {
        // Null callbacks and callbacks already present by equals are ignored, so each callback is
        // called once per event.
        if (subscribers != null && eventInf != null
                && !subscribers.contains(eventInf)) {
            subscribers.add(eventInf);
        }
        Log.i("TDSubscriberManager", "addSub--EventInf size: " + subscribers.size());
    }

    public void removeSubscriber(ObjectCallback eventInf) {
        if (subscribers != null && eventInf != null
                && subscribers.contains(eventInf)) {
            subscribers.remove(eventInf);
        }
        Log.i("TDSubscriberManager", "removeSub--EventInf size: " + subscribers.size());
    }

    public void notifySubscribers(Object data) {
        for (ObjectCallback subscriber : subscribers) {
            if (subscriber != null) {
                subscriber.onLoaded(data);
            }
        }
        Log.i("TDSubscriberManager", "notifySub--EventInf size: " + subscribers.size());
    }
}
