/* Stand-in for Xiaomi push com.xiaomi.mipush.sdk.MiPushClient (not served): no push server is reached;
 * it remembers the app id/key it was registered with and the aliases set, for a caller to read back. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";

    private static String appId;
    private static String appKey;
    private static final Set<String> aliases = new LinkedHashSet<String>();

    /**
     * This only stores the id and key, so no register result ever reaches PushMessageReceiver,
     * unlike Xiaomi's SDK.
     */
    public static synchronized void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        if (alias != null) {
            aliases.add(alias);
        }
    }

    public static synchronized void unsetAlias(Context context, String alias, String category) {
        aliases.remove(alias);
    }

    public static synchronized List<String> getAllAlias(Context context) {
        return new ArrayList<String>(aliases);
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }
}
