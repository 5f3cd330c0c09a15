/*
 * Shows the signed-in user's certification details. On creation it binds views, sets up the header
 * bar and asks the presenter to load user info, and the presenter calls back into showUserInfo to
 * fill in the avatar, name, ID number and validity date. Tapping the back icon or pressing back
 * just finishes the activity.
 */
package com.quarero.gac.areavehicle.ui.userinfo.certificationdetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.view.CircleImageView;

import dalvenix.tjtech.cc.core.utils.ImageLoader;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class CertificationDetailsActivity extends TLDBaseActivity<CertificationDetailsContract.CertificationDetailsPresenter> implements CertificationDetailsContract.CertificationDetailsView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.iv_user_icon)
    CircleImageView iv_user_icon;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.idNumber)
    TextView idNumber;
    @BindView(R.id.statusValidateDate)
    TextView statusValidateDate;

    @Override
    public void initPresenter() {
        // Passes this activity as both the view and the host Activity, so the presenter can call
        // showUserInfo and can also finish this screen.
        this.presenter = new CertificationDetailsPresenterImpl(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_details);
        // Binding must follow setContentView because it looks up views in the layout just set, and
        // the calls after it use those fields.
        ButterKnife.bind(this);
        checkLogin();
        checkLogout();
    }

    private void checkLogin() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Passing 0 clears any background resource on the title.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText("实名认证");

        ivRightIcon.setVisibility(View.GONE);

    }

    private void checkLogout() {
        // Hands off to the presenter, which either finishes this screen or calls showUserInfo
        // directly within this same call.
        presenter.loadUserInfo();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // On null, shows a short failure toast and closes the screen before touching any field.
        if(userInfo == null) {
            Toast.makeText(context, "获取用户信息失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A blank portrait id skips loading, leaving the image view with whatever the layout sets.
        if (!StringUtils.isBlank(userInfo.getHeadPortraitId())) {
            ImageLoader.loadImage(userInfo.getHeadPortraitId(), iv_user_icon, context);
        }
        tv_user_name.setText(userInfo.getName());
        idNumber.setText(userInfo.getIdentityNumber());
        // String concatenation turns a null end date into the text "null" after the prefix.
        statusValidateDate.setText("有效期至" + userInfo.getLicensingEndDate());
    }

    @Override
    protected String getPageType() {
        return "实名认证";
    }


    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        int id = view.getId();
        //返回
        if (id == R.id.iv_left_icon) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Skips super.onBackPressed and simply finishes.
        finish();
    }
}
