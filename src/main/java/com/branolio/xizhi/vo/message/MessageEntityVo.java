/*
 * Maps one message from JSON: add time, type, title, content, and the is_read flag, which is kept
 * as an int in isReaded.
 */
package com.branolio.xizhi.vo.message;

import com.alibaba.fastjson.annotation.JSONField;

public class MessageEntityVo {

    @JSONField(name = "addtime")
    public int addTime;

    @JSONField(name = "msgtype")
    public int msgType;

    @JSONField(name = "msgtitle")
    public String msgTitle;

    @JSONField(name = "content")
    public String msgContent;

    @JSONField(name = "is_read")
    public int isReaded;

}
