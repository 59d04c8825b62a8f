/*
 * Shows one order's state, number, time, terms, price and payment method, and lets the user pay an
 * unpaid order through the OrderDetailPrt presenter. A loading indicator stays up until the
 * presenter calls showDetail, which fills the views and stores the order on the pay button as its
 * tag. A tap on pay reads that tag and passes its chargeId to the presenter, which answers through
 * onPayResult. Leaving with the back key or the title bar's left button tells the presenter to
 * cancel before the activity finishes.
 */
package com.branolio.xizhi.me;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.DateFormatter;
import com.common.util.ToastUtil;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.controler.order.OrderDetailPrt;
import com.branolio.xizhi.vo.order.OrderDetailVo;
import com.jude.beam.bijection.RequiresPresenter;

@RequiresPresenter(OrderDetailPrt.class)
public class OrderDetailActivity extends XZBeamBaseActivity<OrderDetailPrt> implements View.OnClickListener {

    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvBuyTerms)
    TextView tvBuyTerms;
    @BindView(R.id.ivPayMethod)
    ImageView ivPayMethod;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvPayImmediately)
    TextView tvPayImmediately;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_order_detail_activity);
        initTitleBar(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onBackPressed() {
        // The presenter is told first, while the activity is still running; the title bar's left
        // button also comes through here.
        getPresenter().closeWithCancel();
        finish();
    }

    /**
     * This method also serves as the title bar listener set in initView, so it handles both ids.
     */
    @OnClick(R.id.tvPayImmediately)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_bar_ib_left:
                onBackPressed();
                break;
            case R.id.tvPayImmediately:
                Object tag = v.getTag();
                // Before showDetail runs, or after it gets null, the button has no order tag and a
                // tap does nothing.
                if (tag instanceof OrderDetailVo) {
                    OrderDetailVo vo = (OrderDetailVo) tag;
                    getPresenter().payOrder(vo.chargeId);
                }
                break;
        }
    }

    private void initView() {
        setTitleBarClickListener(this);

        setTitle(R.string.me_order_detail_activity);

        showLoading(R.string.loading);
    }

    public void showDetail(OrderDetailVo detailVo) {
        hideLoading();

        if (detailVo != null) {
            // state: 0 awaiting payment, 1 completed, -1 invalid
            if (detailVo.state == 0) {
                tvOrderState.setText(R.string.me_obligation);
                tvOrderState.setTextColor(getResources().getColor(R.color.color_r));
                llBottom.setVisibility(View.VISIBLE);
            } else if (1 == detailVo.state) {
                tvOrderState.setText(R.string.me_completed);
                tvOrderState.setTextColor(getResources().getColor(R.color.color_8));
                llBottom.setVisibility(View.GONE);
            } else if (-1 == detailVo.state) {
                tvOrderState.setText(R.string.me_invalid);
                tvOrderState.setTextColor(getResources().getColor(R.color.color_8));
                llBottom.setVisibility(View.GONE);
            }

            tvOrderNo.setText(detailVo.orderNo);

            // addTime holds seconds; multiplying by 1000L gives milliseconds, e.g. 1600000000
            // becomes 1600000000000.
            String orderTime = DateFormatter.format(detailVo.addTime * 1000L, "yyyy-MM-dd HH:mm:ss");
            tvOrderTime.setText(orderTime);

            String buyTerms = getString(R.string.me_order_detail_terms_format, detailVo.vipYear, detailVo.price);
            tvBuyTerms.setText(buyTerms);

            String money = getString(R.string.me_total_money_format, detailVo.price);
            // The format string is parsed as HTML, so any markup in it styles the amount.
            tvTotalMoney.setText(Html.fromHtml(money));

            // payType: 1 Alipay, 2 WeChat Pay
            if (1 == detailVo.payType) {
                ivPayMethod.setImageResource(R.drawable.ali_pay);
            } else if (2 == detailVo.payType) {
                ivPayMethod.setImageResource(R.drawable.wx_pay);
            }
            tvPayImmediately.setTag(detailVo);
        }
    }

    public void onPayResult(int statusCode, String msg) {
        // On success the order is marked completed in place and the pay bar is hidden, without
        // reloading the detail.
        if (200 == statusCode) {
            ToastUtil.show(this, R.string.me_pay_success);

            tvOrderState.setText(R.string.me_completed);
            tvOrderState.setTextColor(getResources().getColor(R.color.color_8));
            llBottom.setVisibility(View.GONE);
        } else {
            // The given message is shown when it is neither null nor empty; otherwise the generic
            // failure text is shown.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(this, msg);
            } else {
                ToastUtil.show(this, R.string.tip_execution_fail);
            }
        }
    }
}
