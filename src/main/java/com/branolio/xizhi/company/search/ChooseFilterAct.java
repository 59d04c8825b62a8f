/*
 * Screen where the user narrows a company search by scope, by capital bracket and with a two-thumb
 * range bar, pushing each choice to the FiltratePrt presenter as soon as it changes. onCreate
 * inflates the layout, binds the views and attaches three listeners. Each listener turns the
 * selected view id or the seek bar values into numbers for the presenter and records an analytics
 * event through TCAgent. The public checkRangeOption, checkCapitalOption and setSeekBarProgress
 * methods set the views from the same numeric codes the listeners produce. The reset, OK and back
 * buttons each end in a presenter call: reset, submitResult or cancel.
 */
package com.branolio.xizhi.company.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widget.DoubleSeekBar;
import com.common.widget.MultiRadioGroup;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamDataActivity;
import com.branolio.xizhi.controler.search.FiltratePrt;
import com.jude.beam.bijection.RequiresPresenter;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 普通搜索-筛选页
 */
@RequiresPresenter(FiltratePrt.class)
public class ChooseFilterAct extends XZBeamDataActivity<FiltratePrt, Object> implements View.OnClickListener {

    /**
     * Fields are package-visible because the binder assigns them directly; they are null before
     * bind and after unbind.
     */
    @BindView(R.id.search_choose_filter_btn_reset)
    Button searchChooseFilterBtnReset;
    @BindView(R.id.search_choose_filter_btn_ok)
    Button searchChooseFilterBtnOk;
    @BindView(R.id.search_filter_rb_all)
    RadioButton searchFilterRbAll;
    @BindView(R.id.search_filter_rb_com_name)
    RadioButton searchFilterRbComName;
    @BindView(R.id.search_filter_rb_legal)
    RadioButton searchFilterRbLegal;
    @BindView(R.id.search_filter_rb_manager)
    RadioButton searchFilterRbManager;
    @BindView(R.id.search_filter_rb_relation)
    RadioButton searchFilterRbRelation;
    @BindView(R.id.search_filter_rb_range)
    RadioButton searchFilterRbRange;
    @BindView(R.id.search_choose_filter_rg_range)
    MultiRadioGroup searchChooseFilterRgRange;
    @BindView(R.id.search_filter_rb_capital1)
    RadioButton searchFilterRbCapital1;
    @BindView(R.id.search_filter_rb_capital2)
    RadioButton searchFilterRbCapital2;
    @BindView(R.id.search_filter_rb_capital3)
    RadioButton searchFilterRbCapital3;
    @BindView(R.id.search_filter_rb_capital4)
    RadioButton searchFilterRbCapital4;
    @BindView(R.id.search_filter_rb_capital5)
    RadioButton searchFilterRbCapital5;
    @BindView(R.id.search_filter_rb_no_limit)
    RadioButton searchFilterRbNoLimit;
    @BindView(R.id.search_choose_filter_rg_capital)
    MultiRadioGroup searchChooseFilterRgCapital;
    @BindView(R.id.choose_filter_seek_bar)
    DoubleSeekBar chooseFilterSeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_choose_filter_activity);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. setListeners must follow binding, or the group and seek bar fields are still
        // null.
        ButterKnife.bind(this);
        initTitleBar((Activity) this);
        setTitleBarRightIcon(0);
        setTitle(R.string.search_condition_filter);
        setListeners();

    }

    /**
     * Positions the low thumb, then the high thumb, of the range bar; the reset branch uses (0,
     * 3).
     */
    public void setSeekBarProgress(int low, int high) {
        chooseFilterSeekBar.setProgressLow(low);
        chooseFilterSeekBar.setProgressHigh(high);
    }

    /**
     * Maps a scope code back to its radio button, the inverse of rangeListener. Codes 1 to 5
     * select company name, legal, manager, relation and range in that order, and 0 or any other
     * value falls back to the all option. For example, checkRangeOption(3) checks the manager
     * button, which rangeListener reports as scope 3.
     */
    public void checkRangeOption(int scope) {
        int checkId;
        switch (scope) {
            case 1:
                checkId = R.id.search_filter_rb_com_name;
                break;
            case 2:
                checkId = R.id.search_filter_rb_legal;
                break;
            case 3:
                checkId = R.id.search_filter_rb_manager;
                break;
            case 4:
                checkId = R.id.search_filter_rb_relation;
                break;
            case 5:
                checkId = R.id.search_filter_rb_range;
                break;
            default:
                checkId = R.id.search_filter_rb_all;
                break;
        }
        searchChooseFilterRgRange.setCheckWithoutNotif(checkId);
    }

    /**
     * Capital code to button, the inverse of capitalListener: 0 selects capital1, and codes 1 to 4
     * move one button along (1 to capital2, up to 4 to capital5). Code 5 selects no limit, and any
     * out-of-range value falls back to capital1.
     */
    public void checkCapitalOption(int pos) {
        int checkId;
        switch (pos) {
            case 1:
                checkId = R.id.search_filter_rb_capital2;
                break;
            case 2:
                checkId = R.id.search_filter_rb_capital3;
                break;
            case 3:
                checkId = R.id.search_filter_rb_capital4;
                break;
            case 4:
                checkId = R.id.search_filter_rb_capital5;
                break;
            case 5:
                checkId = R.id.search_filter_rb_no_limit;
                break;
            default:
                checkId = R.id.search_filter_rb_capital1;
                break;
        }
        searchChooseFilterRgCapital.setCheckWithoutNotif(checkId);
    }

    /**
     * The three listeners are field initializers, so they already exist when this runs after
     * binding.
     */
    private void setListeners() {
        searchChooseFilterRgRange.setOnCheckedChangeListener(rangeListener);
        searchChooseFilterRgCapital.setOnCheckedChangeListener(capitalListener);
        chooseFilterSeekBar.setOnSeekBarChangeListener(seekBarListener);
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this method does not close the screen itself. The
        // title-bar back button also routes here.
        getPresenter().cancel();
    }

    /**
     * The ids are the three buttons the binder wires; any other id falls through the switch and
     * does nothing.
     */
    @OnClick({R.id.common_title_bar_ib_left, R.id.search_choose_filter_btn_reset, R.id.search_choose_filter_btn_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_bar_ib_left:
                onBackPressed();
                break;
            case R.id.search_choose_filter_btn_reset:
                // Reset tells the presenter first, then returns the views to their defaults: scope
                // 0 (all), capital code 0 (capital1) and seek bar 0 to 3.
                getPresenter().reset();
                checkRangeOption(0);
                checkCapitalOption(0);
                setSeekBarProgress(0, 3);
                break;
            case R.id.search_choose_filter_btn_ok:
                // OK only asks the presenter to submit and reads nothing from the views, since
                // every choice was already pushed by the listeners.
                getPresenter().submitResult();
                break;
        }
    }

    private MultiRadioGroup.OnCheckedChangeListener rangeListener = new MultiRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(MultiRadioGroup group, int checkedId) {
            // If checkedId matches none of the six buttons, these defaults are used, so scope 0
            // with an empty label is sent and logged.
            int scope = 0;
            String rangeOpt = "";
            Map<String, String> map = new HashMap<>();
            switch (checkedId) {
                case R.id.search_filter_rb_all:
                    scope = 0;
                    // The label is the button's displayed text, so the value sent and logged
                    // follows the layout's text resource rather than a fixed key.
                    rangeOpt = searchFilterRbAll.getText().toString();
                    break;
                case R.id.search_filter_rb_com_name:
                    scope = 1;
                    rangeOpt = searchFilterRbComName.getText().toString();
                    break;
                case R.id.search_filter_rb_legal:
                    scope = 2;
                    rangeOpt = searchFilterRbLegal.getText().toString();
                    break;
                case R.id.search_filter_rb_manager:
                    scope = 3;
                    rangeOpt = searchFilterRbManager.getText().toString();
                    break;
                case R.id.search_filter_rb_relation:
                    scope = 4;
                    rangeOpt = searchFilterRbRelation.getText().toString();
                    break;
                case R.id.search_filter_rb_range:
                    scope = 5;
                    rangeOpt = searchFilterRbRange.getText().toString();
                    break;
            }
            // The presenter receives both the numeric scope and the label text.
            getPresenter().setScope(scope, rangeOpt);

            //app前端操作对应的埋点
            map.put("搜索范围", rangeOpt);
            // Logged after the presenter call, with the label stored in the map under a single
            // key.
            TCAgent.onEvent(ChooseFilterAct.this, "更多筛选-范围", "每个维度的点击", map);
        }
    };

    private MultiRadioGroup.OnCheckedChangeListener capitalListener = new MultiRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(MultiRadioGroup group, int checkedId) {
            // Each bracket sends a position code plus bounds; for example, capital3 sends (2, 201,
            // 500). capital5 sets only the minimum, so it sends (4, 1000, 0), and no limit or an
            // unmatched id leaves both bounds at 0.
            int minCapital = 0;
            int maxCapital = 0;
            int pos = 0;
            Map<String, String> map = new HashMap<>();
            switch (checkedId) {
                case R.id.search_filter_rb_capital1:
                    pos = 0;
                    minCapital = 0;
                    maxCapital = 100;
                    break;
                case R.id.search_filter_rb_capital2:
                    pos = 1;
                    minCapital = 101;
                    maxCapital = 200;
                    break;
                case R.id.search_filter_rb_capital3:
                    pos = 2;
                    minCapital = 201;
                    maxCapital = 500;
                    break;
                case R.id.search_filter_rb_capital4:
                    pos = 3;
                    minCapital = 501;
                    maxCapital = 1000;
                    break;
                case R.id.search_filter_rb_capital5:
                    pos = 4;
                    minCapital = 1000;
                    break;
                case R.id.search_filter_rb_no_limit:
                    pos = 5;
                    break;
            }
            getPresenter().setCapitalRange(pos, minCapital, maxCapital);

            //app前端操作对应的埋点
            map.put("注册资本", String.valueOf(minCapital) + "-" + String.valueOf(maxCapital));
            TCAgent.onEvent(ChooseFilterAct.this, "更多筛选-注册资本", "每个维度的点击", map);
        }
    };

    private DoubleSeekBar.OnSeekBarChangeListener seekBarListener = new DoubleSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(DoubleSeekBar doubleSeekBar, double lowVal, double highVal, int fromUser, int flag, double extraLow, double extraHigh) {
            // The cast truncates toward zero, so 2.9 is sent as 2. The event below logs the
            // untruncated doubles instead, e.g. "2.9-5.0".
            getPresenter().setTimeRange((int) lowVal, (int) highVal);

            //app前端操作对应的埋点
            Map<String, String> map = new HashMap<>();
            map.put("成立年限", String.valueOf(lowVal) + "-" + String.valueOf(highVal));
            TCAgent.onEvent(ChooseFilterAct.this, "更多筛选-成立年限", "每个维度的点击", map);

        }
    };
}
