/*
 * Shows a single position on an AMap 2D map: onCreate inflates the layout, prepares the MapView,
 * then reads a GeoCoordinates extra and centres the camera on it with a marker. The MapView must
 * receive the activity's lifecycle calls (create, resume, pause, destroy, save state), which the
 * overrides forward whenever the view exists. String coordinates are preferred; when either string
 * is empty the numeric latitude and longitude are used instead.
 */
package com.branolio.xizhi.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.vo.GeoCoordinates;

public class AMapActivity extends XZBeamBaseActivity implements View.OnClickListener {

    private MapView mapView;
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_map_activity);
        bindActivity((Activity) this);

        // initMap must run before showPositionFromIntent, because aMap is assigned only there and
        // the camera and marker calls depend on it.
        initMap(savedInstanceState);
        showPositionFromIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
        }
    }

    private void initMap(Bundle savedInstanceState) {
        setTitleBarClickListener((View.OnClickListener) this);
        setTitle(R.string.position_info);

        mapView = (MapView) findViewById(R.id.aMapView);
        // When the MapView holds more than one child and the second is an ImageView, that child is
        // removed before the map is created.
        if (mapView.getChildCount() > 1 && mapView.getChildAt(1) instanceof ImageView) {
            mapView.removeViewAt(1);
        }
        // The saved Bundle is handed to the map here, pairing with the state stored in
        // onSaveInstanceState.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
    }

    private void showPositionFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            GeoCoordinates coordinates = (GeoCoordinates)intent.getSerializableExtra("coordinates");
            String strLatitude = coordinates.getStrLatitude();
            String strLongitude = coordinates.getStrLongitude();
            // For example a latitude string of "39.9" with an empty longitude string falls back to
            // the two double getters rather than mixing sources.
            if (TextUtils.isEmpty(strLatitude) || TextUtils.isEmpty(strLongitude)) {
                moveToLocation(coordinates.getLatitude(), coordinates.getLongitude());
            } else {
                moveToLocation(strLatitude, strLongitude);
            }
        }
    }

    /**
     * 跳转到相应坐标并显示定位
     * @param strLatitude   纬度
     * @param strLongitude  经度
     */
    private void moveToLocation(String strLatitude, String strLongitude) {
         // Both strings are parsed before anything moves; if either is not a number, such as
         // "abc", the NumberFormatException is printed and the camera and marker stay as they
         // were.
         try {
             double latitude = Double.parseDouble(strLatitude);
             double longitude = Double.parseDouble(strLongitude);
             LatLng latLng = new LatLng(latitude, longitude);
             // Both overloads use zoom level 16, so either input path frames the position the same
             // way.
             aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0F));
             showMarker(latLng);
         } catch (NumberFormatException e) {
             e.printStackTrace();
         }
    }

    private void moveToLocation(double dLatitude, double dLongitude) {
        LatLng latLng = new LatLng(dLatitude, dLongitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0F));
        showMarker(latLng);
    }

    /**
     * 显示图标
     * @param latLng 位置信息
     */
    private void showMarker(LatLng latLng) {
        // Clearing first leaves at most one marker on the map, the one for the latest position.
        aMap.clear();
        MarkerOptions options = new MarkerOptions();
        options.position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker));
        aMap.addMarker(options);
    }
}
