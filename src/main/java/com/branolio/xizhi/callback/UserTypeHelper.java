/*
 * Maps the in-memory user's type to an event code: 603 for type 1, 602 for type 2, and 601 for any
 * other type or no user.
 */
package com.branolio.xizhi.callback;

import com.branolio.xizhi.common.XiZhiApp;
import com.branolio.xizhi.vo.user.UserVo;

public class UserTypeHelper {

    public int getCurrentUserType() {
        int visitorId = 601;

        UserVo vo = XiZhiApp.getAppUser();
        if (vo != null) {
            if (vo.userType == 1) {
                visitorId = 603;
            } else if (vo.userType == 2) {
                visitorId = 602;
            }
        }
        return visitorId;
    }

}
