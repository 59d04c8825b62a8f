/*
 * Displays one court judgement handed over in the launching intent: its title, judgement date and
 * rich-text content. onCreate inflates the layout, binds the views and configures the title bar.
 * onPostCreate then reads the "entity" extra and fills the views, which relies on binding having
 * already happened. A tap on the title bar's left button closes the screen.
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
import com.branolio.xizhi.vo.CourtJudgeVo;
import com.zzhoujay.richtext.RichText;

@SuppressWarnings("unused")
public class CourtJudgementDetailActivity extends XZBeamBaseActivity
    implements View.OnClickListener {

  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.tvDate) TextView tvDate;
  @BindView(R.id.tvContent) TextView tvContent;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.detail_court_judgement_detail_activity);
    initTitleBar(this);
    // Must follow setContentView, because binding searches the inflated layout.
    ButterKnife.bind(this);
    initTitleBar();
  }

  @Override public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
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
    setTitle(R.string.detail_court_announce_detail_activity);
  }

  private void loadEntityFromIntent() {
    // A missing extra gives null, and the views keep their layout text.
    CourtJudgeVo courtJudge = getIntent().getParcelableExtra("entity");
    if (courtJudge != null) {
      bindCourtJudge(courtJudge);
    }
  }

  private void bindCourtJudge(CourtJudgeVo courtJudge) {
    if (!TextUtils.isEmpty(courtJudge.title)) {
      tvTitle.setText(courtJudge.title);
    }
    // judgeDate counts seconds, and zero means no date, which leaves tvDate alone. The long
    // literal keeps the product in 64 bits, e.g. 1500000000 seconds becomes 1500000000000 ms.
    if (courtJudge.judgeDate != 0) {
      String judgeDate =
          DateFormatter.format(courtJudge.judgeDate * 1000L, "yyyy年MM月dd日");
      tvDate.setText(judgeDate);
    }
    if (!TextUtils.isEmpty(courtJudge.judgeCon)) {
      // Renders the content string into tvContent with asynchronous loading enabled; an empty or
      // null string leaves tvContent untouched.
      RichText.from(courtJudge.judgeCon).async(true).into(tvContent);
    }
  }
}
