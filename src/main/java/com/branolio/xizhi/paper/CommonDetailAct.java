/*
 * Shows one web page in a WebView under a title bar with a close button, page title, progress bar
 * and menu button. onCreate inflates the layout, binds views through ButterKnife and configures
 * the WebView. loadUrl and updateLikeIcon are the public entry points that load a page and set the
 * collect icon. The WebChromeClient keeps the title and progress bar in step with the page. The
 * menu popup offers reload, a collect toggle through the presenter, and sharing of the current
 * page through ShareActivity. Back presses walk the WebView history before the presenter is asked
 * to finish.
 */
package com.branolio.xizhi.paper;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.branolio.xizhi.common.ShareActivity;
import com.branolio.xizhi.controler.article.ArticleDetailPrt;
import com.branolio.xizhi.vo.ShareVo;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

/**
 * 公用的详情界面,通过一个URL打开网页
 * <p>
 * 可以收藏/分享/刷新
 */
@RequiresPresenter(ArticleDetailPrt.class)
public class CommonDetailAct extends BeamBaseActivity<ArticleDetailPrt> {


  @BindView(R.id.paper_index_web_view)
  WebView paperIndexWebView;

  /**
   * Last URL passed to loadUrl; starts empty. Sharing reads the WebView's own current URL instead,
   * which can differ after in-page navigation.
   */
  String currentUrl = "";

  /**
   * Created lazily by whichever of updateLikeIcon or showMenu runs first and then reused, so a
   * like state set before the menu is first opened is kept.
   */
  WebMenuPop webMenuPop;

  @BindView(R.id.common_title_bar_ib_close)
  ImageButton commonTitleBarIbClose;
  @BindView(R.id.common_title_bar_tv_title)
  TextView commonTitleBarTvTitle;
  @BindView(R.id.common_title_bar_ib_menu)
  ImageButton commonTitleBarIbMenu;
  @BindView(R.id.common_title_bar_pb)
  ProgressBar commonTitleBarPb;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.paper_index_paper_detail);
    // Binding must come before setupWebView, which dereferences paperIndexWebView.
    ButterKnife.bind(this);
    setupWebView();
  }

  private void setupWebView() {

    // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
    paperIndexWebView.getSettings().setSupportZoom(true);
    paperIndexWebView.getSettings().setBuiltInZoomControls(true);
    paperIndexWebView.getSettings().setDisplayZoomControls(false);

    //设置可以运行JS脚本
    paperIndexWebView.getSettings().setJavaScriptEnabled(true);
    paperIndexWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    //支持 viewport
    paperIndexWebView.getSettings().setLoadWithOverviewMode(true);
    // With overview mode, a page honours its viewport tag and otherwise opens zoomed out to fit
    // the screen width.
    paperIndexWebView.getSettings().setUseWideViewPort(true);
    //设置缓存
    paperIndexWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    // Lets pages use the localStorage and sessionStorage APIs.
    paperIndexWebView.getSettings().setDomStorageEnabled(true);
    //设置可以加载本地资源图片
    paperIndexWebView.getSettings().setLoadsImagesAutomatically(true);
    // Both clients are field initializers, so they already exist by the time onCreate reaches this
    // line.
    paperIndexWebView.setWebViewClient(webViewClient);
    paperIndexWebView.setWebChromeClient(webChromeClient);
  }

  /**
   * Each override only defers to the default behaviour, so links keep loading inside this WebView.
   */
  private WebViewClient webViewClient = new WebViewClient() {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
    }
  };

  private WebChromeClient webChromeClient = new WebChromeClient() {
    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      // Empty titles are skipped, so the previously shown title stays.
      if (!TextUtils.isEmpty(title)) {
        commonTitleBarTvTitle.setText(title);
      }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      commonTitleBarPb.setProgress(newProgress * 100);
      // Nothing in this class shows the bar again after it is hidden here.
      if (newProgress == 100) {
        commonTitleBarPb.setVisibility(View.GONE);
      }
    }
  };

  public void loadUrl(String url) {
    currentUrl = url;
    paperIndexWebView.loadUrl(url);
  }


  /**
   * Maps the collect flag onto the popup icon: 1 shows the liked icon, 0 the unliked one, and any
   * other value leaves the icon unchanged.
   */
  public void updateLikeIcon(int isCollected) {
    if (webMenuPop == null) {
      webMenuPop = new WebMenuPop(this);
    }
    if (isCollected == 1) {
      webMenuPop.setLikeIcon(R.drawable.like_yes);
    } else if (isCollected == 0) {
      webMenuPop.setLikeIcon(R.drawable.like_no_dark);
    }
  }

  /**
   * 显示网页菜单弹窗。刷新，分享，收藏
   */
  private void showMenu(View anchor) {
    if (webMenuPop == null) {
      webMenuPop = new WebMenuPop(this);
    }
    // Listeners are re-set on every call. Each action closes the popup after doing its work.
    webMenuPop.setRefreshClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        paperIndexWebView.reload();
        webMenuPop.dismiss();
      }
    });
    webMenuPop.setLikeClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //收藏
        getPresenter().toggleCollect();
        webMenuPop.dismiss();
      }
    });
    // Shares the WebView's current URL and whatever text the title bar shows at that moment.
    webMenuPop.setShareClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //分享
        shareContent(paperIndexWebView.getUrl(), commonTitleBarTvTitle.getText().toString());
        webMenuPop.dismiss();
      }
    });
    webMenuPop.toggle(anchor);
  }

  /**
   * Packs the page into a ShareVo with a fixed logo image and the app's share summary, then hands
   * it to ShareActivity under the "share" extra key.
   */
  private void shareContent(String url, String webTitle) {
    //分享
    ShareVo shareVo = new ShareVo();
    shareVo.setImgType(1);
    shareVo.setShareType(0);
    shareVo.setTargetUrl(url);
    shareVo.addImgUrl("http://img.cdn.example/android_image/app_logo.jpg");
    shareVo.setTitle(webTitle);
    shareVo.setSummary(getString(R.string.app_share_title));
    Intent intent = new Intent(this, ShareActivity.class);
    intent.putExtra("share", shareVo);
    startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The WebView is detached from its parent before destroy(), so no view hierarchy still holds
    // it when it is torn down.
    if (paperIndexWebView != null) {
      ViewGroup parent = (ViewGroup) paperIndexWebView.getParent();
      if (parent != null) {
        parent.removeView(paperIndexWebView);
      }
      paperIndexWebView.removeAllViews();
      paperIndexWebView.destroy();
    }
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is handled on key down. With history, the WebView steps back and the event is consumed.
    // Without history, the presenter finishes with a result. Every other case returns false.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (paperIndexWebView.canGoBack()) {
          paperIndexWebView.goBack();
          return true;
        } else {
          getPresenter().finishWithResult();
        }
      }
    }
    return false;
  }

  @OnClick({R.id.common_title_bar_ib_close, R.id.common_title_bar_ib_menu})
  public void onClick(View view) {
    // Both title-bar buttons share this handler and are told apart by view id.
    switch (view.getId()) {
      case R.id.common_title_bar_ib_close:
        getPresenter().finishWithResult();
        break;
      case R.id.common_title_bar_ib_menu:
        showMenu(view);
        break;
    }
  }
}
