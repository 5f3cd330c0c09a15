/*
 * Shows an agreement page, whose URL and title come from intent extras, in a WebView, and switches
 * among loading, content and error panels as pages load. onCreate reads the extras, sets up the
 * title bar, attaches the WebView clients, applies settings, loads the URL and binds listeners, in
 * that order. The loadState field is shared state: a main-frame error sets it to -1, user actions
 * set it back to 1, and the progress and page-finished callbacks read it to pick the content or
 * error panel. The back icon and the hardware back key share one 600 ms double-press timer. When a
 * cached flag equals 1, a button lets the user revoke the agreement after a confirmation dialog
 * and an unfinished-order check.
 */
package com.quarero.gac.areavehicle.ui.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;
import com.quarero.gac.areavehicle.view.RegisterWebView;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.utils.StringUtils;
import dalvenix.tjtech.cc.core.c.listener.Action;

public class RegisterWebAgentActivity extends TLDBaseActivity {

    /**
     * Taken from the "url" extra; a blank or missing extra becomes an empty string before it is
     * loaded.
     */
    private String url;
    private String title;
    /**
     * Records whether the current load has hit an error. onPageStarted changes only the views, not
     * this field, so it stays -1 until a user action (back icon, hardware back or error-panel
     * tap) sets it back to 1.
     */
    private int loadState = 1;//1 正常加载，-1 加载出错

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    @BindView(R.id.web_view)
    RegisterWebView mWebView;

    @BindView(R.id.agree_register)
    Button mAgreeReister;

    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    @BindView(R.id.ll_error)
    LinearLayout llError;

    /**
     * Never changed in the code shown, so jQuery is injected after every finished page load.
     */
    private boolean injectJquery = true;
    /**
     * Shared by the back icon and the hardware back key, so a press on one followed by a press on
     * the other within 600 ms also counts as a quick double press.
     */
    private long lastBackClickTime;
    /**
     * Results coming back with this request code and RESULT_OK are passed on to this activity's
     * caller, and the activity closes.
     */
    public static final int REQUEST_CODE_REGISTER = 1016;
    /**
     * Gates the revocation dialog; it is set true at the end of onCreate and again whenever the
     * page is scrolled to the bottom.
     */
    private boolean agreeEnabled = false;
    /**
     * True only when the cached version code equals 1; it decides whether the revoke button is
     * shown.
     */
    private boolean canUnbind = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_web);
        ButterKnife.bind(this);
        // Must run before initViews and loadUrl, because both read the title and url fields it
        // fills.
        checkLogin();
        initViews();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 % progress the panel is chosen from loadState: 1 shows the page (state
                // 2), while -1 after a main-frame error shows the error panel (state 3).
                if (newProgress == 100) {
                    if (loadState == 1) {
                        runOnUiThread(() -> setLoadState(2));
                    } else if (loadState != 1) {
                        runOnUiThread(() -> setLoadState(3));
                    }
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures mark the load as failed, so a broken image or script
                // inside a working page still leaves the page visible. This request-based overload
                // is only called by the platform on API 23 and above.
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
                // Shows the loading panel but leaves loadState alone, so an earlier error still
                // leads to the error panel until a user action resets it.
                runOnUiThread(() -> setLoadState(1));
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Makes the same decision as onProgressChanged; running both is harmless because
                // each just sets the same panel.
                if (loadState == 1) {
                    runOnUiThread(() -> setLoadState(2));
                } else if (loadState != 1) {
                    runOnUiThread(() -> setLoadState(3));
                }
                if (injectJquery) {
                    // The script is read from the app's assets and run in the loaded page through
                    // a javascript: URL.
                    String jquery = loadAsset("html/jquery.min.js");
                    mWebView.loadUrl("javascript:" + jquery);
                }

            }

        });
        initWebSettings();
        Logger2.d("web url:%s", url);
        // An empty URL is loaded as is when no url extra was given.
        mWebView.loadUrl(url);
        bindListeners();
        // The button is enabled right away, without waiting for the scroll-to-bottom callback.
        mAgreeReister.setBackgroundResource(R.color.themeColor);
        mAgreeReister.setEnabled(true);
        agreeEnabled = true;
    }

    /**
     * WebView 设置相关
     */
    private void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Every load goes to the network and bypasses the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, http resources are allowed inside an https page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Images load automatically on KitKat and above; on older versions they are not loaded
            // automatically.
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDefaultFontSize(12);
        webSettings.setMinimumFontSize(8);
    }

    /**
     * 读取 assets 中的文件内容
     */
    private String loadAsset(String path) {
        // Stays empty if the asset cannot be opened or read, since the IOException is only logged.
        String result = "";
        try {
            /* 获取输入流 */
            InputStream inputStream = getAssets().open(path);
            byte[] buffer = new byte[1024];
            int len;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Copies the stream in 1024-byte chunks until read returns -1 at end of stream.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            // ByteArrayOutputStream.toString() decodes with the platform default charset.
            result = outputStream.toString();
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Resource id 0 removes any background the title view had.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
        // Example: a cached version code of 1 shows the button labelled "解除"; any other value
        // hides it.
        canUnbind = UserCache.getVersionCode(mContext) == 1;
        if (canUnbind) {
            mAgreeReister.setVisibility(View.VISIBLE);
            mAgreeReister.setText("解除");
        }else {
            mAgreeReister.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {

    }

    public void checkLogin() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (StringUtils.isBlank(url)) {
            url = "";
        }
        if (StringUtils.isBlank(title)) {
            title = "示例用户协议";
        }
    }

    @Override
    protected String getPageType() {
        return "示例用户协议";
    }


    @OnClick(R.id.agree_register)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agree_register:
                // While agreeEnabled is false, a tap only shows a hint to read the whole agreement
                // and scroll to the bottom.
                if(agreeEnabled){
                    StyledWheelPicker dialog = new StyledWheelPicker(mContext);
                    dialog.setTitle("提示");
                    dialog.setContent("解除协议将影响您正常使用本APP的核心功能，确定要解除吗？");
                    dialog.setContentTextColor(Color.parseColor("#FF000000"));
                    dialog.setButtonTexts(new String[]{"确定"});
                    dialog.setButtonCount(2);

                    dialog.setButtonTextColors(new int[]{Color.parseColor("#2d9efc")});
                    // The first action only closes the dialog; the second closes it and starts the
                    // revocation flow.
                    dialog.setOnButtonClickListeners(new Action[]{new Action(){
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, new Action(){
                        @Override
                        public void run() {
                            dialog.dismiss();
                            showLoading();
                            MainPresenter2 mainPresenter = new MainPresenter2();
                            // A non-null order stops the revocation with a notice. A null order is
                            // routed into onFailure(""), so both "no order" and a failed lookup go
                            // on to revoke.
                            mainPresenter.loadReservationOrder(new BaseCallback<ReservationOrder>() {
                                @Override
                                public void onResult(ReservationOrder o) {
                                    if(o != null){
                                        dismissLoading();
                                        showMessage("您有未完成的订单，请完成后再试。");
                                    }else{
                                        onFailure("");
                                    }
                                }

                                @Override
                                public void onFailure(String message) {
                                    dismissLoading();
                                    // Resetting the cached version code to 0 makes canUnbind false
                                    // the next time the page opens; the user is then logged out
                                    // and the activity closes.
                                    UserCache.setVersionCode(mContext, 0);
                                    AppControl.logout(true);
                                    finish();
                                }
                            });
                        }
                    }});
                    dialog.show();
                }else{
                    showMessage("请阅读全部协议内容并滑至最下方");
                }
                break;
        }
    }

    /**
     * Maps 1 to the loading panel and 2 to the page; any other value shows the error panel. It
     * returns early once onDestroy has cleared mWebView, because updates posted through
     * runOnUiThread can arrive after destruction.
     */
    private void setLoadState(int state) {
        if (mWebView == null) {
            return;
        }
        if (state == 1) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
        } else if (state == 2) {
            mWebView.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        } else {
            llError.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {

        ivLeftIcon.setOnClickListener((view) -> {

            // Example: a press at 1000 ms and another at 1400 ms are 400 ms apart, under 600, so
            // history is cleared and the initial URL is reloaded instead of going back.
            if (System.currentTimeMillis() - lastBackClickTime < 600) {
                // 连续快速点击时重新加载初始页面
                loadState = 1;
                mWebView.clearHistory();
                mWebView.loadUrl(url);
            } else {
                // A single press steps back in the WebView history if it can, and only closes the
                // activity when there is nothing to go back to.
                if (mWebView.canGoBack()) {
                    loadState = 1;
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
            // Updated on every press, so a third quick press reloads again instead of going back.
            lastBackClickTime = System.currentTimeMillis();
        });

        llError.setOnClickListener((view) -> {
            // Tapping the error panel clears the error mark and reloads whatever URL the WebView
            // currently holds.
            loadState = 1;
            mWebView.loadUrl(mWebView.getUrl());
        });

        mWebView.setmCallBack(new RegisterWebView.WebViewScrollListener() {


            @Override
            public void onScrollBottom(int l, int t, int oldl, int oldt) {
                Logger2.d("底部");
                // Reaching the bottom of the page re-enables the button and sets agreeEnabled.
                mAgreeReister.setBackgroundResource(R.color.themeColor);
                mAgreeReister.setEnabled(true);
                agreeEnabled = true;
            }

            @Override
            public void onScrollTop(int l, int t, int oldl, int oldt) {
                Logger2.d("顶部");
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REGISTER) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed (returns true), so the default back handling never runs; the
        // activity closes only through the finish() call below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackClickTime < 600) {
                // 连续快速返回时重新加载初始页面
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
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     *  释放 WebView，避免内存泄漏
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loads an empty page and clears history before detaching the view from its parent and
            // destroying it. Setting the field to null makes later setLoadState calls return
            // early.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();

    }
}
