/*
 * Presenter for the order list screen: once the view is created it fetches orders from the shared
 * OrderM source and passes them to the view with code 200, or 201 and null when there are none.
 * Opening an order's detail screen remembers the tapped row. When that screen returns OK for
 * request 1, the row is updated with the returned pay status, 102 if absent, and the remembered
 * row is cleared.
 */
package com.branolio.xizhi.controler.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branolio.xizhi.component.order.OrderM;
import com.branolio.xizhi.me.OrderActivity;
import com.branolio.xizhi.me.OrderDetailActivity;
import com.jude.beam.expansion.BeamBasePresenter;

import java.util.List;

/*
 * 订单管理界面
 */
public class OrderListPrt extends BeamBasePresenter<OrderActivity> {

    /**
     * Row index waiting for a detail result; -1 means none, so a result that arrives with no
     * pending row changes nothing.
     */
    private int pendingPosition = -1;

    @Override
    protected void onCreate(@NonNull OrderActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull OrderActivity view) {
        super.onCreateView(view);
        // The list is loaded each time the view is created.
        refresh();
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            int payStatus = data.getIntExtra("payStatus", 102);
            if (pendingPosition != -1) {
                getView().updateItemState(pendingPosition, payStatus);
                pendingPosition = -1;
            }
        }
    }

    public void refresh() {
        loadOrders();
    }

    public void loadOrders() {
        OrderM.sharedInstance()
                .getOrderEntityList()
                .doOnNext(o -> {
                    showOrders(o);
                })
                .subscribe();
    }

    private void showOrders(List orderEntityList) {
        // An empty list is treated the same as null and gives code 201.
        if (orderEntityList != null && !orderEntityList.isEmpty()) {
            getView().showOrders(200, orderEntityList);
        } else {
            getView().showOrders(201, null);
        }
    }

    public void openOrderDetail(String orderId, int position) {
        // Set before the detail screen starts, because onResult reads it to know which row to
        // update.
        pendingPosition = position;
        Intent intent = new Intent(getView(), OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        getView().startActivityForResult(intent, 1);
    }
}
