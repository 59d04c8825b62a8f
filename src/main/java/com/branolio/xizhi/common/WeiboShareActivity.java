/*
 * Shows an editor prefilled from the ShareVo in the "share" extra, previews its first image and
 * posts the edited text with a picture to the Weibo upload endpoint. loadShareContent reads the
 * token that ShareActivity saved and builds the text. TextWatcher callbacks update the length
 * counter and enable Send only while there is text. sendWeibo starts StatusPostThread, which
 * gathers the parameters off the main thread and hands them to AsyncWeiboRunner. The runner's
 * result arrives in requestListener, which shows a toast and finishes.
 */
package com.branolio.xizhi.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.BitmapUtil;
import com.common.util.ImageLoader;
import com.common.util.Logger;
import com.common.util.ToastUtil;
import com.branolio.xizhi.R;
import com.branolio.xizhi.basepage.XZBeamBaseActivity;
import com.branolio.xizhi.jni.AppCommon;
import com.branolio.xizhi.vo.ShareVo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class WeiboShareActivity extends XZBeamBaseActivity 
		implements TextWatcher, View.OnClickListener {
	private static final String TAG = WeiboShareActivity.class.getSimpleName();
	
	private EditText shareEditText;
	private ImageView previewImage;
	private TextView wordCountView;
	
	private ShareVo shareVo;
	private Oauth2AccessToken weiboToken;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_share_activity);
		setStatusBarTintColor(this);
		
		initViews();
		
		loadShareContent();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_title_bar_ib_left:
			finish();
			break;
			
		case R.id.common_title_bar_tv_right:
			sendWeibo();
			break;
			
		default:
			break;
		}
	}
	
	private void initViews() {
		setTitleBarClickListener(this);
		setTitle(R.string.share_weibo_title);
		setRightText(R.string.share_weibo_title_right_text);
		setRightTextClickListener(this);
		// Send starts disabled. afterTextChanged enables it once the editor has text, and this
		// includes the prefilled text set by loadShareContent, since setText also calls the
		// watcher.
		setRightTextEnabled(false);
		setRightTextColor(R.color.color_th_80);
		
		shareEditText = (EditText)findViewById(R.id.weibo_share_editText);
		shareEditText.addTextChangedListener(this);
		
		previewImage = (ImageView)findViewById(R.id.weibo_share_iv_img);
		
		wordCountView = (TextView)findViewById(R.id.weibo_share_tv_count);
		// Starts at "0/140"; onTextChanged rewrites the counter in the same form. The limit is
		// only displayed.
		String countText = String.format("%s/%s", 0, 140);
		wordCountView.setText(countText);
	}
	
	private void loadShareContent() {
		// 加载weibo授权token以备用
		weiboToken = ShareActivity.loadWeiboToken(this);
		
		Intent intent = getIntent();
		// Without a ShareVo the editor stays empty and sendWeibo does nothing.
		if(intent == null || !intent.hasExtra("share")) {
			return;
		}
		shareVo = intent.getParcelableExtra("share");
		if(shareVo == null) {
			return;
		}
		
		// 分享图片
		List<String> imgUrls = shareVo.getImgUrls();
		if(imgUrls != null && !imgUrls.isEmpty()) {
			String imgUrl = imgUrls.get(0);
			if(!TextUtils.isEmpty(imgUrl)) {
				ImageLoader.displayImage(this, imgUrl, previewImage);
			}
		}
		
		// 分享内容
		StringBuilder sb = new StringBuilder();
		// The parts are joined without separators: summary then title for app or company shares,
		// title then summary otherwise, then the target URL. For example, title "A", summary "B"
		// and URL "u" give "ABu" for an ordinary share.
		if(shareVo.isAppShare() || shareVo.isComInfoShare()) {
			// 若为分享应用或公司信息，则用摘要当标题
			String summary = shareVo.getSummary();
			if(!TextUtils.isEmpty(summary)) {
				sb.append(summary);
			}
			String title = shareVo.getTitle();
			if(!TextUtils.isEmpty(title)) {
				sb.append(title);
			}
		} else {
	        String title = shareVo.getTitle();
			if(!TextUtils.isEmpty(title)) {
				sb.append(title);
			}

	        String summary = shareVo.getSummary();
	        if(!TextUtils.isEmpty(summary)) {
	        	sb.append(summary);
	        }
		}
		String url = shareVo.getTargetUrl();
		if(!TextUtils.isEmpty(url)) {
			sb.append(url);
		}
		if(!TextUtils.isEmpty(sb)) {
			shareEditText.setText(sb);
			// Puts the cursor at the end of the prefilled text.
			shareEditText.setSelection(sb.length());
		}
	}
	
	private void sendWeibo() {
		if(shareVo == null) {
			return;
		}
		
		String status = shareEditText.getText().toString();
		new StatusPostThread(status).start();
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 更新限制字数
		int currentCount = 0;
		// Counts with length(), so a character outside the Basic Multilingual Plane counts as two.
		if(!TextUtils.isEmpty(s)) {
			currentCount = s.length();
		}
		StringBuilder sb = new StringBuilder();
		sb.append(currentCount);
		sb.append("/");
		sb.append(140);
		
		wordCountView.setText(sb);
	}

	@Override
	public void afterTextChanged(Editable s) {
		if(TextUtils.isEmpty(s)) {
			setRightTextEnabled(false);
		} else {
			setRightTextEnabled(true);
			setRightTextSelector(R.color.color_th_selector);
		}
	}

	private RequestListener requestListener = new RequestListener() {
		@Override
		public void onWeiboException(WeiboException e) {
			Logger.error(TAG, e.getMessage());
			ToastUtil.show(WeiboShareActivity.this, R.string.share_send_fail);            
			finish();
		}

		@Override
		public void onComplete(String response) {
			// An empty response counts as success. A body starting with {"statuses" counts as
			// failure, one starting with {"created_at" as success, and any other body is shown raw
			// in the toast. Every branch finishes the activity.
			if (TextUtils.isEmpty(response)) {
				ToastUtil.show(WeiboShareActivity.this, R.string.share_send_success);
				finish();
				return;
			}
			Logger.debug(TAG, response);
			if (response.startsWith("{\"statuses\"")) {
				ToastUtil.show(WeiboShareActivity.this, R.string.share_send_fail);
				finish();
			} else if (response.startsWith("{\"created_at\"")) {
				ToastUtil.show(WeiboShareActivity.this, R.string.share_send_success);
				finish();
			} else {
				ToastUtil.show(WeiboShareActivity.this, response);
				finish();
			}
		}
	};
	
	/**
	 * 发送微博请求
	 * 
	 */
	private class StatusPostThread extends Thread {
		
		private String content;
		
		public StatusPostThread(String content) {
			this.content = content;
		}

		/**
		 * Runs off the main thread so the image download and decoding do not block the UI;
		 * AsyncWeiboRunner then sends the request and reports to requestListener.
		 */
		@Override
		public void run() {
			super.run();
			
			WeiboParameters params = new WeiboParameters(AppCommon.getWeiboAppKey());
			params.put("access_token", weiboToken.getToken());
			
			// 分享内容
			if(!TextUtils.isEmpty(content)) {
				try {
					// The text is URL-encoded as UTF-8 before being added; empty text adds no
					// status parameter.
					params.put("status", URLEncoder.encode(content, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			
			// 分享图片
			Bitmap bmp = null;
			int imgType = shareVo.getImgType();
			List<String> imgUrls = shareVo.getImgUrls();
			if(imgUrls != null && !imgUrls.isEmpty()) {
				String imgUrl = imgUrls.get(0);
				if(!TextUtils.isEmpty(imgUrl)) {
					// Local images (imgType 0) are decoded at full size, while network images are
					// downloaded and scaled to 150x150. A failed download leaves no picture, but a
					// missing list or an empty first URL falls back to the default thumbnail.
					if(imgType == 0) {
						bmp = BitmapUtil.decodeFile(imgUrl);
					} else {
						try {
							InputStream in = new URL(imgUrl).openStream();
							Bitmap tmp = BitmapFactory.decodeStream(in);
							bmp = Bitmap.createScaledBitmap(tmp, 150, 150, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					// 没有分享图片时使用默认缩略图
					bmp = BitmapUtil.getDefaultThumb(WeiboShareActivity.this);
				}
			} else {
				// 没有分享图片时使用默认缩略图
				bmp = BitmapUtil.getDefaultThumb(WeiboShareActivity.this);
			}
			if(bmp != null) {
				params.put("pic", bmp);
			}
			
			// 启动分享
			new AsyncWeiboRunner(WeiboShareActivity.this).requestAsync(
					"https://api.weibo.com/2/statuses/upload.json", params, "POST", requestListener);
		}
		
	}
}
