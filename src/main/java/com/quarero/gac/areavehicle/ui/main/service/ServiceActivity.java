/*
 * Shows a customer-service screen with a back icon and two phone entries. After the layout is
 * inflated and ButterKnife binds the views, checkLogin sets up the title bar. Each phone entry
 * opens a non-dismissible confirmation dialog whose second action closes it and calls
 * PhoneUtils.dial. The presenter is a ServicePresenterImpl built in initPresenter.
 */
package com.quarero.gac.areavehicle.ui.main.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;

import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.PhoneUtils;

public class ServiceActivity extends TLDBaseActivity<ServiceContract.ServicePresenter> implements ServiceContract.ServiceView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    @Override
    public void initPresenter() {
        presenter = new ServicePresenterImpl(this, activity);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_server_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it writes to the bound fields, which are still null
        // before binding.
        checkLogin();
    }

    @OnClick({R.id.iv_left_icon, R.id.custommerservice_takephone1, R.id.custommerservice_takephone2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.custommerservice_takephone1: {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                // The first action only closes the dialog. The second closes it and then dials, so
                // the call starts only after the user confirms.
                confirmDialog.setActions(new Action[]{() -> confirmDialog.dismiss(), () -> {
                    confirmDialog.dismiss();
                    PhoneUtils.dial(activity, "");
                }});
                confirmDialog.setMessage(getString(R.string.customerservice_ask_phone_number));
                confirmDialog.setDismissible(false);
                confirmDialog.show();
            }
            break;
            case R.id.custommerservice_takephone2: {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setActions(new Action[]{() -> confirmDialog.dismiss(), () -> {
                    confirmDialog.dismiss();
                    PhoneUtils.dial(activity, "");
                }});
                confirmDialog.setMessage(getString(R.string.customerservice_help_phone_number));
                confirmDialog.setDismissible(false);
                confirmDialog.show();
            }
            break;
        }
    }

    private void checkLogin() {
        // Sets up the shared title bar: a back icon on the left, the title background cleared with
        // resource 0, the screen title, and the right icon hidden. The method does no login check.
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_server_title);
        ivRightIcon.setVisibility(View.GONE);
    }
}
