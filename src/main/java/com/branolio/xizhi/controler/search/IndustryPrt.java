/*
 * Presenter for the industry-choosing screen, working in one of two modes picked by the goAreaFind
 * extra. When the view is created, it reads the previous selection from the Intent and loads the
 * industry list from RegionConfigRepository. When the list arrives, it shows the list and marks
 * the previous selection. In the normal mode submitSelection returns the choice to the caller as
 * an activity result. With goAreaFind it instead opens MultiDimenResultActivity with findType 2,
 * closes itself, and calls hideCurrentLayout and hideDefaultOption on the view.
 */
package com.branolio.xizhi.controler.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.branolio.xizhi.callback.RegionConfigRepository;
import com.branolio.xizhi.company.multidimen.MultiDimenResultActivity;
import com.branolio.xizhi.company.search.ChooseIndustryAct;
import com.jude.beam.expansion.data.BeamDataActivity;
import com.jude.beam.expansion.data.BeamDataActivityPresenter;

import java.util.List;

public class IndustryPrt extends BeamDataActivityPresenter{

    /**
     * The two positions are -1, the same value loadIntentExtras uses when an extra is absent.
     */
    String currentSelect = "";
    int currentPosition0 = -1;
    int currentPosition1 = -1;

    boolean goAreaFind;

    @Override
    protected void onCreate(BeamDataActivity view, Bundle savedState) {
        initActivity((ChooseIndustryAct) view, savedState);
    }

    @Override
    protected void onCreate(Object view, Bundle savedState) {
        initActivity((ChooseIndustryAct) view, savedState);
    }

    @Override
    protected void onCreateView(BeamDataActivity view) {
        initView((ChooseIndustryAct) view);
    }

    @Override
    protected void onCreateView(Object view) {
        initView((ChooseIndustryAct) view);
    }

    protected void initActivity(ChooseIndustryAct view, Bundle savedState){
        super.onCreate(view, savedState);
    }

    protected void initView(ChooseIndustryAct view){
        super.onCreateView(view);
        loadIntentExtras();
        loadData();
    }

    public void loadIntentExtras(){
        Intent intent = ((ChooseIndustryAct) getView()).getIntent();
        // getStringExtra yields null when the extra is absent, which replaces the empty-string
        // default.
        currentSelect = intent.getStringExtra("currentSelect");
        currentPosition0 = intent.getIntExtra("currentPosition0", -1);
        currentPosition1 = intent.getIntExtra("currentPosition1", -1);
        goAreaFind = intent.getBooleanExtra("goAreaFind", false);
    }

    public void loadData(){
        RegionConfigRepository repository = new RegionConfigRepository();
        // showList runs for each list the repository emits. The goAreaFind hiding below does not
        // depend on that list.
        repository.getIndustryConfig((Context) getView())
                .doOnNext(this::showList)
                .subscribe();

        //行业分布入口，需要判断隐藏组件
        if(goAreaFind){
            ((ChooseIndustryAct) getView()).hideCurrentLayout();
            ((ChooseIndustryAct) getView()).hideDefaultOption();
        }
    }
    /**
     * A null list leaves the screen unchanged. Otherwise the view gets 200 as the first argument,
     * the list, and the previous selection with its two positions.
     */
    void showList(List list){
        if(list != null){
            ((ChooseIndustryAct) getView()).showIndustries(200 , list);
            ((ChooseIndustryAct) getView()).showCurrentLocation(currentSelect, currentPosition0, currentPosition1);
        }
    }

    public void submitSelection(String id, String industry, int position0, int position1){
        if(!goAreaFind) {
            Intent intent = new Intent();
            intent.putExtra("industryId", id);
            intent.putExtra("currentSelect", industry);
            intent.putExtra("currentPosition0", position0);
            intent.putExtra("currentPosition1", position1);
            ((ChooseIndustryAct) getView()).setResult(Activity.RESULT_OK, intent);
            ((ChooseIndustryAct) getView()).finish();

        }else{
            Intent intent = new Intent((Context) getView(), MultiDimenResultActivity.class);
            intent.putExtra("industryStr", industry);
            intent.putExtra("industryId", id);
            intent.putExtra("findType", 2);

            startActivity(intent);
            ((ChooseIndustryAct) getView()).finish();
        }
    }

    /**
     * In goAreaFind mode no result is set before finishing.
     */
    public void cancel(){
        if(!goAreaFind) ((ChooseIndustryAct) getView()).setResult(Activity.RESULT_CANCELED);
        ((ChooseIndustryAct) getView()).finish();
    }

}
