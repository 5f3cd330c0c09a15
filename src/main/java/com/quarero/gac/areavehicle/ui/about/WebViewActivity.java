/*
 * Shows a web page whose address and title come from the launching intent, in a WebView built in
 * code and added to the web_layout container. The two WebView callbacks share loadState: a
 * main-frame error sets it to -1, and when loading ends either callback uses it to show the page
 * (state 2) or the error layout (state 3), after the loading layout was shown on page start. Back
 * presses from the key or the title icon go back in history, finish when there is none, or reload
 * the start address on a second press within 600 ms. onDestroy detaches and destroys the WebView.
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

import dalvenix.tjtech.cc.core.BaseActivity;
import dalvenix.tjtech.cc.core.utils.StringUtils;
import timber.log.Timber;

public class WebViewActivity extends BaseActivity {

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
    private WebView webView;
    private String url;//url地址
    private String title;//网页标题
    private long lastBackTime;
    /**
     * Set back to 1 only by the back handlers and the error-layout click, right before they load
     * again; a page start does not reset it, so after an error every later finish shows the error
     * layout until one of those paths runs.
     */
    private int loadState = 1;//加载状态：-1（加载错误）1（正常）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // initIntentData must run before initViews, which shows the title, and before loadUrl
        // below, which uses url.
        initIntentData();
        initViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(getApplicationContext());
        //监听加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Reaching 100 percent counts as a finish too, so whichever of this callback and
                // onPageFinished comes first picks the layout; both choose by loadState the same
                // way.
                if (newProgress == 100 && loadState == 1) {
                    runOnUiThread(() -> showState(2));
                } else if (newProgress == 100 && loadState != 1) {
                    WebViewActivity.this.runOnUiThread(() -> showState(3));
                }
            }
        });
        // 对webView加载的网页进行监听配置
        webView.setWebViewClient(new WebViewClient() {
            /**
             * 加载错误
             */
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main document counts; a failed image or script inside the
                // page leaves loadState at 1.
                if (request.isForMainFrame()) {
                    loadState = -1;
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Covers both the page and the error layout with the loading layout whenever a
                // document starts loading.
                runOnUiThread(() -> showState(1));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadState == 1) {
                    runOnUiThread(() -> showState(2));
                } else if (loadState != 1) {
                    WebViewActivity.this.runOnUiThread(() -> showState(3));
                }
            }
        });
        //用于设置关于 WebView 的一些配置
        configureWebSettings();
        webView.setLayoutParams(layoutParams);
        mLayout.addView(webView);
        Timber.w("web url:%s", url);
        webView.loadUrl(url);
        setListeners();
    }

    /**
     * 设置webView
     */
    private void configureWebSettings() {
        //获取WebSettings对象，用于设置关于 WebView 的一些配置
        WebSettings setting = webView.getSettings();
        //设置是否支持js的支持
        setting.setJavaScriptEnabled(true);
        //不使用缓存
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 关闭File域
        setting.setAllowFileAccess(false);
        // 关闭密码保存
        setting.setSavePassword(false);
        setting.setSupportZoom(false);//不支持缩放
        setting.setBuiltInZoomControls(false);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        //将图片调整到适合webView的大小
        setting.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        setting.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets a secure page load insecure subresources; the setting only exists from Lollipop
            // on.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Images load automatically from KitKat on; on older versions automatic image loading is
        // switched off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setting.setLoadsImagesAutomatically(true);
        } else {
            setting.setLoadsImagesAutomatically(false);
        }
        //允许JavaScript自动打开窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置WebView默认文字编码
        setting.setDefaultTextEncodingName("utf-8");
        //设置WebView默认字体大小
        setting.setDefaultFontSize(12);
        //设置WebView支持最小字体
        setting.setMinimumFontSize(8);
    }

    /**
     * 根据加载webView页面的加载状态栏显示不同的状态布局
     *
     * @param state 正在加载1，加载成功2，加载失败3
     */
    private void showState(int state) {
        // One of the three layouts is visible after each call; any state other than 1 or 2 falls
        // to the error layout.
        if (state == 1) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            mLayout.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
        } else {
            llError.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        ivLeftIcon.setOnClickListener(v -> {
            // Same rule as onKeyDown: lastBackTime starts at 0, so a first press takes the else
            // branch; a press at 1400 ms after one at 1000 ms (gap 400, under 600) clears history
            // and reloads the start address.
            if ((System.currentTimeMillis() - lastBackTime) < 600) {
                loadState = 1;
                webView.clearHistory();
                webView.loadUrl(url);
            } else {
                if (webView.canGoBack()) {
                    loadState = 1;
                    webView.goBack();// 返回
                } else {
                    finish();
                }
            }
            // Recorded after every press, including one that reloads, so presses at 0, 300 and 600
            // ms reload twice.
            lastBackTime = System.currentTimeMillis();
        });
        llError.setOnClickListener(v -> {
            // Reset before reloading so a successful retry can show the page; it retries the
            // address currently in the WebView, not the start address.
            loadState = 1;
            webView.loadUrl(webView.getUrl());
        });
    }

    @Override
    public void initPresenter() {

    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Replaces the page with empty content and drops history before the view is detached
            // from its container and destroyed; nulling the field makes the check above skip a
            // second call.
            webView.loadDataWithBaseURL(null, "",
                    "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * 获取intent传过来的数据
     */
    public void initIntentData() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A missing or blank url becomes the empty string, which onCreate still passes to loadUrl;
        // a missing title shows as empty text.
        if (StringUtils.isBlank(url)) {
            url = "";
        }
        if (StringUtils.isBlank(title)) {
            title = "";
        }
    }

    /**
     * 点击返回事件，如果没有可后退的网页则关闭
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // 短时间内连续点击则清除历史并重新加载初始页面
            if ((System.currentTimeMillis() - lastBackTime) < 600) {
                loadState = 1;
                webView.clearHistory();
                webView.loadUrl(url);
            } else {
                if (webView.canGoBack()) {
                    loadState = 1;
                    webView.goBack();// 返回
                } else {
                    finish();
                }
            }
            lastBackTime = System.currentTimeMillis();
            // Returning true consumes every back key, so the activity closes only through finish
            // above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
