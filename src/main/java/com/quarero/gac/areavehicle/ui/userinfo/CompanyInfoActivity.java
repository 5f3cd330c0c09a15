/*
 * Shows the signed-in user's company name and department, read from
 * AppControl.getUserInfoForPublic, with "暂无" as the placeholder. onCreate binds the views, and
 * then checkLogin fills the header and both text rows once; no code here refreshes them later. The
 * back icon goes through onBackPressed, which just finishes the activity.
 */
package com.quarero.gac.areavehicle.ui.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 企业信息页面
 */
public class CompanyInfoActivity extends TLDBaseActivity<UserDetailInfoContract.UserDetailInfoPresenter> implements UserDetailInfoContract.UserDetailInfoView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_company_info_item_1_2)
    TextView tvCompanyInfo1_2;
    @BindView(R.id.tv_company_info_item_2_2)
    TextView tvCompanyInfo2_2;
    /**
     * Used both as the header text and as the value getPageType reports.
     */
    private String title = "企业信息查看";

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    public void initPresenter() {
        presenter = new UserDetailInfoPresenterImpl(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        ButterKnife.bind(this);
        checkLogin();
    }

    private void checkLogin() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        UserInfoForPublic userInfoForPublic = AppControl.getUserInfoForPublic();
        // Without any public user info, both rows show the placeholder.
        if(userInfoForPublic == null) {
            tvCompanyInfo1_2.setText("暂无");
            tvCompanyInfo2_2.setText("暂无");
        } else {
            // A blank company name also falls back to the placeholder.
            String companyName = StringUtils.isBlank(userInfoForPublic.getCompanyName()) ? "暂无" : userInfoForPublic.getCompanyName();
            List<UserInfoForPublic.DepartmentBean> department = userInfoForPublic.getDepartment();

            String departmentName = "暂无";
            // Only the first department in the list is shown. An empty or absent list keeps the
            // placeholder, while a present department's name is used as returned, with no blank
            // check.
            if (department != null && department.size() > 0) {
                UserInfoForPublic.DepartmentBean departmentBean = department.get(0);
                departmentName = departmentBean.getDepartmentName();
            }
            tvCompanyInfo1_2.setText(companyName);
            tvCompanyInfo2_2.setText(departmentName);
        }
    }

    /**
     * Only the back icon is wired to this handler.
     */
    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Finishing directly makes the back key and the back icon behave the same.
        this.finish();
    }

    @Override
    public void onRedeemResult(boolean isSuccess, String message) {

    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {

    }

    @Override
    public void showMessage(String msg) {

    }
}
