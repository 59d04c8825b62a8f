/*
 * Lists ExecutedVo records in a plain ListView. The ComBeamDataActivity base is paired with
 * ExecutedPrt through @RequiresPresenter, and onPostCreate shows a loading indicator. onDataLoaded
 * hides it and then either fills the list through ExecutedAdapter or shows a load-failure toast.
 * ExecutedAdapter renders each record with ExecutedViewHolder, turning case dates into readable
 * text and replacing some empty values with a dash.
 */
package com.branolio.xizhi.company.detail;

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
import com.branolio.xizhi.controler.cominfo.ExecutedPrt;
import com.branolio.xizhi.vo.ExecutedVo;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(ExecutedPrt.class)
public class PersonExecutedActivity extends
        ComBeamDataActivity<ExecutedPrt, List<ExecutedVo>> {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tvPriorItem)
    TextView tvPriorItem;
    @BindView(R.id.tvNextItem)
    TextView tvNextItem;

    private ExecutedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind so that listView, tvPriorItem and tvNextItem
        // resolve.
        setContentView(R.layout.detail_person_executed_activity);
        initTitleBar(this);
        ButterKnife.bind(this);
        // dismissGroupDialog sets the back listener and the screen title.
        dismissGroupDialog();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The indicator stays up until onDataLoaded calls dismissProgress.
        showProgress(R.string.loading);
    }

    @Override
    @OnClick({R.id.ibShare, R.id.ibFavor, R.id.tvPriorItem, R.id.tvNextItem})
    public void onClick(View v) {
        // Clicks routed by @OnClick reach the base class first; only the back button is handled
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_title_bar_ib_left:
                finish();
                break;
        }
    }

    private void dismissGroupDialog() {
        setLeftClickListener(this);
        setTitle(R.string.detail_person_executed_activity);
    }

    private void showList(List<ExecutedVo> executeds) {
        // On the first call the adapter is built from a copy of that list, and setAdapter then
        // attaches it to listView.
        if (adapter == null) {
            adapter = new ExecutedAdapter(PersonExecutedActivity.this, executeds);
        }
        listView.setAdapter(adapter);
    }

    public void onDataLoaded(int code, List<ExecutedVo> executeds) {
        dismissProgress();
        // Code 200 with an empty list shows nothing and no toast, while any other code shows the
        // failure toast. The progress indicator is dismissed in both cases.
        if (200 == code) {
            if (!executeds.isEmpty()) {
                showList(executeds);
            }
        } else {
            ToastUtil.show(PersonExecutedActivity.this, R.string.tip_load_fail);
        }
    }

    private class ExecutedAdapter extends BaseAdapter {

        private Context context;

        /**
         * Items are copied into this list, so later changes to the caller's list do not reach the
         * adapter.
         */
        private List<ExecutedVo> items = new ArrayList<>();

        public ExecutedAdapter(Context context, List<ExecutedVo> items) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ExecutedViewHolder holder;
            // A new row inflates the item layout once and stores its holder as the tag. A recycled
            // row reuses that holder, which skips the findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.detail_person_executed_list_item, parent, false);
                holder = new ExecutedViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ExecutedViewHolder) convertView.getTag();
            }
            ExecutedVo executed = (ExecutedVo) getItem(position);
            // In the date test below, isEmpty is checked before isDigitsOnly, so a null caseDate
            // never reaches isDigitsOnly.
            if (executed != null) {
                holder.titleView.setText(executed.caseNo);
                holder.stateView.setText(executed.caseState);
                // a 10-digit value is a unix timestamp in seconds
                if (!TextUtils.isEmpty(executed.caseDate) && TextUtils.isDigitsOnly(executed.caseDate)) {
                    // A digit-only value of 0 shows a dash. 1500000000 has 10 digits, so it is
                    // parsed and times 1000 gives 1500000000000 ms, shown as yyyy-MM-dd. 20170101
                    // is 8 digits long, so it is shown as is.
                    if (!"0".equals(executed.caseDate)) {
                        if (executed.caseDate.length() == 10) {
                            try {
                                String caseDate = DateFormatter.format(Long.parseLong(executed.caseDate) * 1000, "yyyy-MM-dd");
                                holder.chargeTimeView.setText(caseDate);
                            } catch (NumberFormatException e) {
                                // A parse failure prints the stack trace and shows a dash instead
                                // of the raw text.
                                e.printStackTrace();
                                holder.chargeTimeView.setText(R.string.ndash);
                            }
                        } else {
                            holder.chargeTimeView.setText(executed.caseDate);
                        }
                    } else {
                        holder.chargeTimeView.setText(R.string.ndash);
                    }
                } else {
                    // Non-numeric text such as 2017-01-01 is shown unchanged, and an empty or null
                    // date shows a dash.
                    if (!TextUtils.isEmpty(executed.caseDate)) {
                        holder.chargeTimeView.setText(executed.caseDate);
                    } else {
                        holder.chargeTimeView.setText(R.string.ndash);
                    }
                }
                // Execution target and court fall back to the dash string, while case number and
                // state are set as given.
                if (!TextUtils.isEmpty(executed.execTarget)) {
                    holder.execObjectView.setText(executed.execTarget);
                } else {
                    holder.execObjectView.setText(R.string.ndash);
                }
                if (!TextUtils.isEmpty(executed.courtName)) {
                    holder.courtView.setText(executed.courtName);
                } else {
                    holder.courtView.setText(R.string.ndash);
                }
            }
            return convertView;
        }
    }

    /**
     * Holds the five TextViews of one row, so getView can fill them without repeated lookups.
     */
    private static class ExecutedViewHolder {
        private TextView titleView;
        private TextView stateView;
        private TextView chargeTimeView;
        private TextView execObjectView;
        private TextView courtView;

        public ExecutedViewHolder(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            stateView = (TextView) itemView.findViewById(R.id.tvState);
            chargeTimeView = (TextView) itemView.findViewById(R.id.tvChargeTime);
            execObjectView = (TextView) itemView.findViewById(R.id.tvExecutionObject);
            courtView = (TextView) itemView.findViewById(R.id.tvExecutionCourt);
        }
    }
}
