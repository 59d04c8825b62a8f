/*
 * Shows a map of companies around the user. Once coarse-location permission is granted, it takes a
 * high-accuracy location fix, centres the map on it and runs a paged POI search in the company
 * category around that point. Each page of nearby results is filtered by title suffix and handed
 * to the presenter, and onCompaniesLoaded fills the sliding list and the map markers. Moving the
 * map, picking a keyword search hit or relocating restarts the search at page 0 from the new
 * centre, while scrolling the list fetches the next page. Tapping a company opens a dialog for
 * route, phone call or detail, and call permission is requested only when a number is dialled.
 */
package com.branolio.xizhi.company.map;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.common.util.DistanceUtil;
import com.common.util.KeyboardUtil;
import com.common.util.NavigationUtil;
import com.common.util.NotificationUtil;
import com.common.util.PermissionUtil;
import com.common.util.SettingsUtil;
import com.common.util.ToastUtil;
import com.common.widget.ClearableEditText;
import com.common.widget.MapDialog;
import com.common.widget.RippleBackground;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamDataActivity;
import com.branolio.xizhi.controler.around.MapCompanyPrt;
import com.branolio.xizhi.controler.around.model.CompanyPoi;
import com.branolio.xizhi.paper.PaperAnimator;
import com.jude.beam.bijection.RequiresPresenter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 附近企业地图页面
 */
@RequiresPresenter(MapCompanyPrt.class)
public class MapIndexAct extends XZBeamDataActivity<MapCompanyPrt, List> implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener, SlidingUpPanelLayout.PanelSlideListener, LoadMoreHandler {

    /**
     * Requested with code 100, which onRequestPermissionsResult matches to start the map.
     */
    private static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Requested with code 110 only when a number is dialled without the permission.
     */
    private static final String[] callPhonePermissions = new String[]{
            Manifest.permission.CALL_PHONE};
    /**
     * Radius for nearby searches. Being static, this field, pageNum, defaultSearchRadius and
     * phoneNumber keep their values across instances of this activity in the same process.
     */
    private static int searchRadius = 2000;
    /**
     * Zero-based page of the nearby search. It is reset to 0 for every new centre and incremented
     * by onLoadMore, and onCompaniesLoaded reads 0 as "replace the list" and any other value as
     * "append".
     */
    private static int pageNum = 0;
    /**
     * Radius used to bound keyword searches; updateCompanyCount sets it together with
     * searchRadius.
     */
    private static int defaultSearchRadius = 2000;
    /**
     * Last number given to dialPhone, kept so the call can be retried when CALL_PHONE is granted
     * under code 110.
     */
    private static String phoneNumber = "";
    @BindView(R.id.common_title_bar_search_ib_left)
    ImageButton commonTitleBarIbLeft;
    @BindView(R.id.common_title_bar_search_box)
    ClearableEditText commonTitleBarSearchBox;
    @BindView(R.id.common_title_bar_layout)
    RelativeLayout commonTitleBarLayout;
    @BindView(R.id.drag_view_layout)
    LinearLayout dragViewLayout;
    @BindView(R.id.map_index_map_view)
    MapView mapIndexMapView;
    @BindView(R.id.map_scan_tv_tip)
    TextView mapScanTvTip;
    @BindView(R.id.map_scan_setting)
    TextView mapScanSetting;
    @BindView(R.id.map_lv_result)
    ListView mResultList;
    @BindView(R.id.map_scan_iv_ripple)
    ImageView mapScanIvRipple;
    @BindView(R.id.map_scan_rel_root_layout)
    RelativeLayout mapScanRelRootLayout;
    @BindView(R.id.map_index_sliding_panel)
    SlidingUpPanelLayout mapIndexSlidingPanel;
    @BindView(R.id.map_tv_com_num)
    TextView mapTvComNum;
    @BindView(R.id.map_tv_empty)
    TextView mapTvEmpty;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivPin)
    ImageView ivPin;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ripple)
    RippleBackground ripple;
    @BindView(R.id.map_search_list)
    ListView mapSearchList;
    @BindView(R.id.map_search_root_layout)
    LinearLayout mapSearchRootLayout;
    @BindView(R.id.map_search_tv_empty)
    TextView mapSearchTvEmpty;

    /**
     * Fetched once in initMap and null until location permission is granted; onResume uses that
     * null to detect a map that was never set up.
     */
    private AMap aMap;
    private UiSettings uiSettings;
    private AMapLocationClient locationClient;
    /**
     * True once the first successful fix has centred the map, after which further fixes stop the
     * client. The location button clears it so the next fix centres and searches again.
     */
    private boolean located;
    /**
     * Centre of the latest nearby search, taken from a location fix, a finished camera move or a
     * chosen keyword hit. It is also the start point for routes and the centre of keyword search
     * bounds.
     */
    private LatLng currentLatLng;
    private MapIndexAct activity;
    private boolean itemSelected = false;
    /**
     * Created with the activity on the main thread, so the delayed hideScanPanel runs on the UI
     * thread.
     */
    private Handler handler = new Handler();

    private NearbyListAdapter resultAdapter;
    private SearchResultAdapter searchAdapter;

    /**
     * Each search replaces its query, and the listeners compare the result's query with the
     * current one so responses to superseded searches are dropped.
     */
    private PoiSearch.Query nearbyQuery;
    private PoiSearch.Query searchQuery;
    /**
     * Filtered POIs of the latest nearby page; cleared and refilled in place, so the list object
     * given to the presenter stays the same.
     */
    private List<PoiItem> nearbyItems = new ArrayList<>();
    /**
     * Backing list read directly by SearchResultAdapter; cleared before each new keyword search.
     */
    private List<PoiItem> searchItems = new ArrayList<>();
    /**
     * 包含经纬度的企业列表
     */
    private List<CompanyPoi> companyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_index_activity);

        // Binds the annotated views and click handlers; every view field below is null before this
        // call.
        ButterKnife.bind(this);

        initStatusBar((Activity) this);

        activity = this;
        // The AMap MapView must get each activity lifecycle call: onCreate here, and onResume,
        // onPause, onSaveInstanceState and onDestroy further down.
        mapIndexMapView.onCreate(savedInstanceState);

        loadMoreListViewContainer.useDefaultFooter();

        // Either asks for permission, continuing in onRequestPermissionsResult, or sets up the map
        // straight away.
        requestLocationPermission();

        initTitleBar();
        bindListeners();
    }

    private void initTitleBar() {
        setTitleBarMode(0);
        setTitle(R.string.map_near_company_title);
        setRightText(R.string.search);
        setRightTextColor(R.color.color_th);
        setLeftClickListener((View.OnClickListener) this);

        setRightClickListener(this);
        // Starts the title bar shifted up by its own height, off screen, until onPanelSlide brings
        // it down.
        commonTitleBarLayout.setTranslationY(-getResources().getDimension(R.dimen.title_bar_height));
    }

    private void bindListeners() {
        mResultList.setOnItemClickListener(this);
        mapSearchList.setOnItemClickListener(searchItemClickListener);

        loadMoreListViewContainer.setLoadMoreHandler(this);
        commonTitleBarSearchBox.setOnEditorActionListener(this);

        mapIndexSlidingPanel.addPanelSlideListener(this);
    }

    /**
     * The adapters are created only on the granted path, so resultAdapter and searchAdapter stay
     * null until location permission exists.
     */
    private void requestLocationPermission() {
        if (!this.hasLocationPermission()) {
            ActivityCompat.requestPermissions(this, locationPermissions, 100);
        } else {
            startRipple();
            initMap();
            initAdapters();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            // call back after requesting permission
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mapScanTvTip.setVisibility(View.GONE);
                mapScanSetting.setVisibility(View.GONE);

                startRipple();
                initMap();
                initAdapters();
            } else {
                mapScanTvTip.setText(getResources().getString(R.string.coarse_location_no_permission));
                mapScanTvTip.setVisibility(View.VISIBLE);
                mapScanSetting.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 110) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Retries the number saved by dialPhone before it asked for permission.
                dialPhone(phoneNumber);
            } else {
                NotificationUtil.show(this, getString(R.string.call_phone_no_permission), R.id.panel_layout, Effects.standard);
            }
        }
    }

    /**
     * A radius of 0 keeps the current radius and only refreshes the label. A radius of 3000, for
     * example, sets both searchRadius and defaultSearchRadius to 3000, which the next nearby and
     * keyword searches then use.
     */
    public void updateCompanyCount(int newRadius) {
        if (newRadius != 0) {
            searchRadius = newRadius;
            defaultSearchRadius = searchRadius;
        }
        String text = "以下为" + DistanceUtil.formatDistance(activity, searchRadius) + "范围内企业";
        mapTvComNum.setText(text);
    }

    private boolean hasLocationPermission() {
        return PermissionUtil.hasLocationPermission(activity);
    }

    private boolean hasCallPermission() {
        return PermissionUtil.hasCallPhonePermission(activity);
    }

    private void startRipple() {
        ripple.startRippleAnimation();
    }

    /**
     * The nearby adapter wraps companyList itself rather than a copy, so changes to companyList
     * show up in the list.
     */
    private void initAdapters() {
        resultAdapter = new NearbyListAdapter(companyList);
        mResultList.setAdapter(resultAdapter);

        searchAdapter = new SearchResultAdapter();
        mapSearchList.setAdapter(searchAdapter);
    }

    private void initMap() {
        // The map and its UI settings are fetched only once; the style and controls below are
        // applied on every call.
        if (aMap == null) {
            aMap = mapIndexMapView.getMap();
            uiSettings = aMap.getUiSettings();
        }

        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.map_pin));
        // A fully transparent stroke and fill hide the accuracy circle, leaving only the pin icon.
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        locationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(locationStyle);

        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        // Location starts after the map is set up because the listener moves the camera and
        // registers the camera listener on aMap.
        startLocation();
    }

    private void startLocation() {
        // Creates a new client on each call; releaseLocation tears it down.
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);

        locationClient.startLocation();
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 means a successful fix. Other fixes are ignored and the client
                // keeps running.
                if (aMapLocation.getErrorCode() == 0) {
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    // On the first fix the map is centred and page 0 is searched, and the scan
                    // panel is hidden after 3 s. Map drags trigger searches only from here on.
                    if (!located) {
                        currentLatLng = new LatLng(latitude, longitude);
                        moveCameraTo(currentLatLng);
                        pageNum = 0;
                        searchNearby(latitude, longitude);
                        scheduleLocate();
                        aMap.setOnCameraChangeListener(cameraListener);
                        located = true;
                    } else {
                        // Any later fix stops the client, so location stays off until the location
                        // button starts it again.
                        locationClient.stopLocation();
                    }
                }
            }
        }
    };

    private AMap.OnCameraChangeListener cameraListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {

        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            LatLng target = cameraPosition.target;
            // A search runs only when the camera settles on a point other than the one already
            // searched.
            if (target != null && !target.equals(currentLatLng)) {
                currentLatLng = target;
                pageNum = 0;
                searchNearby(target.latitude, target.longitude);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mapIndexMapView.onDestroy();
        // Stops and destroys the location client if it is still started.
        releaseLocation();

        ripple.stopRippleAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mapIndexMapView.onResume();

        // Covers permission granted from the settings screen while this activity was paused: the
        // map was never created, so setup runs now.
        if (hasLocationPermission() && aMap == null) {
            requestLocationPermission();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapIndexMapView.onPause();

        ripple.stopRippleAnimation();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        mapIndexMapView.onSaveInstanceState(outState);
    }

    /**
     * Code 200 carries a page of matched companies; 201 and 400 hide the list and show the empty
     * text. Page 0 clears companyList, which is also the adapter's list, so addCompanies then
     * replaces the rows rather than appending to them.
     */
    public void onCompaniesLoaded(int responseCode, List<CompanyPoi> extra) {
        if (responseCode == 200) {
            if (pageNum == 0) {
                companyList.clear();
            }
            resultAdapter.addCompanies(extra);
            // showMarkers clears the map before adding, so after loading more, markers show only
            // the latest page's companies.
            showMarkers(extra);
            setListVisibility(View.VISIBLE);
        } else if (responseCode == 201) {
            setListVisibility(View.GONE);
        } else if (responseCode == 400) {
            setListVisibility(View.GONE);
        }
    }

    /**
     * Only VISIBLE and GONE are handled; any other value changes nothing. GONE also resets the
     * count label to the page title.
     */
    private void setListVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            mapTvEmpty.setVisibility(View.GONE);
            mResultList.setVisibility(View.VISIBLE);
            loadMoreListViewContainer.setVisibility(View.VISIBLE);
            mapTvComNum.setVisibility(View.VISIBLE);
        } else if (visibility == View.GONE) {
            mapTvEmpty.setVisibility(View.VISIBLE);
            mResultList.setVisibility(View.GONE);
            loadMoreListViewContainer.setVisibility(View.GONE);
            mapTvComNum.setVisibility(View.VISIBLE);
            mapTvComNum.setText(getString(R.string.map_near_company_title));
        }
    }

    private PoiSearch.OnPoiSearchListener nearbyPoiListener = new PoiSearch.OnPoiSearchListener() {

        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            if (rCode == 1000) { // parsed successfully
                if (result != null) {
                    // Results for a superseded nearbyQuery fall through and are ignored.
                    if (result.getQuery().equals(nearbyQuery)) {
                        // A POI is kept if its title ends with any entry of this array. The inner
                        // loop stops at the first match, so an item matching two suffixes is added
                        // only once.
                        String[] postfixArr = activity.getResources().getStringArray(R.array.nearby_postfix_array);
                        List<PoiItem> originalItems = result.getPois();
                        if (originalItems != null && !originalItems.isEmpty()) {
                            List<PoiItem> finalItems = new ArrayList<>();

                            for (int i = 0; i < originalItems.size(); i++) {
                                PoiItem item = originalItems.get(i);
                                boolean qualify = false;
                                for (String s : postfixArr) {
                                    if (item.getTitle().endsWith(s)) {
                                        qualify = true;
                                        break;
                                    }
                                }
                                if (qualify) {
                                    finalItems.add(item);
                                }
                            }

                            nearbyItems.clear();
                            nearbyItems.addAll(finalItems);
                            // The filtered list can be empty even when the page had POIs; it is
                            // still passed to the presenter.
                            getPresenter().matchCompanies(nearbyItems);

                            // The API returned a non-empty page, so loading is marked finished
                            // with more pages assumed available.
                            loadMoreListViewContainer.loadMoreFinish(false, true);
                        } else {
                            // An empty page while rows are already shown means paging has run out.
                            // With no rows, nothing is reported to the container.
                            if (resultAdapter.getCount() > 0) {
                                //No more data, disable load more
                                loadMoreListViewContainer.loadMoreFinish(false, false);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    private PoiSearch.OnPoiSearchListener searchPoiListener = new PoiSearch.OnPoiSearchListener() {

        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
            // Every failure path ends in showSearchEmpty: an error code, a null result, a stale
            // query or an empty page.
            if (rCode == 1000 && result != null) {
                if (result.getQuery().equals(searchQuery)) {
                    List<PoiItem> list = result.getPois();
                    if (list != null && !list.isEmpty()) {
                        searchItems.clear();
                        searchItems.addAll(list);
                        searchAdapter.notifyDataSetChanged();
                        mapSearchList.setVisibility(View.VISIBLE);
                    } else {
                        showSearchEmpty();
                    }
                } else {
                    showSearchEmpty();
                }
            } else {
                showSearchEmpty();
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    /**
     * Does nothing unless the client is still started, so after a later fix has stopped the client
     * this step is skipped.
     */
    private void releaseLocation() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationListener = null;
            locationClient = null;
        }
    }

    /**
     * Leaves the ripple scan on screen for 3000 ms before the list panel replaces it.
     */
    private void scheduleLocate() {
        handler.postDelayed(this::hideScanPanel, 3000);
    }

    /**
     * The visibility check makes repeat calls, such as after relocating, do nothing once the panel
     * is hidden.
     */
    final void hideScanPanel() {
        if (mapScanRelRootLayout.getVisibility() == View.VISIBLE) {
            ripple.stopRippleAnimation();
            mapScanRelRootLayout.setVisibility(View.GONE);
            mapIndexSlidingPanel.setVisibility(View.VISIBLE);

            Animation fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.fading_out);
            mapScanRelRootLayout.startAnimation(fadeOutAnimation);
        }
    }

    /**
     * Does nothing without a known centre. Otherwise it passes the centre, labelled as the current
     * position, as the start and the POI as the destination.
     */
    private void openRoute(PoiItem item) {
        if (currentLatLng != null) {
            double[] current = new double[]{currentLatLng.latitude, currentLatLng.longitude};

            LatLonPoint latlon = item.getLatLonPoint();
            double[] dest = new double[]{latlon.getLatitude(), latlon.getLongitude()};

            NavigationUtil.openRoute(activity, current, dest, "当前位置", item.getTitle());
        }
    }

    private void moveCameraTo(LatLng target) {
        if (aMap != null) {
            // Every move also resets the zoom to level 16.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16f));
        }
    }

    private void addMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng).icon(BitmapDescriptorFactory
                .fromResource(R.drawable.company_nearby_marker));

        aMap.addMarker(markerOptions);
    }

    /**
     * A null or empty list leaves the existing markers in place; otherwise all markers are
     * replaced by this list.
     */
    private void showMarkers(List<CompanyPoi> companyList) {
        if (companyList != null && !companyList.isEmpty()) {
            aMap.clear();
            for (int i = 0; i < companyList.size(); i++) {
                LatLonPoint poi = companyList.get(i).poi.getLatLonPoint();
                addMarker(new LatLng(poi.getLatitude(), poi.getLongitude()));
            }
        }
    }

    private void searchByKeyword(String keyword) {
        // Searches the company category for the keyword, fetching one page of up to 50 with no
        // paging.
        searchQuery = new PoiSearch.Query(keyword, "公司企业");
        searchQuery.setPageSize(50);
        searchQuery.setPageNum(0); // Load first page always

        PoiSearch poiSearch = new PoiSearch(this, searchQuery);
        // Before any centre is known, the keyword search has no area bound.
        if (currentLatLng != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(currentLatLng.latitude,
                    currentLatLng.longitude), defaultSearchRadius));
        }
        poiSearch.setOnPoiSearchListener(searchPoiListener);
        poiSearch.searchPOIAsyn();
    }

    private void showSearchEmpty() {
        String keyword = commonTitleBarSearchBox.getText().toString().trim();
        String formatTxt = getString(R.string.search_no_result, keyword);

        SpannableStringBuilder content = ToastUtil.highlightKeyword(activity, keyword, formatTxt,
                R.color.color_b_5);

        mapSearchTvEmpty.setText(content);
        mapSearchTvEmpty.setVisibility(View.VISIBLE);
        mapSearchList.setVisibility(View.GONE);
    }

    /**
     * Reads the shared pageNum, so callers set it first: 0 for a new centre, or the value
     * incremented by onLoadMore.
     */
    private void searchNearby(final double latitude, final double longitude) {
        nearbyQuery = new PoiSearch.Query("企业", "公司企业");
        nearbyQuery.setPageSize(30);
        nearbyQuery.setPageNum(pageNum);

        PoiSearch poiSearch = new PoiSearch(this, nearbyQuery);
        // Bounded by searchRadius, whereas keyword search uses defaultSearchRadius;
        // updateCompanyCount keeps the two equal.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), searchRadius));
        poiSearch.setOnPoiSearchListener(nearbyPoiListener);

        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows come from NearbyListAdapter, so each item is a CompanyPoi.
        CompanyPoi companyPoi = (CompanyPoi) parent.getItemAtPosition(position);
        final PoiItem poi = companyPoi.poi;
        if (poi != null) {
            MapDialog.Builder builder = new MapDialog.Builder(this);
            builder.setWidthRatio(0.5f);
            String title = poi.getTitle();
            builder.setTitle(title);
            builder.setAddress(poi.getSnippet());
            builder.setNavigationEnabled(true);

            builder.setOnRouteClickListener((dialogInterface, which) -> onRouteClicked(poi, dialogInterface, which));

            // Numbers are separated by ";": "123;456" gives two entries. An empty tel gives a
            // single empty entry, so no phone buttons are added.
            String[] phoneNumbers = poi.getTel().split(";");
            if (phoneNumbers.length > 0 && !TextUtils.isEmpty(phoneNumbers[0])) {
                builder.setPhones(phoneNumbers);
                builder.setOnPhoneClickListener((dialogInterface, which) -> onPhoneClicked(phoneNumbers, dialogInterface, which));
            }

            builder.setOnDetailClickListener((dialogInterface, which) -> onDetailClicked(companyPoi, dialogInterface, which));

            MapDialog dialog = builder.create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    void onDetailClicked(CompanyPoi companyPoi, DialogInterface dialogInterface, int i) {
        getPresenter().openCompanyDetail(companyPoi.comId);
    }

    /**
     * The index i picks the tapped entry from the same array passed to setPhones.
     */
    void onPhoneClicked(String[] numbers, DialogInterface dialogInterface, int i) {
        String phone = numbers[i];
        dialPhone(phone);
    }

    void onRouteClicked(PoiItem item, DialogInterface dialogInterface, int i) {
        openRoute(item);
    }

    /**
     * The number is stored before the checks so the permission callback can dial it. An empty
     * number shows a notice, a missing permission triggers request code 110, and otherwise the
     * presenter dials, with any exception only printed.
     */
    private void dialPhone(String phone) {
        phoneNumber = phone;
        if (TextUtils.isEmpty(phone)) {
            NotificationUtil.show(this, "电话号码不能为空", R.id.panel_layout, Effects.standard);
        } else if (!hasCallPermission()) {
            ActivityCompat.requestPermissions(this, callPhonePermissions, 110);
        } else {
            try {
                getPresenter().dial(phone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private AdapterView.OnItemClickListener searchItemClickListener = new AdapterView
            .OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows come from SearchResultAdapter, so each item is a PoiItem.
            PoiItem item = (PoiItem) parent.getItemAtPosition(position);
            if (item != null) {
                if (mapSearchRootLayout.getVisibility() == View.VISIBLE) {
                    mapSearchRootLayout.setVisibility(View.GONE);
                }

                itemSelected = true;
                KeyboardUtil.hideKeyboard(activity);
                LatLonPoint location = item.getLatLonPoint();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // The chosen POI becomes the new centre and page 0 is searched, as on the first
                // fix. The camera listener is registered here too, so map drags trigger searches
                // even if no location fix has arrived.
                currentLatLng = new LatLng(latitude, longitude);
                moveCameraTo(currentLatLng);
                pageNum = 0;
                searchNearby(latitude, longitude);

                aMap.setOnCameraChangeListener(cameraListener);

                mapIndexSlidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    };

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Only a fully expanded panel (offset 1.0) brings the title bar down; any smaller offset
        // pushes it back up.
        if (slideOffset == 1.0f) {
            PaperAnimator.pushDown(commonTitleBarLayout, mapIndexSlidingPanel);
        } else {
            PaperAnimator.pushUp(commonTitleBarLayout, mapIndexSlidingPanel);
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                    SlidingUpPanelLayout.PanelState newState) {

    }

    @Override
    public void onBackPressed() {
        if (!hasLocationPermission()) {
            finish();
        }

        // Back first closes the search overlay, then collapses an expanded panel, and otherwise
        // exits.
        if (mapSearchRootLayout.getVisibility() == View.VISIBLE) {
            KeyboardUtil.hideKeyboard(this);

            mapSearchRootLayout.setVisibility(View.GONE);
        } else if (mapIndexSlidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState
                .EXPANDED) {
            finish();
        } else {
            mapIndexSlidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @OnClick({R.id.common_title_bar_search_ib_left, R.id.common_title_bar_ib_left, R.id
            .common_title_bar_tv_right, R.id.map_scan_setting, R.id.ivSearch, R.id.ivBack, R.id
            .ivLocation})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_bar_search_ib_left:
                KeyboardUtil.hideKeyboard(this);

                mapSearchRootLayout.setVisibility(View.GONE);
                break;
            case R.id.common_title_bar_ib_left:
            case R.id.ivBack:
                finish();
                break;
            case R.id.common_title_bar_tv_right:
            case R.id.ivSearch:
                // Opening the search overlay empties the box, shows the keyboard and collapses the
                // list panel; if the overlay is already visible, nothing happens.
                if (mapSearchRootLayout.getVisibility() == View.GONE) {
                    mapSearchRootLayout.setVisibility(View.VISIBLE);
                    commonTitleBarSearchBox.setText("");

                    KeyboardUtil.showKeyboard(commonTitleBarSearchBox);
                    mapIndexSlidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                break;
            case R.id.ivLocation:
                // Clears located so the next fix is treated as a first fix; this works only after
                // the client has been created by initMap.
                if (locationClient != null) {
                    located = false;
                    locationClient.startLocation();
                }
                break;
            case R.id.map_scan_setting:
                SettingsUtil.openAppSettings(activity);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both the search and send keys start a search. An empty keyword shows a toast and
        // consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND) {
            String keyword = commonTitleBarSearchBox.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.showToast(activity, "请输入要搜索的关键词");
                return true;
            }
            // Old hits are cleared first so they are not shown while the new search is pending.
            searchItems.clear();
            searchAdapter.notifyDataSetChanged();
            searchByKeyword(keyword);
        }
        // Returning false lets the editor's default handling of the action continue.
        return false;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // The page number is advanced before the task runs because the task's search reads
        // pageNum.
        ++pageNum;
        new LoadMoreTask().execute(new Void[0]);
    }

    /**
     * Shared by both adapters, which inflate the same item layout.
     */
    private static class ViewHolder {
        private TextView nameView;
        private TextView meterView;
        private TextView locationView;

        public ViewHolder(View view) {
            this.nameView = (TextView) view.findViewById(R.id.map_index_item_tv_com_name);
            this.meterView = (TextView) view.findViewById(R.id.map_index_item_tv_meter);
            this.locationView = (TextView) view.findViewById(R.id.map_index_item_tv_location);
        }
    }

    /**
     * Keeps the list it was given, companyList, so clearing companyList in onCompaniesLoaded also
     * empties this adapter.
     */
    private class NearbyListAdapter extends BaseAdapter {
        private List<CompanyPoi> companies = new ArrayList<>();

        public NearbyListAdapter(List<CompanyPoi> companies) {
            this.companies = companies;
        }

        /**
         * Appends a page and refreshes the list.
         */
        private void addCompanies(List<CompanyPoi> companies) {
            this.companies.addAll(companies);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return companies.size();
        }

        @Override
        public Object getItem(int position) {
            return companies.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.map_index_list_item, parent,
                        false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            PoiItem poiItem = companies.get(position).poi;
            holder.nameView.setText(poiItem.getTitle());

            String distStr = DistanceUtil.formatDistance(activity, poiItem.getDistance());
            holder.meterView.setText(distStr);
            holder.locationView.setText(poiItem.getSnippet());
            return view;
        }
    }

    /**
     * Reads the activity's searchItems directly, so whoever changes that list must call
     * notifyDataSetChanged.
     */
    private class SearchResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchItems.size();
        }

        @Override
        public Object getItem(int position) {
            return searchItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.map_index_list_item,
                        parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PoiItem poiItem = searchItems.get(position);
            holder.nameView.setText(poiItem.getTitle());

            String distStr = DistanceUtil.formatDistance(activity, poiItem.getDistance());
            holder.meterView.setText(distStr);
            holder.locationView.setText(poiItem.getSnippet());
            return convertView;
        }
    }

    /**
     * Calls searchNearby on a worker thread. The search itself is asynchronous through
     * searchPOIAsyn, with its result going to nearbyPoiListener. It reads currentLatLng, so load
     * more assumes a centre has been set.
     */
    private class LoadMoreTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // execute(new Void[0]) passes that Void[] as the varargs array, so this cast holds.
            return loadNearbyInBackground((Void[]) params);
        }

        protected Void loadNearbyInBackground(Void... params) {
            searchNearby(currentLatLng.latitude, currentLatLng.longitude);
            return null;
        }
    }
}
