/*
 * Shows a share panel that sends a ShareVo, read from the launching intent's "share" extra, to QQ
 * friends, Qzone, WeChat friends or WeChat Moments, or passes it to WeiboShareActivity. onCreate
 * wires the buttons, and initShareSdks builds the QQ, WeChat and Weibo SDK objects and reads the
 * extra. QQ results come back through onActivityResult into qqListener. WeChat results arrive as
 * messages to ShareHandler, which is registered with WXCallbackRegistry; both paths show a toast
 * and finish the activity. Weibo first needs a valid token: it is loaded from PrefsStore or
 * obtained through SSO authorization and saved, and only then does openWeiboShare run.
 */
package com.branolio.xizhi.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.common.util.BitmapUtil;
import com.common.util.Logger;
import com.common.util.PrefsStore;
import com.common.util.ToastUtil;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.jni.AppCommon;
import com.branolio.xizhi.vo.ShareVo;
import com.branolio.xizhi.wxapi.WXCallbackRegistry;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareActivity extends XZBeamBaseActivity implements View.OnClickListener {
	private static final String TAG = ShareActivity.class.getSimpleName();
	
	private ShareVo shareVo;
	private Tencent tencent;
	private IWXAPI wxApi;
	private SsoHandler ssoHandler;
	private Oauth2AccessToken weiboToken;
	
	/**
	 * Id of the button whose share was last sent. ShareHandler compares it only with the two
	 * WeChat button ids to log which WeChat target succeeded.
	 */
	private int pendingTargetId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A touch outside the window closes the panel, just as the close button and the back key
		// do.
		setFinishOnTouchOutside(true);
		
		setContentView(R.layout.share_activity);
		
		initClickListeners();
		
		initShareSdks();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 10103: QQ分享请求码
		if(requestCode == 10103 && resultCode == Activity.RESULT_OK){
			Tencent.handleResultData(data, qqListener);
		}
		
		if (null != ssoHandler) {  
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);  
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the QQ SDK instance that initShareSdks created.
		if(tencent != null) {
			tencent.releaseResource();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_to_qq_friend:
			shareToQQ();
			break;
			
		case R.id.share_to_qzone:
			shareToQzone();
			break;
			
		case R.id.share_to_sina_weibo:
			shareToWeibo();
			break;
			
		case R.id.share_to_wx_friend:
			// 0: 微信好友
			shareToWeChat(0);
			break;
			
		case R.id.share_to_wx_moments:
			// 1: 微信朋友圈
			shareToWeChat(1);
			break;
			
		case R.id.ibRight:
			onBackPressed();
			break;
			
		default:
			break;
		}
	}
	
	private void initClickListeners() {
		ImageButton close = (ImageButton)findViewById(R.id.ibRight);
		close.setOnClickListener(this);
		
		TextView wxMoments = (TextView)findViewById(R.id.share_to_wx_moments);
		wxMoments.setOnClickListener(this);
		
		TextView wxFriend = (TextView)findViewById(R.id.share_to_wx_friend);
		wxFriend.setOnClickListener(this);
		
		TextView qqFriend = (TextView)findViewById(R.id.share_to_qq_friend);
		qqFriend.setOnClickListener(this);
		
		TextView qzone = (TextView)findViewById(R.id.share_to_qzone);
		qzone.setOnClickListener(this);
		
		TextView sinaWeibo = (TextView)findViewById(R.id.share_to_sina_weibo);
		sinaWeibo.setOnClickListener(this);
	}
	

	/**
	 * 初始化分享平台相关对象
	 */
	private void initShareSdks() {
		
		// ShareHandler runs on the calling thread's looper, which is the main thread when called
		// from onCreate, so it can show toasts and finish the activity. It acts only on messages
		// whose what is R.id.wx_resp_share, the id registered below.
		Looper myLooper = Looper.myLooper();
		ShareHandler handler = new ShareHandler(this, myLooper);
		
		// QQ sdk
		if(tencent == null) {
			// Created once per activity instance and released in onDestroy.
			tencent = Tencent.createInstance(AppCommon.getQQAppId(), this);
		}
		
		// 注册微信分享回调
    	WXCallbackRegistry.register(handler, R.id.wx_resp_share);
		// 创建微信api
        wxApi = WXAPIFactory.createWXAPI(this, AppCommon.getWXAppId());
        
        // 新浪微博sdk
        AuthInfo authInfo = new AuthInfo(this, AppCommon.getWeiboAppKey(), 
        		AppCommon.getWeiboRedirectUrl(), AppCommon.getWeiboScope());
        ssoHandler = new SsoHandler(this, authInfo);
        // A previously saved token lets shareToWeibo skip authorization while isSessionValid
        // holds.
        weiboToken = loadWeiboToken(this);
        
        Intent intent = getIntent();
        // Without this extra, shareVo stays null and the QQ, Qzone and WeChat buttons do nothing.
        if(intent != null && intent.hasExtra("share")) {
        	shareVo = intent.getParcelableExtra("share");
        }
	}
	
	/* QQ分享回调监听器 */
	private IUiListener qqListener = new IUiListener() {
		@Override
		public void onError(UiError error) {
			if(error != null && !TextUtils.isEmpty(error.errorDetail)) {
				Logger.error("QQ Share", error.errorDetail);
			}
			ToastUtil.show(ShareActivity.this, R.string.share_fail);
			finish();
		}
		@Override
		public void onComplete(Object response) {
			// The cast sits inside try, so a response that is not a JSONObject, or is null and
			// fails on toString, only skips the log; success is still reported.
			try {
				JSONObject json = (JSONObject) response;
				Logger.debug("QQ Share", json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			ToastUtil.show(ShareActivity.this, R.string.share_success);
			finish();
		}
		@Override
		public void onCancel() {
			ToastUtil.show(ShareActivity.this, R.string.share_cancel);
			finish();
		}
	};

	
	/**
	 * 第三方sdk回调消息处理
	 */
	private static class ShareHandler extends Handler {
		
		private ShareActivity activity;
		
		public ShareHandler(ShareActivity activity, Looper looper) {
			super(looper);
			WeakReference<ShareActivity> reference = new WeakReference<ShareActivity>(activity);
			this.activity = reference.get();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case R.id.wx_resp_share:
				Object obj = msg.obj;
				if(obj instanceof SendMessageToWX.Resp) {
					SendMessageToWX.Resp resp = (SendMessageToWX.Resp)obj;
					// 0: 成功
					if(resp.errCode == 0) {
						if(this.activity.pendingTargetId == R.id.share_to_wx_friend) {
							Logger.info(TAG, "Share to wx_friend success");
							ToastUtil.show(activity, R.string.share_success);
						} else if(this.activity.pendingTargetId == R.id.share_to_wx_moments) {
							Logger.info(TAG, "Share to wx_moments success");
							ToastUtil.show(activity, R.string.share_success);
						}
					} else {
						ToastUtil.show(activity, R.string.share_fail);
					}
				}
				activity.finish();
				break;
			default:
				break;
			}

		}
	}
	
	/**
	 * QQ分享
	 */
	private void shareToQQ() {
		// Builds the QQ share bundle, adding only fields that are non-empty, so a missing title,
		// summary, URL or image is simply left out.
		if(shareVo == null) {
			return;
		}
		Bundle param = new Bundle();
		// 分享类型
		if(shareVo.getShareType() == 1) {
			param.putInt("req_type", 5);
		} else {
			param.putInt("req_type", 1);
		}
		// 分享标题
		String title = shareVo.getTitle();
		if(!TextUtils.isEmpty(title)) {
			param.putString("title", title);
		}
		// 分享摘要
		String summary = shareVo.getSummary();
		if(!TextUtils.isEmpty(summary)) {
			param.putString("summary", summary);
		}
		// 分享链接
		String url = shareVo.getTargetUrl();
		if(!TextUtils.isEmpty(url)) {
			param.putString("targetUrl", url);
		}
		// 分享图片链接
		List<String> urls = shareVo.getImgUrls();
		if(urls != null && !urls.isEmpty()) {
			// Only the first image is sent. imgType 0 marks a local path and any other value a
			// network URL, which selects the bundle key.
			String imgUrl = urls.get(0);
			if(!TextUtils.isEmpty(imgUrl)) {
				if(shareVo.getImgType() == 0) {
					// 图片为本地图片
					param.putString("imageLocalUrl", imgUrl);
				} else {
					// 图片为网络图片
					param.putString("imageUrl", imgUrl);
				}
			}
		}
		// app名称
		param.putString("appName", ToastUtil.getAppName(this) + AppCommon.getQQAppId());
		param.putInt("cflag", 0);
		tencent.shareToQQ(this, param, qqListener);
		
		// Set after shareToQQ returns; ShareHandler never reads this value, because it checks only
		// WeChat ids.
		pendingTargetId = R.id.share_to_qq;
	}
	
	/**
	 * 分享到QQ空间
	 */
	private void shareToQzone() {
		// Unlike the QQ path, Qzone always uses request type 1 and passes the whole image list
		// under imageUrl, without telling local and network images apart.
		if(shareVo == null) {
			return;
		}
		final Bundle param = new Bundle();
		param.putInt("req_type", 1);
		// 分享标题
		String title = shareVo.getTitle();
		if(!TextUtils.isEmpty(title)) {
			param.putString("title", title);
		}
		// 分享摘要
		String summary = shareVo.getSummary();
		if(!TextUtils.isEmpty(summary)) {
			param.putString("summary", summary);
		}
		// 分享链接
		String url = shareVo.getTargetUrl();
		if(!TextUtils.isEmpty(url)) {
			param.putString("targetUrl", url);
		}
		// 分享图片链接
		ArrayList<String> imgUrls = shareVo.getImgUrls();
		if(imgUrls != null && !imgUrls.isEmpty()) {
			param.putStringArrayList("imageUrl", imgUrls);
		}
		
		tencent.shareToQzone(this, param, qqListener);
		
		pendingTargetId = R.id.share_to_qzone;
	}
	
	/**
	 * 分享到微信
	 */
	private void shareToWeChat(final int scene) {
		// The null and install checks run on the calling thread. Bitmap decoding, any network
		// download and sendReq run on a new thread, so fetching a remote thumbnail does not block
		// the UI.
		if(shareVo == null) {
			return;
		}
		// 检测微信是否安装
		if(!wxApi.isWXAppInstalled()) {
			ToastUtil.show(this, R.string.no_wx_client);
			return;
		}
		new Thread() {
			@Override
			public void run() {
				super.run();
				
				// Image share: the first entry is always read with BitmapUtil.decodeFile, whatever
				// imgType is. It is sent as the message body and also scaled to a 150x150
				// thumbnail, and the source bitmap is recycled after scaling. An empty or missing
				// list sends nothing and leaves pendingTargetId unchanged.
				if(shareVo.getShareType() == 1) {
					// 分享图片
					List<String> imgUrls = shareVo.getImgUrls();
					if(imgUrls != null && !imgUrls.isEmpty()) {
						String imgUrl = imgUrls.get(0);
						// 图片正文
						Bitmap bmp = BitmapUtil.decodeFile(imgUrl);
						WXImageObject wxImage = new WXImageObject(bmp);
						WXMediaMessage wxmsg = new WXMediaMessage();
						wxmsg.mediaObject = wxImage;
						
						// 图片缩略图
				        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
				        bmp.recycle();
				        wxmsg.thumbData = BitmapUtil.toByteArray(thumbBmp, true);
				        
				        // 分享请求
				        SendMessageToWX.Req req = new SendMessageToWX.Req();
				        req.transaction = newTransactionId("img");
				        req.message = wxmsg;
				        req.scene = scene;
				        wxApi.sendReq(req);
				        
				        pendingTargetId = scene == 1 ? 
				        		R.id.share_to_wx_moments : R.id.share_to_wx_friend;
					}
				} else {
					// A web page share needs a target URL. Without one nothing is sent, no
					// response arrives and the panel stays open.
					String url = shareVo.getTargetUrl();
					if(TextUtils.isEmpty(url)) {
						return;
					}
					WXWebpageObject wxWebPage = new WXWebpageObject();
			        wxWebPage.webpageUrl = url;
			        WXMediaMessage wxmsg = new WXMediaMessage(wxWebPage);
			        // 标题
			        if((shareVo.isAppShare() || shareVo.isComInfoShare()) 
			        		&& scene == 1) {
			        	// 若为分享应用或者公司的信息，且分享到朋友圈，则用摘要当标题
						String summary = shareVo.getSummary();
						if(!TextUtils.isEmpty(summary)) {
							wxmsg.title = summary;
						}
					} else {
				        String title = shareVo.getTitle();
						if(!TextUtils.isEmpty(title)) {
							wxmsg.title = title;
						}
					}
			        // 描述
			        String summary = shareVo.getSummary();
			        if(!TextUtils.isEmpty(summary)) {
			        	wxmsg.description = summary;
			        }
			        // 缩略图
			        Bitmap thumb = null;
					// A network image (imgType 1) is downloaded and scaled to 150x150, and any
					// exception falls back to decodeFile. Other types use decodeFile directly. A
					// missing list or an empty first URL uses the default thumbnail, and a null
					// result leaves the message without one.
					List<String> imgUrls = shareVo.getImgUrls();
					if(imgUrls != null && !imgUrls.isEmpty()) {
						String imgUrl = imgUrls.get(0);
						if(!TextUtils.isEmpty(imgUrl)) {
							if(shareVo.getImgType() == 1) {
								// 网络图片
								try {
									InputStream in = new URL(imgUrl).openStream();
									Bitmap bmp = BitmapFactory.decodeStream(in);
									thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
								} catch (Exception e) {
									e.printStackTrace();
									// 出现异常时尝试解析为本地图片
									thumb = BitmapUtil.decodeFile(imgUrl);
								}
							} else {
								// 本地图片
								thumb = BitmapUtil.decodeFile(imgUrl);
							}
						} else {
							// 没有分享图片时使用默认缩略图
							thumb = BitmapUtil.getDefaultThumb(ShareActivity.this);
						}
					} else {
						// 没有分享图片时使用默认缩略图
						thumb = BitmapUtil.getDefaultThumb(ShareActivity.this);
					}
					if(thumb != null) {
						wxmsg.setThumbImage(thumb);
					}
			        
			        SendMessageToWX.Req req = new SendMessageToWX.Req();
			        // This path uses the bare millisecond time as the transaction id; the image
			        // path adds the "img" prefix.
			        req.transaction = String.valueOf(System.currentTimeMillis());
			        req.message = wxmsg;
			        req.scene = scene;
			        wxApi.sendReq(req);
			        
			        pendingTargetId = scene == 1 ? 
			        		R.id.share_to_wx_moments : R.id.share_to_wx_friend;
				}
				
			}
		}.start();
	}
	/**
	 * Appends the current time in milliseconds to the prefix, so "img" at time 1000 gives
	 * "img1000"; a null prefix gives "1000".
	 */
	private String newTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
	
	/**
	 * Reuses the stored token while its session is valid. Otherwise it starts SSO authorization,
	 * whose result goes through onActivityResult to ssoHandler and then to weiboListener.
	 */
	private void shareToWeibo() {
		if(weiboToken != null && weiboToken.isSessionValid()) {
			openWeiboShare();
		} else {
			ssoHandler.authorize(weiboListener);
		}
	}
	
	/**
	 * 打开微博分享
	 */
	private void openWeiboShare() {
		// Forwards the same ShareVo, which may be null, and finishes so this panel is not left
		// behind the editor.
		Intent intent = new Intent();
		intent.setClass(this, WeiboShareActivity.class);
		intent.putExtra("share", shareVo);
		startActivity(intent);
		finish();
	}
	
	/* 微博授权验证回调接口 */
	private WeiboAuthListener weiboListener = new WeiboAuthListener() {
		// An authorization error or a cancel only shows a toast; the panel stays open so another
		// target can be picked.
		@Override
		public void onWeiboException(WeiboException exception) {
			String message = "Weibo auth exception:" + exception.getMessage();
			ToastUtil.show(ShareActivity.this, message);
		}
		@Override
		public void onComplete(Bundle bundle) {
			// A valid token is saved before the editor opens, because WeiboShareActivity reloads
			// it from preferences and does not receive it in the intent.
			weiboToken = Oauth2AccessToken.parseAccessToken(bundle);
			if (null != weiboToken && weiboToken.isSessionValid()) {
				saveWeiboToken(ShareActivity.this, weiboToken);
				openWeiboShare();
			} else {
                // On failure, the toast shows the failure text followed by any "code" value found
                // in the bundle.
                String code = bundle.getString("code");
                String message = getString(R.string.share_auth_failed);
                StringBuilder sb = new StringBuilder();
                sb.append(message);
                if(!TextUtils.isEmpty(code)) {
                	sb.append("\nObtained the code: ");
                	sb.append(code);
                }
                ToastUtil.show(ShareActivity.this, sb.toString());
            }
		}
		@Override
		public void onCancel() {
			ToastUtil.show(ShareActivity.this, R.string.share_auth_canceled);
		}
	};
	
	/**
	 * Writes uid, access token, refresh token and expiry time under the keys that loadWeiboToken
	 * reads back. Nothing is written when context or token is null.
	 */
	private static void saveWeiboToken(Context context, Oauth2AccessToken token) {
		if(context != null && token != null) {
			PrefsStore.putString("weibo_uid", token.getUid());
			PrefsStore.putString("weibo_access_token", token.getToken());
			PrefsStore.putString("weibo_refresh_token", token.getRefreshToken());
			PrefsStore.putLong("weibo_expires_in", token.getExpiresTime());
			PrefsStore.commit();
		}
	}
	/**
	 * Returns null only for a null context. Otherwise it returns a token object that holds empty
	 * strings and an expiry of 0 when nothing was saved, so callers test isSessionValid rather
	 * than null. WeiboShareActivity also uses this method.
	 */
	public static Oauth2AccessToken loadWeiboToken(Context context) {
		Oauth2AccessToken token = null;
		if(context != null) {
			token = new Oauth2AccessToken();
			token.setUid(PrefsStore.getString("weibo_uid", ""));
			token.setToken(PrefsStore.getString("weibo_access_token", ""));
			token.setRefreshToken(PrefsStore.getString("weibo_refresh_token", ""));
			token.setExpiresTime(PrefsStore.getLong("weibo_expires_in", 0L));
		}
		return token;
	}
}
