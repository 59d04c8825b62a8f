/*
 * Keeps the signed-in user in three places: the in-memory user on XiZhiApp, a database row through
 * DatabaseManager, and the uid stored under the PrefsStore key "id" that links the two. The login
 * methods fill all three, call Prefs.init, broadcast an event code to MyEventManager and
 * TSEventManager, and set the uid as the MiPush alias. logout unsets the alias, clears Prefs and
 * the session, and broadcasts 601. Event codes match UserTypeHelper: 603 for user type 1, 602 for
 * type 2, 601 otherwise.
 */
package com.branolio.xizhi.callback;

import android.content.Context;
import android.support.annotation.Nullable;

import com.common.util.PrefsStore;
import com.common.util.Prefs;
import com.branolio.xizhi.common.XiZhiApp;
import com.branolio.xizhi.component.support.MyEventManager;
import com.branolio.xizhi.component.support.TSEventManager;
import com.branolio.xizhi.component.user.MySettingM;
import com.branolio.xizhi.controler.MainPrt;
import com.branolio.xizhi.utils.DatabaseManager;
import com.branolio.xizhi.vo.user.UserVo;
import com.xiaomi.mipush.sdk.MiPushClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserSession {

    /**
     * Prefers the in-memory user. Otherwise it loads by the stored uid, using an empty string when
     * none is stored.
     */
    @Nullable
    public static UserVo getCurrentUser(Context context) {
        UserVo vo;
        if (XiZhiApp.getAppUser() != null) {
            vo = XiZhiApp.getAppUser();
        } else {
            String uid = PrefsStore.getString("id", "");
            vo = DatabaseManager.getInstance().loadUser(context, uid);
        }
        return vo;
    }

    /**
     * Needs a non-null vo. The uid is stored so getCurrentUser can reload this user once the
     * in-memory one is gone.
     */
    public static void saveUser(Context context, UserVo vo) {
        DatabaseManager.getInstance().saveUser(context, vo);
        PrefsStore.putString("id", vo.uid);
        PrefsStore.commit();
    }

    /**
     * Needs a current user, because the result of getCurrentUser is dereferenced. The changed user
     * is then set in memory and persisted.
     */
    public static void updateUserType(Context context, int userType) {
        UserVo vo = getCurrentUser(context);
        vo.userType = userType;
        XiZhiApp.setUser(vo);
        saveUser(context, vo);
    }

    /**
     * Does nothing when no in-memory user is set, even if a uid is still stored.
     */
    public static void clearSession(Context context) {
        if (XiZhiApp.getAppUser() != null) {
            XiZhiApp.setUser(null);

            String uid = PrefsStore.getString("id", "");
            DatabaseManager.getInstance().deleteUser(context, uid);
            PrefsStore.remove("id");
            PrefsStore.commit();
        }
    }

    public static void notifyUserTypeChanged(Context context, int userType) {
        // Code 602 sets the type to 2 directly and again through updateUserType, which also
        // persists it, so an in-memory user must exist. Any code is then broadcast unchanged.
        if (userType == 602) {
            XiZhiApp.getAppUser().userType = 2;
            UserSession.updateUserType(context, 2);
        }
        MyEventManager.getInstance().notifySubscribers(userType);
        TSEventManager.getInstance().notifySubscribers(userType);
    }

    /**
     * Broadcasts 603 whatever vo.userType is, unlike loginWithType.
     */
    public static void loginUser(Context context, UserVo vo) {
        XiZhiApp.setUser(vo);
        Prefs.init(context, vo.uid);
        saveUser(context, vo);
        MyEventManager.getInstance().notifySubscribers(603);
        TSEventManager.getInstance().notifySubscribers(603);
        uploadPushAlias(vo.uid);
        MiPushClient.setAlias(context, vo.uid, null);
    }

    /**
     * Example: userType 2 broadcasts 602, userType 1 broadcasts 603, and any other value keeps
     * 601.
     */
    public static void loginWithType(Context context, UserVo vo) {
        XiZhiApp.setUser(vo);
        Prefs.init(context, vo.uid);
        saveUser(context, vo);
        int eventId = 601;
        if (vo.userType == 1) {
            eventId = 603;
        } else if (vo.userType == 2) {
            eventId = 602;
        }
        MyEventManager.getInstance().notifySubscribers(eventId);
        TSEventManager.getInstance().notifySubscribers(eventId);
        uploadPushAlias(vo.uid);
        MiPushClient.setAlias(context, vo.uid, null);
    }

    public static void setCurrentUser(UserVo vo) {
        XiZhiApp.setUser(vo);
    }

    /**
     * Updates only the in-memory user, Prefs and the push alias. The database row and stored uid
     * are left as they were, and nothing is broadcast.
     */
    public static void updateUserLocally(Context context, UserVo vo) {
        XiZhiApp.setUser(vo);
        Prefs.init(context, vo.uid);
        MiPushClient.setAlias(context, vo.uid, null);
    }

    public static void logout(Context context) {
        // Must run before clearSession, which sets the app user to null; the alias comes from that
        // user.
        MiPushClient.unsetAlias(context, XiZhiApp.getAppUser().uid, null);
        Prefs.remove("personal_info");
        Prefs.commit();
        Prefs.clear();
        UserSession.clearSession(context);
        MyEventManager.getInstance().notifySubscribers(601);
        TSEventManager.getInstance().notifySubscribers(601);
        MainPrt.setNewMessages(false);
        System.gc();
    }

    /**
     * Sends the uid through MySettingM.fetchByKey. Both the response and any failure are ignored.
     */
    private static void uploadPushAlias(String uid) {
        MySettingM.getModel().fetchByKey(uid, new Callback<String>() {
            @Override
            public void success(String s, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

}
