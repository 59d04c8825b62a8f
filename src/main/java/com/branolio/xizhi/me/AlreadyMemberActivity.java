/*
 * Page for a user who is already a member, backed by the VipInfoPrt presenter. Taps close the
 * page, open a QQ chat with customer service, or start CompanyServiceActivity. showMemberTerms
 * writes the membership period into tvTerms. That field is set in onCreate, so showMemberTerms
 * works only after onCreate has bound the views.
 */
package com.branolio.xizhi.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.util.DateFormatter;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.component.contact.QqChatOpener;
import com.branolio.xizhi.controler.order.VipInfoPrt;
import com.jude.beam.bijection.RequiresPresenter;

/**
 * 已经是会员 activity
 */
@RequiresPresenter(VipInfoPrt.class)
public class AlreadyMemberActivity extends XZBeamBaseActivity<VipInfoPrt> implements View.OnClickListener {

    @BindView(R.id.tvTerms) TextView tvTerms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_already_member_activity);
        initTitleBar((Activity) this);
        ButterKnife.bind(this);
        initViews();
    }


    /**
     * The back button arrives through the title bar listener set in initViews. There is no default
     * branch, so any other id is ignored.
     */
    @OnClick({R.id.tvCustomService,R.id.tvLookCompanyService})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_title_bar_ib_left:
                finish();
                break;
            case R.id.tvCustomService:
                QqChatOpener.openQqChat(this,getString(R.string.me_xizhi_qq));
                break;
            case R.id.tvLookCompanyService:
                Intent intService = new Intent();
                intService.setClass(this,CompanyServiceActivity.class);
                startActivity(intService);
                break;
        }
    }

    private void initViews(){
        setTitleBarClickListener(this);
        setTitle(R.string.me_already_member_activity);
    }


    /**
     * Both times are seconds since the epoch. Multiplying by 1000L does the product in long
     * arithmetic, so 1,600,000,000 becomes 1,600,000,000,000 ms instead of overflowing int.
     */
    public void showMemberTerms(int startTime,int endTime){
        String endTimeFormatterMonth = DateFormatter.format(startTime*1000L, "yyyy年MM月dd日");
        String endTimeFormatter = DateFormatter.format(endTime*1000L,"yyyy年MM月dd日");
        // The format resource gets the start date first and the end date second. The result is
        // parsed as HTML, so any markup in the resource shows as styled text.
        String memberTerms = getString(R.string.me_member_service_notes_format,endTimeFormatterMonth,endTimeFormatter);
        tvTerms.setText(Html.fromHtml(memberTerms));
    }
}
