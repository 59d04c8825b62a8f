/*
 * Presenter for the filter-choosing screen. When the view is created, it reads the previous scope,
 * time and capital choices from the launching Intent and checks them on the screen. The setters
 * then keep the user's edits in fields. submitResult packs every field into a result Intent with
 * RESULT_OK and closes the screen, while cancel closes it with RESULT_CANCELED. Each view call
 * casts getView() to ChooseFilterAct, so the presenter works only with that activity.
 */
package com.branolio.xizhi.controler.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.search.ChooseFilterAct;
import com.jude.beam.expansion.data.BeamDataActivity;
import com.jude.beam.expansion.data.BeamDataActivityPresenter;

public class FiltratePrt extends BeamDataActivityPresenter{

    int scopePosition;
    String  scopeStr;
    int startTime, endTime;//起始时间
    int capitalPosition;
    int startCapital, endCapital;

    /**
     * Both onCreate overloads go through initActivity, so the framework's call lands in one place
     * whichever signature it uses. The cast throws ClassCastException if the view is not a
     * ChooseFilterAct.
     */
    @Override
    protected void onCreate(@NonNull BeamDataActivity view, Bundle savedState) {
        initActivity((ChooseFilterAct) view, savedState);
    }

    @Override
    protected void onCreate(@NonNull Object view, Bundle savedState) {
        initActivity((ChooseFilterAct) view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull BeamDataActivity view) {
        initView((ChooseFilterAct) view);
    }

    @Override
    protected void onCreateView(@NonNull Object view) {
        initView((ChooseFilterAct) view);
    }

    protected void initActivity(@NonNull ChooseFilterAct view, Bundle savedState){
        super.onCreate(view, savedState);
    }

    protected void initView(@NonNull ChooseFilterAct view){
        super.onCreateView(view);
        // Extras must be loaded first, because applyFilters pushes the loaded fields into the
        // view.
        loadIntentExtras();
        applyFilters();
    }
    /**
     * A missing extra falls back to 0. scopeStr, startCapital and endCapital are not read here, so
     * they keep their field defaults until a setter runs.
     */
    public void loadIntentExtras(){
        Intent intent = ((ChooseFilterAct) getView()).getIntent();
        scopePosition  = intent.getIntExtra("scopePosition", 0);
        startTime = intent.getIntExtra("startTime", 0);
        endTime = intent.getIntExtra("endTime", 0);
        capitalPosition = intent.getIntExtra("capitalPosition", 0);
    }

    public void applyFilters(){
        ((ChooseFilterAct) getView()).checkRangeOption(scopePosition);
        ((ChooseFilterAct) getView()).setSeekBarProgress(startTime, endTime);
        ((ChooseFilterAct) getView()).checkCapitalOption(capitalPosition);
    }

    public void setScope(int position, String scope){
        scopePosition = position;
        scopeStr = scope;
    }

    public void setTimeRange(int start, int end){
        startTime = start;
        endTime = end;
    }

    public void setCapitalRange(int position,int start, int end){
        capitalPosition = position;
        startCapital = start;
        endCapital = end;
    }

    /**
     * Zeroes the time and capital values but leaves scopePosition and scopeStr as they were.
     */
    public void reset(){
        startTime = 0;
        endTime = 0;
        capitalPosition = 0;
        startCapital = 0;
        endCapital = 0;
    }

    public void submitResult(){
        Intent intent = new Intent();
        intent.putExtra("scopePosition", scopePosition);
        intent.putExtra("scopeStr", scopeStr);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("capitalPosition", capitalPosition);
        intent.putExtra("startCapital", startCapital);
        intent.putExtra("endCapital", endCapital);
        ((ChooseFilterAct) getView()).setResult(Activity.RESULT_OK, intent);
        ((ChooseFilterAct) getView()).finish();
    }

    public void cancel(){
        ((ChooseFilterAct) getView()).setResult(Activity.RESULT_CANCELED);
        ((ChooseFilterAct) getView()).finish();
    }

}
