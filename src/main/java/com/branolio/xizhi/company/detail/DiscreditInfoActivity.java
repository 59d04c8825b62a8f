/*
 * Lists lost-credit records passed to onDataLoaded, one row each, and opens a detail screen for
 * the row that is tapped. onCreate binds the views, then dismissGroupDialog sets the title and the
 * list's item listener. onPostCreate shows a progress indicator, which onDataLoaded hides. On
 * response code 200 with a non-empty list the adapter is attached, and a tapped row's record
 * travels as the "entity" extra to DiscreditInfoDetailActivity. The adapter caches each row's four
 * text views in a holder stored as the row view's tag.
 */
package com.branolio.xizhi.company.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.branolio.xizhi.controler.cominfo.LossCreditPrt;
import com.branolio.xizhi.vo.LossCreditVo;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Beam framework supplies a LossCreditPrt presenter for this activity.
 */
@RequiresPresenter(LossCreditPrt.class)
public class DiscreditInfoActivity
    extends ComBeamDataActivity<LossCreditPrt, List<LossCreditVo>> {

  @BindView(R.id.listView) ListView listView;
  @BindView(R.id.tvPriorItem) TextView tvPriorItem;
  @BindView(R.id.tvNextItem) TextView tvNextItem;

  private CreditListAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.detail_discredit_info_activity);
    initTitleBar(this);
    ButterKnife.bind(this);
    // Must run after binding, since it uses listView.
    dismissGroupDialog();
  }

  @Override public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    showProgress(R.string.loading);
  }

  @Override
  @OnClick({ R.id.ibShare, R.id.ibFavor, R.id.tvPriorItem, R.id.tvNextItem })
  public void onClick(View v) {
    // Share, favour, prior and next clicks also arrive here; beyond the super call they fall to
    // the default case.
    super.onClick(v);
    switch (v.getId()) {
      case R.id.common_title_bar_ib_left:
        finish();
        break;
      default:
        break;
    }
  }

  private void dismissGroupDialog() {
    setLeftClickListener(this);
    setTitle(R.string.detail_discredit_info_activity);
    listView.setOnItemClickListener(this::onListItemClick);
  }

  final void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
    openDetail(parent, position);
  }

  private void showCreditList(List<LossCreditVo> creditVoList) {
    // Built from a copy of the first list passed in; later calls attach that same adapter again.
    if (adapter == null) {
      adapter = new CreditListAdapter(this, creditVoList);
    }
    listView.setAdapter(adapter);
  }

  public void onDataLoaded(int responseCode, List<LossCreditVo> data) {
    dismissProgress();
    // A non-200 code shows a failure toast. A 200 with an empty list leaves the list blank, and
    // data must not be null then, since isEmpty is called on it.
    if (200 == responseCode) {
      if (!data.isEmpty()) {
        showCreditList(data);
      }
    } else {
      ToastUtil.show(this, R.string.tip_load_fail);
    }
  }

  private void openDetail(AdapterView<?> parent, int position) {
    // getItemAtPosition goes through the adapter's getItem.
    LossCreditVo item = (LossCreditVo) parent.getItemAtPosition(position);
    if (item != null) {
      Intent intent = new Intent();
      // The detail screen reads it back with getParcelableExtra under the same key.
      intent.putExtra("entity", item);
      intent.setClass(this, DiscreditInfoDetailActivity.class);
      startActivity(intent);
    }
  }

  private class CreditListAdapter extends BaseAdapter {
    /**
     * Holds its own copy, so later changes to the caller's list are not seen.
     */
    private List<LossCreditVo> items = new ArrayList<>();
    private Context context;

    public CreditListAdapter(Context context, List<LossCreditVo> creditVoList) {
      this.context = context;
      items.addAll(creditVoList);
    }

    @Override public int getCount() {
      return items.size();
    }

    @Override public Object getItem(int position) {
      return items.get(position);
    }

    @Override public long getItemId(int position) {
      // Every row reports id 0, so openDetail goes by position, not id.
      return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      CreditViewHolder holder;
      // A fresh row is inflated and given a holder as its tag; a recycled row reuses that holder.
      if (convertView == null) {
        convertView = LayoutInflater.from(context)
            .inflate(R.layout.detail_discredit_info_list_item, parent, false);
        holder = new CreditViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (CreditViewHolder) convertView.getTag();
      }

      LossCreditVo item = (LossCreditVo) getItem(position);
      if (item != null) {
        if (!TextUtils.isEmpty(item.operateNo)) {
          holder.title.setText(item.operateNo);
        } else {
          holder.title.setText(R.string.ndash);
        }

        // Traced cases: "1500000000" (10 digits) is read as seconds and shown as a yyyy-MM-dd
        // date. "20170714" is shown as is, "0" and null show a dash, and "2017-07-14" fails the
        // digit test and is shown as is. An empty string passes isDigitsOnly, so it takes the
        // first branch and ends up blank, not a dash.
        if (item.caseDate != null && TextUtils.isDigitsOnly(item.caseDate)) {
          if (!"0".equals(item.caseDate)) {
            // A 10-digit value is a Unix timestamp in seconds
            if (item.caseDate.length() == 10) {
              String chargeDate =
                  DateFormatter.format(Long.parseLong(item.caseDate) * 1000L, "yyyy-MM-dd");
              holder.chargeTime.setText(chargeDate);
            } else {
              holder.chargeTime.setText(item.caseDate);
            }
          } else {
            holder.chargeTime.setText(R.string.ndash);
          }
        } else {
          if (!TextUtils.isEmpty(item.caseDate)) {
            holder.chargeTime.setText(item.caseDate);
          } else {
            holder.chargeTime.setText(R.string.ndash);
          }
        }

        if (!TextUtils.isEmpty(item.operatePart)) {
          holder.executionObject.setText(item.operatePart);
        } else {
          holder.executionObject.setText(R.string.ndash);
        }

        if (!TextUtils.isEmpty(item.courtName)) {
          holder.executionCourt.setText(item.courtName);
        } else {
          holder.executionCourt.setText(R.string.ndash);
        }
      }

      return convertView;
    }
  }

  /**
   * Static, so it holds no reference to the activity; findViewById runs once per inflated row.
   */
  private static class CreditViewHolder {
    private TextView title;
    private TextView chargeTime;
    private TextView executionObject;
    private TextView executionCourt;

    public CreditViewHolder(View view) {
      title = (TextView) view.findViewById(R.id.tvTitle);
      chargeTime = (TextView) view.findViewById(R.id.tvChargeTime);
      executionObject = (TextView) view.findViewById(R.id.tvExecutionObject);
      executionCourt = (TextView) view.findViewById(R.id.tvExecutionCourt);
    }
  }
}
