/*
 * Robolectric tests for the nearby-companies map page, opened with a "range" extra of 6000. Each
 * test pulls the page's location, camera and POI-search listeners out of its fields by reflection
 * and calls them with hand-built AMapLocation, CameraPosition and PoiResult values. The test then
 * reads the list, map markers, dialog and started intents back from the activity. In the first
 * test the location is delivered and the looper idled before nearbyQuery and the POI listener are
 * read. The second test covers a denied permission and the keyword search box.
 */
package com.branolio.xizhi.company.map;

import static com.branolio.xizhi.company.multidimen.MultiDimenSearchTest.tap;
import static com.branolio.xizhi.company.multidimen.MultiDimenSearchTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.branolio.xizhi.R;
import com.branolio.xizhi.XiZhiTestBase;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The location fix and the POI search come from AMap's servers, which are not reachable here: the test hands the
 * page a location through the AMapLocationListener it registers, and the POIs around it through the
 * OnPoiSearchListener it registers; which of them are companies comes from the server stand-in.
 */
public class MapIndexTest extends XiZhiTestBase {

    @Before
    public void armClicks() {
        // Turns ButterKnife's static debounce flag back on before each test, so a flag left off by
        // an earlier test cannot swallow this test's first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);  // see MultiDimenSearchTest
    }

    /**
     * Builds and fully sets up MapIndexAct. With allowLocation false, no coarse-location
     * permission is granted here, so the denied-permission path can be driven.
     */
    static MapIndexAct open(boolean allowLocation) {
        if (allowLocation) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapIndexAct.class).putExtra("range", 6000);
        return Robolectric.buildActivity(MapIndexAct.class, intent).setup().get();
    }

    /**
     * Uses the name as both title and snippet, embeds the distance in the address, and sets the
     * distance and a phone number. The distance is what the list shows; for example, 150 appears
     * as "150米".
     */
    static PoiItem poi(String name, double lat, double lon, int distance) {
        PoiItem item = new PoiItem(name, new LatLonPoint(lat, lon), name, "海淀区中关村大街" + distance + "号");
        item.setDistance(distance);
        item.setTel("010-62000000");
        return item;
    }

    /** 首页"周边6公里"进入地图页，给定位置后列出周边的企业（非企业与服务端没有的不列），打点，点一条看详情。 */
    @Test
    public void locationListsCompaniesAroundIt() {
        // Granted before startApp, so the map page reached from the home screen already has
        // location permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = startApp();
        tapText(main.getWindow().getDecorView(), "周边6公里");
        MapIndexAct map = follow(main, MapIndexAct.class);
        AMapLocation here = new AMapLocation("lbs");
        here.setLatitude(39.98);
        here.setLongitude(116.31);
        ((AMapLocationListener) ReflectionHelpers.getField(map, "locationListener")).onLocationChanged(here);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));  // the scan panel gives way to the map

        // Three POIs within the range; the assertions below expect only the first to be listed as
        // a company.
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(poi("北京析知科技有限公司", 39.981, 116.311, 150));
        pois.add(poi("中关村地铁站", 39.982, 116.312, 300));
        pois.add(poi("北京某某咨询有限公司", 39.983, 116.313, 420));
        PoiSearch.Query query = ReflectionHelpers.getField(map, "nearbyQuery");
        PoiSearch.OnPoiSearchListener listener = ReflectionHelpers.getField(map, "nearbyPoiListener");
        // Hands the page's own query object back inside a one-page result holding the three POIs,
        // with the code 1000 passed to the listener.
        listener.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 30, 1, pois), 1000);

        // Polls instead of asserting at once, so work queued by the callback can finish before the
        // screen is read.
        waitUntil(() -> screenText(map).contains("北京析知科技有限公司"));
        String shown = screenText(map);
        assertTrue(shown, shown.contains("以下为6公里范围内企业") && shown.contains("150米"));
        assertFalse(shown, shown.contains("中关村地铁站") || shown.contains("北京某某咨询有限公司"));
        // The adapter count includes a footer row, so one listed company gives a count of 2.
        assertEquals(1, ((ListView) map.findViewById(R.id.map_lv_result)).getAdapter().getCount() - 1);  // - footer
        AMap aMap = ReflectionHelpers.getField(map, "aMap");
        // One marker on the map, matching the single listed company.
        assertEquals(1, aMap.getMapScreenMarkers().size());

        ListView list = (ListView) map.findViewById(R.id.map_lv_result);
        // Tapping the first row opens a dialog; its "详情" button starts CompanyInfoActivity with
        // the company id c1001.
        list.performItemClick(list.getChildAt(0), 0, 0);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "详情");
        Intent opened = shadowOf(map).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c1001", opened.getStringExtra("comid"));

        // moving the map searches around its new centre, and the list shows only the companies there
        ((AMap.OnCameraChangeListener) ReflectionHelpers.getField(map, "cameraListener"))
                .onCameraChangeFinish(new CameraPosition(new LatLng(31.23, 121.47), 15, 0, 0));
        // The same POI list object is reused. nearbyQuery is read again after the camera move, so
        // the result carries whatever query the page holds now.
        pois.clear();
        pois.add(poi("上海明远贸易有限公司", 31.231, 121.471, 200));
        listener.onPoiSearched(PoiResult.createPagedResult(ReflectionHelpers.getField(map, "nearbyQuery"), null, null, null, 30, 1, pois), 1000);
        waitUntil(() -> screenText(map).contains("上海明远贸易有限公司"));
        // The Beijing company from the first search must be gone, so the list is replaced rather
        // than appended to.
        assertFalse(screenText(map).contains("北京析知科技有限公司"));
    }

    /** 拒绝定位权限时提示去设置；关键词为空不搜索；高德搜索不可达时显示无结果提示。 */
    @Test
    public void deniedLocationAndKeywordSearchErrors() {
        // Reports a denial for request code 100 directly, as if the user had refused the system
        // prompt; the page should then show the settings hint.
        MapIndexAct denied = open(false);
        denied.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        String shown = screenText(denied);
        assertTrue(shown, shown.contains("没有获取位置的权限") && shown.contains("去设置"));

        // A second page, this time with permission granted, for the keyword-search checks.
        MapIndexAct map = open(true);
        tap(map.findViewById(R.id.ivSearch));
        TextView box = (TextView) map.findViewById(R.id.common_title_bar_search_box);
        // Searching with the box still empty must be refused with a toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的关键词", ShadowToast.getTextOfLatestToast());
        box.setText("析知");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No POI result is handed to any listener here, so the page has to reach its no-match text
        // for "析知" by itself.
        waitUntil(() -> screenText(map).contains("没有找到与“析知”相关的企业"));
    }
}
