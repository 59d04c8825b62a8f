/* Stand-in for Xiaomi push com.xiaomi.mipush.sdk.MiPushMessage (not served): one push message,
 * filled by whoever delivers it (see PushMessageReceiver.onReceive). */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Only these fields exist; Xiaomi's MiPushMessage also carries others, such as the notify id and
 * category, which a caller cannot read or set here.
 */
public class MiPushMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String messageId;
    private String content;
    private String topic;
    private String alias;
    private String title;
    private String description;
    private int passThrough;
    private boolean notified;
    private HashMap<String, String> extra = new HashMap<String, String>();

    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    /** 1: 透传消息, 0: 通知栏消息 */
    public int getPassThrough() { return passThrough; }
    public void setPassThrough(int passThrough) { this.passThrough = passThrough; }
    /** 通知栏消息是否已在通知栏显示过(被点击时为 true) */
    public boolean isNotified() { return notified; }
    public void setNotified(boolean notified) { this.notified = notified; }
    public Map<String, String> getExtra() { return extra; }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra == null ? new HashMap<String, String>() : new HashMap<String, String>(extra);
    }

    @Override
    public String toString() {
        return "MiPushMessage{messageId=" + messageId + ", passThrough=" + passThrough + ", alias=" + alias
                + ", topic=" + topic + ", title=" + title + ", content=" + content
                + ", notified=" + notified + ", extra=" + extra + "}";
    }
}
