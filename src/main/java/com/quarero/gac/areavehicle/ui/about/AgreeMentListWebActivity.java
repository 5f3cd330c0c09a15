/*
 * Shows a web page whose address and fallback title come in as intent extras. The page loads in a
 * WebView created in code and added to a frame layout, and a loading panel or an error panel is
 * swapped in around it. The client callbacks and the back handlers share loadState. A main-frame
 * error sets it to LOAD_FAILED, and when the page finishes or progress reaches 100, any value
 * other than STATE_LOADING shows the error panel. Each load started from the back icon, the back
 * key or the error panel first resets loadState to STATE_LOADING, and lastBackPressTime links the
 * two back handlers.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.BaseActivity;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class AgreeMentListWebActivity extends BaseActivity {

    // View states passed to updateViewState
    private static final int STATE_LOADING = 1;
    /**
     * STATE_SUCCESS and STATE_ERROR are only ever passed to updateViewState. loadState itself only
     * ever holds STATE_LOADING or LOAD_FAILED.
     */
    private static final int STATE_SUCCESS = 2;
    private static final int STATE_ERROR = 3;
    // Value of loadState after a resource error
    private static final int LOAD_FAILED = -1;
    // Two back presses closer than this count as too fast
    private static final long BACK_PRESS_INTERVAL = 600L;

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.web_layout)
    FrameLayout mLayout;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    /**
     * Records the time of the last back-icon or back-key press and is shared by both handlers. It
     * is 0 until the first press, so the first press never counts as fast.
     */
    private long lastBackPressTime;
    private String url;
    private String title;
    private WebView webView;
    /**
     * Starts as STATE_LOADING, so the first page counts as a success unless a main-frame error
     * arrives before it finishes.
     */
    private int loadState = STATE_LOADING;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        // The extras must be read before setupTitleBar shows the title and before loadUrl uses the
        // address.
        loadIntentExtras();
        setupTitleBar();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The WebView is created in code rather than inflated, which is why onDestroy removes it
        // from its parent itself before destroying it.
        webView = new WebView(getApplicationContext());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title replaces the bar text only when it is not blank, so an untitled
                // page keeps the previous text.
                if (!StringUtils.isBlank(title)) {
                    tvTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Applies the same rule as onPageFinished. For example, after a main-frame error
                // loadState is -1, so reaching 100 shows llError instead of the page.
                if (progress == 100 && loadState == STATE_LOADING) {
                    runOnUiThread(() -> updateViewState(STATE_SUCCESS));
                } else if (progress == 100 && loadState != STATE_LOADING) {
                    runOnUiThread(() -> updateViewState(STATE_ERROR));
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only errors on the main document mark the load as failed. A failing sub-resource
                // leaves loadState unchanged.
                if (request.isForMainFrame()) {
                    loadState = LOAD_FAILED;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP error statuses are only logged here and do not change loadState.
                Logger2.c("WebViewClienterroronReceivedError2: " + errorResponse.getStatusCode());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start shows the loading panel until finish or progress 100 picks
                // success or error.
                runOnUiThread(() -> updateViewState(STATE_LOADING));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadState == STATE_LOADING) {
                    runOnUiThread(() -> updateViewState(STATE_SUCCESS));
                } else if (loadState != STATE_LOADING) {
                    runOnUiThread(() -> updateViewState(STATE_ERROR));
                }
            }
        });
        configureWebSettings();

        webView.setLayoutParams(params);
        mLayout.addView(webView);

        Logger2.d("web url:%s", url);
        webView.loadUrl(url);

        setupListeners();
    }

    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http resources. The setting exists only from API 21, hence
            // the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDefaultFontSize(12);
        settings.setMinimumFontSize(8);
    }

    /**
     * After each call exactly one of the three panels is visible. Any state other than loading or
     * success, including LOAD_FAILED, falls into the error branch.
     */
    private void updateViewState(int state) {
        if (state == STATE_LOADING) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
        } else if (state == STATE_SUCCESS) {
            mLayout.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
        } else {
            llError.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaded() {

    }

    private void setupListeners() {
        ivLeftIcon.setOnClickListener(view -> {
            // This is the fast path: a press within 600 ms of the previous one. For example,
            // presses at t=1000 and t=1400 give 400 < 600.
            if (System.currentTimeMillis() - lastBackPressTime < BACK_PRESS_INTERVAL) {
                loadState = STATE_LOADING;
                // With no history, the start URL is reloaded, the intent title is restored and a
                // "too frequent, try later" message is shown. With history, the activity closes
                // instead.
                if (!webView.canGoBack()) {
                    // 如果webView.canGoBack()为false，会重新加载首页
                    webView.clearHistory();
                    webView.loadUrl(url);
                    tvTitle.setText(title);
                    showMessage("当前操作过于频繁，请稍后重试");
                } else {
                    finish();
                }
            } else if (webView.canGoBack()) {
                loadState = STATE_LOADING;
                webView.goBack();
                // When canGoBack now reports false, the bar shows the intent title again.
                if (!webView.canGoBack()) {
                    tvTitle.setText(title);
                }
            } else {
                finish();
            }
            // Set after every branch, so the next press is measured from this one.
            lastBackPressTime = System.currentTimeMillis();
        });

        llError.setOnClickListener(view -> {
            loadState = STATE_LOADING;
            // Retries whatever page the WebView currently reports, which is not necessarily the
            // start url.
            webView.loadUrl(webView.getUrl());
        });
    }

    private void setupTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is emptied, detached from its parent and destroyed before super.onDestroy.
            // Nulling webView makes the guard skip this block on any later pass.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public void loadIntentExtras() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        // A missing or blank extra becomes "", so loadUrl and setText are never given null.
        if (StringUtils.isBlank(url)) {
            url = "";
        }

        if (StringUtils.isBlank(title)) {
            title = "";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loadState = STATE_LOADING;
            // A fast back key clears history and reloads the start URL in every case, and it never
            // finishes the activity.
            if (System.currentTimeMillis() - lastBackPressTime < BACK_PRESS_INTERVAL) {
                webView.clearHistory();
                webView.loadUrl(url);
                if (!webView.canGoBack()) {
                    tvTitle.setText(title);
                }
            } else if (webView.canGoBack()) {
                webView.goBack();
                if (!webView.canGoBack()) {
                    tvTitle.setText(title);
                }
            } else {
                finish();
            }
            lastBackPressTime = System.currentTimeMillis();
            // Returning true consumes the back key, so the default handling never runs for it.
            // Other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
