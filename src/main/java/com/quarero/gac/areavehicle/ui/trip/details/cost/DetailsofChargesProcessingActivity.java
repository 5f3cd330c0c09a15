/*
 * Shows the cost breakdown of a trip order: mileage, duration, the two cost parts, the total, the
 * pricing rule list and, for paid orders, the payment method and amounts. onCreate reads the
 * ReservationOrder from the intent, then checkLogout sets up the title and rule list and picks a
 * data source by order status. PAID and DROPPED_OFF orders are requested through the presenter by
 * order id. Any other status builds a PaymentDetail from the order's own estimate fields and
 * passes it straight to showPaymentDetail, the view method that fills the cost text views and the
 * rule adapter.
 */
package com.quarero.gac.areavehicle.ui.trip.details.cost;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.ChargingRulesPayDetailAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ChargingRulesBean;
import com.quarero.gac.areavehicle.bean.ChargingRulesPayDetailBean;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.StopBillBean;
import com.quarero.gac.areavehicle.bean.TraveledPoints;
import com.quarero.gac.areavehicle.ui.main.TLDMapUiFragment;
import com.quarero.gac.areavehicle.ui.trip.details.show.RecordShowPresenter;
import com.quarero.gac.areavehicle.ui.trip.details.show.ShowContract;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.DateUtils;

/**
 * 进行中---费用明细界面,计价规则
 */
public class DetailsofChargesProcessingActivity extends TLDBaseActivity<ShowContract.TraceShowPresenter> implements ShowContract.TraceShowView {
	/**
	 * Intent extra key for the ReservationOrder parcelable read in checkLogin; without it the
	 * screen shows an error message and closes.
	 */
	public static final String EXTRA_DATA = "data";
	/**
	 * Intent extra key for a boolean read into backToHome, defaulting to false when absent.
	 */
	public static final String EXTRA_TITLE_BACK_TO_HOME = "keyTitleTextBackToHome";
	public static final String EXTRA_IS_SHOW = "isshow";
	@BindView(R.id.iv_left_icon)
	ImageView ivLeftIcon;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_left_title)
	TextView tv_left_title;
	@BindView(R.id.tv_total_mileage)
	TextView tvTotalMileage;
	@BindView(R.id.tv_total_duration)
	TextView tvTotalDuration;
	@BindView(R.id.tv_mileage_money)
	TextView tvMileageMoney;
	@BindView(R.id.tv_time_money)
	TextView tvTimeMoney;
	@BindView(R.id.tv_totalbalance)
	TextView tvTotalbalance;
	@BindView(R.id.rv_detailsof_billing_instructions)
	RecyclerView rvBillInstructions;

	@BindView(R.id.payType)
	TextView payType;

	@BindView(R.id.payAmont)
	TextView payAmont;

	@BindView(R.id.paidAmont)
	TextView paidAmont;

	/**
	 * hideGroup0 to hideGroup2 are hidden for any order whose status is not PAID, including
	 * DROPPED_OFF.
	 */
	@BindView(R.id.hideGroup0)
	View hideGroup0;
	@BindView(R.id.hideGroup1)
	View hideGroup1;
	@BindView(R.id.hideGroup2)
	View hideGroup2;
	/**
	 * Shown only when the payment detail carries at least one pricing rule.
	 */
	@BindView(R.id.groupCost)
	View groupCost;


	/**
	 * Created in checkLogout and filled in showPaymentDetail, so showPaymentDetail must not run
	 * before checkLogout has built it.
	 */
	private ChargingRulesPayDetailAdapter chargingRulesAdapter;
	private List<ChargingRulesBean> chargingRules;
	private boolean backToHome;
	/**
	 * Used both as the page type and as the title text.
	 */
	String title = "费用明细";
	/**
	 * Set from the intent in checkLogin; stays null when the extra is missing or reading it
	 * throws.
	 */
	private ReservationOrder order;

	@Override
	protected String getPageType() {
		return title;
	}

	@Override
	public void initPresenter() {
		presenter =new RecordShowPresenter(this,activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_processing_detailsof_charges);
		ButterKnife.bind(this);

		// checkLogin calls finish() on a missing order, but finish does not stop this method, so
		// the null check below keeps checkLogout from dereferencing a null order.
		checkLogin();
		if (order == null) {
			return;
		}
		checkLogout();
	}

	private void checkLogin() {
		try {
			// An exception here is only printed and leaves order null; onCreate then returns early
			// without finish having been called.
			order=getIntent().getParcelableExtra(EXTRA_DATA);
			backToHome = getIntent().getBooleanExtra(EXTRA_TITLE_BACK_TO_HOME, false);

			if (order == null) {
				showMessage("数据错误！");

				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void checkLogout() {

        // Resource id 0 removes any background from the title view.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);


		boolean showLastTrip =backToHome;

		chargingRulesAdapter = new ChargingRulesPayDetailAdapter(this);
		// Vertical scrolling is turned off in the rule list's own layout manager.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		rvBillInstructions.setLayoutManager(linearLayoutManager);
		rvBillInstructions.setAdapter(chargingRulesAdapter);
		// Paid orders load the real payment detail and keep the payment rows visible.
		if(order.getStatus().equals("PAID")){
			presenter.loadPaymentDetail(order.getId()+"");
		}else {
			hideGroup0.setVisibility(View.GONE);
			hideGroup1.setVisibility(View.GONE);
			hideGroup2.setVisibility(View.GONE);


			// DROPPED_OFF orders also load the real detail by id, but the payment rows are already
			// hidden.
			if (order.getStatus().equals("DROPPED_OFF")){
				presenter.loadPaymentDetail(order.getId()+"");
			}else {
				//其余状态按预估费用展示
				PaymentDetail paymentDetail = new PaymentDetail();
				paymentDetail.setAmountPayable(order.getEstimates());
				paymentDetail.setOdometer(order.getOdometer());
				paymentDetail.setTime(order.getTime());
				paymentDetail.setDistanceAmount(order.getEstimateDistanceCost());
				paymentDetail.setTimeAmount(order.getEstimateTimeCost());

				paymentDetail.setChargingRules(order.getOrderChargingRules());
				showPaymentDetail(paymentDetail);
			}



		}
	}


	/**
	 * Formats through NumberFormatUtils and, if that throws, falls back to the plain double text,
	 * so 12.5 would show as "12.5".
	 */
	private String formatMoney(double money) {
		try {
			return NumberFormatUtils.formatTwoDecimalsHalfUp(money);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return money + "";
	}


	/**
	 * Only titleLeftGroup is bound to this handler; tapping it closes the screen.
	 */
	@OnClick(R.id.titleLeftGroup)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.titleLeftGroup:
				finish();
				break;
		}
	}


	/**
	 * The next three callbacks belong to ShowContract.TraceShowView and do nothing on this screen.
	 */
	@Override
	public void showTraveledPoints(List<TraveledPoints> points) {
	}

	@Override
	public void showReservationOrder(ReservationOrder order) {
	}

	@Override
	public void showStopBill(StopBillBean stopBillBean) {
	}


	@Override
	public void showPaymentDetail(PaymentDetail obj) {
		// A null or empty rule list hides groupCost and leaves the adapter's rules as they were,
		// since setRules is not called.
		List<ChargingRulesPayDetailBean> chargingRules = obj.getChargingRules();
		if(chargingRules != null && chargingRules.size() > 0){
			chargingRulesAdapter.setRules(chargingRules);
			groupCost.setVisibility(View.VISIBLE);
		}else {
			groupCost.setVisibility(View.GONE);
		}
		//里程
		tvTotalMileage.setText(TLDMapUiFragment.formatMileage(obj.getOdometer()));
		//时长
		tvTotalDuration.setText(DateUtils.formatMinutesDurationCn(obj.getTime()));
		//里程费用
		double v1 = obj.getDistanceAmount();
		// Both cost lines go through formatMoney and get the 元 unit appended, while the total
		// below calls the formatter directly, without the fallback or a unit.
		tvMileageMoney.setText(formatMoney(v1)+"元");
		//时长费用
		double v0 = obj.getTimeAmount();
		tvTimeMoney.setText(formatMoney(v0)+"元");
		tvTotalbalance.setText("" + NumberFormatUtils.formatTwoDecimalsHalfUp(obj.getAmountPayable()));//订单总金额

		// The same amount is shown twice: as a deduction with a minus sign and 元 in payAmont, and
		// bare in paidAmont.
		payAmont.setText("-"+NumberFormatUtils.formatTwoDecimalsHalfUp(obj.getAmount()) + "元" );

		paidAmont.setText("" + NumberFormatUtils.formatTwoDecimalsHalfUp(obj.getAmount()) );

		// Only the exact strings ALIPAY and WEIXIN map to a named method; null or any other value
		// shows the unknown-method label.
		if(obj.getPayWay() != null && obj.getPayWay().equals("ALIPAY")){
			payType.setText("支付宝支付");
		}else if(obj.getPayWay() != null && obj.getPayWay().equals("WEIXIN")){
			payType.setText("微信支付");
		}else  {
			payType.setText("未知支付方式");
		}
	}
}
