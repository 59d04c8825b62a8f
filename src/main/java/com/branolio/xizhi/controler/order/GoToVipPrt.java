/*
 * Presenter for the membership purchase screen. When the view is created it reads the entry-source
 * extra, reports it to the view, and asks OrderM for the purchasable options, passing a non-null
 * list on. pay() stores its order id in durationYears and hands off to PayM. The result comes back
 * through onResult under Pingpp's request code: each outcome is toasted and tracked, and on
 * success the screen opens AlreadyMemberActivity with a start and end year and finishes.
 * durationYears is the state shared between pay() and onResult, so pay() must run first for the
 * end year to use it.
 */
package com.branolio.xizhi.controler.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.common.util.DateFormatter;
import com.common.util.ToastUtil;
import com.branolio.xizhi.callback.UserSession;
import com.branolio.xizhi.component.order.OrderM;
import com.branolio.xizhi.component.order.PayM;
import com.branolio.xizhi.me.AlreadyMemberActivity;
import com.branolio.xizhi.me.BecomeMemberActivity;
import com.jude.beam.expansion.BeamBasePresenter;
import com.pingplusplus.android.Pingpp;

import java.util.List;

/*
 * 开通vip界面
 */
public class GoToVipPrt extends BeamBasePresenter<BecomeMemberActivity> {

    /**
     * Set from the orderId of the last pay() call and added to the current year on success; it
     * stays 0 if pay() never ran in this presenter instance.
     */
    private int durationYears;

    @Override
    protected void onCreate(@NonNull BecomeMemberActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull BecomeMemberActivity view) {
        super.onCreateView(view);
        loadVipFrom();
        loadVipList();
    }

    private int vipFrom;
    private void loadVipFrom() {
        // Defaults to 0 when the extra is absent; the value tags every payment outcome event sent
        // from onResult.
        vipFrom = getView().getIntent().getIntExtra("statisticsVipFrom", 0);
        getView().trackEntrySource(vipFrom);
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        /**
         * 处理返回值
         * "success" - payment succeed
         * "fail"    - payment failed
         * "cancel"  - user canceled
         * anything else - payment error
         */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // Starts at 603 and becomes 602 only on "success"; only 602 triggers the upgrade
                // flow below.
                int payStatus = 603;
                String result = data.getExtras().getString("pay_result");
                if ("success".equals(result)) {
                    ToastUtil.showToast(getView(), "支付成功");
                    // Outcome codes are 101 success, 102 fail, 103 cancel and 104 any other value,
                    // each sent with the entry source.
                    getView().trackPaySuccess(101, vipFrom);
                    payStatus = 602;
                } else if ("fail".equals(result)) {
                    ToastUtil.showToast(getView(), "支付失败");
                    getView().trackPaySuccess(102, vipFrom);
                } else if ("cancel".equals(result)) {
                    ToastUtil.showToast(getView(), "支付取消");
                    getView().trackPaySuccess(103, vipFrom);
                } else {
                    ToastUtil.showToast(getView(), "支付出错");
                    getView().trackPaySuccess(104, vipFrom);
                }

                if (payStatus == 602) {
                    // The broadcast happens before the new screen starts, so listeners see the new
                    // user type by the time the membership screen shows.
                    UserSession.notifyUserTypeChanged(getView(), payStatus);

                    // The current year is formatted as a four-digit string and parsed to an int;
                    // if the year is Y and pay() was called with orderId 2, vipEnd is Y + 2.
                    int vipStart = Integer.valueOf(DateFormatter.format(System.currentTimeMillis(), "yyyy"));
                    int vipEnd = vipStart + this.durationYears;
                    Intent intent = new Intent(getView(), AlreadyMemberActivity.class);
                    intent.putExtra("vipStart", vipStart);
                    intent.putExtra("vipEnd", vipEnd);
                    startActivity(intent);
                    // Finishing removes the purchase screen from the back stack, so Back from the
                    // membership screen does not return to it.
                    getView().finish();
                }
            }
        }
    }

    public void loadVipList() {
        OrderM.sharedInstance()
                .getOrderConfigList()
                .doOnNext(o -> {
                    showVipList(o);
                })
                .subscribe();
    }

    /**
     * A null list is ignored and the view keeps whatever it showed; 200 is the status code passed
     * with a loaded list.
     */
    private void showVipList(List list) {
        if (list != null) {
            getView().onOrderConfigsLoaded(200, list);
        }
    }

    public void pay(int orderId, int paymentType) {
        this.durationYears = orderId;
        PayM.sharedInstance().startPaymentById(getView(), orderId, paymentType, null);
    }
}
