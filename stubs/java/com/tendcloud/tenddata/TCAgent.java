/* Stand-in for TalkingData's analytics SDK com.tendcloud.tenddata.TCAgent (not served): sends nothing,
 * keeps the recent events in memory so a caller can read them back. */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TCAgent {

    public static boolean LOG_ON = true;

    private static final int MAX_EVENTS = 200;
    private static final List<String> events = new ArrayList<String>();
    private static String appId;
    private static String channel;
    private static boolean reportUncaughtExceptions = true;

    public static synchronized void init(Context context, String id, String channelId) {
        appId = id;
        channel = channelId;
    }

    /**
     * Only stores the flag; nothing installs a crash handler, unlike TalkingData's SDK, which then
     * reports uncaught exceptions.
     */
    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }

    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label, null);
    }

    public static synchronized void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
        StringBuilder sb = new StringBuilder(eventId).append('/').append(label);
        if (params != null && !params.isEmpty()) {
            sb.append(' ').append(new LinkedHashMap<String, Object>(params));
        }
        if (events.size() >= MAX_EVENTS) {
            events.remove(0);
        }
        events.add(sb.toString());
        if (LOG_ON) {
            android.util.Log.d("TCAgent", sb.toString());
        }
    }

    /** 记录的事件, "eventId/label {params}" */
    public static synchronized List<String> getEvents() {
        return new ArrayList<String>(events);
    }

    public static String getAppId() {
        return appId;
    }

    public static String getChannel() {
        return channel;
    }

    public static boolean isReportUncaughtExceptions() {
        return reportUncaughtExceptions;
    }
}
