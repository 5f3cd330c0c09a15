/*
 * Shows a bundled HTML agreement page in a web view and lets the user continue registration only
 * after scrolling it to the bottom. onCreate reads the intent extras, sets up the title bar, and
 * installs a chrome client and a view client that share the webState flag to switch between
 * loading, shown and failed layouts through updateLoadingState. It then loads the asset page.
 * Reaching the bottom sets agreed, and the register button then passes the registration extras to
 * the presenter. Presenter callbacks store the user and user info in AppControl, open face
 * certification and finish with RESULT_OK.
 */
package com.quarero.gac.areavehicle.ui.register;

import android.content.Intent;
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
import com.quarero.gac.areavehicle.bean.User;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.ui.userinfo.facepluscertification.FaceCertificationActivity;
import com.quarero.gac.areavehicle.view.RegisterWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;
import dalvenix.tjtech.cc.core.utils.LoadingDialogHelper;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 隐私协议
 */

public class RegisterWebActivity extends TLDBaseActivity<RegisterContract.RegisterView> implements RegisterContract.RegisterResultView {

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

    /**
     * 1 means no load error seen yet. onReceivedError sets -1, and the back handlers set it back
     * to 1. At the end of a load it picks state 2 or state 3.
     */
    private int webState = 1;
    /**
     * Time in milliseconds of the previous back press; two presses less than 600 ms apart reload
     * url with cleared history instead of going back.
     */
    private long lastBackTime;
    /**
     * While true, every finished page gets the jQuery asset injected as a javascript: URL.
     */
    private boolean autoInjectJquery = true;
    private String url;
    private String title;
    /**
     * Stays false until RegisterWebView reports a scroll to the bottom; the register click checks
     * it.
     */
    private boolean agreed=false;
    /**
     * Created on the first showLoading call and reused after that.
     */
    LoadingDialogHelper loadingDialog=null;

    @Override
    public void showLoading() {
        if (loadingDialog==null){
            loadingDialog=new LoadingDialogHelper(mContext,R.layout.dialog_loading);
        }
        loadingDialog.show(false);
    }

    @Override
    public void hideLoading() {
        // hideLoading may run before any showLoading, when the dialog does not exist yet.
        if (loadingDialog!=null){loadingDialog.dismissDialog();}
    }

    @Override
    public void initPresenter() {
        mPresenter=new RegisterPresenter(this,mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_web);
        ButterKnife.bind(this);
        // Must run before initTitleBar, because it fills title with the intent value or the
        // fallback text.
        checkLogin();
        initTitleBar();


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress 100 gives state 2 if no main-frame error was recorded, otherwise state
                // 3; onPageFinished applies the same rule, so either callback can settle the
                // layout.
                if (newProgress == 100 && webState == 1) {
                    runOnUiThread(() -> updateLoadingState(2));
                } else if (newProgress == 100 && webState != 1) {
                    runOnUiThread(() -> updateLoadingState(3));
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures mark the page as failed; a broken image or script
                // leaves webState at 1. Page start does not reset webState, so after a failure
                // later loads end in state 3 until a back press sets it to 1.
                if (request.isForMainFrame()) {
                    webState = -1;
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
                // State 1 shows the loading layout and hides the web view until progress or finish
                // decides the result.
                runOnUiThread(() -> updateLoadingState(1));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webState == 1) {
                    runOnUiThread(() -> updateLoadingState(2));
                } else if (webState != 1) {
                    runOnUiThread(() -> updateLoadingState(3));
                }
                // Runs after every finished page, including pages that failed to load.
                if (autoInjectJquery) {
                    // readAssetFile returns an empty string if the asset cannot be read, so only
                    // the bare "javascript:" prefix is loaded then.
                    String jsStr = readAssetFile("html/jquery.min.js");
                    mWebView.loadUrl("javascript:" + jsStr);
                }
            }
        });
        initWebSettings();
        // Replaces the url read by checkLogin; this asset path is also what a quick double back
        // press reloads.
        url= "file:///android_asset/html/secret.html";
        Timber.w("web url:%s", url);
        mWebView.loadUrl(url);

        initListeners();
    }

    /**
     * Called before loadUrl in onCreate, so the first load already uses these settings.
     */
    private void initWebSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Mixed content mode only exists from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Images load automatically on KitKat and later; on older versions they are not loaded
        // automatically.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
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
     * Copies the asset in 1024-byte chunks until read returns zero or -1 at end of stream, then
     * decodes the bytes with the platform default charset. On an IOException the error is printed
     * and an empty string is returned.
     */
    private String readAssetFile(String filename) {
        String jsStr = "";
        try {
            InputStream input = getAssets().open(filename);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            while (true) {
                int size = input.read(buffer);
                if (size <= 0) {
                    break;
                }
                output.write(buffer, 0, size);
            }
            jsStr = output.toString();
            input.close();
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsStr;
    }

    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Resource id 0 removes any background from the title text.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
    }

    /**
     * Reads url and title from the intent; a blank url becomes an empty string and a blank title
     * gets the fixed fallback title.
     */
    public void checkLogin() {
        url = this.getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (StringUtils.isBlank(url)) {
            url = "";
        }
        if (StringUtils.isBlank(title)) {
            title = "隐私协议";
        }
    }

    @OnClick(R.id.agree_register)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agree_register:
                // The registration extras are read from the launching intent only at click time,
                // after the user has scrolled to the bottom.
                if (agreed) {
                    //注册
                    String pwd = getIntent().getStringExtra("pwd");
                    String qpwd = getIntent().getStringExtra("yesPwd");
                    String phone = getIntent().getStringExtra("mobile");
                    String vCode = getIntent().getStringExtra("code");
                    String yqm = getIntent().getStringExtra("yqm");
                    mPresenter.showConfirmDialog(phone,vCode,pwd,qpwd,yqm,true);
                }else{
                    showMessage("请阅读全部协议内容并滑至最下方");
                }
                break;
        }
    }


    /**
     * loading 状态
     *
     * @param state 1加载中 2加载完成 3加载失败
     */
    private void updateLoadingState(int state) {
        // mWebView is null after onDestroy, so callbacks that arrive late do nothing.
        if (null == mWebView) {
            return;
        }
        if (state == 1) {
            llLoading.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } else if (state == 2) {
            mWebView.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
        } else {
            mWebView.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }
    }


    private void initListeners() {
        ivLeftIcon.setOnClickListener(v -> {
            // lastBackTime starts at 0, so the first press always takes the else branch. Presses
            // at 1000 and 1400 ms differ by 400, which is under 600, so the second one reloads
            // url. It is updated after either branch.
            if (System.currentTimeMillis() - lastBackTime < 600) {
                webState = 1;
                mWebView.clearHistory();
                mWebView.loadUrl(url);
            } else {
                if (mWebView.canGoBack()) {
                    webState = 1;
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
            lastBackTime = System.currentTimeMillis();
        });
        mWebView.setmCallBack(new RegisterWebView.ScrollListener() {
            @Override
            public void onScrollToBottom(int left, int top, int oldLeft, int oldTop) {
                Timber.w("底部");
                // Nothing shown here disables the button again, so agreed stays true for the rest
                // of the activity.
                mAgreeReister.setBackgroundResource(R.color.themeColor);
                mAgreeReister.setEnabled(true);
                agreed=true;
            }

            @Override
            public void onScrollToTop(int left, int top, int oldLeft, int oldTop) {
                Timber.w("顶部");
            }

            @Override
            public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity finishes only when the web view
        // has no history. Like the title-bar handler, this path resets webState before reloading
        // or going back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackTime < 600) {
                webState = 1;
                mWebView.clearHistory();
                mWebView.loadUrl(url);
            } else {
                if (mWebView.canGoBack()) {
                    webState = 1;
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
            lastBackTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (null != mWebView) {
            // Loads an empty page and clears history before detaching and destroying the view.
            // Setting the field to null makes updateLoadingState return early afterwards. The cast
            // requires the web view's parent to be a ViewGroup.
            mWebView.loadDataWithBaseURL(null, "", "text/html",
                    "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected String getPageType() {
        return "隐私协议";
    }

    @Override
    public void onLoginSuccess(User user) {
        // Stores the logged-in user globally for later screens.
        AppControl.setUser(user);
    }

    @Override
    public void showToast(String info) {
        showMessage(info);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        AppControl.setUserInfo(userInfo);

        // 启动人脸识别页面
        Intent intent = new Intent(this, FaceCertificationActivity.class);
        intent.putExtra("isRegisterLast", true);
        startActivity(intent);

        setResult(RESULT_OK);
        finish();

    }

    /**
     * SMS results are not used on this page, so both callbacks are empty.
     */
    @Override
    public void onSmsSent(String code) {

    }

    @Override
    public void onSmsFailed(String code) {

    }
}
