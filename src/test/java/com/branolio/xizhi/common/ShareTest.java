package com.branolio.xizhi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.me.MeTest;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.user.AccountTest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J13 分享企业到微信（替身） */
public class ShareTest extends XiZhiTestBase {

    @Test
    public void sharingCompanyReachesWeChatWithItsTitle() {
        MeTest.login(AccountTest.newMobile());
        CompanyInfoActivity info = Robolectric.buildActivity(CompanyInfoActivity.class,
                new Intent().putExtra("comid", "c1003")).setup().get();
        waitUntil(() -> screenText(info).contains("深圳云帆网络科技有限公司"));
        MeTest.tap(info.findViewById(R.id.ibShare));
        ShareActivity share = follow(info, ShareActivity.class);

        MeTest.tap(share.findViewById(R.id.share_to_wx_friend));
        waitUntil(() -> WXAPIFactory.getLastCreated().getLastRequest() != null);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastCreated().getLastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("析知企业信息", req.message.title);
        assertTrue(req.message.description.contains("深圳云帆网络科技有限公司"));

        // 朋友圈只显示标题：企业分享以摘要作标题
        MeTest.tap(share.findViewById(R.id.share_to_wx_moments));
        waitUntil(() -> WXAPIFactory.getLastCreated().getLastRequest() != req);
        SendMessageToWX.Req moments = (SendMessageToWX.Req) WXAPIFactory.getLastCreated().getLastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertTrue(moments.message.title.contains("深圳云帆网络科技有限公司"));
    }
}
