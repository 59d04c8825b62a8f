/*
 * Collects the five criteria of a multi-dimension company search (industry, region, build-year
 * range, capital range and validity) and hands them to the result screen. Industry and region are
 * picked in chooser activities started for a result with request codes 2 and 1; onResult reads
 * what they return and updates the view's text. Build, capital and validity arrive through the
 * setters, and the apply methods reopen the view's dialogs with the current values. openResult
 * copies every field into an Intent for MultiDimenResultActivity.
 */
package com.branolio.xizhi.controler.areafind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.company.multidimen.MultiDimenActivity;
import com.branolio.xizhi.company.multidimen.MultiDimenResultActivity;
import com.branolio.xizhi.company.search.ChooseDistrictAct;
import com.branolio.xizhi.company.search.ChooseIndustryAct;
import com.jude.beam.expansion.BeamBasePresenter;

public class AreaFindPrt extends BeamBasePresenter {

    //region Field
    private String industryId = "";
    /**
     * Stays 0 until a region is chosen; the result presenter counts a region as set only when this
     * is above 0.
     */
    private int regionId;

    /**
     * buildEnd starts at 3 to match the "0-3年" label in buildStr, so a 0 to 3 build range is sent
     * even if the user never changes it.
     */
    private int buildStart, buildEnd = 3;
    private int capitalStart, capitalEnd;

    /**
     * -1 means no validity was picked; the result presenter lists validity as a criterion only
     * when it is above -1.
     */
    private int validity = -1;

    private String regionStr = "不限";
    private String industryStr = "不限";
    private String buildStr = "0-3年";
    private String capitalStr = "不限";
    private String validityStr = "不限";

    /**
     * Chooser positions, sent to the chooser on each open and refreshed from its result; -1 when
     * none was returned.
     */
    private int regionPosition0 = -1, regionPosition1 = -1;
    private int industryPosition0 = -1, industryPosition1 = -1;

    private int buildIndex, capitalIndex;
    //endregion

    @Override protected void onCreate(@NonNull Object view, Bundle savedState) {
        // The view must be a MultiDimenActivity, or this cast throws ClassCastException.
        initCreate((MultiDimenActivity) view, savedState);
    }

    @Override protected void onCreateView(@NonNull Object view) {
        initCreateView((MultiDimenActivity) view);
    }

    protected void initCreate(@NonNull MultiDimenActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    protected void initCreateView(@NonNull MultiDimenActivity view) {
        super.onCreateView(view);
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // A cancelled chooser leaves every field as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    readRegionResult(data);
                    ((MultiDimenActivity) getView()).setSecondDimenText(regionStr);
                    break;
                case 2:
                    readIndustryResult(data);
                    ((MultiDimenActivity) getView()).setFirstDimenText(industryStr);
                    break;
            }
        }
    }

    private void readRegionResult(Intent result) {
        // Missing extras fall back to 0 for the id and -1 for each position; a missing
        // "currentSelect" makes the label null.
        regionId = result.getIntExtra("regionId", 0);
        regionStr = result.getStringExtra("currentSelect");
        regionPosition0 = result.getIntExtra("currentPosition0", -1);
        regionPosition1 = result.getIntExtra("currentPosition1", -1);
    }

    private void readIndustryResult(Intent result) {
        industryId = result.getStringExtra("industryId");
        industryStr = result.getStringExtra("currentSelect");
        industryPosition0 = result.getIntExtra("currentPosition0", -1);
        industryPosition1 = result.getIntExtra("currentPosition1", -1);
    }

    /**
     * The bounds and label go to openResult; applyBuildRange reopens its dialog from the bounds,
     * while applyCapitalRange uses the stored position instead.
     */
    public void setBuildRange(String name, int begin, int end, int position) {
        buildStr = name;
        buildStart = begin;
        buildEnd = end;
        buildIndex = position;
    }

    public void setCapitalRange(String name, int begin, int end, int position) {
        capitalStr = name;
        capitalStart = begin;
        capitalEnd = end;
        capitalIndex = position;
    }

    public void setValidity(String name, int key) {
        validityStr = name;
        validity = key;
    }

    public void openDistrictChooser() {
        Intent intent = new Intent((Context) getView(), ChooseDistrictAct.class);
        intent.putExtra("currentSelect", regionStr);
        intent.putExtra("currentPosition0", regionPosition0);
        intent.putExtra("currentPosition1", regionPosition1);
        ((MultiDimenActivity) getView()).startActivityForResult(intent, 1);
    }

    public void openIndustryChooser() {
        Intent intent = new Intent((Context) getView(), ChooseIndustryAct.class);
        intent.putExtra("currentSelect", industryStr);
        intent.putExtra("currentPosition0", industryPosition0);
        intent.putExtra("currentPosition1", industryPosition1);
        ((MultiDimenActivity) getView()).startActivityForResult(intent, 2);
    }

    public void applyBuildRange() {
        ((MultiDimenActivity) getView()).showRangeDialog(buildStart, buildEnd);
    }

    public void applyCapitalRange() {
        ((MultiDimenActivity) getView()).showCapitalDialog(capitalIndex);
    }

    public void applyValidity() {
        ((MultiDimenActivity) getView()).showCompanyStatusDialog(validity);
    }

    public void openResult() {
        // The result screen reads these extras under the same key names, including "buildEdn", so
        // renaming a key here means renaming it there too.
        Intent intent = new Intent((Context) getView(), MultiDimenResultActivity.class);
        intent.putExtra("industryStr", industryStr);
        intent.putExtra("regionStr", regionStr);
        intent.putExtra("buildStr", buildStr);
        intent.putExtra("capitalStr", capitalStr);
        intent.putExtra("validityStr", validityStr);
        intent.putExtra("industryId", industryId);
        intent.putExtra("regionId", regionId);
        intent.putExtra("buildStart", buildStart);
        intent.putExtra("buildEdn", buildEnd);
        intent.putExtra("capitalStart", capitalStart);
        intent.putExtra("capitalEnd", capitalEnd);
        intent.putExtra("validity", validity);
        startActivity(intent);
    }
}
