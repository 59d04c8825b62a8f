/*
 * Shows the user's order list: a loading animation runs until showOrders receives a status code
 * and list, then either the list, an empty message or a failure toast replaces it. Tapping a row
 * sends its order id and row position to the presenter's openOrderDetail. updateItemState takes a
 * row position of the same kind and redraws that row with the new state. The inner adapter renders
 * each order's term, purchase date and state label from the list it was given.
 */
package com.branolio.xizhi.me;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.util.DateFormatter;
import com.common.util.ImageLoader;
import com.common.util.ToastUtil;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.controler.order.OrderListPrt;
import com.branolio.xizhi.vo.order.OrderEntityVo;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(OrderListPrt.class)
public class OrderActivity extends XZBeamBaseActivity<OrderListPrt> implements View.OnClickListener {

    private OrderAdapter adapter;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist, and binding
        // must come before initView, which uses ivLoading.
        setContentView(R.layout.me_order_activity);
        initTitleBar(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
        }
    }

    // 200: orders loaded, 201: no orders
    public void showOrders(int statusCode, List<OrderEntityVo> orders) {
        // The loading view is hidden whatever the status code is.
        llLoading.setVisibility(View.GONE);
        if (200 == statusCode) {
            if (orders != null && !orders.isEmpty()) {
                // The adapter is kept in a field because updateItemState needs it; until a 200
                // result with a non-empty list arrives, it stays null and updateItemState does
                // nothing.
                adapter = new OrderAdapter(this, orders);
                listView.setAdapter(adapter);
                listView.setVisibility(View.VISIBLE);
                listView.setOnItemClickListener(this::onItemClick);
            }
        } else if (statusCode == 201) {
            tvEmpty.setText(R.string.me_order_empty);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.show(this, R.string.tip_load_fail);
        }
    }

    /**
     * `which` is the row position used to look up the order; the last argument is the row id,
     * which getItemId always returns as 0.
     */
    final void onItemClick(AdapterView<?> adapterView, View view, int which, long position) {
        openOrder(adapterView, which);
    }

    // only a state of 101 is applied to the list item
    public void updateItemState(int index, int newState) {
        if (adapter != null && 101 == newState) {
            // getItem returns the object stored in the list, so setting its state changes that
            // entry directly; an index outside the list makes get throw.
            OrderEntityVo orderEntityVo = (OrderEntityVo) adapter.getItem(index);
            orderEntityVo.state = newState;
            adapter.replaceItem(index, orderEntityVo);
            // Redraws the rows, so a state of 101 now shows the completed label.
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        setTitleBarClickListener(this);
        setTitle(R.string.me_order_activity);
        ImageLoader.load(this, R.drawable.loading, ivLoading);
    }

    private void openOrder(AdapterView<?> adapterView, int index) {
        Object obj = adapterView.getItemAtPosition(index);
        OrderEntityVo order = (OrderEntityVo) obj;
        // The row position goes along with the order id so the result can later be applied to the
        // same row through updateItemState.
        getPresenter().openOrderDetail(order.orderId, index);
    }

    private class OrderAdapter extends BaseAdapter {
        private Context context;
        private List<OrderEntityVo> orders = new ArrayList<>();

        public OrderAdapter(Context context, List<OrderEntityVo> orders) {
            this.context = context;
            // The caller's list replaces the empty ArrayList, so replaceItem writes into that
            // list, and the list must support set.
            this.orders = orders;
        }

        public void replaceItem(int index, OrderEntityVo order) {
            orders.set(index, order);
        }

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            ItemHolder holder;
            // A new row is inflated and its holder stored as the tag only when no recycled view is
            // given, so each inflated row runs findViewById just once.
            if (v == null) {
                v = LayoutInflater.from(context).inflate(R.layout.me_order_list_item, parent, false);
                holder = new OrderActivity.ItemHolder(v);
                v.setTag(holder);
            } else {
                holder = (OrderActivity.ItemHolder) v.getTag();
            }
            OrderEntityVo entity = (OrderEntityVo) getItem(position);

            String buyTerms = context.getString(R.string.me_order_terms_format, entity.vipYear);
            holder.titleView.setText(buyTerms);

            // addTime is read as seconds and scaled to milliseconds, e.g. 1500000000 becomes
            // 1500000000000; the long literal keeps the product from overflowing int.
            String buyDate = DateFormatter.format(entity.addTime * 1000L, "yyyy-MM-dd");
            holder.dateView.setText(buyDate);

            // state: 0 awaiting payment, 1 completed (101 once paid from the detail), -1 invalid
            if (0 == entity.state) {
                holder.stateView.setText(R.string.me_obligation);
                holder.stateView.setTextColor(getResources().getColor(R.color.color_r));
            } else if (1 == entity.state || 101 == entity.state) {
                holder.stateView.setText(R.string.me_completed);
                holder.stateView.setTextColor(getResources().getColor(R.color.color_8));
            } else {
                // Any state other than 0, 1 or 101 falls here.
                holder.stateView.setText(R.string.me_invalid);
                holder.stateView.setTextColor(getResources().getColor(R.color.color_8));
            }

            return v;
        }
    }

    /**
     * Caches a row's three text views and is reused through the view tag.
     */
    private static class ItemHolder {
        private TextView titleView;
        private TextView dateView;
        private TextView stateView;

        public ItemHolder(View v) {
            titleView = (TextView) v.findViewById(R.id.tvTitle);
            dateView = (TextView) v.findViewById(R.id.tvDate);
            stateView = (TextView) v.findViewById(R.id.tvState);
        }
    }
}
