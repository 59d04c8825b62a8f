/*
 * Shows the user registration agreement from an HTML file in the app's assets inside a WebView,
 * with JavaScript enabled. The progress bar is hidden once the page finishes loading. The back
 * button finishes the screen. ButterKnife.bind runs before initViews, so progressBar is already
 * set when the WebView client uses it.
 */
package com.branolio.xizhi.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;

/**
 * 用户注册协议activity  webview
 */
public class AgreementActivity extends XZBeamBaseActivity  implements View.OnClickListener{

    @BindView(R.id.progressBar) ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_agreement_activity);
        initTitleBar((Activity) this);
        ButterKnife.bind(this);
        initViews();
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.common_title_bar_ib_left:
                finish();
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews(){
        setTitleBarClickListener(this);
        setTitle(R.string.me_agreement_activity);
        // The WebView is looked up directly rather than bound by ButterKnife.
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setOnLongClickListener(AgreementActivity::returnTrue);
        webView.getSettings().setJavaScriptEnabled(true);
        // The custom client is needed only so that onPageFinished can hide the progress bar.
        webView.setWebViewClient(new AgreementWebViewClient());
        webView.loadUrl("file:///android_asset/html/user_register_agreement.html");
    }

    private class AgreementWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs on every finished load. GONE also removes the bar's layout space.
            progressBar.setVisibility(View.GONE);
        }
    }

    // 消费长按事件，屏蔽 WebView 的长按菜单
    static boolean returnTrue(View v){
        return true;
    }
}
