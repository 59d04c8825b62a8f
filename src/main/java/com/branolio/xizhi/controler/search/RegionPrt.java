/*
 * Presenter for the district-choosing screen, which also resolves the device's current location
 * into matching province and city entries. When the view is created, it reads the previous
 * selection and mode from the Intent, loads the region config, and shows it with the previous
 * selection. It then starts a one-shot location request. The location callback matches the
 * reported province and city names against the same list and hands the matches to the view. The
 * location manager is created once, stopped with the view and destroyed with the presenter. With
 * goAreaFind set, a choice opens MultiDimenResultActivity with findType 1 instead of returning a
 * result.
 */
package com.branolio.xizhi.controler.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.branolio.xizhi.callback.RegionConfigRepository;
import com.branolio.xizhi.company.multidimen.MultiDimenResultActivity;
import com.branolio.xizhi.company.search.ChooseDistrictAct;
import com.branolio.xizhi.component.location.LocationManager;
import com.branolio.xizhi.component.location.LocationUtils;
import com.branolio.xizhi.vo.RegionConfigVo;
import com.branolio.xizhi.vo.RegionMapConfigVo;
import com.jude.beam.expansion.data.BeamDataActivity;
import com.jude.beam.expansion.data.BeamDataActivityPresenter;

import java.util.List;

public class RegionPrt extends BeamDataActivityPresenter {

    /**
     * Overwritten in loadIntentExtras, where a missing extra gives null.
     */
    String currentSelect = "全国";
    int currentPosition0 = -1;
    int currentPosition1 = -1;

    String province = "";
    String city = "";

    boolean goAreaFind;

    /**
     * Created lazily by showPicker and reused after that. It is null until the first non-null list
     * arrives.
     */
    LocationManager regionPicker;

    @Override
    protected void onCreate(BeamDataActivity view, Bundle savedState) {
        initActivity((ChooseDistrictAct) view, savedState);
    }

    @Override
    protected void onCreate(Object view, Bundle savedState) {
        initActivity((ChooseDistrictAct) view, savedState);
    }

    @Override
    protected void onCreateView(BeamDataActivity view) {
        initView((ChooseDistrictAct) view);
    }

    @Override
    protected void onCreateView(Object view) {
        initView((ChooseDistrictAct) view);
    }

    protected void initActivity(ChooseDistrictAct view, Bundle savedState){
        super.onCreate(view, savedState);
    }

    protected void initView(ChooseDistrictAct view){
        super.onCreateView(view);
        loadIntentExtras();
        loadRegions();
    }

    /**
     * Stops location updates when the view goes away. onDestroy then releases the manager itself.
     */
    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        if(regionPicker != null){
            regionPicker.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(regionPicker != null){
            regionPicker.destroy();
        }
    }

    public void loadIntentExtras(){
        Intent intent = ((ChooseDistrictAct) getView()).getIntent();
        currentSelect = intent.getStringExtra("currentSelect");
        currentPosition0 = intent.getIntExtra("currentPosition0", -1);
        currentPosition1 = intent.getIntExtra("currentPosition1", -1);
        goAreaFind = intent.getBooleanExtra("goAreaFind", false);
    }

    /**
     * Uses the same repository call as loadLocation. This path also draws the list and the
     * previous choice before it starts locating.
     */
    public void loadRegions(){
        RegionConfigRepository repository = new RegionConfigRepository();
        repository.getRegionConfig((Context) getView())
                .doOnNext(this::showRegions)
                .subscribe();

        //行业分布入口，需要判断隐藏组件
        if(goAreaFind){
            ((ChooseDistrictAct) getView()).hideCurrentChoose();
            ((ChooseDistrictAct) getView()).hideDefaultChoice();
        }
    }

    final void showRegions(List list){
        if(list != null){
            ((ChooseDistrictAct) getView()).showRegionList(200 , list);
            ((ChooseDistrictAct) getView()).showCurrentChoice(currentSelect, currentPosition0, currentPosition1);
            showPicker(list);
        }
    }

    /**
     * Reloads the region config only to start locating again, without redrawing the list.
     */
    public void loadLocation(){
        //选择区域
        RegionConfigRepository repository = new RegionConfigRepository();
        repository.getRegionConfig((Context) getView())
                .doOnNext(this::showMapRegions)
                .subscribe();
    }

    final void showMapRegions(List list){
        if(list != null){
            showPicker(list);
        }
    }

    private void showPicker(List<RegionMapConfigVo> list){

        // The builder is made on each call but used only when no manager exists yet. The listener
        // therefore keeps the list from the first call, and later calls just restart that manager.
        LocationManager.Builder builder = new LocationManager.Builder((Activity) getView());
        if(regionPicker == null) {
            regionPicker = builder
                    .setOnceLocation(true)
                    .setListener(location -> applyLocation(list, location))
                    .build();
        }
        regionPicker.start();
    }

    void applyLocation(List<RegionMapConfigVo> list, final AMapLocation location) {

        // Only error code 0 counts as success. Any other code, or a null location, sends 400 with
        // both regions null.
        if(location != null && location.getErrorCode() == 0){
            Log.d("location", LocationUtils.getProvince(location));
            Log.d("location", LocationUtils.getCity(location));

            province = LocationUtils.getProvince(location);
            city = LocationUtils.getCity(location);

            // vos[1] may be null even when vos[0] is set. Both are null if the province was not
            // found.
            RegionConfigVo[] vos = findRegionVos(province, city, list);
            ((ChooseDistrictAct) getView()).showLocationResult(200, vos[0], vos[1]);
        }else{
            ((ChooseDistrictAct) getView()).showLocationResult(400, null, null );
        }

    }

    /**
     * Matches by exact name equality. The first province whose name equals the reported one fills
     * slot 0, then the first of its cities with an equal name fills slot 1. The copies carry only
     * name and regionId. An empty province skips the search and returns two nulls, and an empty
     * city leaves slot 1 null. For example, a matched province with no city of that name yields
     * {province copy, null}.
     */
    private RegionConfigVo[] findRegionVos(String province, String city, List<RegionMapConfigVo> list){
        RegionConfigVo[] vos =  new RegionConfigVo[2];
        if(!TextUtils.isEmpty(province)){
            for(RegionMapConfigVo mvo : list){
                if(mvo.name.equals(province)){
                    RegionConfigVo vo = new RegionConfigVo();
                    vo.name = mvo.name;
                    vo.regionId = mvo.regionId;
                    vos[0] = vo;

                    if(!TextUtils.isEmpty(city)){
                        for(RegionConfigVo cv : mvo.city){
                            if(cv.name.equals(city)){
                                RegionConfigVo cityVo = new RegionConfigVo();
                                cityVo.name = cv.name;
                                cityVo.regionId = cv.regionId;
                                vos[1] = cityVo;
                                break;
                            }
                        }
                    }
                    // Stops after the first matching province, whether or not a city matched.
                    break;
                }
            }
        }

        return vos;
    }

    /**
     * In goAreaFind mode the two list positions are forwarded too, alongside regionId and
     * regionStr.
     */
    public void submitSelection(int id, String region, int position0, int position1){

        if(!goAreaFind) {
            Intent intent = new Intent();
            intent.putExtra("regionId", id);
            intent.putExtra("currentSelect", region);
            intent.putExtra("currentPosition0", position0);
            intent.putExtra("currentPosition1", position1);
            ((ChooseDistrictAct) getView()).setResult(Activity.RESULT_OK, intent);
            ((ChooseDistrictAct) getView()).finish();

        }else{
            Intent intent = new Intent((Context) getView(), MultiDimenResultActivity.class);
            intent.putExtra("regionId", id);
            intent.putExtra("regionStr", region);
            intent.putExtra("currentPosition0", position0);
            intent.putExtra("currentPosition1", position1);
            intent.putExtra("findType", 1);

            startActivity(intent);
            ((ChooseDistrictAct) getView()).finish();
        }
    }

    public void cancel(){
        if(!goAreaFind) ((ChooseDistrictAct) getView()).setResult(Activity.RESULT_CANCELED);
        ((ChooseDistrictAct) getView()).finish();
    }

}
