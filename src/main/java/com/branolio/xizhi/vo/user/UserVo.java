/*
 * Maps a user account record from JSON through fastjson annotations. It holds the uid, name and
 * profile fields, the mobile and is_mobile values, the detail and search counters, the vipbegin
 * and vipend values as ints, and the user type.
 */
package com.branolio.xizhi.vo.user;

import com.alibaba.fastjson.annotation.JSONField;

public class UserVo {

    @JSONField(name = "uid")
    public String uid;

    @JSONField(name = "username")
    public String userName;

    @JSONField(name = "nickname")
    public String nickName;

    @JSONField(name = "sex")
    public int sex;

    @JSONField(name = "userpic")
    public String portrait;

    @JSONField(name = "mobile")
    public String mobile;

    @JSONField(name = "is_mobile")
    public int isMobile;

    @JSONField(name = "detailcount")
    public int detailCount;

    /**
     * The searchcount key is stored under the name seekCount.
     */
    @JSONField(name = "searchcount")
    public int seekCount;

    @JSONField(name = "vipbegin")
    public int vipStart;

    @JSONField(name = "vipend")
    public int vipEnd;

    @JSONField(name = "usertype")
    public int userType;
}
