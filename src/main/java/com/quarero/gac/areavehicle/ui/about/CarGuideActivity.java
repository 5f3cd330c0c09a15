/*
 * Shows a menu of rule and agreement entries. Each entry opens WebViewActivity with a fixed title
 * and a URL from AppConstants, passed as the "title" and "url" extras. The back icon closes the
 * screen. Views are bound in onCreate before checkLogin sets up the title bar, and every click
 * goes through the single onViewClicked switch on the view id.
 */
package com.quarero.gac.areavehicle.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.constants.AppConstants;

public class CarGuideActivity extends TLDBaseActivity {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ll_clause)
    LinearLayout llClause;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_faq)
    LinearLayout llFaq;
    /**
     * Used both as the title-bar text and as the value returned by getPageType.
     */
    String title = "条款规则";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_guide);
        ButterKnife.bind(this);
        // Only sets up the title bar: the back icon, the title text with no background, and a
        // hidden right icon.
        checkLogin();
    }

    @Override
    protected String getPageType() {
        return title ;
    }

    private void checkLogin() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        // INVISIBLE keeps the icon's space in the layout, unlike GONE.
        ivRightIcon.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onLoaded() {
    }

    /**
     * Ten ids are handled here. The six protocol rows have no bound fields, but ButterKnife still
     * needs each id to exist in the layout to attach the listener.
     */
    @OnClick({R.id.ll_faq, R.id.ll_clause, R.id.ll_about, R.id.iv_left_icon,
            R.id.ll_billing_rule_protocol, R.id.ll_deposit_protocol, R.id.ll_insurance_protocol,
            R.id.ll_invoice_protocol, R.id.ll_break_rule_protocol, R.id.ll_discount_coupon_protocol})
    public void onViewClicked(View view) {
        // Each case builds a fresh intent, so every tap calls startActivity again.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_faq:
                Intent faq = new Intent(CarGuideActivity.this, WebViewActivity.class);
                // Only the FAQ title comes from string resources; the other titles are literal
                // strings.
                faq.putExtra("title", getResources().getString(R.string.activity_setting_faq_name));
                faq.putExtra("url", AppConstants.getQuestionUrl());
                startActivity(faq);
                break;
            case R.id.ll_clause:
                // The ll_clause row opens the privacy agreement from getSecretUrl, and ll_about
                // opens the service agreement from getUserUrl.
                Intent clause = new Intent(CarGuideActivity.this, WebViewActivity.class);
                clause.putExtra("title", "隐私协议");
                clause.putExtra("url", AppConstants.getSecretUrl());
                startActivity(clause);
                break;
            case R.id.ll_about:
                Intent about = new Intent(CarGuideActivity.this, WebViewActivity.class);
                about.putExtra("title", "服务协议");
                about.putExtra("url", AppConstants.getUserUrl());
                startActivity(about);
                break;
            case R.id.ll_deposit_protocol:
                Intent protocol1 = new Intent(CarGuideActivity.this, WebViewActivity.class);
                protocol1.putExtra("title", "充值押金协议");
                protocol1.putExtra("url", AppConstants.getForegiftUrl());
                startActivity(protocol1);
                break;
            case R.id.ll_billing_rule_protocol:
                Intent protocol2 = new Intent(CarGuideActivity.this, WebViewActivity.class);
                protocol2.putExtra("title", "计费规则协议");
                protocol2.putExtra("url", AppConstants.getChargingUrl());
                startActivity(protocol2);
                break;
            case R.id.ll_insurance_protocol:
                Intent protocol3 = new Intent(CarGuideActivity.this, WebViewActivity.class);
                protocol3.putExtra("title", "保险及赔偿协议");
                protocol3.putExtra("url", AppConstants.getCompensateUrl());
                startActivity(protocol3);
                break;
            case R.id.ll_invoice_protocol:
                Intent protocol4 = new Intent(CarGuideActivity.this, WebViewActivity.class);
                protocol4.putExtra("title", "开票协议");
                protocol4.putExtra("url", AppConstants.getInvoiceUrl());
                startActivity(protocol4);
                break;
            case R.id.ll_discount_coupon_protocol:
                Intent protocol5 = new Intent(CarGuideActivity.this, WebViewActivity.class);
                protocol5.putExtra("title", "优惠券摩豆协议");
                protocol5.putExtra("url", AppConstants.getCouponUrl());
                startActivity(protocol5);
                break;
            case R.id.ll_break_rule_protocol:
                Intent protocol6 = new Intent(CarGuideActivity.this, WebViewActivity.class);
                protocol6.putExtra("title", "违章处理协议");
                protocol6.putExtra("url", AppConstants.getPeccancyUrl());
                startActivity(protocol6);
                break;
        }

    }
}
