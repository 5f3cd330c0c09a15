/*
 * Shows the end-of-trip payment summary for one reservation order and drives payment or trip
 * ending from it. An order must first be handed in through updateOrder or refreshOrder; the
 * fragment then asks the presenter for order info and payment detail, and showPaymentDetail fills
 * the views. Private-mode orders pay through a bottom-sheet channel picker, and other orders end
 * the trip through a confirm dialog. Status checks go through presenter.checkOrderStatus:
 * showStatus(false) retries once after a second, and showStatus(true) moves on to the
 * return-location screen. reservationOrder, paymentAmount and payMessage carry state between these
 * steps.
 */
package com.quarero.gac.areavehicle.ui.main.pay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.CoupnoListBean;
import com.quarero.gac.areavehicle.bean.PayItem;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.event.ReservedStateThree;
import com.quarero.gac.areavehicle.ui.main.TLDMapUiFragment;
import com.quarero.gac.areavehicle.ui.main.confirmreturnlocation.ConfirmReturnLocationActivity;
import com.quarero.gac.areavehicle.ui.trip.details.cost.DetailsofChargesProcessingActivity;
import com.quarero.gac.areavehicle.ui.trip.stoprecord.StopRecordShowActivity;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;
import com.quarero.gac.areavehicle.utils.RxTimer;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import org.greenrobot.eventbus.EventBus;

import dalvenix.tjtech.cc.core.BaseFragment;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.CommonDialog;
import dalvenix.tjtech.cc.core.utils.DateUtils;
import dalvenix.tjtech.cc.core.utils.LoadingDialog;

/**
 * Acts as the presenter's view; the presenter is built and its receivers registered in
 * initPresenter and unregistered in onDestroyView, so those two calls must stay paired.
 */
public class OrderPayFragment extends BaseFragment<PayContract.PayPresenter> implements PayContract.PayView {
    @BindView(R.id.tv_total_duration)
    TextView tvTotalDuration;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_cope_with)
    TextView tvCopeWith;
    @BindView(R.id.tv_routedetail_sheet_enter)
    TextView tvRoutedetailSheetEnter;
    @BindView(R.id.btn_pay_submit)
    Button btnPaySubmit;
    private boolean autoQuery = true;
    CommonDialog confirmDialog;
    private BottomSheetDialog payTypeDialog;
    Unbinder unbinder;
    @BindView(R.id.groupAmont)
    View groupAmont;
    /**
     * Total from the payment detail; paymentAmount copies it and is what goes into the order when
     * moving to the return screen.
     */
    private double amount;
    private double discountRate = 0d;
    private boolean loadingShown = false;
    /**
     * Request code matched in onActivityResult to pick up a "pay_type" result.
     */
    private final int payRequestCode = 500;
    private ReservationOrder reservationOrder;
    private TextView titleView;
    private double disregardCost;
    private double canDeductibleAmount;
    private LinearLayout alipayLayout;
    private CheckBox alipayCheckBox;
    private LinearLayout wechatLayout;
    private CheckBox wechatCheckBox;
    private LinearLayout ylLayout;
    private CheckBox ylCheckBox;
    private Button payTypeSubmitButton;
    /**
     * Time of the last submit accepted in the pay-type sheet; starts at 0, so the first tap always
     * passes the 500 ms gate.
     */
    private long lastPayClickTime;
    private PaymentDetail paymentDetail;
    private boolean paidFlag;
    private String payChannel;
    private String tradeNo;
    /**
     * Last text given to showMessage, forwarded as the "msg" extra by goToConfirmReturn; empty
     * until showMessage runs.
     */
    private String payMessage = "";
    private String selectedPayType;
    /**
     * True when the payable amount formats to exactly the text "0.00"; set in showPaymentDetail
     * and read by the submit click.
     */
    private boolean amountZero;
    private int retryCount = 0;
    /**
     * Set by updateOrder and refreshOrder when the incoming order's vehicle number differs from
     * the held one, and cleared otherwise.
     */
    private boolean vehicleChanged = false;
    private double paymentAmount = 0d;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_order;
    }

    @Override
    public void initPresenter() {
        // registerReceivers is called here and undone in onDestroyView.
        presenter = new PayPresenter(this, context);
        ((PayPresenter) presenter).registerReceivers();
    }

    public OrderPayFragment() {
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Bound fields stay null until this runs, so no view callback may touch them earlier.
        unbinder = ButterKnife.bind(this, rootView);
        // Loads only when an order was handed in before the view existed; otherwise refreshOrder
        // starts the load later.
        if (reservationOrder != null) {
            presenter.refreshPage();
            loadOrderDetail();
        }
    }

    /**
     * Requests order info by order number and the deposit by order id; does nothing while no order
     * is held.
     */
    private void loadOrderDetail() {
        if (reservationOrder != null) {
            presenter.loadOrderInfo(reservationOrder.getNo());
            presenter.openDeposit(String.valueOf(reservationOrder.getId()));
        }
    }

    /**
     * Stores the order without loading details; a changed vehicle number also triggers
     * presenter.refreshPage. The presenter must already exist, because refreshPage runs before the
     * new order is stored.
     */
    public void updateOrder(ReservationOrder reservationOrder) {
        if (reservationOrder != null && this.reservationOrder != null && !reservationOrder.getVehicleNo().equals(this.reservationOrder.getVehicleNo())) {
            presenter.refreshPage();
            vehicleChanged = true;
        } else {
            vehicleChanged = false;
        }
        this.reservationOrder = reservationOrder;
    }

    /**
     * Like updateOrder, but a null vehicle number on either side counts as unchanged, and details
     * are reloaded afterwards. Example: the first call with no held order sets vehicleChanged to
     * false and then loads.
     */
    public void refreshOrder(ReservationOrder reservationOrder) {
        if (reservationOrder != null && this.reservationOrder != null && reservationOrder.getVehicleNo() != null && this.reservationOrder.getVehicleNo() != null &&
                !reservationOrder.getVehicleNo().equals(this.reservationOrder.getVehicleNo())) {
            presenter.refreshPage();
            vehicleChanged = true;
        } else {
            vehicleChanged = false;
        }
        this.reservationOrder = reservationOrder;
        loadOrderDetail();
    }

    /**
     * Receives clicks from the binding class for the submit button and the detail link; both
     * branches read reservationOrder.
     */
    @OnClick({R.id.btn_pay_submit, R.id.tv_routedetail_sheet_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_submit:
                // A private order with a non-zero amount opens the channel picker. A zero amount
                // goes to showMessage, which starts an order status check instead of paying.
                if (reservationOrder.modePrivate()) {
                    if (!amountZero) {
                        // 结束行程 展示支付方式弹窗
                        showPayTypeDialog();
                    } else {
                        // 应付金额为0
                        showMessage("支付成功");
                    }
                } else {
                    // The dialog is built once and reused; reset runs before the content and both
                    // listeners are set again on each click.
                    if(confirmDialog == null){
                        confirmDialog = new CommonDialog();
                        confirmDialog.init(context, true);
                    }
                    confirmDialog.reset();
                    confirmDialog.setContent("结束行程前，请确认全部停车记录填写无误。");
                    confirmDialog.setLeftText("结束行程");
                    // The left button ends the trip by asking the presenter to pay with the order
                    // id and number.
                    confirmDialog.setLeftOnclickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmDialog.dismiss();
                            presenter.payOrder(reservationOrder.getId(), reservationOrder.getNo());
                        }
                    });
                    // The right button sends the user to the stop records to check them first.
                    confirmDialog.setRightText("去确认");
                    confirmDialog.setRightOnclickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmDialog.dismiss();
                            StopRecordShowActivity.start(context, reservationOrder);
                        }
                    });
                    confirmDialog.show();
                }
                break;
            case R.id.tv_routedetail_sheet_enter:
                // Private orders open the charge details with the order in the "data" extra; other
                // orders open the stop records.
                if(reservationOrder.modePrivate()){
                    Intent intent = new Intent(context, DetailsofChargesProcessingActivity.class);
                    intent.putExtra("data", reservationOrder);
                    startActivity(intent);
                } else {
                    StopRecordShowActivity.start(context, reservationOrder);
                }
                break;
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            FragmentActivity activity = getActivity();
            EventBus.getDefault().post(new ReservedStateThree());
            if (activity instanceof PayConfirmActivity) {
                activity.finish();
            }

        }
    }


    @Override
    public void showLoading() {
        // With no context the dialog cannot be built, so nothing happens.
        if (context == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        // The dialog is created even when the fragment is hidden, but it is shown only while
        // visible.
        if (isVisible()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showOrder(ReservationOrder reservationOrder) {
        if (reservationOrder != null) {
            this.reservationOrder = reservationOrder;
        }
    }

    @Override
    public void showPaymentDetail(PaymentDetail paymentDetail) {
        this.paymentDetail = paymentDetail;
        tvDistance.setText(TLDMapUiFragment.formatDistance(reservationOrder.getOdometer()));
        tvTotalDuration.setText(DateUtils.formatMinutesDurationCn(paymentDetail.getTime()));
        this.canDeductibleAmount = paymentDetail.getCanDeductibleAmount();
        double amoutPayable = paymentDetail.getAmountPayable();
        tvCopeWith.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(amoutPayable));
        btnPaySubmit.setText("确认支付\u00a5 " + NumberFormatUtils.formatTwoDecimalsHalfUp(amoutPayable));
        disregardCost = paymentDetail.getDisregardCost();
        amount = paymentDetail.getAmount();
        paymentAmount = amount;
        // The comparison is on formatted text, so any payable amount that rounds to "0.00" counts
        // as zero.
        amountZero = "0.00".equals(NumberFormatUtils.formatTwoDecimalsHalfUp(paymentDetail.getAmountPayable()));

        //显示底部
        if(!reservationOrder.modePrivate()){
            btnPaySubmit.setText("结束行程");
            groupAmont.setVisibility(View.GONE);
            tvRoutedetailSheetEnter.setText("查看停车记录");
        } else {
            if (amountZero) {
                btnPaySubmit.setText("结束行程");
                // 金额为0时直接走支付成功流程
                btnPaySubmit.performClick();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        payMessage = message;
        // This calls presenter.checkOrderStatus with the order number.
        setSubmitEnabled(false);
    }

    private void showDiscountDialog() {
        StyledWheelPicker picker = new StyledWheelPicker(getContext());
        picker.setTitleText("提示");
        picker.setTitleTextSize(16.0F);
        picker.setContentText("该折扣为企业内部优惠折扣，仅限分时租赁对私订单支付使用。");
        picker.setContentTextSize(14.0F);
        picker.setContentTextColor(Color.parseColor("#FF000000"));
        picker.setButtonTexts(new String[]{"确定"});
        picker.setButtonCount(1);
        picker.setButtonTextColors(new int[]{Color.parseColor("#2d9efc")});
        picker.setButtonTextSizes(new float[]{14f});
        picker.setCanceledOnTouchOutside(false);
        picker.setButtonClickListeners(new Action[]{picker::dismiss});
        picker.show();
    }

    /**
     * Builds a fresh sheet on each call, first dismissing any earlier one, so the row and checkbox
     * fields always point at the views of the current sheet.
     */
    private void showPayTypeDialog() {
        if (payTypeDialog != null) {
            payTypeDialog.dismiss();
            payTypeDialog = null;
        }
        View payTypeDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_type_select, null);
        alipayLayout = payTypeDialogView.findViewById(R.id.ll_pay_mode_choose_alipay);
        wechatLayout = payTypeDialogView.findViewById(R.id.ll_pay_mode_choose_wechat);
        ylLayout = payTypeDialogView.findViewById(R.id.ll_pay_mode_choose_yl);
        alipayCheckBox = payTypeDialogView.findViewById(R.id.cb_pay_mode_choose_alipay);
        wechatCheckBox = payTypeDialogView.findViewById(R.id.cb_pay_mode_choose_wechat);
        ylCheckBox = payTypeDialogView.findViewById(R.id.cb_pay_mode_choose_yl);
        payTypeSubmitButton = payTypeDialogView.findViewById(R.id.btn_pay_mode_choose_submit);
        // Tapping a row toggles its checkbox; the checkbox listener below then clears the other
        // two.
        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayCheckBox.setChecked(!alipayCheckBox.isChecked());
            }
        });
        // Checking this box clears the other two, and unchecking touches nothing else, so zero or
        // one channel is checked at any time.
        alipayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wechatCheckBox.setChecked(false);
                    ylCheckBox.setChecked(false);
                }
            }
        });
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatCheckBox.setChecked(!wechatCheckBox.isChecked());
            }
        });
        wechatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    alipayCheckBox.setChecked(false);
                    ylCheckBox.setChecked(false);
                }
            }
        });
        ylLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ylCheckBox.setChecked(!ylCheckBox.isChecked());
            }
        });
        ylCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wechatCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(false);
                }
            }
        });
        payTypeSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the label of the checked box, or an empty string when none is checked.
                payTypeDialog.dismiss();
                String selectedPayType = "";
                if (alipayCheckBox.isChecked()) {
                    selectedPayType = "支付宝";
                } else if (wechatCheckBox.isChecked()) {
                    selectedPayType = "微信";
                } else if (ylCheckBox.isChecked()) {
                    selectedPayType = "银联";
                }
                // payByType runs on every tap; only confirmPayment below is behind the 500 ms
                // gate.
                presenter.payByType(selectedPayType);
                // 防止重复提交
                long current = System.currentTimeMillis();
                // Example: taps at 1000 and 1300 ms give a 300 ms gap, so the second is dropped; a
                // tap at 1600 ms gives a 600 ms gap and is accepted.
                if(current - lastPayClickTime < 500) {
                    return;
                }
                lastPayClickTime = current;
                presenter.confirmPayment(selectedPayType, String.valueOf(reservationOrder.getId()), false);
            }
        });
        payTypeDialog = new BottomSheetDialog(getContext(), 0);
        payTypeDialog.setCancelable(true);
        payTypeDialog.setContentView(payTypeDialogView);
        payTypeDialog.show();
    }

    private void goToConfirmReturn() {
        // If the fragment has lost its activity, it only shows a toast and stays put.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            showToast("支付结果查询中，请前往历史订单进行评价");
            return;
        }
        Intent intent = new Intent(getActivity(), ConfirmReturnLocationActivity.class);
        // The payment is rounded to two decimals before being stored on the order that is passed
        // on.
        reservationOrder.setPayment(Double.parseDouble(NumberFormatUtils.formatTwoDecimalsHalfUp(paymentAmount)));
        intent.putExtra("reservationOrder", reservationOrder);
        intent.putExtra("msg", payMessage);
        startActivity(intent);
        // The next screen is already started, so a failure while posting or finishing is only
        // logged.
        try {
            FragmentActivity activity1 = getActivity();
            EventBus.getDefault().post(new ReservedStateThree());
            if (activity1 instanceof PayConfirmActivity) {
                activity1.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            presenter.checkOrderStatus(reservationOrder.getNo());
        } else {
            presenter.checkOrderStatus(reservationOrder.getNo());
        }
    }

    @Override
    public void showCouponDate(CoupnoListBean.DateBean data) {

    }

    @Override
    public void showStatus(boolean autoQueryStatus, String tradeNo) {
        if (autoQueryStatus) {
            dismissLoading();
            goToConfirmReturn();
        } else {
            RxTimer timer = new RxTimer();
            timer.scheduleOnce(1000L, new RxTimer.TickListener() {
                @Override
                public void onTick(long time) {
                    // Skips the delayed check if the fragment has been detached by then.
                    if (getContext() != null) {
                        presenter.checkOrderStatus(reservationOrder.getNo());
                    }
                }
            });
        }
    }

    @Override
    public void showPayItem(PayItem payItem) {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void showBalance(double balanceFee) {
        String balanceFeeStr = "需支付金额" + NumberFormatUtils.formatTwoDecimalsHalfUp(balanceFee) + "元";
        btnPaySubmit.setEnabled(true);
        btnPaySubmit.setClickable(true);
        btnPaySubmit.setText(balanceFeeStr);
    }

    @Override
    public void checkLogin() {
        btnPaySubmit.setEnabled(false);
        btnPaySubmit.setClickable(false);
        btnPaySubmit.setText("此方式暂不支持");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onResult(requestCode, resultCode, data);
        }
        if (requestCode == payRequestCode && resultCode == Activity.RESULT_OK) {
            String data1 = data.getStringExtra("pay_type");
            presenter.payByType(data.getStringExtra("pay_type"));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the loading dialog so it does not stay up while the fragment is paused.
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; a second unbind call would throw.
        unbinder.unbind();
        ((PayPresenter) presenter).unregisterReceivers();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closes the loading dialog again in case the view went away without a pause.
        dismissLoading();
    }
}
