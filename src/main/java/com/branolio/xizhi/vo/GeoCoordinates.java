/*
 * A Serializable holder of one coordinate pair in two forms: doubles with getters and setters, and
 * strings with getters only.
 */
package com.branolio.xizhi.vo;

import java.io.Serializable;

/**
 * 地理坐标，由地址解析得到，经 Intent 传给地图页显示。
 * 文字形式的坐标（服务端原样给出）优先，为空时用数值形式。
 */
public class GeoCoordinates implements Serializable {
    /**
     * Unset doubles read as 0.0, which cannot be told apart from a real zero coordinate.
     */
    private double latitude;    //纬度
    private double longitude;   //经度
    /**
     * This class has no setter for either string, so an instance built with new and filled through
     * the setters still returns null from both string getters.
     */
    private String strLatitude;
    private String strLongitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getStrLatitude() {
        return strLatitude;
    }

    public String getStrLongitude() {
        return strLongitude;
    }
}
