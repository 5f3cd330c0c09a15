/*
 * Shows the electric car usage agreement in a WebView inside a rounded dialog at 85% width, and
 * reports acceptance. onCreateView inflates the layout, configures the WebView and starts loading
 * the page given by AppConstants. setUiBeforeShow then wires the two buttons. Agree dismisses and
 * then calls the OnAgreeListener set through setOnBtnClickListener, if there is one. Disagree only
 * dismisses, so a caller hears nothing when the user refuses.
 */
package com.quarero.gac.areavehicle.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.constants.AppConstants;

import dalvenix.tjtech.cc.core.dialog.base.BaseDialog;
import dalvenix.tjtech.cc.core.dialog.utils.CornerUtils;

/**
 * Description : 使用新能源车用车协议
 */

public class ElectricCarProtocolDialog extends BaseDialog<ElectricCarProtocolDialog> {

    private WebView webView;
    private TextView agreeText;
    private TextView disagreeText;

    public ElectricCarProtocolDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(getContext(), R.layout.layout_use_electric_car_protocol, null);
        webView = view.findViewById(R.id.web_protocol_content);
        agreeText = view.findViewById(R.id.tv_agree);
        disagreeText = view.findViewById(R.id.tv_not_agree);
        // Settings are applied before loadUrl so that the first load already runs with JavaScript
        // enabled and without cache.
        configWebSettings();
        webView.loadUrl(AppConstants.getInviteDescriptionUrl());

        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return view;
    }

    private void configWebSettings() {
        WebSettings webSettings = webView.getSettings();
        // 支持webview使用js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        webSettings.setAllowFileAccess(false); // 不允许file方式访问文件
        webSettings.setSavePassword(false); // 不保存密码
        webSettings.setSupportZoom(false); // 不允许缩放
        webSettings.setBuiltInZoomControls(false);
        // Pages loaded from file URLs may neither read other files nor reach other origins, in
        // line with file access being turned off above.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Mixed content mode exists only from API 21, hence the version check; older versions keep
        // the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //Sdk 19以上自动加载图片，以下设置false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
        // Page scripts may open windows without a user gesture, and text with no declared charset
        // is decoded as UTF-8.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    public void setUiBeforeShow() {
        agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onAgree();
            }
        });

        disagreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnAgreeListener {
        void onAgree();
    }

    /**
     * Null until setOnBtnClickListener is called; the agree handler checks for that before calling
     * it.
     */
    private OnAgreeListener listener;

    public void setOnBtnClickListener(OnAgreeListener listener) {
        this.listener = listener;
    }
}
