/*
 * Wallet hub screen. onCreate binds the layout and sets up the title bar and the enterprise entry.
 * onStart hands control to the presenter each time the screen becomes visible. onViewClicked sends
 * each tapped row to its own screen or dialog. The enterprise entry is shown only for a signed-in
 * user whose first department has an approval status other than "APPROVALNULL". The deposit and
 * coupon rows check stored user data before opening anything and show a "login expired" message
 * when it is missing.
 */
package com.quarero.gac.areavehicle.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.BusinessCardInfo;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.ui.trip.history.InvoiceHistoryActivity;
import com.quarero.gac.areavehicle.ui.userinfo.RedemptionCodeActivity;
import com.quarero.gac.areavehicle.ui.wallet.details.WalletDetailsActivity;
import com.quarero.gac.areavehicle.ui.wallet.newcoupon.NewCouponActivity;
import com.quarero.gac.areavehicle.ui.wallet.refund.BankRefundActivity;
import com.quarero.gac.areavehicle.ui.wallet.virtual.VirtualCurrencyActivity;
import com.quarero.gac.areavehicle.utils.DialogUtils;

import java.util.List;

import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class WalletActivity extends TLDBaseActivity<WalletContract.Presenter> implements WalletContract.View2 {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.ll_deposit)
    LinearLayout llDeposit;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.ll_enterprise)
    LinearLayout llEnterprise;
    @BindView(R.id.v_enterprise)
    View vEnterprise;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.ll_user_detail_dhm)
    LinearLayout ll_user_detail_dhm;


    @Override
    public void initPresenter() {
        presenter = new WalletPresenter(this, model);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_wallet_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        //判断有无登录
        checkLogin();

    }


    @Override
    protected void onStart() {
        // Runs on every start, including on return from the screens opened below, so
        // presenter.onStart and then presenter.start are called again each time, in that order.
        super.onStart();
        presenter.onStart();
        presenter.start();
    }

    /**
     * Besides login state, this sets up the title bar: back icon, wallet title with no background,
     * right icon hidden. The "明细" text is set and then hidden at once, so the details entry stays
     * invisible even though its click case below is still wired.
     */
    private void checkLogin() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(R.string.activity_wallet_title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("明细");
        tvRightTitle.setVisibility(View.GONE);
        UserInfoForPublic userInfo = AppControl.getUserInfoForPublic();
        // The enterprise row is hidden in three cases: no public user info, a null or empty
        // department list, or a first department whose approval status equals "APPROVALNULL". Only
        // the first department is ever inspected.
        if (userInfo != null) {
            List<UserInfoForPublic.DepartmentBean> departmentBeanList = userInfo.getDepartment();
            if (departmentBeanList != null && departmentBeanList.size() > 0) {
                if (StringUtils.equalsNullable("APPROVALNULL", departmentBeanList.get(0).getApprovalStatus())) {
                    llEnterprise.setVisibility(View.GONE);
                } else {
                    llEnterprise.setVisibility(View.VISIBLE);
                }
            } else {
                llEnterprise.setVisibility(View.GONE);
            }
        } else {
            llEnterprise.setVisibility(View.GONE);
        }
    }


    /**
     * Every listed id reaches this one method; ll_coupon and tv_retreat_money have no bound field
     * and are known here only by id.
     */
    @OnClick({R.id.iv_left_icon, R.id.ll_pay, R.id.ll_deposit, R.id.ll_invoice, R.id.ll_coupon, R.id.tv_retreat_money, R.id.tv_right_title, R.id.ll_enterprise, R.id.ll_user_detail_dhm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_pay:
                openActivity(VirtualCurrencyActivity.class);

                break;
            case R.id.ll_deposit:
                // The identity check reads the full UserInfo, not the public user info used for
                // the enterprise row.
                UserInfo userInfo = AppControl.getUserInfo();
                if (userInfo != null) {
                    // Any identity authentication type other than PASS shows the explanatory
                    // dialog instead of opening the refund screen.
                    if (UserInfo.VerifyStatus.PASS != userInfo.getIdentityAuthenticationType()) {
                        DialogUtils.showMessageDialog(WalletActivity.this, "提示", "您的账户暂未通过个人身份认证，请前往个人信息进行相关认证。", "知道了");
                    } else
                        openActivity(BankRefundActivity.class);

                } else {
                    // Reached only when no stored UserInfo exists.
                    showMessage("登录已失效，请重新登录");
                }
                break;
            case R.id.ll_invoice:
                openActivity(InvoiceHistoryActivity.class);
                break;
            case R.id.ll_coupon:
                // Coupons are gated on AppControl.getUser rather than getUserInfo, so the deposit
                // and coupon rows each consult a different stored object before showing the "login
                // expired" message.
                if (AppControl.getUser() == null) {
                    showMessage("登录已失效，请重新登录");
                } else {
                    openActivity(NewCouponActivity.class);
                }
                break;
            case R.id.tv_retreat_money:
                // Shows a notice with two buttons; the listeners set just after show() both only
                // dismiss the dialog, so neither choice opens anything.
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitle("温馨提示");
                confirmDialog.setContent("功能暂未开放！").setButtonTexts(new String[]{"取消", "确定"}).show();
                confirmDialog.setButtonListeners(new Action[]{confirmDialog::dismiss, confirmDialog::dismiss});
                break;
            case R.id.tv_right_title:
                openActivity(WalletDetailsActivity.class);
                break;
            case R.id.ll_enterprise:
                // The enterprise row can only be tapped when checkLogin left it visible.
                openActivity(EnterPriseCardActivity.class);
                break;
            case R.id.ll_user_detail_dhm:
                openActivity(RedemptionCodeActivity.class);
                break;
        }
    }


    @Override
    public void showUserInfo(UserInfo userInfo) {
        if (userInfo == null) return;

    }

    @Override
    public void showBusinessCard(BusinessCardInfo cardInfo) {


    }
}
