/*
 * Shows the signed-in user's invitation code and lets it be copied to the clipboard. onCreate
 * binds the views, and checkLogin sets the header and, when AppControl has user info, asks the
 * presenter to fetch by the user's id. showMessage treats its argument as the code: it fills the
 * label and builds inviteUrl, or clears the label and hides the copy button when the argument is
 * blank. onViewClicked reads that label, so copy and share taps only toast while it is blank.
 */
package com.quarero.gac.areavehicle.ui.userinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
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

import dalvenix.tjtech.cc.core.net.NetConstants;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class InvitationCodeActivity extends TLDBaseActivity<UserDetailInfoContract.UserDetailInfoPresenter>
        implements UserDetailInfoContract.UserDetailInfoView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R.id.copy_invitation_code)
    TextView mCopyInvitationCode;
    private String title = "邀请码";
    /**
     * Starts empty and is set only when a non-blank code arrives in showMessage.
     */
    private String inviteUrl = "";

    @Override
    public void initPresenter() {
        presenter = new UserDetailInfoPresenterImpl(this, this);
    }

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        ButterKnife.bind(this);
        checkLogin();
    }

    private void checkLogin() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        //请求邀请码
        UserInfo userInfo = AppControl.getUserInfo();
        // Without a signed-in user no request is made, so the label stays empty.
        if (userInfo==null){
            return;
        }
        // The id is cast to int before it is passed to fetchItem.
        presenter.fetchItem((int) userInfo.getId());
    }

    @Override
    public void onRedeemResult(boolean isSuccess, String message) {

    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {

    }

    @Override
    public void showMessage(String msg) {
        if (!StringUtils.isBlank(msg)) {
            // Example: a code "AB12" gives the server address followed by
            // /static/inviteView/inviteview.html?invitationCode=AB12.
            inviteUrl = NetConstants.serverAddress + "/static/inviteView/inviteview.html?invitationCode=" + msg;
            tvInvitationCode.setText(msg);
        } else {
            tvInvitationCode.setText("");
            // Once hidden, the copy button is not made visible again anywhere in this activity.
            mCopyInvitationCode.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_left_icon, R.id.ll_share_by_wechat, R.id.ll_share_by_wechat_circle, R.id.copy_invitation_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.ll_share_by_wechat://微信分享
                // Both share rows only check that a code is present and show a toast when it is
                // blank.
                if (StringUtils.isBlank(tvInvitationCode.getText().toString().trim())) {
                    showToast("暂未获取到邀请码，不能分享");
                }
                break;
            case R.id.ll_share_by_wechat_circle:
                if (StringUtils.isBlank(tvInvitationCode.getText().toString().trim())) {
                    showToast("暂未获取到邀请码，不能分享");
                }
                break;
            case R.id.copy_invitation_code:
                // The trimmed label decides whether copying is allowed, but the untrimmed text is
                // what gets copied.
                if (!StringUtils.isBlank(tvInvitationCode.getText().toString().trim())) {
                    copyToClipboard(tvInvitationCode.getText().toString());
                } else {
                    showToast("暂未获取到邀请码，不能复制");
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    private void copyToClipboard(String str) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        ClipData myClip;
        // The clip carries the plain text under the label "code" and replaces the current primary
        // clip.
        myClip = ClipData.newPlainText("code", str);
        myClipboard.setPrimaryClip(myClip);
        if (!TextUtils.isEmpty(myClip.toString())) {
            showToast("复制邀请码成功");
        }
    }
}
