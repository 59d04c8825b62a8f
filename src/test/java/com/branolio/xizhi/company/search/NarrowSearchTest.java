/*
 * Tests that narrow a keyword search for "远航" with the district, industry and filter pickers,
 * checking the shown company count after each step. A Robolectric shadow replaces
 * AMapLocationClient, so starting a client posts the static fix to the listener the page
 * registered. pick drives each picker: it clicks the launching view, builds the started activity
 * from the captured intent, lets the lambda choose, and feeds the picker's result back into
 * SearchResultAct. tapChild expands a group in an ExpandableListView and clicks one child by its
 * flat position.
 */
package com.branolio.xizhi.company.search;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;

import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Narrow a keyword search by province, located city, industry and the other filters. */
@Config(instrumentedPackages = "com.amap.api.location", shadows = NarrowSearchTest.ShadowAMapLocationClient.class)
public class NarrowSearchTest extends XiZhiTestBase {

    /** The phone's position as AMap reports it: every started client gets {@link #fix}. */
    @Implements(AMapLocationClient.class)
    public static class ShadowAMapLocationClient {
        /**
         * Static so a test can set it before the page creates its client; nothing here resets it,
         * so a test that does not set it sees whatever an earlier test left.
         */
        static AMapLocation fix;
        private AMapLocationListener listener;

        /**
         * This body is empty, as are setLocationOption, stopLocation and onDestroy below, so none
         * of the real client's code runs for those calls.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setLocationOption(AMapLocationClientOption option) {
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener listener) {
            // Kept so startLocation can answer the listener the page registered.
            this.listener = listener;
        }

        @Implementation
        protected void startLocation() {
            // Posted rather than called directly, so the location arrives after startLocation
            // returns, once the main looper runs.
            new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(fix));
        }

        @Implementation
        protected void stopLocation() {
        }

        @Implementation
        protected void onDestroy() {
        }
    }

    /** Opens the picker that {@code view} starts for a result, lets {@code pick} choose, hands the answer back. */
    static <T extends Activity> void pick(SearchResultAct result, int view, Class<T> cls, Consumer<T> pick) {
        result.findViewById(view).performClick();
        // The picker was started for a result; the captured request supplies both the intent to
        // build it from and the intent to answer.
        ShadowActivity.IntentForResult request = shadowOf(result).getNextStartedActivityForResult();
        T picker = Robolectric.buildActivity(cls, request.intent).setup().get();
        pick.accept(picker);
        // The picker has to finish itself after choosing; otherwise there is no result code and
        // data to hand back.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and data to the result page as if the picker had
        // returned.
        shadowOf(result).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void tapChild(ExpandableListView list, int group, int child) {
        // The adapter is not set at once, so this waits before expanding.
        waitUntil(() -> list.getExpandableListAdapter() != null);
        list.expandGroup(group);
        // The flat position counts group headers and expanded children above the target; for
        // example, group 3, child 0 is flat position 4 when no earlier group is expanded.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // The click goes through the list's item-click handling, so no row view is needed.
        list.performItemClick(null, flat, 0);
    }

    @Test
    public void provinceCityIndustryAndFiltersNarrowTheList() {
        AMapLocation here = new AMapLocation("lbs");
        here.setProvince("浙江");
        here.setCity("杭州");
        ShadowAMapLocationClient.fix = here;
        SearchResultAct result = SearchCompanyTest.search("远航");
        waitUntil(() -> screenText(result).contains("共找到17家企业"));

        // Group 3, child 0 of the district list narrows the 17 results to 6 companies in 浙江.
        pick(result, R.id.search_result_tv_district, ChooseDistrictAct.class,
                a -> tapChild((ExpandableListView) a.findViewById(R.id.choose_district_expandable_list), 3, 0));
        waitUntil(() -> screenText(result).contains("共找到6家企业"));
        assertTrue(screenText(result).contains("浙江"));

        pick(result, R.id.search_result_tv_district, ChooseDistrictAct.class, a -> {
            // The location panel appears once the posted location arrives and shows the province
            // taken from it.
            waitUntil(() -> a.findViewById(R.id.location_success_layout).getVisibility() == View.VISIBLE);
            assertTrue(screenText(a).contains("当前选择：\n浙江"));
            // Choosing the located city narrows the list to 3 companies in 杭州.
            a.findViewById(R.id.choose_location_tv_city).performClick();
        });
        waitUntil(() -> screenText(result).contains("共找到3家企业"));

        pick(result, R.id.search_result_tv_industry, ChooseIndustryAct.class,
                a -> tapChild((ExpandableListView) a.findViewById(R.id.choose_industry_list), 3, 0));
        waitUntil(() -> screenText(result).contains("共找到2家企业"));
        assertTrue(screenText(result).contains("杭州\n道路运输业"));

        pick(result, R.id.search_result_tv_filter, ChooseFilterAct.class, a -> {
            // The capital5 option followed by OK leaves a single company.
            a.findViewById(R.id.search_filter_rb_capital5).performClick();
            a.findViewById(R.id.search_choose_filter_btn_ok).performClick();
        });
        waitUntil(() -> screenText(result).contains("共找到1家企业"));
        assertTrue(screenText(result).contains("杭州远航冷链运输有限公司"));
    }

    @Test
    public void aFilterThatLeavesNothingSaysSo() {
        SearchResultAct result = SearchCompanyTest.search("远航");
        waitUntil(() -> screenText(result).contains("共找到17家企业"));
        pick(result, R.id.search_result_tv_district, ChooseDistrictAct.class,
                a -> tapChild((ExpandableListView) a.findViewById(R.id.choose_district_expandable_list), 0, 0));
        waitUntil(() -> screenText(result).contains("没有符合筛选条件的企业"));
        assertTrue(screenText(result).contains("共找到0家企业"));
    }
}
