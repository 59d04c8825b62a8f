/*
 * Shows every field of one lost-credit record handed over as the "entity" extra, as
 * DiscreditInfoActivity sends it. onCreate inflates the layout, binds the views and sets up the
 * title bar, and onPostCreate reads the extra and fills the views. Most fields are written only
 * when their value is non-empty or non-zero, so otherwise the layout's own text stays. Tapping the
 * title bar's left button closes the screen.
 */
package com.branolio.xizhi.company.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.util.DateFormatter;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.vo.LossCreditVo;

@SuppressWarnings("unused")
public class DiscreditInfoDetailActivity extends XZBeamBaseActivity
    implements View.OnClickListener {

  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.tvDate) TextView tvDate;
  @BindView(R.id.tvOrgNo) TextView tvOrgNo;
  @BindView(R.id.tvLegalPerson) TextView tvLegalPerson;
  @BindView(R.id.tvProvince) TextView tvProvince;
  @BindView(R.id.tvDocBasic) TextView tvDocBasic;
  @BindView(R.id.tvExecutionCourt) TextView tvExecutionCourt;
  @BindView(R.id.tvCaseNo) TextView tvCaseNo;
  @BindView(R.id.tvCaseDate) TextView tvCaseDate;
  @BindView(R.id.tvExecDepart) TextView tvExecDepart;
  @BindView(R.id.tvExecStatus) TextView tvExecStatus;
  @BindView(R.id.tvFinalDuty) TextView tvFinalDuty;
  @BindView(R.id.tvExecDesc) TextView tvExecDesc;
  @BindView(R.id.tvPublishTime) TextView tvPublishTime;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.detail_discredit_info_detail_activity);
    // This one-argument initTitleBar is inherited; the no-argument one called after binding is
    // this class's own.
    initTitleBar(this);
    ButterKnife.bind(this);
    initTitleBar();
  }

  @Override public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Runs after onCreate, so the bound fields are set before bindCreditInfo writes to them.
    loadEntityFromIntent();

  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.common_title_bar_ib_left:
        finish();
        break;
      default:
        break;
    }
  }

  private void initTitleBar() {
    setLeftClickListener(this);
    setTitle(R.string.detail_discredit_info_detail_activity);
  }

  private void loadEntityFromIntent() {
    // Null when launched without the extra; the screen then keeps its layout text.
    LossCreditVo vo = getIntent().getParcelableExtra("entity");
    if (vo != null) {
      bindCreditInfo(vo);
    }
  }

  private void bindCreditInfo(LossCreditVo vo) {
    // Unlike the other fields, the title is set without a check; a null caseNo shows as empty
    // text.
    tvTitle.setText(vo.caseNo);
    // uptime and publishDate count seconds, with zero meaning unset. Multiplying by 1000L gives
    // milliseconds, e.g. 1500000000 becomes 1500000000000.
    if (vo.uptime != 0) {
      String uptime = DateFormatter.format(vo.uptime * 1000L, "yyyy年MM月dd日");
      tvDate.setText(uptime);
    }
    if (!TextUtils.isEmpty(vo.personId)) {
      tvOrgNo.setText(vo.personId);
    }

    if (!TextUtils.isEmpty(vo.legalName)) {
      tvLegalPerson.setText(vo.legalName);
    }
    if (!TextUtils.isEmpty(vo.province)) {
      tvProvince.setText(vo.province);
    }

    if (!TextUtils.isEmpty(vo.operateDocNo)) {
      tvDocBasic.setText(vo.operateDocNo);
    }
    if (!TextUtils.isEmpty(vo.courtName)) {
      tvExecutionCourt.setText(vo.courtName);
    }

    if (!TextUtils.isEmpty(vo.caseNo)) {
      tvCaseNo.setText(vo.caseNo);
    }
    // Same rules as the list row, but blank instead of a dash. "0", an empty string and null clear
    // the field, and a 10-digit value becomes a yyyy-MM-dd date. Other digit strings and non-digit
    // text are shown as is.
    if (vo.caseDate != null && TextUtils.isDigitsOnly(vo.caseDate)) {
      if (!"0".equals(vo.caseDate)) {
        // A 10-digit value is a Unix timestamp in seconds
        if (vo.caseDate.length() == 10) {
          String chargeDate =
              DateFormatter.format(Long.parseLong(vo.caseDate) * 1000L, "yyyy-MM-dd");
          tvCaseDate.setText(chargeDate);
        } else {
          tvCaseDate.setText(vo.caseDate);
        }
      } else {
        tvCaseDate.setText("");
      }
    } else {
      if (!TextUtils.isEmpty(vo.caseDate)) {
        tvCaseDate.setText(vo.caseDate);
      } else {
        tvCaseDate.setText("");
      }
    }
    if (!TextUtils.isEmpty(vo.operatePart)) {
      tvExecDepart.setText(vo.operatePart);
    }

    if (!TextUtils.isEmpty(vo.finalDuty)) {
      tvFinalDuty.setText(vo.finalDuty);
    }
    if (!TextUtils.isEmpty(vo.operateDesc)) {
      tvExecDesc.setText(vo.operateDesc);
    }
    if (vo.publishDate != 0) {
      String publishDate =
          DateFormatter.format(vo.publishDate * 1000L, "yyyy年MM月dd日");
      tvPublishTime.setText(publishDate);
    }
  }
}
