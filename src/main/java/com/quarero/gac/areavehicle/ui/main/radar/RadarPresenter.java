/*
 * Holds the radar reminder form state and checks it before sending. initData fills the option
 * lists that both pickers index by position. pickTime and pickRange each close the other picker,
 * build a fresh one, store the choice in selectedTime or rangeMeters, and echo it to the view. The
 * fragment's location handling feeds setLocation and setAddress. submit refuses to send until
 * time, range and address are present, then hands everything to the model and answers its callback
 * with a dialog or an error message.
 */
package com.quarero.gac.areavehicle.ui.main.radar;

import android.app.Activity;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.bigkoo.pickerview.OptionsPickerView;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.utils.DialogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.BasePresenter;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class RadarPresenter extends BasePresenter<RadarContract.RadarView, RadarContract.RadarModel> implements RadarContract.RadarPresenterApi {


    private OptionsPickerView timePicker;
    private OptionsPickerView rangePicker;
    //雷达范围
    private int rangeMeters;
    /**
     * rangeLabels and rangeValues are parallel: index i holds the label and the meter value for
     * (i+1)*100.
     */
    private List<String> rangeLabels = new ArrayList<>();
    private List<Integer> rangeValues = new ArrayList<>();
    private List<String> dayLabels = new ArrayList<>();
    private List<String> hourLabels = new ArrayList<>();
    private List<String> minuteLabels = new ArrayList<>();
    /**
     * Either empty or a yyyy-MM-dd HH:mm:ss string that validateTime accepted.
     */
    private String selectedTime;
    //雷达中心位置
    private double latitude;
    private double longitude;
    private String address;

    public RadarPresenter(RadarContract.RadarView view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void initData() {
        // The lists are appended to without being cleared, so each call adds another full set of
        // entries.
        super.initData();
        //初始化雷达范围选择
        for (int i = 1; i <= 10; i++) {
            rangeLabels.add((i * 100) + "米");
            //中心位置,半径/米
            rangeValues.add(i * 100);
        }

        dayLabels.add("今天");
        dayLabels.add("明天");

        // Hours and minutes are zero-padded to two digits so the assembled string matches the
        // yyyy-MM-dd HH:mm:ss pattern used when it is parsed.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourLabels.add("0" + i);
            } else {
                hourLabels.add("" + i);
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteLabels.add("0" + i);
            } else {
                minuteLabels.add("" + i);
            }
        }
    }

    @Override
    protected void createModel() {
        this.model = new RadarModelImpl();
    }


    @Override
    public void submit() {

        // The checks run in this order, so only the first missing item is reported.
        if (StringUtils.isEmpty(selectedTime)) {
            view.showMessage("请选择时间");
        } else if (rangeMeters == 0) {
            view.showMessage("请选择雷达范围");
        } else if (StringUtils.isEmpty(address)) {
            view.showMessage("未获取到定位信息");

        } else {
            view.showLoading();
            // Coordinates are not checked; if setLocation never got a point, both are 0.0.
            model.createRadar(selectedTime, rangeMeters, address, longitude, latitude, new BaseCallback<String>() {
                @Override
                public void onResult(String result) {
                    onSuccess(result);
                }

                // Shows the model's message in a dialog and hides the host's car panel, which
                // needs getActivity to be a MainActivity.
                public void onSuccess(String str) {
                    view.hideLoading();
                    DialogUtils.showMessageDialog(getActivity(), "提示", str, "知道了");
                    ((MainActivity) getActivity()).hideCarPanel();
                }

                @Override
                public void onFailure(String msg) {
                    // The loading indicator is cleared and the error text is shown.
                    view.hideLoading();
                    view.showMessage(msg);
                }
            });
        }
    }

    @Override
    public void setLocation(LatLonPoint latLonPoint) {
        if (latLonPoint != null) {
            latitude = latLonPoint.getLatitude();
            longitude = latLonPoint.getLongitude();
        }
    }

    @Override
    public void setAddress(String format) {
        if (StringUtils.isEmpty(format)) {
            address = "";
        } else {
            address = format;
        }
    }

    @Override
    public void pickTime() {
        //先关闭范围选择器
        if (rangePicker != null && rangePicker.isShowing()) {
            rangePicker.dismiss();
        }
        // The date parts are read when the picker opens, not when the user confirms, so the day in
        // the result comes from that moment.
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final int nextDay = day + 1;
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        timePicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int firstOpt, int secondOpt, int thridOpt, View v) {
                String day1 = dayLabels.get(firstOpt);
                String hour1 = hourLabels.get(secondOpt);
                String minute1 = minuteLabels.get(thridOpt);
                StringBuilder timeBuilder = new StringBuilder();
                timeBuilder.append(year + "-");
                timeBuilder.append((month < 10 ? "0" : "") + month + "-");
                // Example: with month 3 and day 5, picking the first day option, hour 14 and
                // minute 07 appends 03-05 to the year, then 14:07:00; the second day option would
                // give 06.
                timeBuilder.append(StringUtils.isEqual("今天", day1) ? (day < 10 ? "0" + day : day + "") : (nextDay < 10 ? "0" + nextDay : nextDay + ""));
                timeBuilder.append(" " + hour1 + ":");
                timeBuilder.append(minute1 + ":");
                timeBuilder.append("00");
                Logger2.log("选择的当前时间" + timeBuilder.toString());
                // validateTime returns empty text for a valid time and a reason otherwise. On a
                // reason the label is reset and selectedTime is cleared, so submit will refuse.
                String info = validateTime(timeBuilder.toString());

                if (StringUtils.isEqual("", info)) {
                    view.showTime(timeBuilder.toString());
                    selectedTime = timeBuilder.toString();
                } else {
                    view.showMessage(info);
                    view.showTime("编辑时间");
                    selectedTime = "";
                }
            }
        }).setTitleText("时间范围24小时内").build();
        timePicker.setNPicker(dayLabels, hourLabels, minuteLabels);
        // Preselects the first day option at the current hour and minute. Because seconds are 00,
        // confirming it unchanged gives a time not after now, and validateTime rejects it.
        timePicker.setSelectOptions(0, hour, minute);
        timePicker.show();

    }

    /**
     * Accepts only times strictly after now and at most 24 hours ahead. Example: with now at
     * 10:00:30, 10:00:00 today is too early and 10:01:00 today passes. 10:01:00 tomorrow is 24
     * hours 30 seconds ahead and is rejected.
     */
    private String validateTime(String selectedTime) {
        String info = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//必须捕获异常
        Date date;
        try {
            date = format.parse(selectedTime);

            long nowLong = System.currentTimeMillis();
            long dayLong = 24 * 60 * 60 * 1000;
            long targetLong = date.getTime();

            if (targetLong <= nowLong + dayLong && targetLong > nowLong) {
                //24小时内，时间有效
            } else if (targetLong <= nowLong) {
                info = "时间不能小于当前时间";
            } else if (targetLong > nowLong + dayLong) {
                info = "时间已超出24小时范围";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void pickRange() {
        //先关闭时间选择器
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
        }
        // Each call builds a new picker with the first option preselected, so it does not reopen
        // on the earlier choice.
        rangePicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                Logger2.log("选中的范围" + rangeLabels.get(options1));
                // The same index is used for both lists, relying on their parallel order from
                // initData; index 2 shows (300米) and stores 300.
                view.showRange("(" + rangeLabels.get(options1) + ")");
                rangeMeters = rangeValues.get(options1);

            }
        }).setTitleText("选择雷达范围").build();
        // Passing null for the second and third lists leaves a single column of range labels.
        rangePicker.setNPicker(rangeLabels, null, null);
        rangePicker.setSelectOptions(0);
        rangePicker.show();
    }
}
