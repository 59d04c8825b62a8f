/*
 * Androrm model that holds the local copy of a user: id, login name, display nickname, sex,
 * portrait, user type, search and detail counters, VIP start and end times, mobile number and
 * whether that number is verified.
 */
package com.branolio.xizhi.po;

import com.orm.androrm.Model;
import com.orm.androrm.field.CharField;
import com.orm.androrm.field.IntegerField;

/**
 * @Description   用户数据库映射实体类
 */
public class User extends Model {
    public CharField uid;		//用户ID
    public CharField userName;	//用户名
    public CharField nickName;	// 显示的昵称
    public IntegerField sex;	// 性别
    public CharField portrait;	// 头像
    public IntegerField userType;	// 用户类型
    public IntegerField seekCount;	// 搜索的次数
    public IntegerField detailCount;	// 详情次数
    public IntegerField vipStart;	// VIP开始时间
    public IntegerField vipEnd;	// VIP结束时间
    public CharField mobile;		//用户手机号码
    public IntegerField isMobile;	//用户手机号码是否已验证
    /**
     * Creates every column field; sex, type, the counters, the VIP times and the verified flag are
     * integer columns, and the rest are char columns.
     */
    public User() {
        uid = new CharField();
        userName = new CharField();
        nickName = new CharField() ;
        sex = new IntegerField();
        portrait = new CharField() ;
        userType = new IntegerField();
        seekCount = new IntegerField();
        detailCount = new IntegerField();
        vipStart = new IntegerField();
        vipEnd = new IntegerField();
        mobile = new CharField();
        isMobile = new IntegerField();
    }
}
