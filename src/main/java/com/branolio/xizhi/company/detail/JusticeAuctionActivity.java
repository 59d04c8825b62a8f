/*
 * Lists a company's judicial auction records and opens a detail screen for the one tapped.
 * onPostCreate shows a loading indicator. onDataLoaded hides it and, on code 200 with a non-empty
 * list, passes the records to showRecords, which sets SaleRecordAdapter on the list view. Each row
 * shows the item name, a validity date range and the detail text with its markup removed. Tapping
 * a row starts JusticeAuctionDetailActivity with that record as the "entity" extra.
 */
package com.branolio.xizhi.company.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.branolio.xizhi.controler.cominfo.SaleRecordPrt;
import com.branolio.xizhi.vo.SaleRecordVo;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(SaleRecordPrt.class)
public class JusticeAuctionActivity extends ComBeamDataActivity<SaleRecordPrt, List<SaleRecordVo>> {

    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.tvPriorItem) TextView tvPriorItem;
    @BindView(R.id.tvNextItem) TextView tvNextItem;

    /**
     * Created on the first showRecords call and kept after that.
     */
    private SaleRecordAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind can find the views, and dismissGroupDialog uses
        // listView, so it must come after bind.
        setContentView(R.layout.detail_justice_auction_activity);
        initTitleBar(this);
        ButterKnife.bind(this);
        dismissGroupDialog();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showProgress(R.string.loading);
    }

    @Override
    @OnClick({R.id.tvPriorItem, R.id.tvNextItem, R.id.ibFavor, R.id.ibShare})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void dismissGroupDialog() {
        // Sets the title bar's left-button listener and title, and attaches the row tap handler,
        // which needs the bound listView.
        setLeftClickListener(this);

        setTitle(R.string.detail_justice_auction_activity);

        listView.setOnItemClickListener(this::onItemClick);
    }

    final void onItemClick(AdapterView parent, View view, int position, long id) {
        openDetail(parent, position);
    }

    /**
     * An adapter is built from saleRecordVos only when none exists yet; later calls reattach that
     * same adapter with its first rows.
     */
    public void showRecords(List<SaleRecordVo> saleRecordVos) {
        if (adapter == null) {
            adapter = new SaleRecordAdapter(this, saleRecordVos);
        }
        listView.setAdapter(adapter);
    }

    /**
     * Only code 200 counts as success. An empty list then leaves the list view without an adapter,
     * and any other code shows a failure toast.
     */
    public void onDataLoaded(int code, List<SaleRecordVo> entity) {
        dismissProgress();
        if (200 == code) {
            if (!entity.isEmpty()) {
                showRecords(entity);
            }
        } else {
            ToastUtil.show(this, R.string.tip_load_fail);
        }
    }


    private void openDetail(AdapterView<?> parent, int position) {
        // The adapter's getItem returns the SaleRecordVo itself, so the cast holds for every row.
        SaleRecordVo saleRecordVo = (SaleRecordVo) parent.getItemAtPosition(position);
        if (saleRecordVo != null) {
            Intent intent = new Intent();
            // The whole record goes into the intent under the key "entity".
            intent.putExtra("entity", saleRecordVo);
            intent.setClass(this, JusticeAuctionDetailActivity.class);
            startActivity(intent);
        }
    }


    private class SaleRecordAdapter extends BaseAdapter {

        private List<SaleRecordVo> items = new ArrayList<>();
        private Context context;

        public SaleRecordAdapter(Context context, List<SaleRecordVo> items) {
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
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            SaleRecordViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.detail_justice_auction_list_item, viewGroup, false);
                holder = new SaleRecordViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (SaleRecordViewHolder) view.getTag();
            }

            SaleRecordVo item = (SaleRecordVo) getItem(position);
            if (item != null) {
                if (!TextUtils.isEmpty(item.thingName)) {
                    holder.title.setText(item.thingName);
                } else {
                    holder.title.setText(R.string.ndash);
                }

                // Start and end are in seconds and are multiplied by 1000L for milliseconds, and 0
                // means the value is absent. With both values the text is start, the "to" string,
                // then end; with only an end it is the "to" string then end. With neither, the
                // builder stays empty and setText is skipped.
                StringBuilder date = new StringBuilder();
                if (item.validStart != 0) {
                    date.append(DateFormatter.format(item.validStart * 1000L, "yyyy-MM-dd"));
                }
                if (item.validEnd != 0) {
                    date.append(context.getString(R.string.to));
                    date.append(DateFormatter.format(item.validEnd * 1000L, "yyyy-MM-dd"));
                }
                if (!TextUtils.isEmpty(date)) {
                    holder.date.setText(date);
                }

                if (!TextUtils.isEmpty(item.detail)) {
                    // Html.fromHtml(...).toString() keeps only the plain text, dropping tags and
                    // styling.
                    holder.content.setText(Html.fromHtml(item.detail).toString());
                } else {
                    holder.content.setText(R.string.ndash);
                }
            }

            return view;
        }
    }


    /**
     * Holds a row's three text views, stored in the row's tag so recycled rows skip the lookups.
     */
    private static class SaleRecordViewHolder {
        private TextView title;
        private TextView date;
        private TextView content;

        public SaleRecordViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tvTitle);
            date = (TextView) view.findViewById(R.id.tvDate);
            content = (TextView) view.findViewById(R.id.tvContent);
        }
    }

}
