/*
 * Shows a pushed message page in a WebView: onCreate binds views with ButterKnife, configures the
 * WebView, then loads the URL from the "pushUrl" extra only if its scheme is http or https. The
 * chrome client copies page titles into the title bar and hides the progress bar once loading
 * reaches 100. Back steps through WebView history before finishing, the close button finishes
 * directly, and onDestroy detaches and destroys the WebView.
 */
package com.branolio.xizhi.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branolio.xizhi.R;
import com.jude.beam.bijection.Presenter;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

/**
 * 推送消息
 */
@RequiresPresenter(Presenter.class)
public class PushMsgDetailAct extends BeamBaseActivity<Presenter> {
    @BindView(R.id.common_title_bar_ib_close)
    ImageButton commonTitleBarIbClose;
    @BindView(R.id.common_title_bar_tv_title)
    TextView commonTitleBarTvTitle;
    @BindView(R.id.common_title_bar_ib_menu)
    ImageButton commonTitleBarIbMenu;
    @BindView(R.id.common_title_bar_pb)
    ProgressBar commonTitleBarPb;
    @BindView(R.id.paper_index_web_view)
    WebView paperIndexWebView;

    /**
     * Starts empty, so without the extra isWebUrl returns false and nothing is loaded.
     */
    String pushUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paper_index_paper_detail);
        // ButterKnife.bind must come before setupWebView, which dereferences the bound fields.
        ButterKnife.bind(this);
        setupWebView();
        loadPushUrl();
    }

    private void setupWebView() {
        paperIndexWebView.getSettings().setSupportZoom(true);
        paperIndexWebView.getSettings().setBuiltInZoomControls(true);
        paperIndexWebView.getSettings().setDisplayZoomControls(false);
        paperIndexWebView.getSettings().setJavaScriptEnabled(true);  //支持js
        paperIndexWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        paperIndexWebView.getSettings().setLoadWithOverviewMode(true);  //是缩放至屏幕的大小
        paperIndexWebView.getSettings().setUseWideViewPort(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy even when stale and goes to the network
        // only on a cache miss.
        paperIndexWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        paperIndexWebView.getSettings().setDomStorageEnabled(true);
        paperIndexWebView.getSettings().setLoadsImagesAutomatically(true);
        paperIndexWebView.setWebViewClient(webViewClient);
        paperIndexWebView.setWebChromeClient(webChromeClient);
        // The menu button is hidden, leaving close as the only title bar action.
        commonTitleBarIbMenu.setVisibility(View.GONE);
    }

    /**
     * Each override only calls super, so page loading and link navigation keep the default
     * WebViewClient behaviour.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are skipped so the previous title text stays in place.
            if (!TextUtils.isEmpty(title))
                commonTitleBarTvTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            commonTitleBarPb.setProgress(newProgress * 100);
            // Once progress reaches 100 the bar is hidden, and nothing here makes it visible
            // again.
            if (newProgress == 100) {
                commonTitleBarPb.setVisibility(View.GONE);
            }
        }
    };

    public void loadPushUrl(){
        Intent intent = getIntent();
        if (intent.hasExtra("pushUrl")){
            pushUrl = intent.getStringExtra("pushUrl");
        }
        if (isWebUrl(pushUrl)) {
            paperIndexWebView.loadUrl(pushUrl);
        }
    }

    /**
     * A scheme of HTTPS matches because the comparison ignores case; file, javascript or no scheme
     * at all, as with a relative path, returns false, as does an empty string.
     */
    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (paperIndexWebView != null) {
            // Removing the WebView from its parent before destroy takes it out of the view
            // hierarchy first, the order Android expects before a WebView is destroyed.
            ViewGroup parent = (ViewGroup) paperIndexWebView.getParent();
            if (parent != null) {
                parent.removeView(paperIndexWebView);
            }
            paperIndexWebView.removeAllViews();
            paperIndexWebView.destroy();
        }
    }

    @OnClick(R.id.common_title_bar_ib_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_bar_ib_close:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, Back goes one page back and consumes the key; without history the activity
        // finishes and false is still returned.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (paperIndexWebView.canGoBack()) {
                paperIndexWebView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return false;
    }
}
