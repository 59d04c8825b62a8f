/*
 * Opens CompanyInfoActivity for several company ids. It checks what a logged-in user and a visitor
 * see, what happens for an unknown id, and the call and map actions. AMap's GeocodeSearch is
 * shadowed: instrumentedPackages lets Robolectric apply the shadow to that package, and the shadow
 * answers on the main looper after the call returns. open starts the page directly with a comid
 * extra, and find does a depth-first search for a TextView with exactly the given text.
 */
package com.branolio.xizhi.company.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.common.AMapActivity;
import com.branolio.xizhi.common.XiZhiApp;
import com.branolio.xizhi.company.search.SearchCompanyAct;
import com.branolio.xizhi.company.search.SearchResultAct;
import com.branolio.xizhi.main.MainActivity;
import com.branolio.xizhi.user.AccountTest;
import com.branolio.xizhi.user.LoginActivity;
import com.branolio.xizhi.vo.GeoCoordinates;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Open a company — its record, counts of the detail sections, browse history, call, map. */
@Config(instrumentedPackages = "com.amap.api.services", shadows = CompanyInfoTest.ShadowGeocodeSearch.class)
public class CompanyInfoTest extends XiZhiTestBase {

    /** AMap's geocoder (a web service): answers each Beijing Haidian address with a point in Haidian. */
    @Implements(GeocodeSearch.class)
    public static class ShadowGeocodeSearch {
        /**
         * The listener is kept here because the shadow replaces the real setter, and the answer is
         * posted later.
         */
        private GeocodeSearch.OnGeocodeSearchListener listener;

        /**
         * The empty body replaces the real constructor, so no part of the real geocoder is set up.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void getFromLocationNameAsyn(GeocodeQuery query) {
            GeocodeAddress address = new GeocodeAddress();
            address.setFormatAddress(query.getLocationName());
            // A name containing 海淀 gets the point (39.98, 116.31); any other name gets (0, 0).
            address.setLatLonPoint(query.getLocationName().contains("海淀") ? new LatLonPoint(39.98, 116.31) : new LatLonPoint(0, 0));
            GeocodeResult result = new GeocodeResult(query, Collections.singletonList(address));
            // The answer is posted to the main looper so it arrives after this call returns, when
            // a waitUntil runs the looper. The result code 1000 is passed as given.
            new Handler(Looper.getMainLooper()).post(() -> listener.onGeocodeSearched(result, 1000));
        }
    }

    @After
    public void logOut() {
        // The static user is cleared so the next test starts as a visitor.
        XiZhiApp.setUser(null);
    }

    static CompanyInfoActivity open(String comId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CompanyInfoActivity.class).putExtra("comid", comId);
        return Robolectric.buildActivity(CompanyInfoActivity.class, i).setup().get();
    }

    /** The view showing {@code text} (a TextView) under {@code view}. */
    static View find(View view, String text) {
        // The whole text must match, not a substring. The first match in depth-first order is
        // returned, or null if there is none. Unlike screenText, this search ignores visibility.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void openFromSearchShowsRecordAndIsRemembered() {
        AccountTest.login("13800000000", "123456");
        // startApp also dismisses the update dialog that every start shows, so it does not hide
        // the search box.
        MainActivity main = startApp();
        main.findViewById(R.id.rlSearchBox).performClick();
        SearchCompanyAct search = follow(main, SearchCompanyAct.class);
        ((EditText) search.findViewById(R.id.etKeyword)).setText("析知科技");
        search.findViewById(R.id.tvSearch).performClick();
        SearchResultAct result = follow(search, SearchResultAct.class);
        waitUntil(() -> find(result.getWindow().getDecorView(), "北京析知科技有限公司") != null);
        View row = find(result.getWindow().getDecorView(), "北京析知科技有限公司");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        CompanyInfoActivity info = follow(result, CompanyInfoActivity.class);
        waitUntil(() -> screenText(info).contains("北京析知科技有限公司"));
        String screen = screenText(info);
        // Each value is asserted on its own, with the whole screen in the message, so a failure
        // shows what was displayed.
        for (String s : new String[]{"张明", "1000万元人民币", "存续", "010-62345678", "北京市海淀区中关村大街27号8层",
                "共2份年报", "共2条变更", "共1家对外投资", "共1条拍卖", "共2份判决书", "共2个商标", "共1项专利", "软件和信息技术服务业"}) {
            assertTrue(s + " in\n" + screen, screen.contains(s));
        }

        // the company is in the browse history of the search page
        main.findViewById(R.id.rlSearchBox).performClick();
        SearchCompanyAct again = follow(main, SearchCompanyAct.class);
        assertTrue(screenText(again.findViewById(R.id.llBrowseHistory)).contains("北京析知科技有限公司"));

        // call the company (one number: dialled at once)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        find(info.getWindow().getDecorView(), "点击拨打").performClick();
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-62345678", call.getDataString());

        // show the address on the map
        find(info.getWindow().getDecorView(), "查看地图").performClick();
        // The map page is started only after the shadow geocoder's posted answer, so the test
        // waits for the start instead of reading it at once.
        waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent map = shadowOf(info).getNextStartedActivity();
        assertEquals(AMapActivity.class.getName(), map.getComponent().getClassName());
        GeoCoordinates at = (GeoCoordinates) map.getSerializableExtra("coordinates");
        // A latitude of 39.98 can only come from the shadow geocoder, which shows that the address
        // was geocoded before the map page was started.
        assertEquals(39.98, at.getLatitude(), 1e-6);
        // Setting up AMapActivity with that intent checks that the page starts with the
        // coordinates it was given.
        Robolectric.buildActivity(AMapActivity.class, map).setup();
    }

    @Test
    public void visitorSeesHiddenNumberAndIsSentToLogin() {
        // No login here, so the page is shown to a visitor.
        CompanyInfoActivity info = open("c1002");
        waitUntil(() -> screenText(info).contains("上海明远贸易有限公司"));
        String screen = screenText(info);
        // A visitor sees a login prompt where the phone number would be shown.
        assertTrue(screen, screen.contains("登录查看") && !screen.contains("021-58881234"));
        // only sections with records are offered; a visitor who opens one goes to the login page
        assertTrue(screen, screen.contains("共1个商标") && !screen.contains("专利") && !screen.contains("司法拍卖"));
        ((View) find(info.getWindow().getDecorView(), "商标").getParent()).performClick();
        // The click goes to the row that holds the section title; for a visitor, the next activity
        // must be the login page.
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownCompanyFails() {
        AccountTest.login("13800000000", "123456");
        CompanyInfoActivity info = open("c9999");
        // The test waits for any toast, then checks that it is the load-failure text.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(info.getString(R.string.tip_load_fail), ShadowToast.getTextOfLatestToast());
    }
}
