/*
 * Shows one vehicle application read-only, together with its review result, opinion, reviewer and
 * review time, and lets the review status decide what the confirm button offers. From a history
 * list, a pending application can be withdrawn through CarAuthPresenter, a refused one reopened as
 * a new application, and a withdrawn one edited through the title's right icon. Outside history,
 * the button is hidden. Reapplying and editing both open UseCarRequestActivity with this same bean
 * and close this screen; they differ only in the edit flag.
 */
package com.quarero.gac.areavehicle.ui.carauth;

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
import com.quarero.gac.areavehicle.bean.GetVehicleApplicationBean;
import com.quarero.gac.areavehicle.bean.request.CancelVehicleApplicationRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;

public class UseCarRequestDetailActivity extends TLDBaseActivity {

    /**
     * isHistory controls whether any action is offered. bean must be non-null, because onCreate
     * uses it right away.
     */
    public static void start(Context context, boolean isHistory, GetVehicleApplicationBean bean) {
        Intent intent = new Intent(context, UseCarRequestDetailActivity.class);
        intent.putExtra(KEY_BEAN, bean);
        intent.putExtra(KEY_TYPE_REQUEST, isHistory);
        context.startActivity(intent);
    }

    /**
     * Holds the same string as UseCarRequestActivity's key, but the two constants are separate.
     */
    private static final String KEY_BEAN = "keyBean";
    private static final String KEY_TYPE_REQUEST = "keyTypeRequest";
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
    @BindView(R.id.authGroup)
    View authGroup;
    @BindView(R.id.authResult)
    TextView authResult;
    @BindView(R.id.authSuggest)
    TextView authSuggest;
    @BindView(R.id.authName)
    TextView authName;
    @BindView(R.id.authTime)
    TextView authTime;
    @BindView(R.id.confirm)
    TextView confirm;

    GetVehicleApplicationBean bean;
    boolean isHistory;

    CarAuthPresenter presenter = new CarAuthPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car_request_detail);
        ButterKnife.bind(this);

        bean = getIntent().getParcelableExtra(KEY_BEAN);
        // A missing flag defaults to true, so the screen then behaves as a history view.
        isHistory = getIntent().getBooleanExtra(KEY_TYPE_REQUEST, true);
        tvTitle.setText("用车申请审批");
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        // bean is dereferenced without a check, so start() must be given one.
        startTime.setText(bean.getStartTime());
        endTime.setText(bean.getEndTime());
        reason.setText(bean.getReason());
        // A null review leaves the result text empty; otherwise the enum's value field is shown.
        authResult.setText(bean.getReview() != null ? bean.getReview().value : "");
        authSuggest.setText(bean.getOpinions());
        authName.setText(bean.getCheckUserName());
        authTime.setText(bean.getCheckTime());

        // Status maps to layout as follows. REVIEWING hides the review block and offers withdraw.
        // REFUSED shows the review block and offers reapply. CANCEL shows a disabled label plus an
        // edit icon. Any other status, or a non-history view, shows the review block with no
        // button.
        if (isHistory) {
            if (bean.getReview() == GetVehicleApplicationBean.HistoryType.REVIEWING) {
                authGroup.setVisibility(View.GONE);
                confirm.setText("撤销");
                confirm.setVisibility(View.VISIBLE);
            } else if (bean.getReview() == GetVehicleApplicationBean.HistoryType.REFUSED) {
                authGroup.setVisibility(View.VISIBLE);
                confirm.setText("重新申请");
                confirm.setVisibility(View.VISIBLE);
            } else if (bean.getReview() == GetVehicleApplicationBean.HistoryType.CANCEL) {
                authGroup.setVisibility(View.GONE);
                confirm.setVisibility(View.VISIBLE);
                // Disabled, so Onclick never receives a click for a withdrawn application.
                confirm.setEnabled(false);
                confirm.setText("已撤回");
                ivRightIcon.setVisibility(View.VISIBLE);
                ivRightIcon.setImageResource(R.drawable.icon_title_edit);
                // Set here directly rather than through the binding, and only for CANCEL. Edit
                // mode makes the form update this application by its id.
                ivRightIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UseCarRequestActivity.start(context, bean, true);
                        finish();
                    }
                });
            } else {
                authGroup.setVisibility(View.VISIBLE);
                confirm.setVisibility(View.GONE);
            }
        } else {
            authGroup.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected String getPageType() {
        return null;
    }

    @OnClick({R.id.iv_left_icon, R.id.confirm})
    public void Onclick(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            finish();
        } else if (view.getId() == R.id.confirm) {
            // Only REVIEWING and REFUSED lead to an action; for other statuses the button is
            // either hidden or disabled.
            if (bean.getReview() == GetVehicleApplicationBean.HistoryType.REVIEWING) {
                CancelVehicleApplicationRequestBody cancelVehicleApplicationRequestBody = new CancelVehicleApplicationRequestBody(bean.getId());
                // No loading indicator is shown here. On success a message is shown and the screen
                // closes; on failure the error is shown and the screen stays open.
                presenter.cancelApplication(new BaseCallback() {
                    @Override
                    public void onResult(Object result) {
                        handleSuccess((String) result);
                    }

                    public void handleSuccess(String msg) {
                        showMessage("撤销成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showMessage(errorMsg);
                    }
                }, cancelVehicleApplicationRequestBody);
            } else if (bean.getReview() == GetVehicleApplicationBean.HistoryType.REFUSED) {
                // Passes false, so the form sends a new application prefilled with the refused
                // one's values instead of updating it.
                UseCarRequestActivity.start(context, bean, false);
                finish();
            }
        } else {
            view.getId();
        }
    }
}
