/*
 * Hosts a web page in a WebView built in code and placed inside mLayout. The start URL comes from
 * intent extras or an activity code. Load callbacks switch between loading, page and error panels,
 * with the loadState field recording whether the main frame failed. A page whose origin matches
 * the start URL gets the user's token once it finishes, and may call back through a JavaScript
 * bridge to start a factory payment or open redemption. Payment results, toasts and modal changes
 * from the presenter reach the page by evaluating its named JavaScript functions.
 */
package com.quarero.gac.areavehicle.ui.about.payweb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.constants.UserCache;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.ui.userinfo.RedemptionCodeActivity;
import com.quarero.gac.areavehicle.utils.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import dalvenix.tjtech.cc.core.utils.StringUtils;
import timber.log.Timber;

public class PayWebViewActivity extends TLDBaseActivity<PayWebContract.PayPresenter>
        implements PayWebContract.PayView {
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
     * Shown in the toolbar; initData replaces a blank extra with empty text, and initToolbar then
     * hides the toolbar.
     */
    private String title;
    /**
     * Start URL set by initData; it is also the origin isSameOrigin compares against and the
     * target of the double-tap reload.
     */
    private String url;
    /**
     * JSON text built in onCreate and passed verbatim as the argument of the page's getToken call.
     */
    private String token;
    /**
     * Raw ActivityCode extra; may be null, which showToast treats as no code.
     */
    private String activityCode;

    @BindView(R.id.toolbar_id)
    View toolbarId;

    private WebView webView;

    /**
     * 1 while a load is in progress, -1 after a main-frame error; read when progress reaches 100
     * or a page finishes, to choose the page panel or the error panel. Only the back, reload and
     * retry actions set it back to 1.
     */
    private int loadState = 1;
    /**
     * Time of the previous toolbar back tap, used for double-tap detection.
     */
    private long lastBackTime;

    /**
     * Every message, whatever its what value, pushes the token to the page; posting through the
     * handler runs it on a later turn of the main looper.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            evaluateJs("getToken(" + token + ")");
            return true;
        }
    });
    private BottomSheetDialog payDialog;
    private TextView payNumberText;
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;
    private LinearLayout unionLayout;
    private CheckBox alipayCheck;
    private CheckBox wechatCheck;
    private CheckBox unionCheck;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web_view);
        ButterKnife.bind(this);

        // The cached token is wrapped in a one-entry map so the page receives an object: a token
        // abc becomes {"token":"abc"}.
        String rt = UserCache.getToken(this);
        Map<String, String> data = new HashMap<>(1);
        data.put("token", rt);

        token = JsonUtils.toJson(data);

        // initData must run before initToolbar, which reads title, and before loadUrl below, which
        // reads url.
        initData();
        initToolbar();

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // The WebView is built with the application context, not the activity, and is added to
        // mLayout once configured.
        webView = new WebView(getApplicationContext());

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At full progress, a load still marked 1 shows the page, and one set to -1 by
                // onReceivedError shows the error panel; onPageFinished makes the same choice.
                if (newProgress == 100 && loadState == 1) {
                    runOnUiThread(() -> switchLoadState(2));
                } else if (newProgress == 100 && loadState != 1) {
                    runOnUiThread(() -> switchLoadState(3));
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation is loaded in this same WebView, and returning true tells
                // WebView the host has handled it.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures mark the load as failed; a broken image or script
                // inside the page leaves loadState at 1.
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
                // Shows the loading panel on every page start, including redirects, without
                // changing loadState.
                runOnUiThread(() -> switchLoadState(1));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (loadState == 1) {
                    // The check uses the finished page's URL, so after a redirect to another
                    // scheme, host or port the token is not sent.
                    final boolean sendToken = isSameOrigin(url);
                    runOnUiThread(() -> {
                        switchLoadState(2);
                        if (sendToken) {
                            // Sent through the handler, so getToken runs after the page panel has
                            // been made visible.
                            handler.sendEmptyMessage(0);
                        }
                    });
                } else if (loadState != 1) {
                    runOnUiThread(() -> switchLoadState(3));
                }
            }
        });

        configWebSettings();

        webView.setLayoutParams(layoutParam);

        // Any page loaded here can reach the bridge as mobje_android; its methods are called off
        // the main thread, hence their runOnUiThread wrappers.
        webView.addJavascriptInterface(new PayWebViewActivity.JsBridge(this), "mobje_android");

        mLayout.addView(webView);
        Timber.w("web url:%s", url);
        // Loading starts only after both clients, the settings and the bridge are installed, so
        // the first page already has them.
        webView.loadUrl(url);

        bindListeners();
    }

    private void configWebSettings() {
        // JavaScript must stay on for the bridge and for evaluateJs; file access, access from file
        // URLs, password saving and caching are switched off.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 其它的一些设置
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

    private void startFactoryPay(String url) {
        // Passes the page-supplied url straight to the presenter; reached only from the bridge
        // after its origin check.
        presenter.payFromFactory(url);
    }

    private boolean isSameOrigin(String pageUrl) {
        // With either URL null nothing counts as same-origin, so no token is sent and no bridge
        // action runs.
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        // Scheme and host compare without case, ports exactly. Uri.getPort gives -1 when no port
        // is written, so a page that spells out port 443 does not match a start URL that omits it,
        // and an http page never matches an https start.
        return page.getHost() != null
                && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getScheme() != null
                && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getPort() == base.getPort();
    }

    // 1: 加载中, 2: 显示页面, 其它: 显示错误
    private void switchLoadState(int type) {
        // After each call exactly one of the loading, web and error panels is visible.
        if (type == 1) {
            llLoading.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
        } else if (type == 2) {
            mLayout.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.GONE);
            llError.setVisibility(View.GONE);
        } else {
            llError.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        ivLeftIcon.setOnClickListener(view -> {
            // Two taps within 600 ms reload the start URL with history cleared; a slower tap goes
            // back one page, or closes the screen when there is no history. Taps at 0 and 400 ms
            // reload; a tap 1000 ms after that goes back.
            if (System.currentTimeMillis() - lastBackTime < 600) {
                loadState = 1;
                webView.clearHistory();
                webView.loadUrl(url);
            } else {
                if (webView.canGoBack()) {
                    loadState = 1;
                    webView.goBack();
                } else {
                    finish();
                }
            }

            // Updated on every tap, so a third quick tap reloads again.
            lastBackTime = System.currentTimeMillis();
        });

        llError.setOnClickListener(view -> {
            // Retries the URL the WebView currently reports, not the start URL.
            loadState = 1;
            String currentUrl = webView.getUrl();
            webView.loadUrl(currentUrl);
        });
    }

    /**
     * Methods callable from page scripts. goPayFactory and gotoRedeem act only while the current
     * page shares the start URL's origin; back closes the screen from any page.
     */
    private class JsBridge {
        WeakReference<Context> contextRef;

        JsBridge(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @JavascriptInterface
        public void goPayFactory(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The URL is read inside the UI task because WebView methods must run on the
                    // main thread; after onDestroy webView is null and the call is dropped.
                    if (webView != null && isSameOrigin(webView.getUrl())) {
                        startFactoryPay(url);
                    }
                }
            });
        }

        @JavascriptInterface
        public void gotoRedeem(final String rc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null && isSameOrigin(webView.getUrl())) {
                        openRedeem(rc);
                    }
                }
            });
        }

        @JavascriptInterface
        public void back() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    private void openRedeem(String rc) {
        try {
            // rc is JSON text whose code field is passed on; a missing field sends a null extra,
            // and a parse error is printed and leaves this screen open.
            Map<String, String> data = JsonUtils.fromJsonMap(rc);
            String code = data.get("code");

            Intent intent = new Intent(this, RedemptionCodeActivity.class);
            intent.putExtra("redeem_code_key", code);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化标题
    private void initToolbar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
        // With no title the whole toolbar, back icon included, is hidden, so the back key and the
        // page's back() call remain the ways out.
        if (TextUtils.isEmpty(title)) {
            toolbarId.setVisibility(View.GONE);
        } else {
            toolbarId.setVisibility(View.VISIBLE);
        }
    }

    private void showPayDialog(int payType, String money) {
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_deposit_pay_mode_choose,
                null);
        payNumberText = dialogView.findViewById(R.id.tv_pay_mode_choose_num);
        alipayLayout = dialogView.findViewById(R.id.ll_pay_mode_choose_alipay);
        wechatLayout = dialogView.findViewById(R.id.ll_pay_mode_choose_wechat);
        unionLayout = dialogView.findViewById(R.id.ll_pay_mode_choose_yl);
        alipayCheck = dialogView.findViewById(R.id.cb_pay_mode_choose_alipay);
        wechatCheck = dialogView.findViewById(R.id.cb_pay_mode_choose_wechat);
        unionCheck = dialogView.findViewById(R.id.cb_pay_mode_choose_yl);
        submitButton = dialogView.findViewById(R.id.btn_pay_mode_choose_submit);

        payNumberText.setText(String.format("%s元", money));
        presenter.payWithAlipay();

        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.payWithAlipay();
            }
        });

        alipayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.payWithAlipay();
            }
        });

        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.payWithWechat();
            }
        });

        wechatCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.payWithWechat();
            }
        });

        unionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.payWithUnionPay();
            }
        });

        unionCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.payWithUnionPay();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                presenter.requestPayInfo(payType);
            }
        });

        payDialog = new BottomSheetDialog(this, 0);
        payDialog.setCancelable(true);
        payDialog.setContentView(dialogView);
        payDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed so the dialog is not left attached to a finishing activity.
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }
        if (webView != null) {
            // Blank content replaces the page and history is cleared before the view is detached
            // from mLayout and destroyed; nulling the field makes the bridge's null checks drop
            // late calls.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        // Drops any pending token message so it cannot reach evaluateJs after the WebView is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDataLoaded(Object o) {

    }

    public void initData() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        activityCode = getIntent().getStringExtra("ActivityCode");

        // A blank url extra falls back to the default activity URL.
        if (StringUtils.isBlank(url)) {
            url = AppConstants.getAnniversaryCelebrationUrl();
        }

        if (StringUtils.isBlank(title)) {
            title = "";
        }

        // Without an activity code the url stays as resolved above; with one, it is replaced even
        // when the extra supplied a URL.
        if (TextUtils.isEmpty(activityCode)) return;

        // Two codes are recognised, and only the second selects the send URL; the first and every
        // unknown code get the default URL.
        switch (activityCode) {
            case "AC20190702":
                url = AppConstants.getAnniversaryCelebrationUrl();
                break;
            case "AC20190828":
                url = AppConstants.getSendMdV2Url();
                break;
            default:
                url = AppConstants.getAnniversaryCelebrationUrl();
                break;
        }
    }

    /**
     * js 执行返回
     */
    public void evaluateJs(String methodName) {
        // The script runs in the current page and its return value is only logged; callers build
        // the whole call text, such as getToken({...}) or payFailure().
        webView.evaluateJavascript("javascript:" + methodName, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                logResult(value);
            }

            public void logResult(String result) {
                Timber.i(result);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same as a single slow toolbar tap: go back in web history when possible, otherwise
            // close; the key is consumed either way.
            if (webView.canGoBack()) {
                loadState = 1;
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getPageType() {
        return "活动中心";
    }

    @Override
    public void selectAlipay() {
        // Leaves only the Alipay box ticked; checkLogin and checkLogout do the same for the WeChat
        // and UnionPay boxes.
        unionCheck.setChecked(false);
        wechatCheck.setChecked(false);
        alipayCheck.setChecked(true);
    }

    @Override
    public void checkLogin() {
        unionCheck.setChecked(false);
        alipayCheck.setChecked(false);
        wechatCheck.setChecked(true);
    }

    @Override
    public void checkLogout() {
        alipayCheck.setChecked(false);
        wechatCheck.setChecked(false);
        unionCheck.setChecked(true);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this activity for both constructor arguments and is started at
        // once.
        presenter = new DepositPayPresenter(this, this);
        presenter.start();
    }

    @Override
    public void notifyPayFailure() {
        // Outcomes reach the page through its payFailure function, and notifyPaySuccess calls
        // paySuccess the same way.
        evaluateJs("payFailure()");
    }

    @Override
    public void notifyPaySuccess() {
        evaluateJs("paySuccess()");
    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages are dropped; any other message is shown by the page itself rather
        // than an Android toast.
        if (TextUtils.isEmpty(msg)) return;

        // A null code is mapped to empty text so the switch cannot throw; only one activity code
        // rewrites the success message.
        switch (activityCode == null ? "" : activityCode) {
            case "AC20190828":
                if ("支付成功".equals(msg))
                    msg = "摩豆已进入钱包";
                break;
            default:
                break;
        }

        Map<String, String> m = new HashMap<>(1);
        m.put("msg", msg);

        // The message is passed as a JSON object: msg hi becomes setToastApp({"msg":"hi"}).
        evaluateJs("setToastApp(" + JsonUtils.toJson(m) + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result before the base class handles it.
        presenter.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showModal() {
        // Showing and hiding the modal are left to the page's modalShow and modalHide functions.
        evaluateJs("modalShow()");
    }

    @Override
    public void hideModal() {
        evaluateJs("modalHide()");
    }
}
