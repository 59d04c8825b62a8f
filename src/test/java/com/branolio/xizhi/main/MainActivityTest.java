/*
 * Starts the main activity and checks that the company tab is selected first, that the hot-word
 * panel cycles through its batches, and that tapping each tab selects it and shows only that tab's
 * fragment.
 */
package com.branolio.xizhi.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.common.XiZhiApp;
import com.branolio.xizhi.company.CompanyFragment;
import com.branolio.xizhi.favor.FavorFragment;
import com.branolio.xizhi.me.MeFragment;
import com.branolio.xizhi.paper.FindFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends XiZhiTestBase {

    @Test
    public void startShowsCompanyTabWithHotWordsAndEachTabOnTap() {
        MainActivity main = startApp();
        assertTrue(RuntimeEnvironment.getApplication() instanceof XiZhiApp);
        assertTrue(main.findViewById(R.id.tvTabCompany).isSelected());
        // hot words come from the server stand-in
        waitUntil(() -> screenText(main).contains("北京析知科技有限公司"));
        // 换一批: the last batch is followed by the first again
        View hotWords = main.findViewById(R.id.llHotWord);
        String first = screenText(hotWords);
        String[] batches = new String[3];
        for (int i = 0; i < batches.length; i++) {
            String shown = screenText(hotWords);
            main.findViewById(R.id.llChangeSome).performClick();
            // Each round captures its own starting text, so the wait ends only when this click has
            // changed the panel.
            waitUntil(() -> !screenText(hotWords).equals(shown));
            batches[i] = screenText(hotWords);
        }
        // Together these require the rotation to come back to the initial batch after two clicks,
        // so the third click shows the same batch as the first.
        assertEquals(first, batches[1]);
        assertEquals(batches[0], batches[2]);

        int[] tabs = {R.id.tvTabFind, R.id.tvTabFavor, R.id.tvTabMe, R.id.tvTabCompany};
        Class<?>[] fragments = {FindFragment.class, FavorFragment.class, MeFragment.class, CompanyFragment.class};
        // tabs and fragments are parallel arrays. Fragments with no view yet are skipped, and
        // every other one must be visible exactly when it belongs to the tapped tab.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            waitUntil(() -> true);
            assertTrue(main.findViewById(tabs[i]).isSelected());
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f != null && f.getView() != null) {
                    assertEquals(fragments[i].isInstance(f), !f.isHidden());
                }
            }
        }
    }
}
