/*
 * Shows one car-use application passed in through the launching Intent and lets the approver pass
 * or reject it. Passing goes through a confirm dialog and then to the presenter with action
 * "pass". Rejecting opens RefuseUseCarReasonActivity with the application number, where the reason
 * is entered. The presenter reports back through onApprovalSuccess or onApprovalError, which here
 * react only to "pass" and, on success, return to the approval list. Both buttons depend on the
 * detail read in onCreate; without it they do nothing.
 */
package com.quarero.gac.areavehicle.ui.publicusecar.approvaldetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.ui.publicusecar.approvallist.ApprovalCarListActivity;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 审批详情
 */
public class ApprovalCarDetailActivity extends TLDBaseActivity<ApprovalCarContract.ApprovalPresenter> implements ApprovalCarContract.ApprovalCarView {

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
    @BindView(R.id.tv_apply_car_3)
    TextView tvApplyCar3;
    @BindView(R.id.tv_apply_car_4)
    TextView tvApplyCar4;
    @BindView(R.id.tv_apply_car_5)
    TextView tvApplyCar5;
    @BindView(R.id.tv_apply_car_6)
    TextView tvApplyCar6;
    @BindView(R.id.tv_apply_car_7)
    TextView tvApplyCar7;
    @BindView(R.id.tv_apply_car_8)
    TextView tvApplyCar8;
    @BindView(R.id.tv_apply_car_9)
    TextView tvApplyCar9;
    @BindView(R.id.tv_apply_car_10)
    TextView tvApplyCar10;
    @BindView(R.id.tv_apply_car_11)
    TextView tvApplyCar11;
    /**
     * Used both as the page type and as the title bar text.
     */
    private String approvalTitle = "审批";
    /**
     * Null when the Intent carried no detail, which is why the pass and reject clicks check it
     * before use.
     */
    private ApplyCarDetailsBean applyCarDetail;

    @Override
    protected String getPageType() {
        return approvalTitle;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ApprovalCarPresenterImpl(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_car_detail);
        // Binding must run before the two calls below, since both write to bound views that are
        // null until this point.
        ButterKnife.bind(this);

        loadApplyCarDetails();
        initTitleBar();
    }

    /**
     * 获取申请单详情
     */
    private void loadApplyCarDetails() {
        // The key must match the extra set by the launching screen; a missing extra leaves the
        // text views as the layout defines them.
        applyCarDetail = getIntent().getParcelableExtra("applyCarDetails");

        if (applyCarDetail != null) {
            fillDetails();
        }
    }

    /**
     * title
     */
    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(approvalTitle);
        // Resource id 0 removes any background from the title view.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    /**
     * 填充申请单详情
     */
    private void fillDetails() {
        tvApplyCar3.setText(applyCarDetail.getDepartmentName());
        tvApplyCar4.setText(applyCarDetail.getName());
        tvApplyCar5.setText(applyCarDetail.getPhone());
        tvApplyCar6.setText(applyCarDetail.getCarStartTime());
        tvApplyCar7.setText(applyCarDetail.getCarEndTime());
        tvApplyCar8.setText(applyCarDetail.getStartingPoint());
        tvApplyCar9.setText(applyCarDetail.getEndPoint());
        tvApplyCar10.setText(applyCarDetail.getCarReason());
        String vehicleType = applyCarDetail.getVehicleType();
        // Any vehicle type other than the three known codes, including null, leaves this empty, so
        // the label shows blank.
        String vehicleTypeStr = "";
        if (StringUtils.equalsNullable("PUBLICCAR", vehicleType)) {
            vehicleTypeStr = "专车自驾";
        } else if (StringUtils.equalsNullable("PRIVATECAR", vehicleType)) {
            vehicleTypeStr = "驰阳自驾";
        } else if (StringUtils.equalsNullable("NETCAR", vehicleType)) {
            vehicleTypeStr = "公务约车";
        }
        tvApplyCar11.setText(vehicleTypeStr);
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.btn_approval_car_detail_pass, R.id.btn_approval_car_detail_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:// 返回
                onBackPressed();
                break;
            case R.id.btn_approval_car_detail_pass:// 通过
                if (applyCarDetail != null) {
                    showApproveDialog();
                }
                break;
            case R.id.btn_approval_car_detail_refuse:// 驳回
                if (applyCarDetail != null) {
                    // The application number goes under the key "no", which
                    // RefuseUseCarReasonActivity reads back; this screen is not finished and stays
                    // beneath it.
                    Intent intent = new Intent(this, RefuseUseCarReasonActivity.class);
                    intent.putExtra("no", applyCarDetail.getNo());
                    startActivity(intent);
                }
                break;
        }
    }

    private void showApproveDialog() {
        StyledWheelPicker picker = new StyledWheelPicker(this);
        picker.setTitleText("提示");
        picker.setContentText("确认通过");
        picker.setTextColor(Color.parseColor("#FF000000"));
        // Button order matters: index 0 is cancel and index 1 confirms, matching the listener
        // array below.
        picker.setButtonTexts(new String[]{"取消", "确定"});
        picker.setButtonCount(2);
        picker.setButtonTextColors(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
        picker.setButtonTextSizes(new float[]{14, 14});
        picker.setCanceledOnTouchOutside(false);
        picker.setButtonListeners(new Action[]{picker::dismiss,
                () -> {
                    picker.dismiss();
                    // The message is empty because the presenter only sends a message for
                    // "refuse".
                    mPresenter.approve(applyCarDetail.getNo(), "pass", "");
                }});
        picker.show();
    }

    @Override
    public void onApprovalSuccess(String action) {
        // The presenter echoes back the action it was given, so only the result of this screen's
        // own "pass" request is handled.
        if (StringUtils.equalsNullable("pass", action)) {
            showMessage("审批成功");
            Intent intent = new Intent(this, ApprovalCarListActivity.class);
            // If a list activity is already in the back stack, CLEAR_TOP brings it forward and
            // closes everything above it; finish() closes this screen either way.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onApprovalError(String action) {
        if (StringUtils.equalsNullable("pass", action)) {
            // Only a generic failure text is shown, because the presenter does not pass the server
            // message to the view.
            showMessage("审批失败");
        }
    }
}
