/*
 * Company service page. Its contact view opens a QQ chat with the number from string resources,
 * and its title bar back button finishes the page. The layout is set before initTitleBar and
 * ButterKnife.bind so that both can find their views.
 */
package com.branolio.xizhi.me;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.component.contact.QqChatOpener;

/**
 * 公司服务 activity
 */
public class CompanyServiceActivity extends XZBeamBaseActivity  implements View.OnClickListener{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_company_service_activity);
        initTitleBar((Activity) this);
        ButterKnife.bind(this);
        initViews();
    }


    /**
     * The back button id is not listed here. Its taps reach onClick through the title bar listener
     * set in initViews, and any other id is ignored.
     */
    @OnClick({R.id.tvContact})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_title_bar_ib_left:
                finish();
                break;
            case R.id.tvContact:
                QqChatOpener.openQqChat(this,getString(R.string.me_xizhi_qq));
                break;
        }
    }

    private void initViews(){
        setTitleBarClickListener(this);
        setTitle(R.string.me_company_service_activity);
    }


}
