/*
 * Shows the public-car application form, either as an editable new request or as a read-only
 * detail page for an existing request. The mode is chosen once in onCreate from the launching
 * Intent. In new mode the form is filled from the cached public user info and given default times.
 * In detail mode the inputs are disabled and the request is loaded by its number. Pickers,
 * submission, detail loading and withdrawal all go through the presenter, which answers through
 * the show* callbacks at the bottom. On a detail load, updateStatusUi redraws the progress stepper
 * and decides whether the "更多" withdraw menu is visible.
 */
package com.quarero.gac.areavehicle.ui.publicusecar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ApplyCarDetailsBean;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.ui.publicusecar.historyapply.HistoryApplyListActivity;
import com.quarero.gac.areavehicle.utils.DensityUtils;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;
import com.quarero.gac.areavehicle.view.easypop.EasyPopup;
import com.quarero.gac.areavehicle.view.easypop.TriangleDrawable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.ClickThrottle;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * Acts as the ApplyCarView for its own presenter: it forwards user actions to the presenter and
 * only renders the values and outcomes passed back.
 */
public class ApplyCarActivity extends TLDBaseActivity<ApplyCarContract.ApplyCarPresenter> implements ApplyCarContract.ApplyCarView{

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    /**
     * The numbered text views and edit texts hold the form values; new mode fills them from local
     * user info, and showApprovalDetail overwrites them from the server bean.
     */
    @BindView(R.id.tv_apply_car_1)
    TextView tvApplyCar1;
    @BindView(R.id.tv_apply_car_2)
    TextView tvApplyCar2;
    @BindView(R.id.tv_apply_car_3)
    TextView tvApplyCar3;
    @BindView(R.id.tv_apply_car_4)
    TextView tvApplyCar4;
    @BindView(R.id.tv_apply_car_5)
    TextView tvApplyCar5;
    @BindView(R.id.tv_apply_car_6)
    TextView tvApplyCar6;
    @BindView(R.id.ll_apply_car_start_time)
    LinearLayout llApplyCarStartTime;
    @BindView(R.id.tv_apply_car_7)
    TextView tvApplyCar7;
    @BindView(R.id.ll_apply_car_end_time)
    LinearLayout llApplyCarEndTime;
    @BindView(R.id.tv_apply_car_11)
    TextView tvApplyCar11;
    @BindView(R.id.ll_apply_car_type)
    LinearLayout llApplyCarType;
    @BindView(R.id.et_apply_car_8)
    EditText etApplyCar8;
    @BindView(R.id.et_apply_car_9)
    EditText etApplyCar9;
    @BindView(R.id.et_apply_car_10)
    EditText etApplyCar10;

    @BindView(R.id.tv_apply_car_12)
    TextView tvApplyCar12;

    @BindView(R.id.btn_new_use_car)
    Button btnUseCar;

    // 审批进度
    @BindView(R.id.tv_page1)
    TextView tvPage1;
    @BindView(R.id.tv_page1_1)
    TextView tvPage1_1;
    @BindView(R.id.v_page_1_2)
    View vApplyStatus1_2;
    @BindView(R.id.v_page_1)
    View vApplyStatus1;
    @BindView(R.id.tv_page2)
    TextView tvPage2;
    @BindView(R.id.tv_page2_2)
    TextView tvPage2_2;
    @BindView(R.id.v_page_2_1)
    View vApplyStatus2_1;
    @BindView(R.id.v_page_2_2)
    View vApplyStatus2_2;
    @BindView(R.id.v_page_2)
    View vApplyStatus2;
    @BindView(R.id.tv_page3)
    TextView tvPage3;
    @BindView(R.id.tv_page3_3)
    TextView tvPage3_3;
    @BindView(R.id.v_page_3_1)
    View vApplyStatus3_1;
    @BindView(R.id.rl_page4)
    RelativeLayout rlPage4;
    @BindView(R.id.rl_page5)
    RelativeLayout rlPage5;

    @BindView(R.id.ll_apply_car_step)
    LinearLayout llApplyCarStep;                // 审批进度卡片
    @BindView(R.id.ll_apply_car_under_review)
    LinearLayout llApplyUnderReview;            // 用车申请审批中查看审批详情布局
    @BindView(R.id.ll_apply_car_refuse)
    LinearLayout llApplyCarRefuse;              // 用车申请被拒绝布局

    @BindView(R.id.v_apply_car_line)
    View vApplyCarLine;                         // 分割线

    // 提交申请时使用的字段
    private String departmentNo;   // 部门编号
    /**
     * These submission fields, together with departmentNo, are only written in the submit click
     * handler, which re-reads them from the inputs each time, so they carry no state between
     * clicks.
     */
    private String startPoint;     // 起始点
    private String endPoint;       // 目的地
    private String carReason;      // 用车事由


    /**
     * checkLogout may replace this default with the detail title, and it runs before initTitleBar
     * copies it into tvTitle, so the title bar shows the right text for the mode.
     */
    private String title = "事前审批申请";  // 默认顶部标题
    /**
     * Taken from the "no" extra; the detail query and the withdraw call both need it and silently
     * do nothing when it is blank.
     */
    private String applyNo;   // 记录传递过来的申请单号

    private UserInfoForPublic userInfo;
    /**
     * Any value other than "detail", including a missing extra, opens the editable new-application
     * form.
     */
    private String type;                // 为 detail 时查看审批详情
    /**
     * Read only by checkLogout; updateStatusUi instead works from the status in the loaded bean,
     * passed as a parameter that hides this field.
     */
    private String approvalStatus;      // 记录当前页面的approvalStatus状态值
    /**
     * Only consulted for the STATEMENT status, where the value "manage" hides the withdraw menu.
     */
    private String manage;              // 记录传入的 manage 参数

    private long lastTime;

    /**
     * Built once in initTitleBar and reused on every tap of the right title, so showPopupAt needs
     * initTitleBar to have run first.
     */
    private EasyPopup popup;

    /**
     * Returns whatever title holds when the base class calls it, which is the detail title only
     * after checkLogout has run.
     */
    @Override
    protected String getPageType() {
        return title;
    }

    /**
     * The presenter is handed this activity twice, once as the context argument and once as the
     * view argument.
     */
    @Override
    public void initPresenter() {
        presenter = new ApplyCarPresenterImpl(this, this);
    }

    /**
     * Order matters here: the views must be bound before checkLogout touches them, and checkLogout
     * must set title before initTitleBar reads it. In detail mode checkLogout also issues the
     * detail query before presenter.start() runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apply_car);

        ButterKnife.bind(this);

        // 根据传入参数初始化页面
        checkLogout();

        presenter.start();
        initTitleBar();
        // 初始化过滤器
        initFilters();

    }

    // 根据传入参数初始化页面
    private void checkLogout() {
        // Reads every mode parameter from the Intent extras, then configures visibility, enabled
        // state and initial values for one of the two modes.
        Intent intent = getIntent();
        // 通过type 可以判断是审批详情还是用车申请
        type = intent.getStringExtra("type");
        approvalStatus = intent.getStringExtra(("approvalStatus"));
        manage = intent.getStringExtra("manage");
        applyNo = intent.getStringExtra("no");

        // Detail mode. Layout visibility for the progress card depends on the extra status and on
        // the user's first department.
        if (StringUtils.equalsNullable("detail", type)) {
            // STATEMENT 状态不显示审批进度

            if (StringUtils.equalsNullable("STATEMENT", approvalStatus)) {
                llApplyCarStep.setVisibility(View.GONE);
                llApplyUnderReview.setVisibility(View.GONE);
                title = "对公详情";
            } else {
                // 判断用户时否需要事前审批第一步
                UserInfoForPublic uifp = AppControl.getUserInfoForPublic();
                // When the user info is missing or has no departments, both blocks keep the
                // visibility set in the layout. Only the first department's status is checked, and
                // "PRIOR" shows the progress card.
                if (uifp != null) {
                    List<UserInfoForPublic.DepartmentBean> department = uifp.getDepartment();
                    if (department != null && department.size() > 0) {
                        if (StringUtils.equalsNullable("PRIOR", department.get(0).getApprovalStatus())) {
                            llApplyCarStep.setVisibility(View.VISIBLE);
                            llApplyUnderReview.setVisibility(View.VISIBLE);
                        } else {
                            llApplyCarStep.setVisibility(View.GONE);
                            llApplyUnderReview.setVisibility(View.GONE);
                        }
                    }
                }
                title = "对公详情";
            }

            // 查看申请详情页面禁用所有输入项
            llApplyCarStartTime.setEnabled(false);
            llApplyCarEndTime.setEnabled(false);
            llApplyCarType.setEnabled(false);
            etApplyCar8.setEnabled(false);
            etApplyCar8.setHint("");
            etApplyCar9.setEnabled(false);
            etApplyCar9.setHint("");
            etApplyCar10.setEnabled(false);
            etApplyCar10.setHint("");
            etApplyCar10.setTextColor(Color.parseColor("#888888"));
            // Blanking the hints keeps placeholder text out of the empty read-only fields, and
            // hiding the submit button leaves withdrawal as the only action in this mode.
            btnUseCar.setVisibility(View.GONE);

            // 查询后台获取申请详情信息
            fetchDetail();

        } else {
            // 获取必要的信息进行用车申请接口调用
            userInfo = AppControl.getUserInfoForPublic();
            // New mode. If no user info is cached, the name, phone and department views keep their
            // layout text, and submit later reports that the user is not logged in.
            if (userInfo != null) {
                try {
                    // A null department list or an empty one both throw here, and the catch turns
                    // either case into "暂无".
                    tvApplyCar3.setText(userInfo.getDepartment().get(0).getDepartmentName());
                } catch (Exception e) {
                    tvApplyCar3.setText("暂无");
                }
                tvApplyCar4.setText(userInfo.getName());
                tvApplyCar5.setText(userInfo.getPhone());
            }

            llApplyUnderReview.setVisibility(View.GONE);


            llApplyCarStartTime.setEnabled(true);
            llApplyCarEndTime.setEnabled(true);
            llApplyCarType.setEnabled(true);
            etApplyCar8.setEnabled(true);
            etApplyCar9.setEnabled(true);
            etApplyCar10.setEnabled(true);
            btnUseCar.setVisibility(View.VISIBLE);

            // 拉起界面时自动默认选中起始时间和结束时间
            String startTimer = formatTimeFromNow(1);    // 1个小时后
            String endTimer = formatTimeFromNow(5);      // 5小时后

            // The defaults go to the presenter as well as the labels, so submitting without
            // opening the pickers still sends these times. For example, at 09:30 the start becomes
            // today 10:30 and the end 14:30.
            if (!StringUtils.isBlank(startTimer)) {
                presenter.setStartTime(startTimer);
                tvApplyCar6.setText(startTimer);
            }

            if (!StringUtils.isBlank(endTimer)) {
                presenter.setEndTime(endTimer);
                tvApplyCar7.setText(endTimer);
            }

        }
    }

    // 计算当前时间若干小时后的时间
    private String formatTimeFromNow(int number) {
        // The offset is added in milliseconds with int arithmetic, e.g. number 5 gives 5 ×
        // 3,600,000 = 18,000,000 ms. The result is formatted in the device's default time zone, to
        // the minute.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + number * 60 * 60 * 1000);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
    }

    // 从服务器获取审批详情
    private void fetchDetail() {
        // With no request number nothing is queried, and the detail page keeps the empty disabled
        // form.
        if (!StringUtils.isBlank(applyNo)) {
            presenter.queryApprovalStatus(applyNo);
        }
    }

    // 添加输入过滤器：过滤表情并限制长度
    private void initFilters() {
        // The emoji filter is placed before the length filter, so a rejected insertion never
        // counts toward the 20- or 200-character limits.
        etApplyCar8.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(20)});
        etApplyCar9.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(20)});
        etApplyCar10.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(200)});


        //处理etApplyCar10这个editText和srcollView的滑动冲突问题，使得srollview不消耗touchevent
        etApplyCar10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false after this request lets the EditText still receive and handle
                // the touch, so the field keeps scrolling its own text and moving the cursor.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    // 表情过滤器
    InputFilter emojiFilter = new InputFilter() {
        // Matches characters in the listed surrogate-pair blocks and the U+2600–U+27FF symbol
        // range. The pattern is compiled once per filter instance and shared by all three inputs.
        Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // source is the whole inserted chunk, so a paste containing a single emoji is rejected
            // in full. Returning "" discards the insertion; returning null keeps it unchanged, as
            // InputFilter defines.
            Matcher emojiMatcher = emojiPattern.matcher(source);
            if (emojiMatcher.find()) {
                showMessage("不支持输入表情");
                return "";
            }
            return null;
        }
    };

    /**
     * The right title is set up as a text button whose tap opens the withdraw popup;
     * updateStatusUi later decides whether that button is shown.
     */
    private void initTitleBar() {

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);

        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);

        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setTextSize(14);
        tvRightTitle.setTextColor(Color.parseColor("#2196F3"));
        tvRightTitle.setText("更多");
        initRightPopup();
    }

    // 为右上角更多标题创建一个popup
    private void initRightPopup() {

        // The cast is needed because setDimValue is called on the result of the builder chain. The
        // content view's withdraw item is wired inside initViews, which is where the popup's views
        // become available.
        popup = (EasyPopup) (
                EasyPopup.create()
                        .setContext(this)
                        .setContentView(R.layout.layout_right_pop)
                        .setAnimationStyle(R.style.RightTop2PopAnim)
                        .setOnViewListener(new EasyPopup.ViewListener() {
                            @Override
                            public void initViews(View view, final EasyPopup easyPopup) {
                                View vArrow = view.findViewById(R.id.v_arrow);
                                vArrow.setBackground(new TriangleDrawable(12, Color.WHITE));

                                TextView tvApplyWithdraw = view.findViewById(R.id.tv_apply_withdraw);

                                // The withdraw dialog is opened before popup.dismiss() is called on the
                                // menu.
                                tvApplyWithdraw.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // 点击的时候弹出一个弹窗，询问是否取消发起的申请
                                        showWithdrawConfirm();

                                        popup.dismiss();

                                    }
                                });

                            }
                        }).setFocusAndOutsideEnable(true)
                        .setBackgroundDimEnable(true)
        ).setDimValue(0.5f)
                .apply();
    }

    // 撤回确定提示对话框提示
    private void showWithdrawConfirm() {
        // Button order matches the action array: index 0 "取消" only closes the dialog, and index 1
        // "确定" closes it and asks the presenter to withdraw. Tapping outside does not dismiss it.
        final StyledWheelPicker picker = new StyledWheelPicker(this);
        picker.setTitleText("提示");
        picker.setContentText("确认撤回");
        picker.setTitleTextColor(Color.parseColor("#FF000000"));
        picker.setButtonTexts(new String[]{"取消", "确定"});
        picker.setButtonCount(2);
        picker.setButtonTextColors(new int[]{Color.parseColor("#FF888888"), Color.parseColor("#2d9efc")});
        picker.setButtonTextSizes(new float[]{14, 14});
        picker.setCanceledOnTouchOutside(false);
        picker.setOnButtonClickListeners(new Action[]{
                () -> picker.dismiss(),
                () -> {
                    // 点击确定撤回的时候需要调用对应API
                    picker.dismiss();
                    // The two extra arguments are passed as empty strings. The result comes back
                    // through showWithdrawSuccess or showWithdrawFailure.
                    if (!StringUtils.isBlank(applyNo)) {
                        presenter.withdrawApproval(applyNo, "", "");
                    }

                }
        });
        picker.show();
    }

    @OnClick({
            R.id.iv_left_icon,
            R.id.tv_right_title,
            R.id.ll_apply_car_start_time,
            R.id.ll_apply_car_end_time,
            R.id.ll_apply_car_type,
            R.id.btn_new_use_car
    })
    public void onViewClicked(View view) {
        // Taps on the time and type rows are only delivered while those rows are enabled, so in
        // detail mode only the back and right-title buttons can act.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.tv_right_title:
                // 显示右上角弹窗
                showPopupAt(tvRightTitle);
                break;
            case R.id.ll_apply_car_start_time:
                // 选择开始时间
                String startTimes = tvApplyCar6.getText().toString().trim();
                // The current label text is passed so the picker can start from the shown time;
                // the chosen value returns through showStartTime.
                presenter.selectStartTime(startTimes);
                break;
            case R.id.ll_apply_car_end_time:
                // 选择结束时间
                String endTimes = tvApplyCar7.getText().toString().trim();
                // Same round trip for the end time, which returns through showEndTime.
                presenter.selectEndTime(endTimes);
                break;
            case R.id.ll_apply_car_type:
                // 选择用车方式
                presenter.selectVehicleType();
                break;
            // Submit reads the user info again at tap time rather than using the copy from
            // onCreate. Rapid repeat taps are dropped by ClickThrottle before any input is read.
            case R.id.btn_new_use_car:
                // 点击确定用车的时候
                if (ClickThrottle.isFastClick()) {
                    Logger2.d("正在快速点击。。。。。。");
                    return;
                }
                userInfo = AppControl.getUserInfoForPublic();
                if (userInfo != null) {
                    try {
                        // A null or empty department list falls back to an empty department number
                        // instead of blocking the submission.
                        departmentNo = userInfo.getDepartment().get(0).getNo();
                    } catch (Exception e) {
                        departmentNo = "";
                    }
                    startPoint = etApplyCar8.getText().toString().trim();
                    endPoint = etApplyCar9.getText().toString().trim();
                    carReason = etApplyCar10.getText().toString().trim();

                    // Inputs are passed trimmed, so whitespace-only text arrives as "". Any checks
                    // on the values are left to the presenter.
                    presenter.submitApply(departmentNo, startPoint, endPoint, carReason);
                } else {
                    showMessage("用户未登录");
                }
                break;
        }
    }

    private void showPopupAt(TextView tvRightTitle) {
        // The horizontal offset subtracts half the anchor's width from 20 dp. For example, at 2×
        // density and an 80 px wide title, 40 − 40 gives 0. The width is read at show time, after
        // layout.
        int offsetX = (int) (DensityUtils.dp2px(this, 20) - tvRightTitle.getWidth() / 2);
        int offsetY = (tvRightTitle.getHeight() - tvRightTitle.getHeight()) / 2;
        popup.showAtAnchorView(tvRightTitle, 2, 4, offsetX, offsetY);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the default back handling.
        finish();
    }

    // ********************************Callback函数********************************
    @Override
    public void showStartTime(String startTimes) {
        // Blank values are ignored, so the label keeps its previous time.
        if (!StringUtils.isBlank(startTimes)) {
            tvApplyCar6.setText(startTimes);
        }
    }

    @Override
    public void showEndTime(String endTime) {
        if (!StringUtils.isBlank(endTime)) {
            tvApplyCar7.setText(endTime);
        }
    }

    @Override
    public void showVehicleType(String vehicleType) {
        if (!StringUtils.isBlank(vehicleType)) {
            tvApplyCar11.setText(vehicleType);
        }
    }

    @Override
    public void showApprovalDetail(ApplyCarDetailsBean bean) {
        // A null bean leaves the page as it was. The stepper is redrawn first, because it sets the
        // visibility of the message view filled at the end.
        if (bean != null) {
            updateStatusUi(bean.getApprovalStatus());
            tvApplyCar1.setText(bean.getApprover());
            tvApplyCar3.setText(bean.getDepartmentName());
            tvApplyCar4.setText(bean.getName());
            tvApplyCar5.setText(bean.getPhone());
            tvApplyCar6.setText(bean.getCarStartTime());
            tvApplyCar7.setText(bean.getCarEndTime());
            // 字符串需要处理 PUBLICCAR->专车自驾  PRIVATECAR->摩捷自驾  NETCAR->公务约车
            String vehicleType = bean.getVehicleType();
            // Any vehicle type other than the three mapped codes, including null, clears the label
            // to an empty string.
            String vehicleTypeTxt = "";
            if (StringUtils.equalsNullable("PUBLICCAR", vehicleType)) {
                vehicleTypeTxt = "专车自驾";
            } else if (StringUtils.equalsNullable("PRIVATECAR", vehicleType)) {
                vehicleTypeTxt = "摩捷自驾";
            } else if (StringUtils.equalsNullable("NETCAR", vehicleType)) {
                vehicleTypeTxt = "公务约车";
            }
            tvApplyCar11.setText(vehicleTypeTxt);
            etApplyCar8.setText(bean.getStartingPoint());
            etApplyCar9.setText(bean.getEndPoint());
            etApplyCar10.setText(bean.getCarReason());

            // 显示审批返回的信息
            if (!StringUtils.isBlank(bean.getMsg())) {
                // A blank message leaves tvApplyCar12 with its previous text. It is only visible
                // for REFUSEAPPROVAL.
                tvApplyCar12.setText(bean.getMsg());
            }
        }
    }

    @Override
    public void showWithdrawSuccess(String msg) {
        showMessage("撤回成功");
        // 然后直接回到申请列表界面
        Intent intent = new Intent(this, HistoryApplyListActivity.class);
        // 若申请列表界面已在栈中，则清除其上方的界面
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With CLEAR_TOP, an existing list activity in the task is brought forward and the screens
        // above it are removed; otherwise a new list is started. This page also finishes itself.
        startActivity(intent);
        finish();
    }

    @Override
    public void showWithdrawFailure(String msg) {
        // Shows a fixed text; the page stays open so the user can try again.
        showMessage("撤回失败");
    }

    @Override
    public void checkLogin() {
        // Any call through this contract method simply closes the page.
        finish();
    }

    // 根据审批状态刷新审批进度
    private void updateStatusUi(String approvalStatus) {
        // Each branch sets the full stepper state for one status. A status that matches no branch,
        // such as null, leaves the views as they were. Among the four stepper branches, only
        // WAITAPPROVAL keeps the withdraw menu reachable.
        if (StringUtils.equalsNullable("WAITAPPROVAL", approvalStatus)) {
            // Waiting: step 1 is filled, step 2 is outlined, the lines past step 2 are grey, and
            // "完成" is shown greyed out as the pending final step.
            tvRightTitle.setVisibility(View.VISIBLE);
            tvPage1.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage1.setTextColor(Color.parseColor("#ffffff"));

            tvPage2.setBackgroundResource(R.drawable.bg_blue_stroke_circle_shape);
            tvPage2.setTextColor(Color.parseColor("#2d9efc"));

            vApplyStatus1_2.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus1.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus2_1.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus2_2.setBackgroundColor(Color.parseColor("#DFDFDF"));
            vApplyStatus2.setBackgroundColor(Color.parseColor("#DFDFDF"));
            vApplyStatus3_1.setBackgroundColor(Color.parseColor("#DFDFDF"));

            tvPage3.setVisibility(View.VISIBLE);
            rlPage4.setVisibility(View.GONE);
            rlPage5.setVisibility(View.GONE);

            tvPage1_1.setTextColor(Color.parseColor("#000000"));
            tvPage2_2.setTextColor(Color.parseColor("#000000"));
            tvPage3_3.setTextColor(Color.parseColor("#DFDFDF"));

            tvPage3_3.setText("完成");

            llApplyCarRefuse.setVisibility(View.GONE);
            tvApplyCar12.setVisibility(View.GONE);

            vApplyCarLine.setVisibility(View.GONE);
        } else if (StringUtils.equalsNullable("SUCCESSAPPROVAL", approvalStatus)) {
            // Approved: every step and line is blue, and the plain third step is replaced by the
            // rlPage5 final view.
            tvRightTitle.setVisibility(View.GONE);
            tvPage1.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage1.setTextColor(Color.parseColor("#ffffff"));

            tvPage2.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage2.setTextColor(Color.parseColor("#ffffff"));

            vApplyStatus1_2.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus1.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus2_1.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus2_2.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus2.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus3_1.setBackgroundColor(Color.parseColor("#2d9efc"));

            tvPage3.setVisibility(View.GONE);
            rlPage4.setVisibility(View.GONE);
            rlPage5.setVisibility(View.VISIBLE);

            tvPage1_1.setTextColor(Color.parseColor("#000000"));
            tvPage2_2.setTextColor(Color.parseColor("#000000"));
            tvPage3_3.setTextColor(Color.parseColor("#000000"));

            tvPage3_3.setText("审核成功");

            llApplyCarRefuse.setVisibility(View.GONE);
            tvApplyCar12.setVisibility(View.GONE);

            vApplyCarLine.setVisibility(View.GONE);
        } else if (StringUtils.equalsNullable("REFUSEAPPROVAL", approvalStatus)) {
            // Refused: the stepper is fully blue, rlPage4 replaces the third step, the red "审核失败"
            // label appears, and the refusal block, message and divider are shown.
            tvRightTitle.setVisibility(View.GONE);
            tvPage1.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage1.setTextColor(Color.parseColor("#ffffff"));

            tvPage2.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage2.setTextColor(Color.parseColor("#ffffff"));

            vApplyStatus1_2.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus1.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus2_1.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus2_2.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus2.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus3_1.setBackgroundColor(Color.parseColor("#2d9efc"));

            tvPage3.setVisibility(View.GONE);
            rlPage4.setVisibility(View.VISIBLE);
            rlPage5.setVisibility(View.GONE);

            tvPage1_1.setTextColor(Color.parseColor("#000000"));
            tvPage2_2.setTextColor(Color.parseColor("#000000"));
            tvPage3_3.setTextColor(Color.parseColor("#EB6474"));

            tvPage3_3.setText("审核失败");

            llApplyCarRefuse.setVisibility(View.VISIBLE);
            tvApplyCar12.setVisibility(View.VISIBLE);

            vApplyCarLine.setVisibility(View.VISIBLE);
        } else if (StringUtils.equalsNullable("WITHDRAWAPPROVAL", approvalStatus)) {
            // Withdrawn: the stepper is fully blue but keeps the plain third step, now labelled
            // "已撤回", and the withdraw menu is hidden.
            tvRightTitle.setVisibility(View.GONE);
            tvPage1.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage1.setTextColor(Color.parseColor("#ffffff"));

            tvPage2.setBackgroundResource(R.drawable.bg_blue_circle_shape);
            tvPage2.setTextColor(Color.parseColor("#ffffff"));

            vApplyStatus1_2.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus1.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus2_1.setBackgroundColor(Color.parseColor("#2d9efc"));

            vApplyStatus2_2.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus2.setBackgroundColor(Color.parseColor("#2d9efc"));
            vApplyStatus3_1.setBackgroundColor(Color.parseColor("#2d9efc"));


            tvPage3.setVisibility(View.VISIBLE);
            rlPage4.setVisibility(View.GONE);
            rlPage5.setVisibility(View.GONE);

            tvPage1_1.setTextColor(Color.parseColor("#000000"));
            tvPage2_2.setTextColor(Color.parseColor("#000000"));
            tvPage3_3.setTextColor(Color.parseColor("#000000"));

            tvPage3_3.setText("已撤回");

            llApplyCarRefuse.setVisibility(View.GONE);
            tvApplyCar12.setVisibility(View.GONE);

            vApplyCarLine.setVisibility(View.GONE);

        } else if (StringUtils.equalsNullable("STATEMENT", approvalStatus)) {
            // manage 为 "manage" 时隐藏右上角菜单
            if (StringUtils.equalsNullable("manage", manage)) {
                tvRightTitle.setVisibility(View.GONE);
            } else {
                tvRightTitle.setVisibility(View.VISIBLE);
            }
        }
    }
}
