/*
 * Reads province and city from an AMap location fix. Each returns an empty string when the fix is
 * null, has a non-zero error code, or came from the "gps" provider.
 */
package com.branolio.xizhi.component.location;

import com.amap.api.location.AMapLocation;

public class LocationUtils {
    public static String getProvince(AMapLocation location){
        if(location == null)return "";

        if(location.getErrorCode() == 0 && !location.getProvider().equalsIgnoreCase("gps")){
            return location.getProvince();
        }else{
            return "";
        }
    }

    public static String getCity(AMapLocation location){
        if(location == null)return "";

        if(location.getErrorCode() == 0 && !location.getProvider().equalsIgnoreCase("gps")){
            return location.getCity();
        }else{
            return "";
        }
    }
}
