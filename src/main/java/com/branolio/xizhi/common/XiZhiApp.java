/*
 * Runs one-time setup when the process starts: hot-patch query, shared utilities, preferences, the
 * local database, the Beam framework, push registration in the main process, crash reporting and
 * analytics. It also keeps the signed-in user in a static field that UserHelper reads; nothing
 * here persists that field, so it starts as null in each new process until setUser is called.
 */
package com.branolio.xizhi.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.bugtags.library.Bugtags;
import com.common.util.ChannelUtil;
import com.common.util.Logger;
import com.common.util.PrefsStore;
import com.branolio.xizhi.jni.AppCommon;
import com.branolio.xizhi.utils.DatabaseManager;
import com.branolio.xizhi.vo.user.UserVo;
import com.jude.beam.Beam;
import com.taobao.hotfix.HotFixManager;
import com.tendcloud.tenddata.TCAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class XiZhiApp extends MultiDexApplication {
    private static UserVo user;

    @Override
    public void onCreate() {
        super.onCreate();

        initHotFix(this);
        initUtils(this, true);

        // 关闭日志输出
        Logger.setLogEnabled(false);

        PrefsStore.init(getApplicationContext());
        DatabaseManager.getInstance().initDatabase(this, "xizhi.db");
        Beam.init(this);

        // 小米推送，仅在主进程中初始化
        if(isMainProcess()) {
            MiPushClient.registerPush(this, AppCommon.getMiPushAppId(), AppCommon.getMiPushAppKey());
        }

        // bugtags
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 0);

        // talkingData
        // 关闭此日志
        TCAgent.LOG_ON = false;
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", ChannelUtil.getChannel(this, "default_channel"));
        TCAgent.setReportUncaughtExceptions(false);
    }

    public static UserVo getAppUser() {
        return user;
    }

    /**
     * Replaces the shared user read by getAppUser and UserHelper.getUid; passing null makes getUid
     * return "0".
     */
    public static void setUser(UserVo userVo) {
        user = userVo;
    }

    /**
     * Finds this process's pid in the running-process list and compares its name with the package
     * name, the default name of the main process; it returns false when no entry matches.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void initUtils(Context context, boolean isDebug){
        com.common.util.CommonUtil.getInstance().init(context, isDebug);
    }

    /** 初始化热修复SDK */
    private void initHotFix(Application application) {
        // Passes "1.1.1" as the version string and a callback that ignores the result code, then
        // queries for a patch.
        HotFixManager.getInstance()
                .initialize(application, "1.1.1", AppCommon.getHotFixAppId(), code -> {})
                .queryNewHotPatch(); // 联网请求补丁
    }

}
