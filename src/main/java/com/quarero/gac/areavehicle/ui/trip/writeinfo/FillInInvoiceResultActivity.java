/*
 * Shows the outcome of an invoice application as either a success panel or a failure panel, chosen
 * from a boolean intent extra. Callers open it through start, which writes that extra under the
 * same key onCreate reads. Every button closes the screen, and one of them first opens the invoice
 * history list.
 */
package com.quarero.gac.areavehicle.ui.trip.writeinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.ui.trip.history.InvoiceHistoryActivity;

/**
 * 发票申请结果界面
 */
public class FillInInvoiceResultActivity extends TLDBaseActivity {


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.groupSuccess)
    View groupSuccess;
    @BindView(R.id.groupFail)
    View groupFail;
    /**
     * This key is shared by start, which writes the flag, and onCreate, which reads it back.
     */
    private static String SUCCESS_KEY = "keySuccess";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_in_invoice_result);
        ButterKnife.bind(this);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText("");
        ivRightIcon.setVisibility(View.GONE);
        // Defaults to false, so an intent without the extra shows the failure panel; exactly one
        // of the two groups is visible afterwards.
        boolean success = getIntent().getBooleanExtra(SUCCESS_KEY, false);
        if (success) {
            groupFail.setVisibility(View.GONE);
            groupSuccess.setVisibility(View.VISIBLE);
        } else {
            groupFail.setVisibility(View.VISIBLE);
            groupSuccess.setVisibility(View.GONE);
        }
    }


    /**
     * Three of the four ids simply close the screen; only showList does anything more.
     */
    @OnClick({R.id.iv_left_icon, R.id.complet, R.id.back, R.id.showList})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.complet:
                finish();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.showList:
                openActivity(InvoiceHistoryActivity.class);
                // Finishing after opening the history removes this result page, so going back from
                // the history does not return to it.
                finish();
                break;
        }
    }

    @Override
    protected String getPageType() {
        return null;
    }

    @Override
    public void initPresenter() {

    }

    // success 为 true 显示成功页，否则显示失败页
    public static void start(Context context, boolean success) {
        Intent intent = new Intent(context, FillInInvoiceResultActivity.class);
        intent.putExtra(SUCCESS_KEY, success);
        context.startActivity(intent);
    }
}
