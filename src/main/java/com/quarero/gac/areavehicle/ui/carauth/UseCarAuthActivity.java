/*
 * Shows one vehicle-use application handed over in the launching intent and lets the user approve
 * or reject it. start packs the bean as an extra, and onCreate reads it back to fill the start
 * time, end time and reason views. Onclick handles the back icon, confirm and cancel. A rejection
 * needs a non-empty opinion; after that, a shared confirmation dialog's second action sends the
 * bean's id, the opinion and the APPROVED or REFUSED type through the presenter. Success opens a
 * non-cancelable dialog whose only button closes the screen, and failure shows the returned
 * message.
 */
package com.quarero.gac.areavehicle.ui.carauth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.GetVehicleApplicationBean;
import com.quarero.gac.areavehicle.bean.request.CheckVehicleApplicationRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;
import dalvenix.tjtech.cc.core.c.listener.Action;

public class UseCarAuthActivity extends TLDBaseActivity {

    /**
     * Extra key shared by start and onCreate; both must use it for the bean to arrive.
     */
    private static final String KEY_BEAN = "keyBean";

    public static void start(Context context, GetVehicleApplicationBean bean) {
        Intent intent = new Intent(context, UseCarAuthActivity.class);
        intent.putExtra(KEY_BEAN, bean);

        context.startActivity(intent);
    }

    /**
     * Returned by ButterKnife.bind and kept so onDestroy can release the bound views and click
     * listeners.
     */
    Unbinder unbinder;

    GetVehicleApplicationBean bean;

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.suggest)
    EditText suggest;

    /**
     * Confirmation dialog, built on the first confirm or cancel click that passes the check and
     * reused for later ones.
     */
    StyledWheelPicker dialog4;

    CarAuthPresenter api = new CarAuthPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_use_car_auth);
        unbinder = ButterKnife.bind(this);

        // Relies on the extra set by start, because the views below read the bean without a null
        // check.
        bean = getIntent().getParcelableExtra(KEY_BEAN);

        tvTitle.setText("用车申请审批");
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        startTime.setText(bean.getStartTime());
        endTime.setText(bean.getEndTime());
        reason.setText(bean.getReason());
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected String getPageType() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    /**
     * Confirm and cancel share one path and differ only in the approved flag, which picks APPROVED
     * or REFUSED for the request.
     */
    @OnClick({R.id.iv_left_icon, R.id.confirm, R.id.cancel})
    public void Onclick(View v) {
        if (v.getId() == R.id.iv_left_icon) {
            finish();
        } else if (v.getId() == R.id.confirm || v.getId() == R.id.cancel) {
            boolean approved = v.getId() == R.id.confirm;
            // 如果是拒绝 审批意见必填
            if (!approved && TextUtils.isEmpty(suggest.getText().toString())) {
                Toast.makeText(context, "如驳回申请必须提供审批意见", Toast.LENGTH_SHORT).show();
                // Returning here means no dialog opens, so nothing can be sent until an opinion is
                // typed.
                return;
            }

            if (dialog4 == null) {
                dialog4 = new StyledWheelPicker(context);
                dialog4.setTitleText("提示");
            }
            // Text and listeners are set on every click, not only at creation, so the submit
            // action captures the approved value of the button just pressed.
            dialog4.setContentText("审批提交后结果不可更改，确认要审批吗？");
            dialog4.setContentTextColor(Color.parseColor("#FF000000"));
            dialog4.setButtonTexts(new String[] {"确认"});
            dialog4.setButtonNum(2);
            dialog4.setCancelable(true);
            dialog4.setCanceledOnTouchOutside(false);
            dialog4.setButtonTextColors(new int[] {Color.parseColor("#2d9efc")});
            dialog4.setCanceledOnTouchOutside(false);
            // The first action only closes the dialog; the second closes it and submits.
            dialog4.setButtonListeners(new Action[] {() -> dialog4.dismiss(), () -> {
                dialog4.dismiss();

                // Read at submit time, so the opinion sent is whatever the box holds when the user
                // confirms; an approval may send an empty one.
                String suggestText = suggest.getText().toString();

                CheckVehicleApplicationRequestBody vbody = new CheckVehicleApplicationRequestBody(bean.getId(), suggestText,
                        (approved ? GetVehicleApplicationBean.HistoryType.APPROVED :
                                GetVehicleApplicationBean.HistoryType.REFUSED).toString());

                api.checkApplication(new BaseCallback<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // A new dialog is built for each success; its single action closes the
                        // dialog and then this activity.
                        StyledWheelPicker dialog3 = new StyledWheelPicker(context);
                        dialog3.setTitleText("提示");
                        dialog3.setContentText("已完成审批");
                        dialog3.setContentTextColor(Color.parseColor("#FF000000"));
                        dialog3.setButtonTexts(new String[] {"返回"});
                        dialog3.setButtonNum(1);
                        // Not cancelable, so the user leaves only through the button, which
                        // finishes the screen.
                        dialog3.setCancelable(false);
                        dialog3.setCanceledOnTouchOutside(false);
                        dialog3.setButtonTextColors(new int[] {Color.parseColor("#2d9efc")});
                        dialog3.setCanceledOnTouchOutside(false);
                        dialog3.setButtonListeners(new Action[] {() -> {
                            dialog3.dismiss();
                            finish();
                        }});
                        dialog3.show();
                    }

                    @Override
                    public void onFailure(String s) {
                        // Shows the returned message and leaves the activity open with its inputs
                        // intact, so the user can submit again.
                        showMessage(s);
                        dialog4.dismiss();
                    }
                }, vbody);
            }});
            dialog4.show();
        }
    }

}
