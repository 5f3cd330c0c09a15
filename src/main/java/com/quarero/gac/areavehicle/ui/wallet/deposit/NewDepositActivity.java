/*
 * Runs the deposit screen. It lists deposit levels in a recycler view, lets the user pick one, and
 * then either opens a bottom sheet to choose a payment method or requests an authorization. The
 * activity is the view side of a presenter: onCreate binds views, wires listeners and calls
 * presenter.onStart, while onResume and pull-to-refresh ask the presenter to reload, and the
 * presenter answers through showDepositLevels, showUserInfo, the check methods and the success
 * panels. The authorizing flag, depositLevels and depositAmount are shared by the adapter
 * listener, the pay button and the dialog. A main panel and a success panel share the screen and
 * are swapped by visibility.
 */
package com.quarero.gac.areavehicle.ui.wallet.deposit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.adapter.DepositTypeAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.DepositLevelEntity;
import com.quarero.gac.areavehicle.bean.FlagDepositLevelEntity;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.about.WebViewActivity;
import com.quarero.gac.areavehicle.ui.wallet.depositdetails.DepositDetailsActivity;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值缴纳押金界面
 */
public class NewDepositActivity extends TLDBaseActivity<PayContract.PayPresenter> implements PayContract.PayView {

    @BindView(R.id.btn_deposit_pay)
    Button btnDepositPay;
    /**
     * Holds the pay-mode sheet that is showing, if any. A new one is built on every
     * showPayModeDialog call and any previous one is dismissed first.
     */
    private BottomSheetDialog payModeDialog;
    private TextView tvPayModeAmount;

    /**
     * These dialog views are assigned only inside showPayModeDialog, so they stay null until the
     * sheet has been shown once; checkLogin, checkLogout and checkUnionPay depend on them.
     */
    private LinearLayout llPayModeAlipay;
    private LinearLayout llPayModeWechat;
    private LinearLayout llPayModeUnionpay;
    private CheckBox cbPayModeAlipay;
    private CheckBox cbPayModeWechat;
    private CheckBox cbPayModeUnionpay;
    private Button btnPayModeSubmit;


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    private DepositTypeAdapter depositTypeAdapter;
    /**
     * Wraps each level with a selected flag for the adapter. It is null until the first
     * showDepositLevels call, and after that the same list instance is cleared and refilled.
     */
    private List<FlagDepositLevelEntity> depositLevels;
    /**
     * Amount of the chosen level, shown in the pay sheet. It stays 0 until a level list arrives or
     * a level is tapped.
     */
    private double depositAmount;
    @BindView(R.id.ll_deposit_main)
    LinearLayout llDepositRefundMain;
    @BindView(R.id.ll_deposit_refund_success)
    LinearLayout llDepositRefundSuccess;
    @BindView(R.id.rc_deposit_type)
    XRecyclerView rcDepositType;
    @BindView(R.id.rl_root)
    RelativeLayout rlDepositHead;
    @BindView(R.id.tv_deposit_refund)
    TextView tvDepositRefund;
    @BindView(R.id.tv_deposit_refund_bottom)
    TextView tvDepositRefundBottom;
    @BindView(R.id.tv_deposit_refund_top)
    TextView tvDepositRefundTop;
    @BindView(R.id.tv_deposit_refund_success)
    TextView tvDepositRefunfSuccess;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    public void initPresenter() {
        presenter = new DepositPresenter(this, this);
    }

    @Override
    protected String getPageType() {
        return "押金";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_deposit);
        ButterKnife.bind(this);
        initViews();
        initListeners();
        presenter.onStart();
    }


    /**
     * Turns the right title into a "details" link and sets up the level list with load-more
     * disabled, so only pull-to-refresh triggers loading. The refund text is underlined by OR-ing
     * UNDERLINE_TEXT_FLAG into the paint's current flags, which keeps flags such as anti-aliasing.
     */
    private void initViews() {
        tvTitle.setText(R.string.activity_wallet_deposit);
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("明细");
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2d9efc"));
        tvRightTitle.setVisibility(View.VISIBLE);
        depositTypeAdapter = new DepositTypeAdapter(this);
        rcDepositType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcDepositType.setAdapter(depositTypeAdapter);
        rcDepositType.setLimitNumberToCallLoadMore(2);
        rcDepositType.setRefreshProgressStyle(22);
        rcDepositType.setLoadingMoreProgressStyle(17);
        rcDepositType.setFootViewText("正在加载...", "没有更多了~~");
        rcDepositType.setLoadingMoreEnabled(false);
        tvDepositRefund.getPaint().setColor(Color.parseColor("#2d9efc"));
        tvDepositRefund.getPaint().setAntiAlias(true);//抗锯齿
        tvDepositRefund.getPaint().setFlags(tvDepositRefund.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    private void initListeners() {

        // Choosing a level leaves authorization mode, restores the pay label, moves the adapter's
        // selection and copies that level's amount into depositAmount. depositLevels.get(position)
        // throws if the position lies outside the current list. Choosing the footer switches the
        // pay button to authorization instead.
        depositTypeAdapter.setOnItemChooseListener(new DepositTypeAdapter.DepositChooseListener() {
            @Override
            public void onLevelSelected(int position) {
                authorizing = false;
                btnDepositPay.setText("充值押金");
                depositTypeAdapter.selectDepositLevel(position);
                depositAmount = depositLevels.get(position).getDepositLevelEntity().getAmount();
                presenter.selectPayType(position);
                checkAppControl(position);
            }

            @Override
            public void onFootSelected() {
                authorizing = true;
                btnDepositPay.setText("立即授权");
            }
        });
        // Pull-to-refresh makes the same two presenter calls as onResume.
        rcDepositType.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.onAliPayClick();
                presenter.loadAll();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void checkAppControl(int position) {
        UserInfo userInfo = AppControl.getUserInfo();
        if (userInfo == null) {
            return;
        }
    }


    /**
     * Dispatches every bound click by view id. The pay button reads the authorizing flag: true
     * requests an authorization through the presenter, false opens the payment-method sheet. The
     * refund-success button restores the main panel before finishing.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.btn_deposit_pay, R.id.tv_deposit_refund, R.id.iv_deposit_help, R.id.btn_deposit_refund_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:// 返回
                onBackPressed();
                break;
            case R.id.tv_right_title:// 充值明细
                startPage(DepositDetailsActivity.class);
                break;
            case R.id.btn_deposit_pay:// 充值押金
                if (authorizing) {// 授权
                    presenter.applyFreeDeposit();
                } else {// 充值,选择支付方式
                    showPayModeDialog();
                }
                break;
            case R.id.tv_deposit_refund:// 退押金
                presenter.onUnionPayClick();
                break;
            case R.id.iv_deposit_help:// 退押金帮助
                Intent intent = new Intent(NewDepositActivity.this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.activity_new_deposit_help));
                intent.putExtra("url", AppConstants.getRefundInstructionsUrl());
                startActivity(intent);
                break;
            case R.id.btn_deposit_refund_success:// 退押金成功
                llDepositRefundSuccess.setVisibility(View.GONE);
                llDepositRefundMain.setVisibility(View.VISIBLE);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload is skipped while authorizing. If a returned level list reached
        // showDepositLevels, it would reset authorizing to false and undo the footer choice.
        if (!authorizing) {
            presenter.onAliPayClick();
            presenter.loadAll();
        }
    }

    /**
     * Finishes directly rather than calling the superclass implementation.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * True once the adapter footer is chosen, false after a level is picked or a non-empty level
     * list is shown. It decides what the pay button does.
     */
    private boolean authorizing = false;// 用来判定是充值押金还是立即授权


    /**
     * Builds a fresh sheet each time: it inflates a new layout, reassigns every dialog field, and
     * shows depositAmount through NumberFormatUtils with the yuan sign appended.
     */
    private void showPayModeDialog() {
        if (payModeDialog != null) {
            payModeDialog.dismiss();
            payModeDialog = null;
        }

        View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.dialog_deposit_pay_mode_choose, null);
        tvPayModeAmount = bottomSheetView.findViewById(R.id.tv_pay_mode_choose_num);
        llPayModeAlipay = bottomSheetView.findViewById(R.id.ll_pay_mode_choose_alipay);
        llPayModeWechat = bottomSheetView.findViewById(R.id.ll_pay_mode_choose_wechat);
        llPayModeUnionpay = bottomSheetView.findViewById(R.id.ll_pay_mode_choose_yl);
        cbPayModeAlipay = bottomSheetView.findViewById(R.id.cb_pay_mode_choose_alipay);
        cbPayModeWechat = bottomSheetView.findViewById(R.id.cb_pay_mode_choose_wechat);
        cbPayModeUnionpay = bottomSheetView.findViewById(R.id.cb_pay_mode_choose_yl);
        btnPayModeSubmit = bottomSheetView.findViewById(R.id.btn_pay_mode_choose_submit);

        tvPayModeAmount.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(depositAmount) + "元");

        // This preset must follow the findViewById calls above, because the check callbacks write
        // to the checkboxes assigned there.
        presenter.selectAlipay();


        // Each payment row and its checkbox send the same presenter call, so tapping either the
        // row or the box selects that method.
        llPayModeAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectAlipay();
            }
        });
        cbPayModeAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectAlipay();
            }
        });
        llPayModeWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectWechat();
            }
        });
        cbPayModeWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectWechat();
            }
        });
        llPayModeUnionpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectUnionPay();
            }
        });
        cbPayModeUnionpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectUnionPay();
            }
        });
        btnPayModeSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the recharge request is handed to the presenter.
                payModeDialog.dismiss();
                presenter.onRechargeClick();
            }
        });
        // A theme id of 0 makes BottomSheetDialog use its default bottom-sheet theme. Being
        // cancelable, the sheet closes on back or on an outside tap without submitting.
        payModeDialog = new BottomSheetDialog(this, 0);
        payModeDialog.setCancelable(true);
        payModeDialog.setContentView(bottomSheetView);
        payModeDialog.show();

    }


    /**
     * Swaps in the success panel and fills it with the message for a released pre-authorization.
     */
    @Override
    public void showPayOptions() {
        llDepositRefundMain.setVisibility(View.GONE);
        llDepositRefundSuccess.setVisibility(View.VISIBLE);
        tvDepositRefundTop.setText("申请解除预授权成功");
        tvDepositRefunfSuccess.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(666));
        tvDepositRefundBottom.setText("你的预授权押金将会在1-7个工作日退到你的支付账户中");
    }


    /**
     * A non-empty list enables the pay button and refills depositLevels in place with only the
     * first entry flagged, so three levels give flags true, false, false. depositAmount takes the
     * first level's amount and authorization mode is cleared. A null or empty list only empties
     * depositLevels for the adapter, leaving the button state and depositAmount as they were.
     */
    @Override
    public void showDepositLevels(List<DepositLevelEntity> depositLevelEntityList) {


        if (depositLevelEntityList != null && depositLevelEntityList.size() > 0) {
            btnDepositPay.setText("充值押金");
            btnDepositPay.setEnabled(true);
            if (depositLevels == null) {
                depositLevels = new ArrayList<>();
            } else {
                depositLevels.clear();
            }
            for (int i = 0; i < depositLevelEntityList.size(); i++) {
                DepositLevelEntity levelEntity = depositLevelEntityList.get(i);
                if (i == 0) {
                    depositLevels.add(new FlagDepositLevelEntity(true, levelEntity));
                } else {
                    depositLevels.add(new FlagDepositLevelEntity(false, levelEntity));
                }
            }

            depositTypeAdapter.setDepositLevels(depositLevels);
            depositAmount = depositLevelEntityList.get(0).getAmount();
            checkAppControl(0);
            authorizing = false;

        } else {
            if (depositLevels == null) {
                depositLevels = new ArrayList<>();
            } else {
                depositLevels.clear();
            }
            depositTypeAdapter.setDepositLevels(depositLevels);
            AppControl.getUserInfo();
        }
    }

    /**
     * Only a null user is handled. It shows a zero current deposit, disables both the pay and
     * refund controls, blanks the refund text and sets both footer states to false. A non-null
     * user changes nothing here.
     */
    @Override
    public void showUserInfo(UserInfo info) {
        if (info == null) {
            depositTypeAdapter.setCurrentDeposit(NumberFormatUtils.formatTwoDecimalsHalfUp(0));
            btnDepositPay.setEnabled(false);
            tvDepositRefund.setEnabled(false);
            tvDepositRefund.setText("");
            depositTypeAdapter.setFootState(false, false);
        }
    }

    /**
     * Result codes are passed unchanged to the presenter after the superclass has handled them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Styles the first four characters and the last character with fontStyle1 and everything
     * between with fontStyle2. For a 10-character value, indices 0 to 3 and 9 get fontStyle1 and 4
     * to 8 get fontStyle2. The value needs at least 5 characters, otherwise the middle span's end
     * falls before its start and setSpan throws.
     */
    public SpannableString styleAmountText(String value) {
        SpannableString spannableString = new SpannableString(value);
        spannableString.setSpan(
                new TextAppearanceSpan(this, R.style.fontStyle1),
                0, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new TextAppearanceSpan(this, R.style.fontStyle2),
                4, value.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new TextAppearanceSpan(this, R.style.fontStyle1),
                value.length() - 1, value.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableString;
    }

    /**
     * Leaves only the Alipay box checked. Like the next two methods, it writes to the dialog
     * checkboxes and fails if the sheet has never been built.
     */
    @Override
    public void checkLogin() {
        cbPayModeUnionpay.setChecked(false);
        cbPayModeWechat.setChecked(false);
        cbPayModeAlipay.setChecked(true);
    }

    /**
     * Leaves only the WeChat box checked.
     */
    @Override
    public void checkLogout() {
        cbPayModeUnionpay.setChecked(false);
        cbPayModeAlipay.setChecked(false);
        cbPayModeWechat.setChecked(true);
    }

    /**
     * Leaves only the UnionPay box checked.
     */
    @Override
    public void checkUnionPay() {
        cbPayModeAlipay.setChecked(false);
        cbPayModeWechat.setChecked(false);
        cbPayModeUnionpay.setChecked(true);
    }

    /**
     * Ends the pull-to-refresh animation. The null check skips this when the list field has been
     * cleared.
     */
    @Override
    public void showAliPayPage() {
        if (rcDepositType != null) {
            rcDepositType.refreshComplete();
        }
    }

    @Override
    public void showUnionPayPage() {

    }

    /**
     * Uses the same panel swap as showPayOptions but with refund wording, and leaves the amount
     * text untouched.
     */
    @Override
    public void showRefundSuccess() {
        llDepositRefundMain.setVisibility(View.GONE);
        llDepositRefundSuccess.setVisibility(View.VISIBLE);
        tvDepositRefundTop.setText("申请退押金成功");
        tvDepositRefundBottom.setText("你的押金将会在1-7个工作日退到你的支付账户中");


    }

    @Override
    public void showWechatPayPage() {

    }

    @Override
    public void showEmpty() {

    }

}
