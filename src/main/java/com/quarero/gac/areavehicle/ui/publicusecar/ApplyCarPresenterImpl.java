/*
 * Drives the apply-car screen. It keeps the chosen start time, end time and vehicle type, opens
 * picker dialogs that write those choices back into its fields and the view, and validates input
 * before building a submit request. Requests go through the model, and each callback hides the
 * loading indicator and reports the outcome to the view. The time picker listener and submitApply
 * share the startTime and endTime fields, both in the yyyy-MM-dd HH:mm form that formatDate writes
 * and parseTime reads. start must run before the vehicle type picker opens, since it fills the
 * list the picker shows.
 */
package com.quarero.gac.areavehicle.ui.publicusecar;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.bean.request.ApplyCarRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.publicusecar.ApplyCarContract.ApplyCarModel;
import com.quarero.gac.areavehicle.ui.publicusecar.ApplyCarContract.ApplyCarPresenter;
import com.quarero.gac.areavehicle.ui.publicusecar.ApplyCarContract.ApplyCarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;
import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class ApplyCarPresenterImpl extends BasePresenter<ApplyCarView, ApplyCarModel> implements ApplyCarPresenter {
    /**
     * Each picker is rebuilt every time it opens; these fields only hold the latest instance.
     */
    private TimePickerView timePicker;
    private OptionsPickerView vehicleTypePicker;
    /**
     * Filled by start with one entry; null until then.
     */
    private List<String> vehicleTypes;
    /**
     * Both times are null until set through setStartTime, setEndTime or the time picker, and they
     * have minute precision.
     */
    private String startTime;
    private String endTime;

    /**
     * Sent as the vehicle type on every submit; the type picker only changes what the view shows
     * and reassigns this same value.
     */
    private String vehicleType = "NETCAR";
    /**
     * Taken from the public user info in withdrawApproval and passed to the model as a decimal
     * string.
     */
    private long approvalUserId;

    public ApplyCarPresenterImpl(ApplyCarView view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public void selectStartTime(String startTime) {
        // The placeholder text or a blank value opens the picker at a default time; any other
        // value is parsed and preselected, and text that cannot be parsed becomes time 0.
        if (StringUtils.equalsNullable("请选择", startTime) || StringUtils.isBlank(startTime)) {
            showTimePicker("start", "");
        } else {
            showTimePicker("start", startTime);
        }
    }

    @Override
    public void selectEndTime(String endTime) {
        // Same choice as for the start time, but here the default lands five hours ahead instead
        // of one.
        if (StringUtils.equalsNullable("请选择", endTime) || StringUtils.isBlank(endTime)) {
            showTimePicker("end", "");
        } else {
            showTimePicker("end", endTime);
        }
    }

    @Override
    public void selectVehicleType() {
        showVehicleTypePicker();
    }

    /**
     * Set true when a submit is sent and reset only if it fails. While set,
     * submitApply still runs validation and shows its messages, then returns silently.
     */
    private volatile boolean submitting = false;

    @Override
    public void submitApply(String departmentNo, String startingPoint, String endPoint, String carReason) {
        // Checks run in a fixed order, and the first failure shows its message and stops, so a
        // blank start time hides any other missing field.
        UserInfoForPublic userInfo = AppControl.getUserInfoForPublic();
        if (userInfo == null) {
            view.showMessage("用户未登录");
            return;
        }
        if (StringUtils.isBlank(departmentNo)) {
            view.showMessage("未获取到部门信息");
            return;
        }
        if (StringUtils.isBlank(startTime)) {
            view.showMessage("请选择用车开始时间");
            return;
        }
        if (StringUtils.isBlank(endTime)) {
            view.showMessage("请选择用车结束时间");
            return;
        }
        // parseTime returns 0 for text it cannot parse, so a malformed start fails here. Start
        // times carry no seconds: at 09:30:20 a chosen start of 09:30 means 09:30:00, which is
        // earlier than now and is rejected.
        if (parseTime(startTime) < System.currentTimeMillis()) {
            view.showMessage("用车开始时间必须大于当前时间");
            return;
        }
        // Equal times are rejected, so with minute precision the end must be at least one minute
        // after the start.
        if (parseTime(endTime) <= parseTime(startTime)) {
            view.showMessage("用车结束时间必须大于用车开始时间");
            return;
        }
        if (StringUtils.isBlank(startingPoint)) {
            view.showMessage("请填写出发地");
            return;
        }
        if (StringUtils.isBlank(endPoint)) {
            view.showMessage("请填写目的地");
            return;
        }
        if (StringUtils.isBlank(carReason)) {
            view.showMessage("请填写用车理由");
            return;
        }
        // The guard comes after validation, so a repeated tap still shows validation messages but
        // does not send a second request while the flag is set.
        if (submitting) return;
        submitting = true;
        view.showLoading();
        ApplyCarRequestBody requestBody = new ApplyCarRequestBody();
        requestBody.setDepartmentNo(departmentNo);
        requestBody.setGroupUserId(userInfo.getId());
        requestBody.setVehicleType(vehicleType);
        // The server receives seconds: a start of 09:30 becomes 09:30:00 and an end of 17:00
        // becomes 17:00:59, covering the whole final minute.
        requestBody.setCarStartTime(startTime + ":00");
        requestBody.setCarEndTime(endTime + ":59");
        requestBody.setStartingPoint(startingPoint);
        requestBody.setEndPoint(endPoint);
        requestBody.setCarReason(carReason);

        model.submitApply(requestBody, new BaseCallback<String>() {
            @Override
            public void onResult(String obj) {
                onSuccess(obj);
            }

            public void onSuccess(String obj) {
                // Returns without any UI update when the presenter no longer holds a view.
                if (view == null) {
                    return;
                }
                view.showMessage("提交成功");
                submitting = true;
                view.dismissLoading();
                view.checkLogin();
            }

            @Override
            public void onFailure(String error) {
                // Clearing the flag lets the user retry after a failed submit.
                submitting = false;
                view.dismissLoading();
                view.showMessage(error);
            }
        });
    }

    @Override
    public void queryApprovalStatus(String applyTravelNo) {
        // Unlike submit and withdraw, this checks getUserInfo, and when it is null it does nothing
        // at all, not even show loading.
        if (AppControl.getUserInfo() != null) {
            ApplyCarRequestBody requestBody = new ApplyCarRequestBody();
            requestBody.setNo(applyTravelNo);
            view.showLoading();
            model.queryApplyDetails(requestBody, new BaseCallback<List<ApplyCarDetailsBean>>() {
                @Override
                public void onResult(List<ApplyCarDetailsBean> details) {
                    view.dismissLoading();
                    // Only the first record is shown; a null or empty list is reported as a
                    // failure.
                    if (details != null && details.size() > 0) {
                        view.showApprovalDetail(details.get(0));
                    } else {
                        view.showMessage("获取审核信息失败");
                    }
                }

                @Override
                public void onFailure(String error) {
                    view.dismissLoading();
                    view.showMessage(error);
                }
            });
        }
    }

    @Override
    public void withdrawApproval(String applyNo, String departmentNo, String reason) {
        // Returns silently, with no message, when no public user is logged in.
        UserInfoForPublic userInfo = AppControl.getUserInfoForPublic();
        if (userInfo == null) {
            return;
        }

        approvalUserId = userInfo.getId();

        ApplyCarRequestBody requestBody = new ApplyCarRequestBody();
        requestBody.setNo(applyNo);
        // The body carries only the apply number and this status; departmentNo and reason from the
        // arguments are not put into it.
        requestBody.setApprovalStatus("WITHDRAWAPPROVAL");
        view.showLoading();
        model.updateApproval(approvalUserId+"", requestBody, new BaseCallback<String>() {
            @Override
            public void onResult(String obj) {
                onSuccess(obj);
            }

            public void onSuccess(String obj) {
                view.dismissLoading();
                // Both outcomes pass an empty message, so any text shown comes from the view.
                view.showWithdrawSuccess("");
            }
            @Override
            public void onFailure(String error) {
                view.dismissLoading();
                view.showWithdrawFailure("");
            }
        });
    }

    private void showVehicleTypePicker() {
        // options1 indexes vehicleTypes; the other two positions are unused because only one
        // column is set below.
        OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Timber.d("选中的范围:%s", vehicleTypes.get(options1));
                view.showVehicleType(vehicleTypes.get(options1));
                vehicleType = "NETCAR";
            }
        };
        vehicleTypePicker = new OptionsPickerView.Builder(getActivity(), listener)
                .setCancelText("取消").setSubmitText("确定").setTitleText("选择用车类型").setOutSideCancelable(false)
                .build();
        // Passing null for the second and third lists gives a single-column picker.
        vehicleTypePicker.setNPicker(vehicleTypes, null, null);
        // Always opens on the first type.
        vehicleTypePicker.setSelectOptions(0);
        vehicleTypePicker.show();
    }

    private void showTimePicker(final String type, String dateStr) {
        Calendar now = Calendar.getInstance();
        // selected sets the picker's starting position; now is used only for the year range.
        Calendar selected = Calendar.getInstance();
        if (!StringUtils.isBlank(dateStr)) {
            selected.setTimeInMillis(parseTime(dateStr));
        } else {
            if (StringUtils.equalsNullable("start", type)) {
                // Defaults: the start is one hour ahead (3,600,000 ms) and the end five hours
                // ahead (18,000,000 ms).
                selected.setTimeInMillis(System.currentTimeMillis() + 1 * 3600 * 1000);
            } else {
                selected.setTimeInMillis(System.currentTimeMillis() + 5 * 3600 * 1000);
            }
        }
        // The builder shows year through minute columns with the last (seconds) column hidden,
        // matching the minute-precision format. It limits years to the current one through five
        // years ahead, and isCyclic lets the columns wrap.
        timePicker = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // type decides which field the choice overwrites; the view gets the same formatted
                // string that submitApply later sends.
                if (StringUtils.equalsNullable("start", type)) {
                    startTime = formatDate(date);
                    view.showStartTime(startTime);
                } else if (StringUtils.equalsNullable("end", type)) {
                    endTime = formatDate(date);
                    view.showEndTime(endTime);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false}).setCancelText("取消").setSubmitText("确定").setTitleText("选择时间")
                .setOutSideCancelable(false).isCyclic(true).setRange(now.get(Calendar.YEAR), now.get(Calendar.YEAR) + 5)
                .setDate(selected).setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        timePicker.show();
    }

    /**
     * Parses with the default locale and time zone; on a ParseException it prints the trace and
     * returns 0 instead of throwing, so callers get epoch time.
     */
    private long parseTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long timeinmillis = 0;
        try {
            Date d = format.parse(time);
            timeinmillis = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeinmillis;
    }

    /**
     * Writes the same pattern that parseTime reads, so a picked date survives the round trip to
     * the minute.
     */
    public String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
        return sdf.format(date);
    }

    /**
     * Supplies the model that the inherited model field holds for every request here.
     */
    @Override
    protected void createModel() {
        this.model = new ApplyCarModelImpl();
    }

    @Override
    public void start() {
        super.start();
        // Builds a fresh list on each start, so the picker always has exactly this one option.
        vehicleTypes = new ArrayList<>();
        vehicleTypes.add("公务约车");
    }
}
