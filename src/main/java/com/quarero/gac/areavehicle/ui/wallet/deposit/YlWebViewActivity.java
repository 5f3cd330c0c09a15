/*
 * Shows a payment page in a WebView built in code, loaded either from an HTML string or from a URL
 * as chosen by the isUrl extra, and reports the outcome to the caller through its result code.
 * Pages call back through a JavaScript object named android: showMsg shows a message and
 * paySuccess finishes with RESULT_OK, while the back key and the left title icon finish with
 * RESULT_CODE_BACK. WebViewClient callbacks keep loadState, and showPageState turns it into one
 * visible panel: loading, page or error. Tapping the error panel resets the state and reloads the
 * page.
 */
package com.quarero.gac.areavehicle.ui.wallet.deposit;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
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
import com.quarero.gac.areavehicle.view.WebChromeHandler;

import dalvenix.tjtech.cc.core.BaseActivity;
import dalvenix.tjtech.cc.core.utils.NetworkUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;
import timber.log.Timber;

public class YlWebViewActivity extends BaseActivity {
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_layout)
    FrameLayout mLayout;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    private WebView webView;
    String logTag = "WebViewClienterror";

    /**
     * Read from the isUrl extra with a default of 0, so a missing extra makes url be treated as
     * HTML text.
     */
    private int loadMode; //0:HTML,1:URL
    private String url;
    private String title;

    private static final int LOAD_LOADING = 1;
    private static final int LOAD_SUCCESS = 2;
    private static final int LOAD_FAIELD = -1;
    /**
     * Set back to LOAD_LOADING only by a tap on the error panel. Once an error sets LOAD_FAIELD,
     * each later onPageFinished shows the error panel.
     */
    private int loadState = LOAD_LOADING;

    /**
     * The result code for leaving without a payment report, sent by both the back key and the left
     * icon.
     */
    public final static int RESULT_CODE_BACK = 334;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setupWebView(final WebView webView) {
        WebSettings ws = webView.getSettings();
        // While online the cache is skipped. Offline, cached copies are used first and the network
        // is the fallback.
        if (NetworkUtils.isConnected(getApplicationContext())) {
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // enable javacript
        ws.setJavaScriptEnabled(true);
        // disable file access
        ws.setAllowFileAccess(false);
        // disable password save
        ws.setSavePassword(false);

        //不支持缩放
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(false);

        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (android.os.Build.VERSION.SDK_INT >= 19) {
            ws.setLoadsImagesAutomatically(true);
        } else {
            ws.setLoadsImagesAutomatically(false);
        }

        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");

        ws.setGeolocationEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setWebChromeClient(new WebChromeHandler(this));
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String tempVar = uri.getScheme();
                // getScheme returns null for a URL with no scheme, and that null fails both checks
                // below.
                if (tempVar != null) {
                    tempVar = tempVar.toLowerCase();
                }
                String scheme = tempVar;
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    // handle the link by self
                    YlWebViewActivity.this.webView.loadUrl(url);
                }

                // Returning true for every URL means the WebView never navigates on its own: http
                // and https are loaded by hand above, and all other schemes are dropped.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, final String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                runOnUiThread(() -> showPageState(LOAD_LOADING));
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                // A page that finishes while still loading is shown. One that finishes after an
                // error passes 3, which showPageState treats as the error case.
                if (loadState == LOAD_LOADING) {
                    runOnUiThread(() -> showPageState(LOAD_SUCCESS));
                } else if (LOAD_LOADING != loadState) {
                    runOnUiThread(() -> showPageState(3));
                }
                Timber.d(logTag + "onPageFinished");
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Timber.i(logTag + "onReceivedError1: " + error.getErrorCode());
                // -2 (ERROR_HOST_LOOKUP) does not mark the page as failed
                if (error.getErrorCode() != -2) {
                    loadState = LOAD_FAIELD;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Timber.i(logTag + "onReceivedError2: " + errorResponse.getStatusCode());
            }
        });
        // Exposes the @JavascriptInterface methods, showMsg and paySuccess, to page scripts as
        // window.android.
        webView.addJavascriptInterface(this, "android");
    }

    @JavascriptInterface
    public void showMsg(String msg) {
        showMessage(msg);
    }

    /**
     * h5 调用：支付成功，返回 RESULT_OK 并关闭页面. Only a page of the payment page's own origin
     * may report it; a page given as HTML has no origin to hold it to.
     */
    @JavascriptInterface
    public void paySuccess() {
        // Bridge calls arrive on a background thread, so the check and the finish run on the UI
        // thread. webView is null after onDestroy.
        runOnUiThread(() -> {
            if (webView == null) {
                return;
            }
            Uri page = Uri.parse(String.valueOf(webView.getUrl()));
            Uri start = Uri.parse(url);
            // For example, a start URL and a page that both use https on the same host and port
            // match even when their paths differ, while the same host over http fails on scheme. A
            // null page URL becomes the string "null", which has no authority and so fails.
            if (loadMode == 0 || (page.getAuthority() != null && page.getAuthority().equalsIgnoreCase(start.getAuthority())
                    && String.valueOf(page.getScheme()).equalsIgnoreCase(start.getScheme()))) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding must come first, because initTitleBar and the panel logic use the bound views.
        // The extras are read before the title bar and the load use title and url.
        ButterKnife.bind(this);
        readIntentExtras();
        initTitleBar();
        LinearLayout.LayoutParams webLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context and added to mLayout in code rather than inflated
        // from the layout.
        webView = new WebView(getApplicationContext());
        setupWebView(webView);
        webView.setLayoutParams(webLayoutParams);
        mLayout.addView(webView);
        if (loadMode == 0) {
            // In mode 0, url holds the HTML itself rather than an address.
            webView.loadData(url, "text/html", "utf-8");
        } else {
            webView.loadUrl(url);
        }
        bindClickListeners();

    }

    @Override
    public void onEmptyHook() { }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            // The page is blanked and its history cleared before the view is detached and
            // destroyed. Nulling the field lets paySuccess see that the view is gone.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    public void readIntentExtras() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        loadMode = getIntent().getIntExtra("isUrl", 0);
        // Blank extras become empty strings, so later Uri.parse, setText and load calls never
        // receive null.
        if (StringUtils.isBlank(url)) {
            url = "";
        }
        if (StringUtils.isBlank(title)) {
            title = "";
        }
    }

    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
    }

    /**
     * 设置网页的加载状态
     *
     * @param state
     */
    private void showPageState(int state) {
        // Exactly one of the three panels is visible after each call. Any state other than
        // LOAD_LOADING and LOAD_SUCCESS shows the error panel.
        if (state == LOAD_LOADING) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
        } else if (state == LOAD_SUCCESS) {
            mLayout.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
        } else {
            llError.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        ivLeftIcon.setOnClickListener(v -> {
            setResult(RESULT_CODE_BACK);
            finish();
        });
        llError.setOnClickListener(v -> {
            // Resetting the state first lets the next onPageFinished show the page if the reload
            // succeeds.
            loadState = LOAD_LOADING;
            webView.loadUrl(webView.getUrl());
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen rather than stepping back through the page history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CODE_BACK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
