package com.branolio.xizhi;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): starts the server stand-in, launches the launcher Activity through
 * XiZhiApp under Robolectric and prints what each of the four tabs shows. Not part of the test run.
 */
public class StartApp extends XiZhiTestBase {

    @BeforeClass
    public static void pointHotFixAtStandIn() throws Exception {
        System.setProperty("xizhi.hotfix.host", "http://localhost:" + StubServer.start(0));
    }

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] tabs = {"企业", "发现", "收藏", "我的"};
        int[] ids = {R.id.tvTabCompany, R.id.tvTabFind, R.id.tvTabFavor, R.id.tvTabMe};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            // Each tab gets 3 seconds of real time while the main looper is pumped, so its answers
            // have time to show.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                waitUntil(() -> true);
                Thread.sleep(100);
            }
            View content = main.findViewById(R.id.flContent);
            System.out.println("===== XiZhi · tab " + tabs[i] + " =====");
            System.out.println(screenText(content));
        }
        // The last tab clicked must end up selected.
        assertTrue(main.findViewById(R.id.tvTabMe).isSelected());
    }
}
