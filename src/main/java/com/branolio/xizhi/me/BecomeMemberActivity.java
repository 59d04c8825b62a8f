/*
 * Purchase screen for membership, backed by the GoToVipPrt presenter. Plans load on demand: the
 * first tap on the plan row starts the loading animation and calls loadVipList. The result arrives
 * in onOrderConfigsLoaded, which caches the list, shows the first plan and enables the pay button.
 * Later taps open a bottom popup of plan labels with highlighted ranges. The chosen plan and pay
 * method are held in two fields and passed to the presenter's pay. Two tracking methods report
 * analytics events through TCAgent, keyed by a source id.
 */
package com.branolio.xizhi.me;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.widget.PopBottomWindow;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.controler.order.GoToVipPrt;
import com.branolio.xizhi.vo.order.OrderConfigVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 成为会员 activity
 */
@RequiresPresenter(GoToVipPrt.class)
public class BecomeMemberActivity extends XZBeamBaseActivity<GoToVipPrt> implements View.OnClickListener{


    @BindView(R.id.ivLoading) ImageView ivLoading;
    @BindView(R.id.tvBuyTerms) TextView tvBuyTerms;
    @BindView(R.id.ivPayMethod) ImageView ivPayMethod;
    @BindView(R.id.tvTotalMoney) TextView tvTotalMoney;
    @BindView(R.id.tvPayImmediately) TextView tvPayImmediately;

    /**
     * This is 1 for the first image in the pay method array and 2 for the second. It stays 0 if
     * the array is empty.
     */
    private int selectedPayMethod;

    /**
     * Set from the shown plan's vipType. It is 0 until the first plan is shown.
     */
    private int selectedVipType;

    private Animatable loadingAnimation;

    /**
     * Stays empty until a successful load. Its emptiness decides whether a tap on the plan row
     * fetches plans or opens the popup.
     */
    private List<OrderConfigVo> orderConfigs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_become_member_activity);
        initTitleBar((Activity) this);
        ButterKnife.bind(this);
        initViews();

    }



    /**
     * Stopping the animation keeps it from running once the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != loadingAnimation){
            loadingAnimation.stop();
        }
    }

    @OnClick({R.id.rlBuyTerms,R.id.rlPayMethod,R.id.tvPayImmediately})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_title_bar_ib_left:
                finish();
                break;
            case R.id.rlBuyTerms:
                if(orderConfigs.isEmpty()){//走获取数据
                    // The isRunning check keeps a second request from starting while one is still
                    // in flight.
                    if(null != loadingAnimation && !loadingAnimation.isRunning()){
                        ivLoading.setVisibility(View.VISIBLE);
                        loadingAnimation.start();
                        tvBuyTerms.setText(R.string.me_buy_terms_getting);
                        getPresenter().loadVipList();
                    }
                }else{//弹窗
                    showBuyTermsPopup(orderConfigs);
                }
                break;
            case R.id.rlPayMethod:
                showPayMethodPopup();
                break;
            case R.id.tvPayImmediately:

                // The pay button is made non-clickable in initViews and becomes clickable only in
                // showOrderConfig, so pay is reached only after a plan has been shown.
                getPresenter().pay(selectedVipType,selectedPayMethod);

                break;
            default:
                break;
        }
    }

    private void initViews(){
        setTitleBarClickListener(this);
        setTitle(R.string.me_become_member_activity);
        // The first image in the array is the default pay method.
        TypedArray imgs = getResources().obtainTypedArray(R.array.me_become_member_pary_method);
        if(imgs.length() > 0){
            int sourceId = imgs.getResourceId(0,-1);
            ivPayMethod.setImageResource(sourceId);
            selectedPayMethod = 1;
        }
        imgs.recycle();
        // The ImageView's drawable must implement Animatable, or this cast throws
        // ClassCastException.
        loadingAnimation = (Animatable) ivLoading.getDrawable();
        // This must come after ButterKnife.bind, because attaching the click listener there had
        // made the view clickable again.
        tvPayImmediately.setClickable(false);
    }

    /**
     * 获取 配置 -- 结果
     *  @param code 状态码  200 成功 201失败
     */
    public void onOrderConfigsLoaded(int code,List<OrderConfigVo> list){
        // On code 201, orderConfigs stays empty, so the next tap on the plan row retries the load.
        if(201 == code){//获取数据失败
            loadingAnimation.stop();
            ivLoading.setVisibility(View.INVISIBLE);
            tvBuyTerms.setText(R.string.me_buy_terms_get_fail);
        }else if(200 == code && null != list){
            if(!list.isEmpty()){
                loadingAnimation.stop();
                ivLoading.setVisibility(View.INVISIBLE);
                orderConfigs = list;
                showOrderConfig(list.get(0));
            }
        }
    }


    /**
     * 弹出 购买条款
     * @param list 条款集合
     */
    public void showBuyTermsPopup(List<OrderConfigVo> list){

        PopBottomWindow.Builder builder = new PopBottomWindow.Builder(this);

        builder.setHtmlText(true);
        List<String> labelList = buildBuyTermsLabels(list);
        // The labels are built in list order, so popup index i picks list item i.
        builder.setTextItems(labelList,(view, index) -> onBuyTermSelected(list, view, index));
        PopBottomWindow popBottomWindow = builder.build();
        popBottomWindow.showAtLocation(getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }

        void onBuyTermSelected(List data,View view,int index){
            showOrderConfig((OrderConfigVo) data.get(index));
        }

    /**
     * 来源 渠道上报
     */
    public void trackEntrySource(int srcId){
        // Only ids 7, 1, 2, 5 and 0 send an event. Any other id sends nothing.
        if(7 == srcId){

            TCAgent.onEvent(this,"区间免费","启动付费界面次数");

        }else if(1 == srcId){

            TCAgent.onEvent(this,"区间付费","启动付费界面次数");

        }else if(2 == srcId){

            TCAgent.onEvent(this,"收藏","启动付费界面次数");

        }else if(5 == srcId){

            TCAgent.onEvent(this,"我","启动付费界面次数");

        }else if(0 == srcId){

            TCAgent.onEvent(this,"我","未知来源启动付费界面次数");

        }
    }

    public void trackPaySuccess(int code,int srcId){
        // Only code 101 counts. Unlike trackEntrySource, id 0 sends nothing here.
        if(101 == code){//付款成功
            if(7 == srcId){

                TCAgent.onEvent(this,"区间免费","付费成功次数");

            }else if(1 == srcId){

                TCAgent.onEvent(this,"区间付费","付费成功次数");

            }else if(2 == srcId){

                TCAgent.onEvent(this,"收藏","付费成功次数");

            }else if(5 == srcId){

                TCAgent.onEvent(this,"我","付费成功次数");

            }
        }

    }



    /**
     * redPosition "start,end" marks an inclusive range of desc to highlight. With desc "ABCDEFG"
     * and "2,4", the label is normal("AB") + highlight("CDE") + normal("FG"). When start is 0, no
     * leading normal part is added. If there are not two parts, or start is not below end, the
     * plain desc is used.
     */
    private List<String> buildBuyTermsLabels(List<OrderConfigVo> list){
        List<String> labelList = new ArrayList<>();

        for(OrderConfigVo configVo:list){
            if(TextUtils.isEmpty(configVo.redPosition)){
                labelList.add(configVo.desc);
                continue;
            }
            if(configVo.redPosition.contains(",")){
                String redPos = configVo.redPosition;
                String[] cache = redPos.split(",");
                if(cache.length == 2){
                    int start = -1, end = -1;
                    // A part that is not all digits leaves its value at -1, which sends the code
                    // to the plain desc branch.
                    if (TextUtils.isDigitsOnly(cache[0])) {
                        start = Integer.valueOf(cache[0]);
                    }
                    if (TextUtils.isDigitsOnly(cache[1])) {
                        end = Integer.valueOf(cache[1]);
                    }

                    String src = configVo.desc;
                    if (-1 != start && -1 != end && start < end) {
                        StringBuilder builder = new StringBuilder();
                        if (start > 0) {
                            builder.append(getString(R.string.me_buy_terms_format_normal, src.substring(0, start)));
                        }
                        builder.append(getString(R.string.me_buy_terms_format_highlight, src.substring(start, end + 1)));
                        builder.append(getString(R.string.me_buy_terms_format_normal, src.substring(end + 1, src.length())));
                        if (!TextUtils.isEmpty(builder)) {
                            labelList.add(builder.toString());
                        }
                    }else{
                        labelList.add(configVo.desc);
                    }
                }else{
                    labelList.add(configVo.desc);
                }
            }else{
                labelList.add(configVo.desc);
            }
        }

        return labelList;
    }

    private void showOrderConfig(OrderConfigVo vo){

        selectedVipType = vo.vipType;

        tvBuyTerms.setText(vo.desc);
        String descContext = getString(R.string.me_total_money_format,vo.price);
        tvTotalMoney.setText(Html.fromHtml(descContext));

        // Only the first shown plan restyles and enables the pay button. Later calls find it
        // already clickable and skip this block.
        if(!tvPayImmediately.isClickable()){
            tvPayImmediately.setBackgroundResource(R.drawable.btn_bg_th_selector);
            tvPayImmediately.setTextColor(getResources().getColor(R.color.color_f));
            tvPayImmediately.setClickable(true);
        }
    }



    /**
     * 弹出支付方式
     */
    private void showPayMethodPopup(){

        ArrayList<Integer> list = new ArrayList<>();
        TypedArray imgs = getResources().obtainTypedArray(R.array.me_become_member_pary_method);
        for(int index = 0;index < imgs.length();index++){
            // A 0 here stands for an entry that is not a resource.
            int pId = imgs.getResourceId(index,0);
            list.add(pId);
        }
        imgs.recycle();
        PopBottomWindow.Builder builder = new PopBottomWindow.Builder(this);

        builder.setImageItems(list,(view, index) -> onPayMethodSelected(list, view, index));
        PopBottomWindow popBottomWindow = builder.build();
        popBottomWindow.showAtLocation(getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }

        void onPayMethodSelected(ArrayList<Integer> list,View view,int index){

            selectPayMethod(index,list);

        }

    /**
     * Index 0 maps to method 1 and index 1 to method 2. Any other index keeps the previous method
     * but still changes the icon.
     */
    private void selectPayMethod(int index,ArrayList<Integer> list){
        if(0 == index){
            selectedPayMethod = 1;
        }else if(1 == index){
            selectedPayMethod =2;
        }
        int sourceId = list.get(index);
        ivPayMethod.setImageResource(sourceId);
    }



}
