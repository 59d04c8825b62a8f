/*
 * Shows business-exception records in a list. onCreate sets the layout, prepares the title bar,
 * binds views with ButterKnife and sets the title. onPostCreate then shows a loading indicator,
 * which onDataLoaded dismisses when a status code and a list of BusinessExVo arrive. A code of 200
 * with a non-empty list fills the ListView through the inner adapter; any other code shows a
 * failure toast. Each row shows the record's reason, date and organ, and uses the dash string for
 * any value that is missing.
 */
package com.branolio.xizhi.company.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.DateFormatter;
import com.common.util.ToastUtil;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.ComBeamDataActivity;
import com.branolio.xizhi.controler.cominfo.BusinessExPrt;
import com.branolio.xizhi.vo.BusinessExVo;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：经营异常列表页</p>
 */
@RequiresPresenter(BusinessExPrt.class)
public class BusinessExceptionActivity extends ComBeamDataActivity<BusinessExPrt, List<BusinessExVo>> {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.tvPriorItem)
    TextView tvPriorItem;

    @BindView(R.id.tvNextItem)
    TextView tvNextItem;

    /**
     * Built on the first successful, non-empty load and reused after that.
     */
    private BusinessExceptionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_business_exception_activity);
        initTitleBar((Activity) this);
        // Must come after setContentView, because bind looks the views up in the layout just set
        // and raises an error if one is absent.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Dismissed in onDataLoaded whatever the outcome.
        showProgress(R.string.loading);
    }

    /**
     * ButterKnife sends share, favor, prior and next clicks here. The base handler runs first, and
     * then only the title bar's left-button id finishes the activity; that click arrives through
     * the listener set in initView.
     */
    @Override
    @OnClick({R.id.ibShare,
            R.id.ibFavor,
            R.id.tvPriorItem,
            R.id.tvNextItem})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
        }
    }

    private void initView() {
        // Makes this activity the title bar's left-button listener, so that click lands in onClick
        // and matches the finish case.
        setLeftClickListener((View.OnClickListener) this);
        setTitle(R.string.detail_business_exception_activity);
    }

    private void showItems(List<BusinessExVo> vos) {
        // Only the first call builds the adapter, which copies vos; later calls re-attach that
        // same adapter and its first copy.
        if (adapter == null) {
            adapter = new BusinessExceptionAdapter(this, vos);
        }
        listView.setAdapter(adapter);
    }

    /**
     * i is a status code, and only 200 counts as success. A successful but empty list leaves the
     * ListView without an adapter.
     */
    public void onDataLoaded(int i, List<BusinessExVo> businessExVos) {
        dismissProgress();
        if (200 == i) {
            if (!businessExVos.isEmpty()) {
                showItems(businessExVos);
            }
        } else {
            ToastUtil.show(this, R.string.tip_load_fail);
        }
    }


    /**
     * Keeps its own copy of the records, so later changes to the caller's list do not reach the
     * rows.
     */
    private class BusinessExceptionAdapter extends BaseAdapter {

        private Context context;
        private List<BusinessExVo> items = new ArrayList<>();

        public BusinessExceptionAdapter(Context context, List<BusinessExVo> items) {
            this.context = context;
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; no code here looks rows up by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row inflates the item layout and keeps its TextViews in a holder stored as the
            // tag; a recycled row reads them back from the tag.
            BusinessExceptionViewHolder holder = null;

            if (convertView == null) {
                // attachToRoot is false: parent supplies the layout params, and the ListView
                // attaches the row itself.
                convertView = LayoutInflater.from(context).inflate(R.layout.detail_business_exception_list_item, parent, false);
                holder = new BusinessExceptionViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (BusinessExceptionViewHolder) convertView.getTag();
            }

            BusinessExVo vo = (BusinessExVo) getItem(position);

            // When the record is null, a recycled row keeps showing its earlier text.
            if (vo != null) {

                // isEmpty treats null and zero-length alike, and both show the dash string.
                if (!TextUtils.isEmpty(vo.addReason)) {
                    holder.titleView.setText(vo.addReason);
                } else {
                    holder.titleView.setText(R.string.ndash);
                }


                // addDate is in seconds
                if (vo.addDate != 0) {
                    // The long literal makes the product a long, so for example 60 becomes 60000
                    // ms with no int overflow. A value of 0 shows the dash string instead.
                    String item = DateFormatter.format(vo.addDate * 1000l, "yyyy年MM月dd日");
                    holder.dateView.setText(item);
                } else {
                    holder.dateView.setText(R.string.ndash);
                }


                if (!TextUtils.isEmpty(vo.judgeOrg)) {
                    holder.courtView.setText(vo.judgeOrg);
                } else {
                    holder.courtView.setText(R.string.ndash);
                }
            }

            return convertView;
        }
    }

    /**
     * Caches one row's three TextViews so that findViewById runs only once per inflated row.
     */
    private static class BusinessExceptionViewHolder {
        private TextView titleView;
        private TextView dateView;
        private TextView courtView;

        public BusinessExceptionViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            dateView = (TextView) view.findViewById(R.id.tvIncludeTime);
            courtView = (TextView) view.findViewById(R.id.tvExecutionCourt);
        }
    }

}
