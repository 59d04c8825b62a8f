/*
 * Turns a text address into latitude and longitude through the AMap geocoding service. geocode
 * builds a query and starts an asynchronous search, and the listener reports the first match's
 * coordinates to the caller's GeocodeCallback; when the search fails or finds nothing, the
 * callback is not called.
 */
package com.branolio.xizhi.component.location;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.branolio.xizhi.vo.GeoCoordinates;

import java.util.List;

public class AddressGeocoder {

    public void geocode(Context context, String address, String city, final GeocodeCallback callback) {
        GeocodeQuery query = new GeocodeQuery(address, city);
        // A new GeocodeSearch and listener are created on each call, so concurrent calls share no
        // state.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            // Left empty because only a forward geocode is started below.
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int i) {
                List<GeocodeAddress> addresses;
                // 1000 is the search success code
                if (result != null && i == 1000) {
                    addresses = result.getGeocodeAddressList();
                    if (addresses != null && addresses.size() != 0){
                        LatLonPoint lp = addresses.get(0).getLatLonPoint();

                        GeoCoordinates gc = new GeoCoordinates();
                        gc.setLatitude(lp.getLatitude());
                        gc.setLongitude(lp.getLongitude());
                        // A GeoCoordinates instance is passed as Object, so callers cast it back.
                        callback.onResult(gc);
                    }
                }
            }
        });
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    public interface GeocodeCallback {
        void onResult(Object result);
    }
}
