/*
 * Shares a company page to WeChat's chat and moments scenes and checks how the answer comes back.
 * The request WeChat received is read back through WXAPIFactory.getLastCreated(), and
 * setNextErrCode chooses the answer's error code. After each tap on a share target, the test
 * follows the started WXEntryActivity, waits for ShareActivity to finish, then checks the
 * request's scene and texts and the toast the answer produced.
 */
package com.branolio.xizhi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.me.MeTest;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.user.AccountTest;
import com.branolio.xizhi.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 分享企业到微信（替身），微信的应答经回调页回到分享页 */
public class ShareTest extends XiZhiTestBase {

    @After
    public void cancelAgain() {
        // The next error code is reset after each test so later tests get the default answer
        // again. The first share below relies on that default, which the page reports as a
        // failure.
        WXAPIFactory.setNextErrCode(null);
    }

    /** 点分享目标，等微信替身收到请求，再跟随它启动的回调页 */
    private static SendMessageToWX.Req shareAndAnswer(ShareActivity share, int target) {
        // Without clearing, the wait below could find an activity started earlier instead of the
        // one the share tap starts.
        shadowOf(share).clearNextStartedActivities();      // 先前启动过的页面（登录后的首页）
        MeTest.tap(share.findViewById(target));
        // The test waits until the tap has started an activity; follow then checks that it is
        // WXEntryActivity and sets it up, which delivers the answer.
        waitUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastCreated().getLastRequest();
        follow(share, WXEntryActivity.class);
        // The share page finishes once the answer has come back through the callback page, whether
        // it reports success or failure.
        waitUntil(share::isFinishing);
        return req;
    }

    @Test
    public void sharingCompanyReachesWeChatAndItsAnswerClosesThePage() {
        MeTest.login(AccountTest.newMobile());
        CompanyInfoActivity info = Robolectric.buildActivity(CompanyInfoActivity.class,
                new Intent().putExtra("comid", "c1003")).setup().get();
        waitUntil(() -> screenText(info).contains("深圳云帆网络科技有限公司"));
        MeTest.tap(info.findViewById(R.id.ibShare));

        // 微信答“用户取消”：分享页提示失败并关闭
        SendMessageToWX.Req req = shareAndAnswer(follow(info, ShareActivity.class), R.id.share_to_wx_friend);
        // share_to_wx_friend must send to the chat scene, with the fixed title and the company
        // name in the description.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("析知企业信息", req.message.title);
        assertTrue(req.message.description.contains("深圳云帆网络科技有限公司"));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // 朋友圈只显示标题：企业分享以摘要作标题；微信答成功
        WXAPIFactory.setNextErrCode(BaseResp.ERR_OK);
        MeTest.tap(info.findViewById(R.id.ibShare));
        SendMessageToWX.Req moments = shareAndAnswer(follow(info, ShareActivity.class), R.id.share_to_wx_moments);
        // share_to_wx_moments must send to the timeline scene, and here the company name is
        // expected in the title itself.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertTrue(moments.message.title.contains("深圳云帆网络科技有限公司"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
