/*
 * Reads the app-wide user's uid, giving "0" when no user is set.
 */
package com.branolio.xizhi.common;

public class UserHelper {

    /**
     * 获取用户ID
     * @return 如果用户为null，返回"0"；
     */
    public static String getUid(){
        return XiZhiApp.getAppUser()!=null ? XiZhiApp.getAppUser().uid : "0";
    }
}
