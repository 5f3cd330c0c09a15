// Stand-in for org.wangchenlong.datescroller.widget.DateScrollerDialog (SpikeKing/DateScroller), which no
// Maven registry serves. Written from this app's calls: a dialog fragment with year / month / day wheels
// limited to [min, max]; the confirm button hands the chosen day (at the time of day of the current
// value) to the OnDateSetListener.
package org.wangchenlong.datescroller.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.wangchenlong.datescroller.widget.callback.OnDateSetListener;

import java.util.Calendar;

public class DateScrollerDialog extends DialogFragment {
    private String title = "";
    private long minMillis;
    private long maxMillis = Long.MAX_VALUE;
    private long curMillis = System.currentTimeMillis();
    private OnDateSetListener callback;
    private String yearText = "";
    private String monthText = "";
    private String dayText = "";

    private final Calendar selected = Calendar.getInstance();
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        LinearLayout wheels = new LinearLayout(getContext());
        yearWheel = wheel(wheels, yearText);
        monthWheel = wheel(wheels, monthText);
        dayWheel = wheel(wheels, dayText);
        root.addView(wheels);
        LinearLayout buttons = new LinearLayout(getContext());
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(getContext());
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            if (callback != null) {
                callback.onDateSet(selected.getTimeInMillis());
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);

        selected.setTimeInMillis(clamp(curMillis));
        fitWheels();
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> {
            int day = dayWheel.getValue();
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(Calendar.YEAR, yearWheel.getValue());
            selected.set(Calendar.MONTH, monthWheel.getValue() - 1);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            selected.setTimeInMillis(clamp(selected.getTimeInMillis()));
            fitWheels();
        };
        yearWheel.setOnValueChangedListener(onChange);
        monthWheel.setOnValueChangedListener(onChange);
        dayWheel.setOnValueChangedListener(onChange);
        return root;
    }

    private NumberPicker wheel(LinearLayout parent, final String label) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setFormatter(value -> value + label);
        wheel.setWrapSelectorWheel(false);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private long clamp(long millis) {
        return Math.max(minMillis, Math.min(maxMillis, millis));
    }

    /** Sets each wheel's range from [min, max] and the selected date, then shows the selected date. */
    private void fitWheels() {
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minMillis);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxMillis);
        int y = selected.get(Calendar.YEAR);
        int m = selected.get(Calendar.MONTH) + 1;
        boolean minYear = y == min.get(Calendar.YEAR);
        boolean maxYear = y == max.get(Calendar.YEAR);
        boolean minMonth = minYear && m == min.get(Calendar.MONTH) + 1;
        boolean maxMonth = maxYear && m == max.get(Calendar.MONTH) + 1;
        range(yearWheel, min.get(Calendar.YEAR), max.get(Calendar.YEAR), y);
        range(monthWheel, minYear ? min.get(Calendar.MONTH) + 1 : 1, maxYear ? max.get(Calendar.MONTH) + 1 : 12, m);
        range(dayWheel, minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1,
                maxMonth ? max.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
    }

    private static void range(NumberPicker wheel, int from, int to, int value) {
        wheel.setMinValue(from);
        wheel.setMaxValue(to);
        wheel.setValue(value);
    }

    public static class Builder {
        private final DateScrollerDialog dialog = new DateScrollerDialog();

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMinMilliseconds(long millis) {
            dialog.minMillis = millis;
            return this;
        }

        public Builder setMaxMilliseconds(long millis) {
            dialog.maxMillis = millis;
            return this;
        }

        public Builder setCurMilliseconds(long millis) {
            dialog.curMillis = millis;
            return this;
        }

        public Builder setCallback(OnDateSetListener callback) {
            dialog.callback = callback;
            return this;
        }

        public Builder setYearText(String text) {
            dialog.yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            dialog.monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            dialog.dayText = text;
            return this;
        }

        public DateScrollerDialog build() {
            return dialog;
        }
    }
}
