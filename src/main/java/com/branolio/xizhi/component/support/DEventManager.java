/*
 * Process-wide registry of ObjectCallback subscribers, reached through a lazily created singleton.
 * notifySubscribers hands one Object to each subscriber and then empties the list. Every
 * registration is therefore one-shot and must be renewed to receive the next event.
 */
package com.branolio.xizhi.component.support;

import android.util.Log;

import com.branolio.xizhi.callback.ObjectCallback;

import java.util.ArrayList;
import java.util.List;

//主要用于各界面的调用返回时的数据同步，使用观察者模式
public class DEventManager {
    private static volatile DEventManager instance;
    private List<ObjectCallback> subscribers = new ArrayList<>();

    private DEventManager() {

    }

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static DEventManager getInstance() {
        if (instance == null) {
            synchronized (DEventManager.class) {
                if (instance == null) {
                    instance = new DEventManager();
                }
            }
        }
        return instance;
    }

    public void addSubscriber(ObjectCallback eventInf) {
        // Null callbacks and callbacks already present are skipped; contains compares with equals.
        if (subscribers != null && eventInf != null
                && !subscribers.contains(eventInf)) {
            subscribers.add(eventInf);
        }
        // The size is logged whether or not the callback was added.
        Log.i("DSubscriberManager", "addSub--EventInf size: " + subscribers.size());
    }

    public void removeSubscriber(ObjectCallback eventInf) {
        if (subscribers != null && eventInf != null
                && subscribers.contains(eventInf)) {
            subscribers.remove(eventInf);
        }
        Log.i("DSubscriberManager", "removeSub--EventInf size: " + subscribers.size());
    }

    public void notifySubscribers(Object data) {
        for (ObjectCallback subscriber : subscribers) {
            if (subscriber != null) {
                subscriber.onLoaded(data);
            }
        }
        subscribers.clear();
        Log.i("DSubscriberManager", "notifySub--EventInf size: " + subscribers.size());
    }

}
