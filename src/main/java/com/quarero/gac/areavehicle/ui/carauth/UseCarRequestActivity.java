/*
 * Collects a vehicle-use request made of a start date, an end date and a reason, and sends it
 * through CarAuthPresenter either as an update of an existing application or as a new one. start()
 * puts an optional GetVehicleApplicationBean and an edit flag into the Intent, and onCreate reads
 * them back to prefill the form. Each date picker writes the day as yyyy-MM-dd text and keeps the
 * picked millis in the TextView's tag, which the submit click reads to check the order of the
 * dates. checkLogin re-decides whether submit is enabled after every reason edit and every date
 * pick. Submitting goes through a user check, then a confirm dialog, then the presenter call.
 */
package com.quarero.gac.areavehicle.ui.carauth;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.GetVehicleApplicationBean;
import com.quarero.gac.areavehicle.bean.request.AddVehicleApplicationRequestBody;
import com.quarero.gac.areavehicle.bean.request.UpdateVehicleApplicationRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import java.util.Date;

import org.wangchenlong.datescroller.widget.DateScrollerDialog;

import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.ConfirmDialog;
import dalvenix.tjtech.cc.core.utils.DateUtils;

public class UseCarRequestActivity extends TLDBaseActivity {

    private static final String KEY_EDIT = "keyEdit";

    private static final String KEY_BEAN = "keyBean";

    /**
     * Opens the form. A null bean gives an empty form, and isedit only leads to an update when a
     * bean is also given, because the submit path checks both.
     */
    public static void start(Context context, GetVehicleApplicationBean bean, boolean isedit) {
        Intent intent = new Intent(context, UseCarRequestActivity.class);
        intent.putExtra(KEY_BEAN, bean);
        intent.putExtra(KEY_EDIT, isedit);
        context.startActivity(intent);
    }

    @BindView(R.id.btn_login_submit)
    View btn_login_submit;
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
    EditText reason;


    /**
     * About 100 years in milliseconds, ignoring leap days: 100 × 365 × 86,400,000 =
     * 3,153,600,000,000. The 100L makes the whole product long arithmetic; in int it would
     * overflow, since 100 × 365 × 24 × 3600 is already 3,153,600,000, above Integer.MAX_VALUE.
     * Both pickers use it as their latest allowed date, counted from now.
     */
    long dateRangeMillis = 100L * 365 * 24 * 60 * 60 * 1000;
    /**
     * Created with the activity. initPresenter stays empty, so this field is the presenter that
     * every submit call uses.
     */
    CarAuthPresenter presenter = new CarAuthPresenter();

    /**
     * Built on the first submit click that passes the checks and reused after that; its
     * right-button listener is replaced on every such click.
     */
    private ConfirmDialog confirmDialog;
    /**
     * The application being edited or reapplied; null for a fresh request.
     */
    GetVehicleApplicationBean bean;
    boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car_request);
        ButterKnife.bind(this);

        // Either extra may be absent. In that case bean stays null and isEdit defaults to false,
        // which leads to the add path.
        bean = getIntent().getParcelableExtra(KEY_BEAN);
        isEdit = getIntent().getBooleanExtra(KEY_EDIT, false);
        tvTitle.setText("用车申请");
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        // Registered before the prefill below, so reason.setText in that block already fires
        // checkLogin.
        reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkLogin();
            }
        });

        // Order matters here: the dates are set before the reason, so when reason.setText triggers
        // checkLogin all three fields are filled and submit is enabled for a complete bean.
        // Prefilled dates get no tag, so the date-order check on submit is skipped unless both
        // dates are picked again.
        if (bean != null) {
            startTime.setText(bean.getStartTime());
            endTime.setText(bean.getEndTime());
            reason.setText(bean.getReason());
        }
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected String getPageType() {
        return null;
    }

    /**
     * Built lazily on the first tap and then kept, so their min and max bounds stay the ones
     * computed at that first tap.
     */
    DateScrollerDialog startDateDialog;
    DateScrollerDialog endDateDialog;

    @OnClick({R.id.iv_left_icon, R.id.btn_login_submit, R.id.startTimeGroup, R.id.endTimeGroup})
    public void Onclick(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            finish();
        } else if (view.getId() == R.id.btn_login_submit) {

            // Tags hold the boxed long millis set in onDateSet, so the check runs only when both
            // dates were picked on this screen. Example: a start tag of 2000 and an end tag of
            // 1000 shows the message and returns, while equal values pass.
            if (startTime.getTag() != null && endTime.getTag() != null && ((Long) startTime.getTag() > (Long) endTime.getTag())) {
                showMessage("开始日期不能大于结束日期");
                return;
            }
            // Submission needs isLeader() to be true or getPid() to be nonzero on the current user
            // info. Otherwise only the message in the else branch is shown and nothing is sent.
            if (AppControl.getUserInfo().isLeader() || AppControl.getUserInfo().getPid() != 0) {
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog();
                    confirmDialog.init(context, true);
                }
                confirmDialog.setMessage("确认提交申请吗？");
                // The request body is built inside this listener, so the values sent are those in
                // the fields when the user confirms, not when submit was tapped.
                confirmDialog.setRightOnclickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmDialog.dismiss();
                        // An update needs both the edit flag and a bean, because the update body
                        // takes bean.getId(). Any other combination sends a new application.
                        if (isEdit && bean != null) {
                            showLoading();

                            // The argument order is id, end, reason, start. The dates go out as
                            // the displayed text, which is either yyyy-MM-dd from the picker or
                            // the bean's own strings.
                            UpdateVehicleApplicationRequestBody requestBody = new UpdateVehicleApplicationRequestBody(bean.getId(),
                                    endTime.getText().toString(), reason.getText().toString(), startTime.getText().toString());
                            presenter.updateApplication(new BaseCallback() {
                                @Override
                                public void onResult(Object result) {
                                    // handleSuccess ignores the message it is passed and shows a
                                    // fixed notice instead.
                                    handleSuccess((String) result);
                                }

                                public void handleSuccess(String msg) {
                                    // Back and outside touches cannot dismiss the notice, so its
                                    // single button is the only way out; that button dismisses the
                                    // notice and finishes the activity. On this path, loading is
                                    // hidden after the notice is shown.
                                    StyledWheelPicker wheelPicker = new StyledWheelPicker(context);
                                    wheelPicker.setTitle("提示");
                                    wheelPicker.setMessage("您的申请已提交，请等待审批结果，您可在申请历史中查看已提交的申请。");
                                    wheelPicker.setMessageColor(Color.parseColor("#FF000000"));
                                    wheelPicker.setButtonTexts(new String[]{"返回"});
                                    wheelPicker.setMessageGravity(1);
                                    wheelPicker.setCancelable(false);
                                    wheelPicker.setCanceledOnTouchOutside(false);
                                    wheelPicker.setButtonColors(new int[]{Color.parseColor("#2d9efc")});
                                    wheelPicker.setCanceledOnTouchOutside(false);
                                    // One action for the one button text; the two arrays line up
                                    // by index.
                                    wheelPicker.setButtonActions(new Action[]{() -> {
                                        wheelPicker.dismiss();
                                        finish();
                                    }});
                                    wheelPicker.show();
                                    hideLoading();
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    showMessage(errorMsg);
                                    hideLoading();
                                }
                            }, requestBody);
                        } else {

                            // Uses the same end, reason, start order as the update body, but
                            // without an id.
                            AddVehicleApplicationRequestBody addVehicleApplicationRequestBody = new AddVehicleApplicationRequestBody(endTime.getText().toString(), reason.getText().toString(), startTime.getText().toString());
                            showLoading();
                            presenter.addApplication(new BaseCallback() {
                                @Override
                                public void onResult(Object result) {
                                    handleSuccess((String) result);
                                }

                                public void handleSuccess(String msg) {
                                    // Here loading is hidden before the notice is built, whereas
                                    // the update path hides it after show().
                                    hideLoading();
                                    StyledWheelPicker wheelPicker = new StyledWheelPicker(context);
                                    wheelPicker.setTitle("提示");
                                    wheelPicker.setMessage("您的申请已提交，请等待审批结果，您可在申请历史中查看已提交的申请。");
                                    wheelPicker.setMessageColor(Color.parseColor("#FF000000"));
                                    wheelPicker.setButtonTexts(new String[]{"返回"});
                                    wheelPicker.setMessageGravity(1);
                                    wheelPicker.setCancelable(false);
                                    wheelPicker.setCanceledOnTouchOutside(false);
                                    wheelPicker.setButtonColors(new int[]{Color.parseColor("#2d9efc")});
                                    wheelPicker.setCanceledOnTouchOutside(false);
                                    wheelPicker.setButtonActions(new Action[]{() -> {
                                        wheelPicker.dismiss();
                                        finish();
                                    }});
                                    wheelPicker.show();
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    showMessage(errorMsg);
                                    hideLoading();
                                }
                            }, addVehicleApplicationRequestBody);
                        }
                    }
                });
                confirmDialog.show();
            } else {
                showMessage("所在大区暂无审批人，请联系管理员");
            }
        } else if (view.getId() == R.id.startTimeGroup) {
            if (startDateDialog == null) {
                long now = System.currentTimeMillis();
                // The min is the current time, so past dates can't be picked. The max is now plus
                // dateRangeMillis, and the wheel starts at now.
                startDateDialog = new DateScrollerDialog.Builder().setTitleStringId("开始日期").setMinMilliseconds(System.currentTimeMillis()).setMaxMilliseconds(System.currentTimeMillis() + dateRangeMillis).setCurMilliseconds(now)
                        .setCallback(new org.wangchenlong.datescroller.widget.callback.OnDateSetListener() {
                            @Override
                            public void onDateSet(long date) {
                                // The visible text keeps only the day, while the tag keeps the
                                // full millis for the order check on submit.
                                String s = DateUtils.formatWithPattern(new Date(date), new String[]{"yyyy-MM-dd"});
                                startTime.setText(s);
                                startTime.setTag(date);
                                // Re-evaluates submit, because setting a TextView's text does not
                                // fire the reason watcher.
                                checkLogin();
                            }
                        }).setYearText("年").setMonthText("月").setDayText("日").build();
            }
            // Prevents showing the same DialogFragment instance while it is still added, which the
            // fragment manager rejects.
            if (!startDateDialog.isAdded()) {
                startDateDialog.show(getSupportFragmentManager(), "");
            }
        } else if (view.getId() == R.id.endTimeGroup) {
            if (endDateDialog == null) {
                long now = System.currentTimeMillis();
                // Uses the same bounds as the start picker. The end date is not limited by the
                // chosen start here; the order is only checked on submit.
                endDateDialog = new DateScrollerDialog.Builder().setTitleStringId("结束日期").setMinMilliseconds(System.currentTimeMillis()).setMaxMilliseconds(System.currentTimeMillis() + dateRangeMillis).setCurMilliseconds(now)
                        .setCallback(new org.wangchenlong.datescroller.widget.callback.OnDateSetListener() {
                            @Override
                            public void onDateSet(long date) {
                                String s = DateUtils.formatWithPattern(new Date(date), new String[]{"yyyy-MM-dd"});
                                endTime.setText(s);

                                endTime.setTag(date);
                                checkLogin();
                            }
                        }).setYearText("年").setMonthText("月").setDayText("日").build();
            }
            if (!endDateDialog.isAdded()) {
                endDateDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Enables submit only when start, end and reason all have text. TextUtils.isEmpty checks only
     * for length zero, so a reason made of spaces counts as filled.
     */
    private void checkLogin() {
        if (!TextUtils.isEmpty(startTime.getText().toString())
                && !TextUtils.isEmpty(endTime.getText().toString())
                && !TextUtils.isEmpty(reason.getText().toString())) {
            btn_login_submit.setEnabled(true);
        } else {
            btn_login_submit.setEnabled(false);
        }
    }

}
