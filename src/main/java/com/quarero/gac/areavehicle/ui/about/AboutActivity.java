/*
 * Runs the About settings screen: it shows the app version and a hidden panel for editing the HTTP
 * base address, retry count and a test checkbox. onCreate binds views with ButterKnife, fills them
 * from AppInfo, NetConstants and PrefsUtils, then wires a rapid-tap listener on the about icon
 * that reveals that panel. Tapping the save button writes the edited values to preferences only,
 * and the user is told to restart for them to apply. The PayView callbacks here are either empty
 * or pop a StyledWheelPicker dialog.
 */
package com.quarero.gac.areavehicle.ui.about;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.ui.about.payweb.PayWebContract;
import com.quarero.gac.areavehicle.utils.PrefsUtils;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.AppInfo;
import dalvenix.tjtech.cc.core.utils.ClickThrottle;
import dalvenix.tjtech.cc.core.net.NetConstants;

public class AboutActivity extends TLDBaseActivity implements PayWebContract.PayView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_about_icon)
    ImageView ivAboutIcon;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.ll_switch_ip)
    LinearLayout llSwitchIp;
    @BindView(R.id.et_ip)
    EditText etIp;
    @BindView(R.id.btnCheckUp)
    View btnCheckUp;
    @BindView(R.id.et_ip_rl)
    EditText etIpRl;
    @BindView(R.id.cb_test)
    CheckBox cbTest;
    /**
     * Time in milliseconds of the previous tap on the about icon, used to measure the gap to the
     * next tap.
     */
    private long lastClickTime;
    /**
     * Counts consecutive taps that each came less than 500 ms after the one before; shared only by
     * the icon's click listener.
     */
    private int clickCount = 0 ;

    @Override
    protected String getPageType() {
        return getString(R.string.activity_setting_about_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initViews();
        // Must run after ButterKnife.bind, because the listener is attached to the bound
        // ivAboutIcon field.
        setupHiddenIpSwitch();
    }
    
    /**
     * Turns a quick run of taps on the about icon into the trigger that reveals the IP switch
     * panel.
     */
    private void setupHiddenIpSwitch() {
        if ("dev".equals("") ||
                "".equals("") ||
                "uatt".equals("")) {
            // 监听图标点击
            ivAboutIcon.setOnClickListener(v -> {
                long currentTime = System.currentTimeMillis();
                // 判断是否在500ms内快速点击
                if (currentTime - lastClickTime < 500) {
                    // The first tap of a run sees a gap of at least 500 ms and resets the count to
                    // 0, so the count reaches 10 on the 11th quick tap. Later taps push it past 10
                    // without hiding the panel again.
                    clickCount++;
                    // 当累计点击满10次时触发展示逻辑
                    if (clickCount == 10) {
                        llSwitchIp.setVisibility(View.VISIBLE);
                    }
                } else {
                    clickCount = 0;
                }
                // Updated on every tap, so each gap is measured from the previous tap rather than
                // from the start of the run.
                lastClickTime = currentTime;
            });
        }
    }

    /**
     * Fills the title bar and the hidden panel fields with the values currently in effect, so
     * editing starts from them.
     */
    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(R.string.activity_setting_about_name);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        tvVersionName.setText("" + AppInfo.getInstance(this).getVersionName());
        etIp.setText(NetConstants.baseUrl);
        // String concatenation makes setText take characters rather than treating a number as a
        // resource id.
        etIpRl.setText("" + NetConstants.retryCount);
        // The stored value is cast to Boolean; false is passed as the default when nothing is
        // stored.
        if ((Boolean)PrefsUtils.getObject(this,"",false)){
            cbTest.setChecked(true);
        }
    }

    @Override
    public void onLoaded() {

    }

    @OnClick({R.id.iv_left_icon, R.id.btn_switch_ip, R.id.btnCheckUp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_switch_ip:
                // Drops repeated taps that ClickThrottle reports as too fast, so one save does not
                // run twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                Integer retryCount;
                try {
                    // Blank or non-numeric text such as "3a" throws here, and the early return
                    // means neither the address nor the count is saved.
                    retryCount = Integer.valueOf(etIpRl.getText().toString().trim());
                } catch (NumberFormatException e) {
                    showMessage("重试次数请输入数字");
                    return;
                }
                // Only preferences are written here; the NetConstants fields shown in the panel
                // are not changed by this method.
                PrefsUtils.putObject(AboutActivity.this, "http_ip", etIp.getText().toString().trim());
                PrefsUtils.putObject(AboutActivity.this, "http_ip_brivotro", retryCount);
              if (cbTest.isChecked()){
                  PrefsUtils.putObject(AboutActivity.this,"",true);
              }else {
                  PrefsUtils.putObject(AboutActivity.this,"",false);
              }

                showMessage("设置成功，请重启应用");
                break;
            case R.id.btnCheckUp:
                // The check-update button calls notifyPayFailure directly, which shows a
                // one-button dialog.
                notifyPayFailure();
                break;
        }
    }

    @Override
    public void payByUrl(String url) {

    }

    @Override
    public void selectAlipay() {

    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void checkLogout() {

    }

    @Override
    public void notifyPaySuccess() {

    }

    @Override
    public void notifyPayFailure() {

        // Builds a dialog that cannot be cancelled by the back key or an outside touch, so the
        // single button is the only way to close it.
        StyledWheelPicker styledWheelPicker = new StyledWheelPicker(context);
        styledWheelPicker.setTitleText("");
        styledWheelPicker.setContentText("已经是最新版本");
        styledWheelPicker.setContentTextColor(Color.parseColor("#FF000000"));
        styledWheelPicker.setButtonTexts(new String[]{""});
        styledWheelPicker.setButtonCount(1);
        styledWheelPicker.setCancelable(false);
        styledWheelPicker.setCanceledOnTouchOutside(false);
        styledWheelPicker.setButtonTextColors(new int[]{Color.parseColor("#2d9efc")});
        styledWheelPicker.setCanceledOnTouchOutside(false);
        // Listeners match the buttons by index; the array holds one entry, matching
        // setButtonCount(1).
        styledWheelPicker.setButtonListeners(new Action[]{
                () -> {
                    styledWheelPicker.dismiss();
                }
        });
        styledWheelPicker.show();
    }

    @Override
    public void onDataLoaded(Object data) {
        // Two-button variant of the same dialog, in which each button only dismisses it.
        StyledWheelPicker styledWheelPicker = new StyledWheelPicker(context);
        styledWheelPicker.setTitleText("");
        styledWheelPicker.setContentText("当前有新版本");
        styledWheelPicker.setContentTextColor(Color.parseColor(""));
        styledWheelPicker.setButtonTexts(new String[]{"", ""});
        styledWheelPicker.setButtonCount(2);
        styledWheelPicker.setCancelable(false);
        styledWheelPicker.setCanceledOnTouchOutside(false);
        styledWheelPicker.setButtonTextColors(new int[]{Color.parseColor("")});
        styledWheelPicker.setCanceledOnTouchOutside(false);
        // There are two listeners, in the same order as the two button texts, and neither does
        // more than dismiss.
        styledWheelPicker.setButtonListeners(new Action[]{
                () -> {
                    styledWheelPicker.dismiss();
                },
                () -> {
                    styledWheelPicker.dismiss();
                }
        });
        styledWheelPicker.show();
    }



    @Override
    public void showModal() {

    }

    @Override
    public void hideModal() {

    }
}
