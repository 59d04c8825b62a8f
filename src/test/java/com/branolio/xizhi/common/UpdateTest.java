/*
 * Checks that the update dialog shown at start and the one opened from the check-update row on the
 * Me tab both report the newer version StubServer offers. It also checks that HotFixManager's
 * patch query ends in CODE_QUERY_FAILED when no hotfix host is set, and in status 200 once the
 * property points at a running StubServer.
 */
package com.branolio.xizhi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.me.MeTest;
import com.branolio.xizhi.jni.AppCommon;
import com.branolio.xizhi.main.MainActivity;
import com.common.widget.ConfirmDialog;
import com.branolio.xizhi.server.StubServer;
import com.taobao.hotfix.HotFixManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 升级提示与热修复补丁查询 */
public class UpdateTest extends XiZhiTestBase {

    /**
     * Waits for a showing ConfirmDialog and returns all its visible text. The dialog is dismissed
     * so a later wait cannot match the same one.
     */
    private static String shownDialogText() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = screenText(dialog.getWindow().getDecorView());
        dialog.dismiss();
        return text;
    }

    @Test
    public void startAndMeTabShowTheStandInsNewerVersion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shownDialogText().contains("1.2.0：新增会员订单与消息中心"));

        MeTest.tap(main.findViewById(R.id.tvTabMe));
        MeTest.tap(main.findViewById(R.id.rlCheckUpdate));
        assertTrue(shownDialogText().contains("1.2.0：新增会员订单与消息中心"));
    }

    @Test
    public void hotfixQueryReachesStandInOnlyWhenHostIsSet() throws Exception {
        // A one-element array lets the callback lambda store the result. 0 means no result yet,
        // since the callback receives either CODE_QUERY_FAILED or an HTTP status.
        int[] code = {0};
        // With the property cleared, the query is expected to find no host and report failure
        // without any network use.
        System.clearProperty("xizhi.hotfix.host");
        HotFixManager.getInstance().initialize(RuntimeEnvironment.getApplication(), "1.1.1",
                AppCommon.getHotFixAppId(), c -> code[0] = c).queryNewHotPatch();
        waitUntil(() -> code[0] != 0);
        assertEquals(HotFixManager.CODE_QUERY_FAILED, code[0]);

        code[0] = 0;
        System.setProperty("xizhi.hotfix.host", "http://localhost:" + StubServer.start(0));
        try {
            // The manager is a singleton that still holds the values from the initialize call
            // above, so this second query needs no new initialize.
            HotFixManager.getInstance().queryNewHotPatch();
            waitUntil(() -> code[0] != 0);
            assertEquals(200, code[0]);
        } finally {
            // The property is cleared even when the assertion fails, so later tests start without
            // a hotfix host.
            System.clearProperty("xizhi.hotfix.host");
        }
    }
}
