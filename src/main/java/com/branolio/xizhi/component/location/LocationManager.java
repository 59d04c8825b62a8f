/*
 * Wraps an AMap location client that is created only through Builder. build makes the manager with
 * the application context, applies the Builder's option values and listener to the client, and
 * returns it. Callers then use start and stop, and finally destroy; after that, start and stop do
 * nothing because the client is null.
 */
package com.branolio.xizhi.component.location;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationManager {
    private AMapLocationClient client = null;
    private AMapLocationClientOption clientOption = null;
    private Context context;
    private LocationManager(){

    }

    private LocationManager(Activity activity){
        // The client receives the application context rather than the Activity itself.
        this.context = activity.getApplicationContext();
        initClient();
    }

    private void initClient() {
        client = new AMapLocationClient(context);
        clientOption = new AMapLocationClientOption();
    }

    public void start(){
        if(client != null){
            client.startLocation();
        }
    }

    public void stop(){
        if(client != null){
            client.stopLocation();
        }
    }
    public void destroy() {
        if(client != null){
            client.onDestroy();
            client = null;
            clientOption = null;
        }
    }

    /**
     * Defaults are high-accuracy mode, address lookup on, cache on, a 2000 ms interval and
     * repeated rather than one-shot location. Only onceLocation and listener can be changed.
     */
    public static class Builder{
        private Activity activity;
        private AMapLocationClientOption.AMapLocationMode locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
        private boolean needAddress = true;
        private boolean cacheEnabled = true;
        private long interval = 2000;
        private boolean onceLocation;
        AMapLocationListener listener;

        public Builder(Activity activity){
            this.activity = activity;
        }

        public Builder setOnceLocation(boolean onceLocation){
            this.onceLocation = onceLocation;
            return this;
        }

        public Builder setListener(AMapLocationListener listener){
            this.listener = listener;
            return this;
        }

        public LocationManager build(){
            LocationManager manager = new LocationManager(activity);

            manager.clientOption.setLocationMode(locationMode);
            manager.clientOption.setNeedAddress(needAddress);
            manager.clientOption.setLocationCacheEnable(cacheEnabled);
            manager.clientOption.setInterval(interval);
            manager.clientOption.setOnceLocation(onceLocation);
            manager.client.setLocationOption(manager.clientOption);
            // If setListener was never called, null is passed here.
            manager.client.setLocationListener(listener);
            return manager;
        }
    }
}
