/*
 * Shows a bundled HTML page in a WebView, with a loading panel that gives way to the page once the
 * load ends. onCreate binds the views, reads the intent extras, sets the title, and installs a
 * chrome client and a web client that both call updateViewVisibility according to the shared
 * loadState flag. It then applies the settings and loads the asset page. The toolbar back icon and
 * the hardware back key follow one rule: a second press within 600 ms reloads the page with
 * history cleared, and otherwise the WebView goes back a page or the activity closes.
 */
package com.quarero.gac.areavehicle.ui.about;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.BaseActivity;
import dalvenix.tjtech.cc.core.utils.LoadingDialogHelper;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class PrivacyActivity extends BaseActivity {
	@BindView(R.id.iv_left_icon)
	ImageView ivLeftIcon;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_right_icon)
	ImageView ivRightIcon;
	@BindView(R.id.tv_right_title)
	TextView tvRightTitle;
	@BindView(R.id.ll_loading)
	LinearLayout llLoading;
	@BindView(R.id.privacy_web)
	WebView mWebView;

	/**
	 * Created by showLoading on its first call and reused afterward.
	 */
	LoadingDialogHelper loadingDialog = null;

	private String url;
	/**
	 * Time of the last back press from System.currentTimeMillis. It is 0 until the first press, so
	 * the first press never counts as a double press.
	 */
	private long lastBackClickTime;

	private  String title = "隐私协议";
	/**
	 * Is 1 while no load error has been seen and is set to -1 by onReceivedError. Any value other
	 * than 1 leads to view type 3.
	 */
	private int loadState = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy);
		ButterKnife.bind(this);
		readIntentExtras();
		initViews();

		mWebView.setWebChromeClient(new WebChromeClient(){

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Progress 100 and onPageFinished can both arrive for one load. Both map loadState
				// to the same view type, so the result does not depend on which arrives first.
				if (newProgress == 100 && loadState == 1) {
					runOnUiThread(() -> updateViewVisibility(2));
				} else if (newProgress == 100 && loadState != 1) {
					runOnUiThread(() -> updateViewVisibility(3));
				}
			}
		});

		mWebView.setWebViewClient(new WebViewClient() {
			@RequiresApi(api = 23)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				// Only records the error; the screen changes when loading finishes. This overload
				// is called only on API 23 and up.
				loadState = -1;
			}

			@RequiresApi(api = 21)
			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				super.onReceivedHttpError(view, request, errorResponse);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				// Every page start, including a back navigation or a reload, shows the loading
				// panel and hides the WebView.
				runOnUiThread(() -> updateViewVisibility(1));
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (loadState == 1) {
					runOnUiThread(() -> updateViewVisibility(2));
				} else if (loadState != 1) {
					runOnUiThread(() -> updateViewVisibility(3));
				}
			}
		});

		initWebSettings();
		// Assigned after readIntentExtras, so this asset page is what loads, and the double-press
		// reload uses the same value.
		url = "file:///android_asset/html/secret.html";
		Logger2.d("web url:%s", url);
		mWebView.loadUrl(url);

		setBackClickListener();
	}

	private void initWebSettings() {
		WebSettings ws = mWebView.getSettings();

		ws.setJavaScriptEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		ws.setAllowFileAccess(false);
		// 禁用密码保存
		ws.setSavePassword(false);
		// 禁止页面缩放和控制缩放工具
		ws.setSupportZoom(false);
		ws.setBuiltInZoomControls(false);
		// 安全，禁用file协议
		ws.setAllowFileAccessFromFileURLs(false);
		ws.setAllowUniversalAccessFromFileURLs(false);
		ws.setUseWideViewPort(true); //将图片调整到适合webview的大小
		ws.setLoadWithOverviewMode(true); //缩放至屏幕的大小

		// 解决系统5.0对非https和http资源的加载问题
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			// Lets a secure page load plain-http resources. The mode exists only from API 21,
			// hence the version check.
			ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		//设置是否自动加载图片
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ws.setLoadsImagesAutomatically(true);
		} else {
			ws.setLoadsImagesAutomatically(false);
		}

		//允许JS自动打开窗口
		ws.setJavaScriptCanOpenWindowsAutomatically(true);

		//设置webview 支持的编码
		ws.setDefaultTextEncodingName("utf-8");
		//设置默认字号大小
		ws.setDefaultFontSize(12);
		//设置页面最小的字号
		ws.setMinimumFontSize(8);
	}

	/**
	 * Blank extras are replaced, so afterward url and title are never null. A missing title falls
	 * back to a fixed default string.
	 */
	public void readIntentExtras() {
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");

		if (StringUtils.isBlank(url)) {
			url = "";
		}
		if (StringUtils.isBlank(title)) {
			title = "用户协议";
		}
	}

	@Override
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialogHelper(mContext, R.layout.dialog_loading);
		}
		loadingDialog.show(false);
	}

	@Override
	public void hideLoading() {
		// Null check because hideLoading may run before showLoading has ever created the dialog.
		if (loadingDialog != null) {
			loadingDialog.dismissDialog();
		}
	}

	@Override
	public void initPresenter() {
	}

	private void initViews() {
		ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
		// Resource id 0 removes any background from the title.
		tvTitle.setBackgroundResource(0);
		tvTitle.setText(title);
		ivRightIcon.setVisibility(View.GONE);
	}

	/**
	 * 1 shows the loading panel, 2 shows the page, and anything else hides both. For example, a
	 * load error sets loadState to -1, so onPageFinished passes 3 and the screen is left blank.
	 */
	private void updateViewVisibility(int viewType) {
		// After onDestroy, mWebView is null but posted updates may still run, so they return here.
		if (mWebView == null) {
			return;
		}
		if (viewType == 1) {
			llLoading.setVisibility(View.VISIBLE);
			mWebView.setVisibility(View.GONE);
		} else if (viewType == 2) {
			mWebView.setVisibility(View.VISIBLE);
			llLoading.setVisibility(View.GONE);
		} else {
			mWebView.setVisibility(View.GONE);
			llLoading.setVisibility(View.GONE);
		}
	}

	private void setBackClickListener() {
		ivLeftIcon.setOnClickListener(v -> {
			// Example: presses at 1000 and 1400 ms differ by 400, which is under 600, so the page
			// reloads. Presses 1000 ms apart go back a page or finish.
			if (System.currentTimeMillis() - lastBackClickTime < 600) {
				loadState = 1;
				mWebView.clearHistory();
				mWebView.loadUrl(url);
			} else {
				if (mWebView.canGoBack()) {
					loadState = 1;
					mWebView.goBack();
				} else {
					finish();
				}
			}
			// Recorded after either branch, so three quick presses reload twice.
			lastBackClickTime = System.currentTimeMillis();
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按下的如果是BACK
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (System.currentTimeMillis() - lastBackClickTime < 600) {
				loadState = 1;
				mWebView.clearHistory();
				mWebView.loadUrl(url);
			} else {
				if (mWebView.canGoBack()) {
					loadState = 1;
					mWebView.goBack();
				} else {
					finish();
				}
			}
			lastBackClickTime = System.currentTimeMillis();
			// Consuming the back key stops the default handling from closing the activity; other
			// keys go to super.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			// The WebView is emptied, detached from its parent and destroyed, then the field is
			// nulled so later visibility updates return early.
			mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			mWebView.clearHistory();
			((ViewGroup) mWebView.getParent()).removeView(mWebView);
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}
}
