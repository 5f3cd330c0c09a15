// Stand-in for com.bigkoo.pickerview.OptionsPickerView (Bigkoo/Android-PickerView 3.x), which no Maven
// registry serves: a bottom dialog with up to three wheels of options; submit hands the chosen
// positions to OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final List<NumberPicker> columns = new ArrayList<>();

    OptionsPickerView(Builder builder) {
        super(builder.context, builder.cancelText, builder.submitText, builder.titleText, builder.outSideCancelable);
        listener = builder.listener;
    }

    /** One wheel of options. */
    public void setPicker(List<T> options) {
        // Only the one-list form exists here, whereas the library's setPicker also takes second
        // and third lists nested under each option, so that the wheels follow one another.
        setNPicker(options, null, null);
    }

    /** Up to three independent wheels; a null list leaves its wheel out. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        wheels.removeAllViews();
        columns.clear();
        for (List<T> options : new List[]{options1, options2, options3}) {
            if (options == null) {
                continue;
            }
            String[] labels = new String[Math.max(1, options.size())];
            for (int i = 0; i < options.size(); i++) {
                labels[i] = String.valueOf(options.get(i));
            }
            if (options.isEmpty()) {
                labels[0] = "";
            }
            NumberPicker wheel = addWheel();
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setWrapSelectorWheel(false);
            columns.add(wheel);
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < columns.size(); i++) {
            NumberPicker wheel = columns.get(i);
            wheel.setValue(Math.max(wheel.getMinValue(), Math.min(wheel.getMaxValue(), options[i])));
        }
    }

    @Override
    protected void onSubmit(View submit) {
        int[] chosen = new int[3];
        for (int i = 0; i < columns.size(); i++) {
            chosen[i] = columns.get(i).getValue();
        }
        if (listener != null) {
            listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], submit);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String cancelText = "取消";
        private String submitText = "确定";
        private String titleText = "";
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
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

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
