/*
 * Shows the about page and turns taps into actions. The back button closes the page, the agreement
 * row opens AgreementActivity, the QQ row opens a chat with the number from string resources, and
 * the email row starts a mailto intent. onCreate sets the layout before initTitleBar and
 * ButterKnife.bind so that both can find their views.
 */
package com.branolio.xizhi.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.component.contact.QqChatOpener;
import com.jude.beam.bijection.Presenter;
import com.jude.beam.bijection.RequiresPresenter;

/**
 * 关于我们activity
 */
@RequiresPresenter(Presenter.class)
public class AboutActivity extends XZBeamBaseActivity<Presenter> implements View.OnClickListener{



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_about_activity);
        initTitleBar((Activity) this);
        ButterKnife.bind(this);
        initViews();
    }



    /**
     * The title bar's back button id is not in this list. Its taps reach this method only because
     * initViews registers the activity as the title bar listener.
     */
    @OnClick({R.id.rlUserAgreement,R.id.rlQQ,R.id.rlEmail})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_title_bar_ib_left:
                finish();
                break;
            case R.id.rlUserAgreement:
                Intent intService = new Intent();
                intService.setClass(this,AgreementActivity.class);
                startActivity(intService);
                break;
            case R.id.rlQQ:
                QqChatOpener.openQqChat(this,getString(R.string.me_xizhi_qq));
                break;
            case R.id.rlEmail:
                // If no app accepts ACTION_SENDTO, startActivity throws ActivityNotFoundException.
                // Catching it keeps the page open, and the tap then does nothing.
                try {
                    Intent intent=new Intent(android.content.Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(String.format("mailto:%1$s",getString(R.string.me_xizhi_email))));
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void initViews(){
        setTitleBarClickListener(this);
        setTitle(R.string.me_about_activity);
    }


}
