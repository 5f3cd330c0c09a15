/*
 * Lets the user type or receive a redemption code, confirm it in a dialog and hand it to the
 * presenter, then reports the outcome. onCreate binds the views, styles the title bar, then wires
 * the text watcher and pre-fills any code passed in the intent extra "redeem_code_key". The submit
 * button's enabled state follows afterTextChanged. A tap on it goes through onViewClicked to
 * showConfirmDialog, whose confirm action calls presenter.submitRedemptionCode. The answer comes
 * back in onRedeemResult, which toasts any message and, on success, shows a dialog whose only
 * button closes the page.
 */
package com.quarero.gac.areavehicle.ui.userinfo;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 兑换码页面
 */
public class RedemptionCodeActivity
        extends TLDBaseActivity<UserDetailInfoContract.UserDetailInfoPresenter>
        implements TextWatcher, UserDetailInfoContract.UserDetailInfoView {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.et_redemption_code)
    EditText etRedemptionCode;
    @BindView(R.id.btn_redemption_code_submit)
    Button btnRedemptionCodeSubmit;

    /**
     * Serves both as the page type and as the visible title.
     */
    private String redemptionTitle = "兑换码";
    /**
     * Replaced by the intent extra in onCreate, which may be null when the page opens without a
     * code; TextUtils.isEmpty treats null as empty.
     */
    private String redeemCode = "";

    @Override
    protected String getPageType() {
        return redemptionTitle;
    }

    @Override
    public void initPresenter() {
        // The activity is passed as both the view and the context.
        presenter = new UserDetailInfoPresenterImpl(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemption_code);
        ButterKnife.bind(this);
        redeemCode = getIntent().getStringExtra("redeem_code_key");
        checkLogout();
        checkLogin();
    }

    private void checkLogin() {
        // The watcher is attached before the text is set, so pre-filling runs afterTextChanged and
        // enables the submit button. With no pre-filled code, the button keeps whatever state the
        // layout gives it until the user types.
        etRedemptionCode.addTextChangedListener(this);
        if (!TextUtils.isEmpty(redeemCode)) {
            etRedemptionCode.setText(redeemCode);
            // Moves the cursor to the end of the pre-filled code.
            etRedemptionCode.setSelection(etRedemptionCode.getText().length());
        }
    }

    private void checkLogout() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(redemptionTitle);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_redemption_code_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_redemption_code_submit:
                showConfirmDialog();
                break;
            default:
                break;
        }
    }

    private void showConfirmDialog() {
        final StyledWheelPicker dialog = new StyledWheelPicker(this);
        dialog.setTitle("提示");
        dialog.setMessage("确认兑换码是否正确");
        dialog.setMessageColor(Color.parseColor("#FF000000"));
        dialog.setButtonTexts(new String[]{"取消", "确定"});
        dialog.setButtonCount(2);
        dialog.setButtonColors(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
        dialog.setButtonTextSizes(new float[]{14.0F, 14.0F});
        dialog.setCanceledOnTouchOutside(false);
        // The actions are given in the same order as the button texts. Cancel only dismisses, and
        // confirm dismisses and then submits the trimmed text, so "  AB12 " is sent as "AB12".
        dialog.setButtonActions(new Action[]{dialog::dismiss, () -> {
            dialog.dismiss();
            // 提交兑换码
            presenter.submitRedemptionCode(etRedemptionCode.getText().toString().trim());
        }});
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text that is blank after trimming disables the button: "   " trims to "" and turns
        // submit off, while " a " turns it on.
        boolean isCheck = !isBlank(etRedemptionCode);
        btnRedemptionCodeSubmit.setEnabled(isCheck);
        btnRedemptionCodeSubmit.setClickable(isCheck);
    }

    private boolean isBlank(TextView code) {
        return StringUtils.isBlank(code.getText().toString().trim());
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
    }

    @Override
    public void showMessage(String error) {
    }

    @Override
    public void onRedeemResult(boolean success, String msg) {
        // Any non-blank message is toasted, whether the redemption succeeded or failed.
        if (!StringUtils.isBlank(msg)) {
            showToast(msg);
        }
        if (success) {
            final StyledWheelPicker dialog = new StyledWheelPicker(this);
            dialog.setTitle("提示");
            dialog.setMessage("兑换成功，请至钱包中查看。");
            dialog.setMessageColor(Color.parseColor("#FF000000"));
            dialog.setButtonTexts(new String[]{"确定"});
            dialog.setButtonCount(1);
            dialog.setButtonColors(new int[]{Color.parseColor("#2d9efc")});
            dialog.setButtonTextSizes(new float[]{14.0F});
            dialog.setCanceledOnTouchOutside(false);
            // The single button both dismisses the dialog and finishes the activity; touching
            // outside the dialog does not dismiss it.
            dialog.setButtonActions(new Action[]{() -> {
                dialog.dismiss();
                finish();
            }});
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the page directly and sets no result.
        finish();
    }
}
