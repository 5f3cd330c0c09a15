/*
 * Shows the chosen car with its package pricing and the two damage-waiver options, then runs the
 * rental order flow. Car data and pricing rules arrive as Intent extras and are rendered once in
 * onCreate. A tap on the order button may first pass a traffic-restriction warning, an
 * electric-car agreement and a package confirmation before createOrder hands a request to the
 * presenter. The presenter reports back through the view callbacks at the bottom, and the success
 * and failure callbacks finish the screen with a result for the caller. The waiver choice, the
 * usage type, the selected package id and a 500 ms click timestamp are shared fields read by
 * several of these steps.
 */
package com.quarero.gac.areavehicle.ui.main.confirmusecar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.faw.areaveh.R;
import com.google.gson.Gson;
import com.quarero.gac.areavehicle.adapter.DisregardCompensationAdapter;
import com.quarero.gac.areavehicle.adapter.ChargingPackageAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.CardInfos;
import com.quarero.gac.areavehicle.bean.ChargingRulesBean;
import com.quarero.gac.areavehicle.bean.DisregardResponse;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.request.CreateOrderRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.about.WebViewActivity;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.userinfo.facepluscertification.FaceCertificationActivity;
import com.quarero.gac.areavehicle.ui.wallet.deposit.NewDepositActivity;
import com.quarero.gac.areavehicle.utils.DialogUtils;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;
import com.quarero.gac.areavehicle.utils.PrefsUtils;
import com.quarero.gac.areavehicle.view.ElectricCarProtocolDialog;
import com.quarero.gac.areavehicle.view.MyScrollView;
import com.quarero.gac.areavehicle.view.PackageConfirmDialog;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import java.util.ArrayList;
import java.util.List;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.dialog.ConfirmDialog;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.ClickThrottle;
import dalvenix.tjtech.cc.core.utils.ImageLoader;
import dalvenix.tjtech.cc.core.utils.NetworkUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * Acts as the contract's view: it builds the order request from its own state, and the presenter
 * calls back into showOrderCreated, showApplyError, showErrorMessage and showApplyResult.
 */
public class NewConfirmUserCarActivity extends TLDBaseActivity<ConfirmUserCarContract.Presenter> implements ConfirmUserCarContract.View2 {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.iv_new_use_car)
    ImageView ivNewUseCar;
    @BindView(R.id.tv_new_use_car_name)
    TextView tvNewUseCarName;
    @BindView(R.id.tv_new_use_car_no)
    TextView tvNewUseCarNo;
    @BindView(R.id.traffic_control_icon)
    TextView tvTrafficControlIcon;
    @BindView(R.id.tv_new_use_car_start_price)
    TextView tvNewStartPrice;
    @BindView(R.id.tv_new_use_car_end_price)
    TextView tvNewEndPrice;
    @BindView(R.id.rv_new_use_car)
    RecyclerView rvNewUseCarRule;
    @BindView(R.id.tv_new_use_car_non_deductible)
    TextView tvNewUseCarNonDed;

    @BindView(R.id.btn_new_use_car)
    Button btnNewUseCar;
    @BindView(R.id.btn_use_car_by_private)
    TextView tvBtnUserCarPrivate;
    @BindView(R.id.btn_use_car_by_public)
    TextView tvBtnUserCarPublic;
    @BindView(R.id.ll_btn_use_car_public)
    LinearLayout llPublicUseCar;
    @BindView(R.id.sv_price)
    MyScrollView svPrice;
    @BindView(R.id.rv_disregard)
    RecyclerView rvDisregard;

    /**
     * Set once in the constructor and used both as the visible header text and as the page type
     * reported to the base activity.
     */
    private String title;
    // 车辆信息、使用套餐标准
    private HomeCar homeCar;
    private List<ChargingRulesBean> chargingRules;
    // 使用套餐规则对象的适配器
    private ChargingPackageAdapter rulesAdapter;
    // 是否显示不计赔偿服务
    private boolean showDisregard;
    /**
     * Usage type that orderByUseType branches on: "NOT_PUBLIC" sends the order down the personal
     * path, and any other value, such as "TO_PUBLIC", sends it down the corporate path.
     */
    private String useCarType = "";
    private DisregardCompensationAdapter disregardAdapter;
    /**
     * Holds exactly two entries once rules exist, basic at index 0 and worry-free at index 1, and
     * the click positions from the adapter index into it.
     */
    private List<DisregardResponse> disregardList = new ArrayList<>();
    /**
     * Waiver code for the order: "1" for basic, "2" for worry-free, "" when nothing is selected;
     * it starts at "1", the code for the basic option.
     */
    private String disregardType = "1";

    /**
     * Created lazily on the first traffic warning and reused afterwards, with its content and
     * listeners reset on every showing.
     */
    private ConfirmDialog tipDialog;
    /**
     * Timestamp of the last accepted order click, shared by the personal button, the corporate
     * button and orderByUseType, so one 500 ms window covers all three paths.
     */
    private long lastClickTime;
    /**
     * Id of the selected package as reported by rulesAdapter; 0 is handled as "no package chosen"
     * and lets the order go straight through.
     */
    private int packageId;

    /**
     * The page title is fixed here, before onCreate runs, because getPageType may be queried by
     * the base class.
     */
    public NewConfirmUserCarActivity() {
        this.title = "确认用车";
    }

    @Override
    protected String getPageType() {
        return this.title;
    }

    /**
     * The order matters: views must be bound before initViews touches them, and the extras must be
     * read first because initViews renders from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_confirm_user_car);
        ButterKnife.bind(this);
        readIntent();
        initViews();
    }

    /**
     * Extras: "card" is the car, "cost" is the list of pricing rules (may be null), and "disp"
     * defaults to true when absent.
     */
    private void readIntent() {
        Intent intent = getIntent();
        homeCar = intent.getParcelableExtra("card");
        chargingRules = intent.getParcelableArrayListExtra("cost");
        showDisregard = intent.getBooleanExtra("disp", true);
    }

    /**
     * Everything past the header depends on homeCar; if it is null, the price texts, both lists
     * and the button layout are left as inflated.
     */
    private void initViews() {
        // 定义顶部栏
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        if (homeCar != null) {
            ImageLoader.load(homeCar.getPicone(), R.mipmap.car_loading,
                    R.mipmap.car_loaderr, ivNewUseCar, this);

            tvNewUseCarName.setText(homeCar.getSeriseName() + " " + homeCar.getModelName());
            tvNewUseCarNo.setText(homeCar.getCarplate());

            // 显示起步价
            StringBuilder sb = new StringBuilder();
            // Start price comes from the first rule only, e.g. a minPrice of 9.9 gives "起步价9.9元"
            // (exact digits depend on NumberFormatUtils), and no rules gives "起步价--元".
            sb.append("起步价");
            if (chargingRules != null && chargingRules.size() != 0) {
                sb.append(NumberFormatUtils.format(chargingRules.get(0).getMinPrice()));
            } else {
                sb.append("--");
            }
            sb.append("元");
            tvNewStartPrice.setText(sb.toString());

            tvNewEndPrice.setVisibility(View.GONE);

            // The non-deductible price is the first rule's insurance price, "--" without rules.
            tvNewUseCarNonDed.setText(" ¥" + (chargingRules != null && chargingRules.size() != 0
                    ? NumberFormatUtils.formatTwoDecimalsHalfUp(chargingRules.get(0).getInsurancePrice()) : "--"));
            // 构建套餐条目显示
            rulesAdapter = new ChargingPackageAdapter(this);
            // Vertical scrolling is disabled on the package list so its rows do not scroll on
            // their own inside the page's scrolling layout.
            LinearLayoutManager manager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rvNewUseCarRule.setLayoutManager(manager);
            rvNewUseCarRule.setAdapter(rulesAdapter);
            // Choosing a package row only moves the adapter's selection; the chosen id is read
            // later through getSelectedId when an order is placed.
            rulesAdapter.setOnTypeChooseListener(new ChargingPackageAdapter.OnTypeChooseListener() {
                @Override
                public void onTypeChoose(int typePosition) {
                    rulesAdapter.selectPosition(typePosition);
                }
            });
            rulesAdapter.setData(chargingRules, new ArrayList<>());

            // 不计免赔服务选项
            if (chargingRules != null && chargingRules.size() > 0) {
                // Both waiver entries take their limit and unit prices from the first rule, so
                // with several rules the other rules' insurance prices are not shown here.
                ChargingRulesBean optional = chargingRules.get(0);

                double basicInsuranceLimitPrice = optional.getBasicInsuranceLimitPrice();
                double basicInsuranceUnitPrice = optional.getBasicInsuranceUnitPrice();
                double fullInsuranceLimitPrice = optional.getFullInsuranceLimitPrice();
                double fullInsuranceUnitPrice = optional.getFullInsuranceUnitPrice();

                DisregardResponse disregardResponse = new DisregardResponse(true);
                disregardResponse.setDisregardType("基础保障");
                disregardResponse.setBasicInsuranceLimitPrice(basicInsuranceLimitPrice);
                disregardResponse.setBasicInsuranceUnitPrice(basicInsuranceUnitPrice);
                disregardList.add(disregardResponse);

                DisregardResponse disregardResponseNo = new DisregardResponse(false);
                disregardResponseNo.setDisregardType("无忧保障");
                disregardResponseNo.setFullInsuranceLimitPrice(fullInsuranceLimitPrice);
                disregardResponseNo.setFullInsuranceUnitPrice(fullInsuranceUnitPrice);
                disregardList.add(disregardResponseNo);

                rvDisregard.setLayoutManager(new LinearLayoutManager(this));
                disregardAdapter = new DisregardCompensationAdapter(disregardList);
                // Tapping an option that is already checked asks for confirmation before dropping
                // it; tapping an unchecked one selects it at once.
                disregardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        DisregardResponse response = disregardList.get(i);
                        // The state is captured before any change, because
                        // updateDisregardSelection clears every check flag and needs the old value
                        // to decide between deselecting and selecting.
                        final boolean check = response.isCheck();

                        if (check) {
                            StyledWheelPicker picker = new StyledWheelPicker(NewConfirmUserCarActivity.this);
                            picker.setTitleText("不计免赔服务");
                            picker.setTitleTextSize(18);
                            picker.setContentGravity(115);
                            picker.setContentText(getString(R.string.str_confirm_use_car_rule));
                            picker.setContentTextSize(14);
                            picker.setContentTextColor(Color.parseColor("#FF000000"));
                            picker.setButtonTexts(new String[]{"暂不选择", "我要选择"});
                            picker.setButtonCount(2);
                            picker.setButtonTextColors(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
                            picker.setButtonTextSizes(new float[]{14, 14});
                            picker.setCanceledOnTouchOutside(false);
                            // Listeners line up with the button texts by index: the first, "暂不选择",
                            // deselects the option, and the second, "我要选择", only closes the dialog
                            // and keeps the current selection.
                            picker.setOnButtonClickListeners(new Action[]{
                                    () -> {
                                        picker.dismiss();
                                        updateDisregardSelection(disregardList, response, check, i);
                                    },
                                    () -> picker.dismiss()
                            });
                            picker.show();
                        } else {
                            updateDisregardSelection(disregardList, response, check, i);
                        }
                    }
                });
                rvDisregard.setAdapter(disregardAdapter);
            }

            if (StringUtils.equalsNullable("NOT_PUBLIC", "PRIVATE")) {
                useCarType = "TO_PUBLIC";
            } else if (StringUtils.equalsNullable("NOT_PUBLIC", "PRIVATE_2C")) {
                useCarType = "TO_PUBLIC_2C";
            } else {
                useCarType = "NOT_PUBLIC";
            }
            // Start in personal mode with the single order button; showApplyResult can later
            // switch to the personal and corporate button pair.
            btnNewUseCar.setVisibility(View.VISIBLE);
            llPublicUseCar.setVisibility(View.GONE);
        }
    }

    /**
     * 更新不计免赔的选择状态
     */
    private void updateDisregardSelection(List<DisregardResponse> disregardList, DisregardResponse response,
                                          boolean check, int i) {
        // Selection is exclusive: every flag is cleared first, so at most one option is checked
        // afterwards.
        for (DisregardResponse disregardResponse : disregardList) {
            disregardResponse.setCheck(false);
        }
        // A previously checked option is being deselected, so no waiver code is sent; e.g. tapping
        // a checked "无忧保障" and confirming leaves all options unchecked and disregardType "".
        if (check) {
            disregardType = "";
        } else {
            if ("基础保障".equals(response.getDisregardType())) { // 基础
                disregardType = "1";
            } else if ("无忧保障".equals(response.getDisregardType())) { // 无忧
                disregardType = "2";
            } else {
                disregardType = "";
            }
            // Only the tapped row becomes checked; the index i must match the row the click came
            // from.
            disregardList.get(i).setCheck(!check);
        }
        // A full refresh is needed because the flags of other rows may have changed as well.
        disregardAdapter.notifyDataSetChanged();
    }

    @Override
    public void initPresenter() {
        // The activity is passed twice, once as the context and once as the contract view.
        this.mPresenter = new ConfirmUserCarPresenter(this, this);
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_new_use_car_start_price, R.id.tv_new_use_car_end_price,
            R.id.tv_new_use_car_non_deductible, R.id.btn_use_car_by_public,
            R.id.btn_use_car_by_private, R.id.btn_new_use_car, R.id.traffic_control_icon})
    public void onViewClicked(View view) {
        // The three price labels and the traffic icon open rule pages in WebViewActivity; the
        // three order buttons lead into the submit flow.
        switch (view.getId()) {
            case R.id.traffic_control_icon:
                // 跳转到H5：限行条款
                Intent intentT = new Intent(this, WebViewActivity.class);
                intentT.putExtra("title", "限行协议");
                intentT.putExtra("url", AppConstants.getTrafficControlWordUrl());
                startActivity(intentT);
                break;
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.tv_new_use_car_start_price:
                // 跳转到H5：起步价
                Intent startIntent = new Intent(NewConfirmUserCarActivity.this, WebViewActivity.class);
                startIntent.putExtra("title", getResources().getString(R.string.str_start_price_title));
                startIntent.putExtra("url", AppConstants.getStartCostUrl());
                NewConfirmUserCarActivity.this.startActivity(startIntent);
                break;
            case R.id.tv_new_use_car_end_price:
                // 跳转到H5：封顶价
                Intent feedIntent = new Intent(this, WebViewActivity.class);
                feedIntent.putExtra("title", getResources().getString(R.string.activity_confirm_use_top_pic));
                feedIntent.putExtra("url", AppConstants.getCappedPriceUrl());
                this.startActivity(feedIntent);
                break;
            case R.id.tv_new_use_car_non_deductible:
                // 跳转到H5：不计免赔
                Intent conciseIntent = new Intent(NewConfirmUserCarActivity.this, WebViewActivity.class);
                conciseIntent.putExtra("title", getResources().getString(R.string.activity_appointment_order_deductible));
                conciseIntent.putExtra("url", AppConstants.getInsuranceUrl());
                NewConfirmUserCarActivity.this.startActivity(conciseIntent);
                break;
            // Setting useCarType before the click check means even a throttled click changes the
            // mode that later orders use.
            case R.id.btn_use_car_by_private:
                useCarType = "NOT_PUBLIC";
                long currentClickPrivateTime = System.currentTimeMillis();
                // Double-click guard: with lastClickTime 1000 and a click at 1300, the difference
                // of 300 is below 500 and the click is dropped; a click at 1600 passes and becomes
                // the new timestamp.
                if (currentClickPrivateTime - lastClickTime >= 500) {
                    lastClickTime = currentClickPrivateTime;
                    submitPrivateOrder();
                }
                break;
            case R.id.btn_use_car_by_public:
                useCarType = "TO_PUBLIC";
                long currentClickPublicTime = System.currentTimeMillis();
                if (currentClickPublicTime - lastClickTime >= 500) {
                    lastClickTime = currentClickPublicTime;
                    submitPublicOrder();
                }
                break;
            case R.id.btn_new_use_car:
                // The main button uses the shared ClickThrottle first and then goes through
                // orderByUseType, which applies the 500 ms lastClickTime check as well.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // 判断是否显示限行图标
                if (tvTrafficControlIcon.getVisibility() == View.VISIBLE) {
                    // The visibility of the traffic icon is the only signal that the car is
                    // restricted; the icon's visibility is not set anywhere in this class.
                    showTrafficControlTip();
                } else {
                    checkCarBeforeOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示限行提醒弹框
     */
    private void showTrafficControlTip() {
        // The same dialog instance is reused, so its title, content and listeners are set again on
        // each call.
        if (tipDialog == null) {
            tipDialog = new ConfirmDialog(this);
        }
        tipDialog.setTitle("温馨提示");
        tipDialog.setCanceledOnTouchOutside(false);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The link offsets below depend on this exact text: characters 23 to 28 are "《限行规则》", and
        // the span end of 29 is exclusive, so any edit to the sentence must move both spans.
        builder.append("因当地政策原因，该车辆现处于限行期间，具体查看《限行规则》，确认是否继续下单？");
        // The clickable span opens the restriction rules page; overriding updateDrawState drops
        // the underline so that only the colour span marks the link.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(NewConfirmUserCarActivity.this, WebViewActivity.class);
                intent.putExtra("title", "限行协议");
                intent.putExtra("url", AppConstants.getTrafficControlWordUrl());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 23, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#468ED0")), 23, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipDialog.setContentText(builder);
        tipDialog.setButtonTexts(new String[]{"取消", "确认"}).show();
        // Cancel just closes the dialog; confirm closes it and goes on to the car check, so the
        // order still follows the same path as an unrestricted car.
        tipDialog.setOnButtonClickListeners(new Action[]{
                () -> tipDialog.dismiss(),
                () -> {
                    tipDialog.dismiss();
                    checkCarBeforeOrder();
                }
        });
    }

    /**
     * 预约单判断车辆信息
     */
    private void checkCarBeforeOrder() {
        // This guard keeps the order path away from homeCar being null, which the code after it
        // dereferences for the VIN and the car location.
        if (homeCar != null) {
            // Cars whose dynamic model is exactly "电" must accept the electric-car agreement
            // first; closing that dialog without agreeing places no order.
            if (StringUtils.equalsNullable("电", homeCar.getDynamicModel())) {
                ElectricCarProtocolDialog protocolDialog = new ElectricCarProtocolDialog(this);
                protocolDialog.show();
                protocolDialog.setOnBtnClickListener(new ElectricCarProtocolDialog.OnAgreeListener() {
                    @Override
                    public void onAgree() {
                        orderByUseType();
                    }
                });
            } else {
                orderByUseType();
            }
        } else {
            showMessage("车辆信息异常");
        }
    }

    /**
     * 用车方式下单
     */
    private void orderByUseType() {
        // Any value other than "NOT_PUBLIC" counts as corporate, so the default set in initViews
        // leads to a personal order unless the corporate button or showApplyResult changed it.
        if (StringUtils.equalsNullable("NOT_PUBLIC", useCarType)) { // 个人用车
            long currentClickPrivateTime = System.currentTimeMillis();
            if (currentClickPrivateTime - lastClickTime >= 500) {
                lastClickTime = currentClickPrivateTime;
                submitPrivateOrder();
            }
        } else { // 对公用车
            long currentClickPublicTime = System.currentTimeMillis();
            if (currentClickPublicTime - lastClickTime >= 500) {
                lastClickTime = currentClickPublicTime;
                submitPublicOrder();
            }
        }
    }

    /**
     * 对公 用车下单
     */
    private void submitPublicOrder() {
        // Corporate orders check the network before anything else, then allow only the case
        // without a package; with a package a notice is shown and nothing is sent.
        if (NetworkUtils.isConnected(mContext)) {
            packageId = rulesAdapter.getSelectedId();
            Logger2.debug("套餐id" + packageId);
            if (packageId == 0) {
                createOrder();
            } else {
                DialogUtils.showMessageDialog(mContext, "温馨提示", "对公结算暂无法使用套餐功能。", "知道了");
            }
        } else {
            showMessage("当前网络不可用，请稍后重试");
        }
    }

    /**
     * 个人 用车下单
     */
    private void submitPrivateOrder() {
        // Personal orders read the package selection without checking the network first;
        // createOrder makes that check just before sending.
        packageId = rulesAdapter.getSelectedId();
        // With a package chosen, the order waits for PackageConfirmDialog's confirm callback, and
        // dismissing that dialog places no order.
        if (packageId == 0) {
            createOrder();
        } else {
            Logger2.debug("下单选择了套餐：套餐id=" + packageId + " ~不计免赔类型：" + disregardType);
            PackageConfirmDialog dialog = new PackageConfirmDialog(mContext);
            dialog.setOnConfirmListener(new PackageConfirmDialog.OnPackageConfirmListener() {
                @Override
                public void onConfirm() {
                    createOrder();
                }
            });
            dialog.show();
        }
    }

    /**
     * 预约单申请
     */
    private void createOrder() {
        // packageId is read again here because createOrder can also be reached from a dialog
        // callback after the selection has changed.
        if (NetworkUtils.isConnected(mContext)) {
            packageId = rulesAdapter.getSelectedId();
            Logger2.debug("下单：套餐id" + packageId + "-不计免赔：" + disregardType);
            // The request is built from the car's VIN and a fixed true flag, and the presenter
            // sends it.
            CreateOrderRequestBody body = new CreateOrderRequestBody(homeCar.getVin(), true);
            this.mPresenter.createOrder(body);
        } else {
            showMessage("当前网络不可用，请稍后重试");
        }
    }

    /**
     * Finishes without setResult, so the caller receives the default cancelled result rather than
     * the attachOrder extras.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void showOrderCreated(String msg) {
        // 预约下单成功结束当前页面
        CardInfos carInfos = new CardInfos(homeCar.getCarplate(),
                homeCar.getLatitude() + "---" + homeCar.getLongitude(), new ArrayList<>());
        // The car's plate and location, the latter written as "latitude---longitude", are saved as
        // JSON under "CARD_INFOS" for the signed-in user before the screen closes.
        PrefsUtils.putUserString(NewConfirmUserCarActivity.this, "CARD_INFOS", new Gson().toJson(carInfos));
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("attachOrder", "success");
        intent.putExtra("msg", msg);
        // Success and failure both return RESULT_OK, so the caller must read the "attachOrder"
        // extra ("success" or "fail") and "msg" to tell them apart.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showApplyError(String msg) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("attachOrder", "fail");
        intent.putExtra("msg", msg);
        // Returns RESULT_OK even on failure, with "attachOrder" set to "fail" and the server
        // message in "msg".
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void checkLogout() {

    }

    @Override
    public void showErrorMessage(String code, String msg) {
        // Builds one dialog whose buttons depend on the error code; each known code configures it,
        // and the single show at the end displays it.
        StyledWheelPicker picker = new StyledWheelPicker(this);
        picker.setTitleText("提示");
        picker.setContentText(msg);
        picker.setContentGravity(3);
        picker.setContentTextColor(Color.parseColor("#FF000000"));
        // Plain notice with a single button that only closes the dialog.
        if ("dialog".equals(code)) {
            picker.setButtonTextColors(new int[]{Color.parseColor("#2d9efc")});
            picker.setButtonCount(1);
            picker.setButtonTexts(new String[]{"确定"});
            picker.setOnButtonClickListeners(new Action[]{
                    new Action() {
                        @Override
                        public void run() {
                            picker.dismiss();
                        }
                    }
            });
        } else if ("foregift.dissatisfy".equals(code)) {
            // Deposit too low: the second button opens the deposit screen after closing the
            // dialog.
            picker.setButtonTexts(new String[]{"取消", "去充值"});
            picker.setButtonCount(2);
            picker.setButtonTextColors(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
            picker.setCanceledOnTouchOutside(false);
            picker.setOnButtonClickListeners(new Action[]{
                    () -> picker.dismiss(),
                    () -> {
                        picker.dismiss();
                        openActivity(NewDepositActivity.class);
                    }
            });
        } else if ("review.uncommitted".equals(code)) {
            // Identity review not yet submitted: the second button opens face certification.
            picker.setButtonTexts(new String[]{"取消", "去审核"});
            picker.setButtonCount(2);
            picker.setButtonTextColors(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
            picker.setCanceledOnTouchOutside(false);
            picker.setOnButtonClickListeners(new Action[]{
                    () -> picker.dismiss(),
                    () -> {
                        picker.dismiss();
                        openActivity(FaceCertificationActivity.class);
                    }
            });
        } else if ("review.refused".equals(code)) {
            ((ConfirmUserCarContract.Presenter) this.mPresenter).getUserInfo(new BaseCallback<UserInfo>() {
                @Override
                public void onResult(UserInfo userInfo) {
                }

                @Override
                public void onFailure(String msg) {
                }
            });
            picker.setButtonTexts(new String[]{"取消", "重新提交"});
            picker.setButtonCount(2);
            picker.setButtonTextColors(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
            picker.setCanceledOnTouchOutside(false);
            picker.setOnButtonClickListeners(new Action[]{
                    () -> picker.dismiss(),
                    () -> {
                        picker.dismiss();
                        openActivity(FaceCertificationActivity.class);
                    }
            });
        } else if ("group.uncommitted".equals(code)) {
            // Both buttons only close the dialog; this notice offers no follow-up action.
            picker.setButtonTexts(new String[]{"取消", "确定"});
            picker.setButtonCount(2);
            picker.setButtonTextColors(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
            picker.setCanceledOnTouchOutside(false);
            picker.setOnButtonClickListeners(new Action[]{
                    () -> picker.dismiss(),
                    () -> picker.dismiss()
            });
        } else if ("version.low".equals(code)) {
            // App version too old: the only button opens the download page in WebViewActivity.
            picker.setButtonTextColors(new int[]{Color.parseColor("#2d9efc")});
            picker.setButtonCount(1);
            picker.setButtonTexts(new String[]{"确定"});
            picker.setOnButtonClickListeners(new Action[]{
                    new Action() {
                        @Override
                        public void run() {
                            picker.dismiss();
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("title", "更新链接");
                            intent.putExtra("url", AppConstants.getDownloadUrl());
                            startActivity(intent);
                        }
                    }
            });
        } else {
            // Unknown codes fall back to a plain message, and the early return keeps the
            // unconfigured dialog from being shown.
            showMessage(msg);
            return;
        }
        picker.show();
    }

    @Override
    public void showApplyResult(boolean isPub) {
        // Corporate users get the personal and corporate button pair, and each button sets
        // useCarType itself.
        if (isPub) {
            btnNewUseCar.setVisibility(View.GONE);
            llPublicUseCar.setVisibility(View.VISIBLE);
        } else {
            // Non-corporate users are forced back to personal mode so orderByUseType takes the
            // personal path.
            useCarType = "NOT_PUBLIC";
            btnNewUseCar.setVisibility(View.VISIBLE);
            llPublicUseCar.setVisibility(View.GONE);
        }
    }
}
