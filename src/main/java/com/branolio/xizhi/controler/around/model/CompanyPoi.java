/*
 * Result row that links a company id and name to the map POI whose title matched it.
 */
package com.branolio.xizhi.controler.around.model;

import com.amap.api.services.core.PoiItem;

public class CompanyPoi {
    public String comId;
    public String comName;
    public PoiItem poi;

    public CompanyPoi() {
    }

}
