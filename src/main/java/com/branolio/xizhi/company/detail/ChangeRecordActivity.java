/*
 * Lists change records: each row shows a position name, a change date, and the content before and
 * after the change. onCreate sets the layout and title bar, binds views, then sets the title.
 * onPostCreate shows a loading indicator until onDataLoaded receives a status code and a list of
 * ChangeRecordVo. Status 200 with a non-empty list is shown through the inner adapter; any other
 * status shows a failure toast. In every row, a missing value is shown as the dash string.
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
import com.branolio.xizhi.controler.cominfo.ChangeRecordPrt;
import com.branolio.xizhi.vo.ChangeRecordVo;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：变更记录页</p>
 */
@RequiresPresenter(ChangeRecordPrt.class)
public class ChangeRecordActivity extends ComBeamDataActivity<ChangeRecordPrt, List<ChangeRecordVo>> {

    /**
     * Set by ButterKnife.bind in onCreate and null until then.
     */
    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.tvPriorItem)
    TextView tvPriorItem;

    @BindView(R.id.tvNextItem)
    TextView tvNextItem;

    /**
     * Created by the first showItems call and kept afterwards.
     */
    private ChangeRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_change_record_activity);
        initTitleBar((Activity) this);
        // Has to follow setContentView, since the binder searches the content just inflated and
        // fails on any missing view.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Stays visible until onDataLoaded dismisses it, on both success and failure.
        showProgress(R.string.loading);
    }

    /**
     * Share, favor, prior and next clicks all arrive here. After the base handler runs, only the
     * title bar's left-button id leads to finish; that click comes through the listener registered
     * in initView.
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
        // Routes the title bar's left button to this activity's onClick, where it matches the
        // finish case.
        setLeftClickListener((View.OnClickListener) this);
        setTitle(R.string.detail_change_record_activity);
    }

    /**
     * The adapter is made once from the first list it receives; later calls only set that same
     * adapter on the list view again.
     */
    private void showItems(List<ChangeRecordVo> vos) {
        if (adapter == null) {
            adapter = new ChangeRecordAdapter(this, vos);
        }
        listView.setAdapter(adapter);
    }

    /**
     * A code of 200 means success. When the successful list is empty, nothing is shown and no
     * toast appears.
     */
    public void onDataLoaded(int i, List<ChangeRecordVo> changeRecordVos) {
        dismissProgress();
        if (200 == i) {
            if (!changeRecordVos.isEmpty()) {
                showItems(changeRecordVos);
            }
        } else {
            ToastUtil.show(this, R.string.tip_load_fail);
        }
    }

    /**
     * Copies the given records into its own list in the constructor, so the caller's list can
     * change without affecting the rows.
     */
    private class ChangeRecordAdapter extends BaseAdapter {

        private Context context;
        private List<ChangeRecordVo> items = new ArrayList<>();

        public ChangeRecordAdapter(Context context, List<ChangeRecordVo> items) {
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
            // Returns 0 for every position, so row ids carry no meaning.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated once and its holder saved in the tag; a reused convertView
            // gets its holder from that tag and skips the lookups.
            ChangeRecordViewHolder holder = null;

            if (convertView == null) {
                // Passing false for attachToRoot takes layout params from parent but leaves
                // attaching the row to the ListView.
                convertView = LayoutInflater.from(context).inflate(R.layout.detail_change_record_list_item, parent, false);
                holder = new ChangeRecordViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChangeRecordViewHolder) convertView.getTag();
            }

            ChangeRecordVo vo = (ChangeRecordVo) getItem(position);

            // A null record leaves a reused row showing the text from its last bind.
            if (vo != null) {

                // Null and zero-length values both fall to the dash string.
                if (!TextUtils.isEmpty(vo.positionName)) {
                    holder.titleView.setText(vo.positionName);
                } else {
                    holder.titleView.setText(R.string.ndash);
                }


                // changeDate is in seconds
                if (vo.changeDate != 0) {
                    // The long literal keeps the multiplication in long, so 86400 becomes 86400000
                    // ms. A value of 0 shows the dash instead of a date.
                    String item = DateFormatter.format(vo.changeDate * 1000l, "yyyy-MM-dd");
                    holder.dateView.setText(item);
                } else {
                    holder.dateView.setText(R.string.ndash);
                }


                // The before and after texts are checked separately, so either one can show the
                // dash on its own.
                if (!TextUtils.isEmpty(vo.beforeCon)) {
                    holder.beforeView.setText(vo.beforeCon);
                } else {
                    holder.beforeView.setText(R.string.ndash);
                }


                if (!TextUtils.isEmpty(vo.afterCon)) {
                    holder.afterView.setText(vo.afterCon);
                } else {
                    holder.afterView.setText(R.string.ndash);
                }
            }

            return convertView;
        }
    }

    /**
     * Holds the four TextViews of one row so they are looked up only when the row is inflated.
     */
    private static class ChangeRecordViewHolder {
        private TextView titleView;
        private TextView dateView;
        private TextView beforeView;
        private TextView afterView;

        public ChangeRecordViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            dateView = (TextView) view.findViewById(R.id.tvDate);
            beforeView = (TextView) view.findViewById(R.id.tvBeforeChange);
            afterView = (TextView) view.findViewById(R.id.tvAfterChange);
        }
    }

}
