/*
 * Collects a rejection reason for one car-use application and submits it through the shared
 * approval presenter with action "refuse". The application number comes from the "no" Intent
 * extra. The reason field rejects text matching the filter pattern and caps input at 200
 * characters. Submitting first checks the number and the trimmed reason, then asks for
 * confirmation. On success it returns to the approval list; on error it shows a failure message.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.approvaldetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.ui.publicusecar.approvallist.ApprovalCarListActivity;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class RefuseUseCarReasonActivity extends TLDBaseActivity<ApprovalCarContract.ApprovalPresenter> implements ApprovalCarContract.ApprovalCarView {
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
    @BindView(R.id.et_refuse_use_car)
    EditText etRefuseUseCar;
    @BindView(R.id.btn_refuse_use_car)
    Button btnRefuseUseCar;
    private String titleText = "驳回理由";
    private String applyNo;
    /**
     * Set on each submit click and read later by the confirm button, so the dialog sends the text
     * as it stood when the dialog opened.
     */
    private String reason;

    /**
     * Returning "" discards the whole inserted chunk, so a paste containing one matching character
     * is dropped entirely; returning null keeps the input unchanged.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern pattern = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            Matcher matcher = pattern.matcher(charSequence);
            if (matcher.find()) {
                showMessage("不支持输入表情");
                return "";
            }
            return null;
        }
    };

    @Override
    protected String getPageType() {
        return titleText;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ApprovalCarPresenterImpl(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_use_car_reason);
        ButterKnife.bind(this);

        loadApplyNo();
        initView();
        initFilters();
    }

    private void initFilters() {
        // Filters run in array order, so matching text is rejected before the 200-character limit
        // trims what remains.
        etRefuseUseCar.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(200)});
    }

    private void loadApplyNo() {
        // Null if the launching Intent has no "no" extra; the submit check catches this case.
        applyNo = getIntent().getStringExtra("no");
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(titleText);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_refuse_use_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_refuse_use_car:
                // The text is trimmed, so a reason of only spaces counts as blank; for example, "
                // " prompts the user to fill in a reason.
                reason = etRefuseUseCar.getText().toString().trim();
                // The number is checked first, so a missing number is reported even when a reason
                // has been filled in.
                if (StringUtils.isBlank(applyNo)) {
                    showMessage("申请单号为空，请返回重试");
                } else if (StringUtils.isBlank(reason)) {
                    showMessage("请填写驳回理由");
                } else {
                    showRefuseDialog();
                }
                break;
        }
    }

    private void showRefuseDialog() {
        StyledWheelPicker picker = new StyledWheelPicker(this);
        picker.setTitleText("提示");
        picker.setContentText("确认驳回");
        picker.setTextColor(Color.parseColor("#FF000000"));
        picker.setButtonTexts(new String[]{"取消", "确定"});
        picker.setButtonCount(2);
        picker.setButtonTextColors(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
        picker.setButtonTextSizes(new float[]{14, 14});
        picker.setCanceledOnTouchOutside(false);
        // Index 0 only closes the dialog; index 1 closes it and submits.
        picker.setButtonListeners(new Action[]{picker::dismiss,
                () -> {
                    picker.dismiss();
                    mPresenter.approve(applyNo, "refuse", reason);
                }});
        picker.show();
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity.
        finish();
    }

    @Override
    public void onApprovalSuccess(String action) {
        // Reacts only to its own "refuse" result. If the list is already in the back stack,
        // CLEAR_TOP brings it forward and removes the screens above it.
        if (StringUtils.equalsNullable("refuse", action)) {
            showMessage("驳回成功");
            Intent intent = new Intent(this, ApprovalCarListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onApprovalError(String action) {
        if (StringUtils.equalsNullable("refuse", action)) {
            showMessage("驳回失败");
        }
    }
}
