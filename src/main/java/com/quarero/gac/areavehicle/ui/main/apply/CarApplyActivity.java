/*
 * Screen where the user applies for a car by picking a duration, a destination and a purpose, then
 * submitting. The destination and purpose fields can be typed in or filled from radio buttons.
 * Each edit, and each time pick, re-checks that all three values are non-blank before the submit
 * button is enabled. On submit, the displayed duration is converted to minutes and sent to the
 * presenter together with the cardId from the launching intent. Success shows a message, sets
 * RESULT_OK and closes the screen, while an error only shows the message.
 */
package com.quarero.gac.areavehicle.ui.main.apply;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;

import java.util.Calendar;

import dalvenix.tjtech.cc.core.utils.DateUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class CarApplyActivity extends TLDBaseActivity<CarApplyContract.ApplyPresenter>
        implements TextWatcher, RadioButton.OnCheckedChangeListener, CarApplyContract.ApplyView {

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
    @BindView(R.id.tv_use_car_time_name)
    TextView tvUseCarTimeName;
    @BindView(R.id.txt_use_car_time)
    TextView txtUseCarTime;
    @BindView(R.id.rl_use_car_time)
    RelativeLayout rlUseCarTime;
    @BindView(R.id.et_end_address)
    EditText etEndAddress;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_work)
    RadioButton rbWork;
    @BindView(R.id.rb_end_sales_department)
    RadioButton rbEndSalesDepartment;
    @BindView(R.id.et_use_car)
    EditText etUseCar;
    @BindView(R.id.rb_a_business_travel)
    RadioButton rbABusinessTravel;
    @BindView(R.id.rb_office)
    RadioButton rbOffice;
    @BindView(R.id.rb_sales_department)
    RadioButton rbSalesDepartment;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Read from the intent extra "cardId" and passed through unchanged to the request, so it is
     * null if the extra is absent.
     */
    private String cardId;

    /**
     * The same text serves both as the page type reported to the base class and as the visible
     * title.
     */
    String pageTitle = "公务用车申请";

    @Override
    protected String getPageType() {
        return pageTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_apply);
        // Binding must happen before the following calls, because they dereference the bound
        // views.
        ButterKnife.bind(this);
        checkLogin();
        initTitleBar();
        // Registers the text watchers and radio listeners; the two text fields share this activity
        // as their watcher.
        checkLogout();
    }

    private void checkLogin() {
        cardId = getIntent().getStringExtra("cardId");
    }

    private void checkLogout() {
        etEndAddress.addTextChangedListener(this);
        etUseCar.addTextChangedListener(this);
        rbHome.setOnCheckedChangeListener(this);
        rbWork.setOnCheckedChangeListener(this);
        rbEndSalesDepartment.setOnCheckedChangeListener(this);
        rbABusinessTravel.setOnCheckedChangeListener(this);
        rbOffice.setOnCheckedChangeListener(this);
        rbSalesDepartment.setOnCheckedChangeListener(this);
    }

    private void initTitleBar() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(pageTitle);
        // Resource 0 clears any background on the title text.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit in either text field, including text set by a radio button, re-evaluates the
        // submit button.
        updateSubmitState();
    }

    /**
     * Runs only after a text change or a time pick, so the button's state before the first change
     * is whatever the layout gives it.
     */
    private void updateSubmitState() {
        String currentTime = txtUseCarTime.getText().toString();
        String endAddress = etEndAddress.getText().toString();
        String useCar = etUseCar.getText().toString();
        boolean isBtnEnabled = !StringUtils.isBlank(useCar) && !StringUtils.isBlank(endAddress) && !StringUtils.isBlank(currentTime);
        btnSubmit.setEnabled(isBtnEnabled);
        // Focusable and clickable are only ever set to true here, and only setEnabled is switched
        // back to false.
        if (isBtnEnabled) {
            btnSubmit.setFocusable(true);
            btnSubmit.setClickable(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts; the uncheck event of the previous button is ignored.
        // Setting the text fires afterTextChanged, which refreshes the submit state.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_home:
                    etEndAddress.setText("家");
                    break;
                case R.id.rb_work:
                    etEndAddress.setText("公司");
                    break;
                case R.id.rb_end_sales_department:
                    etEndAddress.setText("销售部");
                    break;
                case R.id.rb_a_business_travel:
                    etUseCar.setText("出差");
                    break;
                case R.id.rb_office:
                    etUseCar.setText("办公");
                    break;
                case R.id.rb_sales_department:
                    // This button writes the same text into the purpose field that
                    // rbEndSalesDepartment writes into the destination field.
                    etUseCar.setText("销售部");
                    break;
            }
        }
    }

    @OnClick({R.id.iv_left_icon,R.id.btn_submit, R.id.txt_use_car_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.txt_use_car_time:
                // The picked time is shown with the pattern HH时mm分; for example, 2:30 shows as
                // 02时30分, which is the form parseUseCarMinutes expects.
                TimePickerView dp = new TimePickerView.Builder(this, (date, v) -> {
                    txtUseCarTime.setText(DateUtils.formatDate(date, new String[]{"HH时mm分"}));
                    updateSubmitState();
                })
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .build();

                // Opens the picker at the current time, with only the hour and minute columns
                // visible.
                dp.setDate(Calendar.getInstance());
                dp.show();
                break;
            case R.id.btn_submit:
                submitApply();
                break;
        }
    }

    // Converts text like "02时30分" into total minutes; returns 0 if it can't be parsed
    private int parseUseCarMinutes(String useTimeText) {
        try {
            // For "02时30分", splitting on 时 gives ["02", "30分"] and splitting on 分 gives ["30"], so
            // the result is 2*60+30 = 150. Blank text leaves no second element, so an exception is
            // thrown and 0 is returned.
            String[] hmArr = useTimeText.split("时");
            String[] mArr = hmArr[1].split("分");
            int hour = Integer.valueOf(hmArr[0]);
            int minute = Integer.valueOf(mArr[0]);

            return hour * 60 + minute;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void submitApply() {
        String useTimeStr = txtUseCarTime.getText().toString().trim();
        // A result of 0 makes the presenter show a prompt instead of submitting.
        presenter.submitApply(parseUseCarMinutes(useTimeStr),
                etEndAddress.getText().toString(),
                etUseCar.getText().toString(),
                cardId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onSuccess(String msg) {
        showMessage(msg);
        // RESULT_OK tells the launching screen that an application was submitted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(String msg) {
        showMessage(msg);
    }

    @Override
    public void createPresenter() {
        presenter = new ApplyPresenterImpl(this, activity);
    }
}
