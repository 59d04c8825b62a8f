/*
 * Presenter for an order detail screen that is opened for a result. When the view is created it
 * reads the "orderId" extra, loads the detail from OrderM and shows it if non-null. payOrder
 * starts a charge-based payment through PayM, and the Pingpp result arrives in onResult. On
 * success the view is told, the user type change is broadcast, and the screen returns RESULT_OK
 * with payStatus 101 to its caller before finishing. closeWithCancel returns RESULT_CANCELED
 * instead.
 */
package com.branolio.xizhi.controler.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.common.util.ToastUtil;
import com.branolio.xizhi.callback.UserSession;
import com.branolio.xizhi.component.order.OrderM;
import com.branolio.xizhi.component.order.PayM;
import com.branolio.xizhi.me.OrderDetailActivity;
import com.branolio.xizhi.vo.order.OrderDetailVo;
import com.jude.beam.expansion.BeamBasePresenter;
import com.pingplusplus.android.Pingpp;

/*
* 订单详情
* */

public class OrderDetailPrt extends BeamBasePresenter<OrderDetailActivity> {

    String statusText = "";
    /**
     * Keeps "" when the extra is missing, and that empty id is still passed to loadOrderDetail.
     */
    String orderId = "";

    @Override
    protected void onCreate(@NonNull OrderDetailActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull OrderDetailActivity view) {
        super.onCreateView(view);

        readOrderId();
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
                // Starts at 603 and becomes 602 only on "success"; only 602 closes the screen with
                // a result.
                int payStatus = 603;
                String result = data.getExtras().getString("pay_result");
                if ("success".equals(result)) {
                    ToastUtil.showToast(getView(), "支付成功");
                    // Only a successful payment notifies the view; the other outcomes just toast
                    // and leave the screen open.
                    getView().onPayResult(200, "");
                    payStatus = 602;
                } else if ("fail".equals(result)) {
                    ToastUtil.showToast(getView(), "支付失败");
                } else if ("cancel".equals(result)) {
                    ToastUtil.showToast(getView(), "支付取消");
                } else {
                    ToastUtil.showToast(getView(), "支付出错");
                }

                if (payStatus == 602) {
                    UserSession.notifyUserTypeChanged(getView(), payStatus);
                    Intent resultIntent = new Intent();
                    // 101 is the value OrderListPrt reads from this extra and applies as the new
                    // state of the row that opened this screen.
                    resultIntent.putExtra("payStatus", 101);
                    // The result must be set before finish() so the caller's onResult receives
                    // RESULT_OK and this intent.
                    getView().setResult(Activity.RESULT_OK, resultIntent);
                    getView().finish();
                }
            }
        }
    }

    public void readOrderId() {
        Intent intent = getView().getIntent();
        if (intent.hasExtra("orderId")) {
            this.orderId = intent.getStringExtra("orderId");
        }

        loadOrderDetail(orderId);
    }

    public void loadOrderDetail(String orderId) {
        OrderM.sharedInstance()
                .getOrderDetail(orderId)
                .doOnNext(o -> {
                    showOrderDetail(o);
                })
                .subscribe();
    }

    private void showOrderDetail(OrderDetailVo vo) {
        if (vo != null) {
            getView().showDetail(vo);
        }
    }

    public void payOrder(String orderId) {
        // Pays with the id passed in, not the orderId field read from the intent.
        PayM.sharedInstance().startPaymentByCharge(getView(), orderId, null);
    }

    public void closeWithCancel() {
        // RESULT_CANCELED carries no data, so the list screen's RESULT_OK check skips its row
        // update.
        getView().setResult(Activity.RESULT_CANCELED);
        getView().finish();
    }
}
