/*
 * Drives the Xiaomi push receiver with broadcasts. An arrived message should set MainPrt's
 * new-message flag. A received (opened) message should start MainActivity, which then starts the
 * page chosen by the message's msgtype extra and JSON content. deliver builds the MiPushMessage,
 * sends it to this package and, for the receive action only, sets up the MainActivity it started.
 */
package com.branolio.xizhi.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.controler.MainPrt;
import com.branolio.xizhi.main.MainActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 小米推送（替身）送达的消息：到达时标记新消息，点击后经首页打开其页面 */
public class PushTest extends XiZhiTestBase {

    /**
     * Only ACTION_RECEIVE_MESSAGE is expected to start an activity. For any other action this
     * returns null once the main looper has handled the broadcast.
     */
    private static MainActivity deliver(String action, String msgType, String content) {
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessage msg = new MiPushMessage();
        msg.setContent(content);
        msg.setExtra(Collections.singletonMap("msgtype", msgType));
        msg.setNotified(true);
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, msg));
        // An always-true condition makes waitUntil run the main looper once, so the receiver has
        // handled the broadcast before the checks below.
        waitUntil(() -> true);
        if (!PushMessageReceiver.ACTION_RECEIVE_MESSAGE.equals(action)) return null;
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }

    @Test
    public void pushMessageOpensItsDetailPage() {
        String content = "{\"picurl\":\"http://img.cdn.example/push/12.jpg\",\"redirecturl\":\"http://m.xizhi.example/topic/12\"}";
        // The flag is cleared first so the wait below can pass only because the arrival broadcast
        // set it again.
        MainPrt.setNewMessages(false);
        deliver(PushMessageReceiver.ACTION_MESSAGE_ARRIVED, "3", content);
        waitUntil(MainPrt::getNewMessages);

        // Type 3 content carries a redirecturl, which PushMsgDetailAct's web view should load.
        MainActivity main = deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "3", content);
        PushMsgDetailAct detail = follow(main, PushMsgDetailAct.class);
        assertEquals("http://m.xizhi.example/topic/12", shadowOf(detail.paperIndexWebView).getLastLoadedUrl());

        // 企业动态推送打开该企业详情
        main = deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "2", "{\"comguid\":\"c1004\"}");
        // The comguid from the content must reach CompanyInfoActivity as its comid extra.
        Intent toCompany = shadowOf(main).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), toCompany.getComponent().getClassName());
        assertEquals("c1004", toCompany.getStringExtra("comid"));
    }
}
