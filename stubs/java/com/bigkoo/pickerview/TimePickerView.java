// Stand-in for com.bigkoo.pickerview.TimePickerView (Bigkoo/Android-PickerView 3.x), which no Maven
// registry serves: a bottom dialog with wheels for the date and time parts chosen by setType
// (year, month, day, hour, minute, second); submit hands the chosen Date to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final NumberPicker[] wheelOf = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();

    TimePickerView(Builder b) {
        super(b.context, b.cancelText, b.submitText, b.titleText, b.outSideCancelable);
        listener = b.listener;
        startDate = b.startDate;
        endDate = b.endDate;
        int startYear = startDate != null ? startDate.get(Calendar.YEAR) : b.startYear;
        int endYear = endDate != null ? endDate.get(Calendar.YEAR) : b.endYear;
        int[] min = {startYear, 1, 1, 0, 0, 0};
        int[] max = {endYear, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) {
                continue;
            }
            NumberPicker wheel = addWheel();
            final String label = b.labels[i];
            wheel.setFormatter(value -> (value < 10 ? "0" : "") + value + label);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setWrapSelectorWheel(b.cyclic);
            wheelOf[i] = wheel;
        }
        NumberPicker.OnValueChangeListener fitDays = (picker, oldVal, newVal) -> {
            readWheels();
            fitDayWheel();
        };
        if (wheelOf[0] != null) {
            wheelOf[0].setOnValueChangedListener(fitDays);
        }
        if (wheelOf[1] != null) {
            wheelOf[1].setOnValueChangedListener(fitDays);
        }
        setDate(b.date != null ? b.date : Calendar.getInstance());
    }

    /** Puts the wheels on this date. */
    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        fitDayWheel();
        for (int i = 0; i < 6; i++) {
            if (wheelOf[i] != null) {
                int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                wheelOf[i].setValue(Math.max(wheelOf[i].getMinValue(), Math.min(wheelOf[i].getMaxValue(), value)));
            }
        }
    }

    private void readWheels() {
        int day = wheelOf[2] != null ? wheelOf[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheelOf[i] != null && i != 2) {
                date.set(FIELDS[i], wheelOf[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void fitDayWheel() {
        if (wheelOf[2] != null) {
            wheelOf[2].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    protected void onSubmit(View submit) {
        readWheels();
        // Only the year wheel is bounded by startDate and endDate, so an out-of-range month, day
        // or time is pulled back to the bound here on submit. The library instead narrows each
        // wheel near the bounds.
        if (startDate != null && date.before(startDate)) {
            date.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && date.after(endDate)) {
            date.setTimeInMillis(endDate.getTimeInMillis());
        }
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), submit);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "取消";
        private String submitText = "确定";
        private String titleText = "";
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private int startYear = 1900;
        private int endYear = 2100;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which wheels to show: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** Years the year wheel offers. */
        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        /** Earliest and latest date that can be chosen (either may be null). */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
