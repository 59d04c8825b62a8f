/*
 * Presents companies found near map points of interest for MapIndexAct. When the view is created
 * it reads the "range" extra and hands it to the view. matchCompanies sends the POI titles to
 * RoundComM. A MapCompanyResultCallback carrying the original POI list then passes the reply to
 * showMatched, which pairs names with POIs and reports a status code to the view. It also dials a
 * phone number and opens the company detail screen for a given id.
 */
package com.branolio.xizhi.controler.around;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.amap.api.services.core.PoiItem;
import com.branolio.xizhi.company.detail.CompanyInfoActivity;
import com.branolio.xizhi.company.map.MapIndexAct;
import com.branolio.xizhi.component.RoundComM;
import com.branolio.xizhi.component.contact.PhoneCaller;
import com.branolio.xizhi.controler.around.model.CompanyPoi;
import com.branolio.xizhi.vo.RoundComVo;
import com.jude.beam.expansion.data.BeamDataActivity;
import com.jude.beam.expansion.data.BeamDataActivityPresenter;

import java.util.ArrayList;
import java.util.List;

public class MapCompanyPrt extends BeamDataActivityPresenter {
    /**
     * Value of the "range" intent extra, 0 when absent; set on each view creation.
     */
    private int range;

    @Override
    protected void onCreate(@NonNull BeamDataActivity view, Bundle savedState) {
        // Both onCreate overloads route into initPresenter, so the typed and untyped lifecycle
        // calls behave the same way.
        initPresenter((MapIndexAct) view, savedState);
    }

    @Override
    protected void onCreate(@NonNull Object o, Bundle savedState) {
        initPresenter((MapIndexAct) o, savedState);
    }

    @Override
    protected void onCreateView(@NonNull BeamDataActivity view) {
        initView((MapIndexAct) view);
    }

    @Override
    protected void onCreateView(@NonNull Object o) {
        initView((MapIndexAct) o);
    }

    protected void initPresenter(@NonNull MapIndexAct act, Bundle savedState) {
        super.onCreate(act, savedState);
    }

    protected void initView(@NonNull MapIndexAct act) {
        super.onCreateView(act);
        // readRange must run first, since applyRange pushes whatever range holds at that moment.
        readRange();
        applyRange();
    }

    private void readRange() {
        range = ((MapIndexAct) getView()).getIntent().getIntExtra("range", 0);
    }

    private void applyRange() {
        ((MapIndexAct) getView()).updateCompanyCount(range);
    }

    public void matchCompanies(List<PoiItem> poiItems) {
        // Titles are collected in POI order, and the lookup matches companies by these names.
        List<String> companies = new ArrayList<>(poiItems.size());
        for (PoiItem poi : poiItems) {
            companies.add(poi.getTitle());
        }
        // The callback keeps poiItems so the reply can be paired with the points that produced it.
        RoundComM.getRoundComModel().getRoundComList(companies).doOnNext(MapCompanyResultCallback.create(this, poiItems)).subscribe();
    }

    final void showMatched(List poiItems, List comList) {
        // A null list produces no view call at all. A non-empty list reports 200 with the paired
        // results, and an empty one reports 201 with an empty list.
        if (comList != null) {
            if (comList.size() > 0) {
                ((MapIndexAct) getView()).onCompaniesLoaded(200, buildResults(poiItems, comList));
            } else {
                ((MapIndexAct) getView()).onCompaniesLoaded(201, new ArrayList(0));
            }
        }
    }

    public void dial(String phone) {
        PhoneCaller.callPhone((Activity) getView(), phone);
    }

    public void openCompanyDetail(String code) {
        Intent intent = new Intent((Context) getView(), CompanyInfoActivity.class);
        intent.putExtra("comid", code);
        startActivity(intent);
    }

    // Pairs every returned company with the POI that has the same title.
    private List<CompanyPoi> buildResults(List<PoiItem> poiItems, List<RoundComVo> comList) {
        // The capacity is the company count, but a company whose name matches several POIs adds
        // one entry per match, and an unmatched company adds none. For example, companies [A] with
        // POIs titled [A, A, B] give two entries.
        int size = comList.size();
        List<CompanyPoi> result = new ArrayList<>(size);
        for (RoundComVo com : comList) {
            for (PoiItem poi : poiItems) {
                if (com.comName.equals(poi.getTitle())) {
                    CompanyPoi pair = new CompanyPoi();
                    pair.comId = com.comGuId;
                    pair.comName = com.comName;
                    pair.poi = poi;
                    result.add(pair);
                }
            }
        }
        return result;
    }
}
