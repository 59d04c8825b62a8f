/*
 * Presenter for the province-choosing screen. Once its view is created, it loads the region list
 * from RegionConfigRepository and shows it. It returns the chosen province id to the caller with
 * RESULT_OK, or finishes with RESULT_CANCELED on cancel. Unlike the industry and region
 * presenters, it reads no Intent extras.
 */
package com.branolio.xizhi.controler.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.branolio.xizhi.callback.RegionConfigRepository;
import com.branolio.xizhi.company.search.ChooseProvinceAct;
import com.jude.beam.expansion.data.BeamDataActivity;
import com.jude.beam.expansion.data.BeamDataActivityPresenter;

import java.util.List;

public class ProvincePrt extends BeamDataActivityPresenter{

    @Override
    protected void onCreate(BeamDataActivity view, Bundle savedState) {
        initActivity((ChooseProvinceAct) view, savedState);
    }

    @Override
    protected void onCreate(Object view, Bundle savedState) {
        initActivity((ChooseProvinceAct) view, savedState);
    }

    @Override
    protected void onCreateView(BeamDataActivity view) {
        initView((ChooseProvinceAct) view);
    }

    @Override
    protected void onCreateView(Object view) {
        initView((ChooseProvinceAct) view);
    }

    protected void initActivity(ChooseProvinceAct view, Bundle savedState){
        super.onCreate(view, savedState);
    }

    protected void initView(ChooseProvinceAct view){
        super.onCreateView(view);
        prepare();
        loadProvinces();
    }

    public void prepare(){

    }

    public void loadProvinces(){
        RegionConfigRepository repository = new RegionConfigRepository();
        repository.getRegionConfig((Context) getView())
                .doOnNext(this::showList)
                .subscribe();

    }

    /**
     * A null list is ignored. Otherwise the list is passed to the view with 200 as the first
     * argument.
     */
    void showList(List list){
        if(list != null) {
            ((ChooseProvinceAct) getView()).showRegions(200, list);
        }
    }

    /**
     * The id goes under the provinceId key. The result is set before finish so it is delivered
     * when the screen closes.
     */
    public void submitProvince(int provinceId){
        Intent intent = new Intent();
        intent.putExtra("provinceId", provinceId);
        ((ChooseProvinceAct) getView()).setResult(Activity.RESULT_OK, intent);
        ((ChooseProvinceAct) getView()).finish();
    }

    public void cancel(){
        ((ChooseProvinceAct) getView()).setResult(Activity.RESULT_CANCELED);
        ((ChooseProvinceAct) getView()).finish();
    }

}
