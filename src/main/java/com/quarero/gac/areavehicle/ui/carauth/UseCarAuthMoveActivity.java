/*
 * Lets the user search candidates by keyword and either assign one as proxy approver for a chosen
 * day range or withdraw an existing assignment. The list is fetched on each resume, after each
 * edit of the search box and after each successful assign or withdraw. A sequence counter lets
 * only the newest reply fill it. Tapping a candidate the bean reports as assigned offers a
 * withdraw. Otherwise it offers an assign, which first needs both dates picked with start not
 * after end. Each change is confirmed in a dialog before the presenter call, and finish posts a
 * ReservedStateTwo event on the default EventBus.
 */
package com.quarero.gac.areavehicle.ui.carauth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.adapter.UseCarAuthMoveAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.SearchEnrolleeBean;
import com.quarero.gac.areavehicle.bean.request.EnrolleeAssignRequestBody;
import com.quarero.gac.areavehicle.bean.request.SearchEnrolleeRequestBody;
import com.quarero.gac.areavehicle.event.ReservedStateTwo;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.DateUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.wangchenlong.datescroller.widget.DateScrollerDialog;

public class UseCarAuthMoveActivity extends TLDBaseActivity implements TextWatcher {

    /**
     * Takes no extras; the screen loads its list itself once resumed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UseCarAuthMoveActivity.class);

        context.startActivity(intent);
    }

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.searchText)
    EditText searchText;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;

    /**
     * Holds the search results; its item click listener is where assign and withdraw start.
     */
    UseCarAuthMoveAdapter adapter;
    /**
     * Each date picker is built on the first tap of its row and then reused.
     */
    DateScrollerDialog startDateDialog;
    DateScrollerDialog endDateDialog;

    /**
     * Worked value: 1000 * 60 * 60 * 24 * 365 * 100 = 3,153,600,000,000 ms. The l suffixes keep
     * every product a long, whereas int arithmetic would overflow well before the last factor.
     * Leap days are not counted.
     */
    long maxDateRange = 1000l * 60l * 60l * 24l * 365l * 100l; // 日期可选范围上限（100年）

    CarAuthPresenter api = new CarAuthPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_use_car_auth_move);
        ButterKnife.bind(this);

        tvTitle.setText("指派审批代理人");
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        adapter = new UseCarAuthMoveAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // The bean's assign flag decides the path: true asks to withdraw, false asks to assign.
        adapter.setOnItemClickListener(new UseCarAuthMoveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SearchEnrolleeBean bean) {
                // 已经是代理人了 去取消
                if (bean.isIsAssignStatus()) {

                    // 弹出提示框
                    StyledWheelPicker dialog = new StyledWheelPicker(context);
                    dialog.setTitleText("提示");
                    dialog.setContentText("您确定要取消" + bean.getName() + "的代理审批人权限吗？");
                    dialog.setContentTextColor(Color.parseColor("#FF000000"));
                    dialog.setButtonNum(2);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setButtonTextColors(new int[] {Color.parseColor("#2d9efc")});
                    // The first action only closes the dialog; the second starts the withdraw
                    // request.
                    dialog.setButtonListeners(new Action[] {() -> dialog.dismiss(), () -> {
                        // The loading state stays until the callback's success or failure branch
                        // hides it.
                        showLoading();

                        // Withdrawal sends only the current user's id and the candidate's id; no
                        // dates are needed.
                        EnrolleeAssignRequestBody body = new EnrolleeAssignRequestBody(AppControl.getUserInfo().getId(),
                                bean.getId());
                        api.reassignEnrollee(new BaseCallback() {
                            @Override
                            public void onResult(Object o) {
                                handleSuccess((String) o);
                            }

                            public void handleSuccess(String text) {
                                showMessage("取消指派成功");

                                // Reloads the list with the current keyword so the candidate's
                                // assign flag reflects the change.
                                checkLogin();
                                hideLoading();
                            }

                            @Override
                            public void onFailure(String s) {
                                showMessage(s);
                                hideLoading();
                            }
                        }, body);

                        // Closed as soon as the request starts; the loading indicator covers the
                        // wait.
                        dialog.dismiss();
                    }});
                    dialog.show();
                } else {
                    // Read when the candidate is tapped. Only the date callbacks fill these views,
                    // so empty text means that date was never picked.
                    String formatStartDate = startTime.getText().toString();
                    String formatEndDate = endTime.getText().toString();

                    // 选择时间
                    if (TextUtils.isEmpty(formatStartDate)) {
                        showMessage("请选择开始日期");
                        return;
                    }
                    if (TextUtils.isEmpty(formatEndDate)) {
                        showMessage("请选择结束日期");
                        return;
                    }

                    // 开始时间不能大于结束时间
                    if (startTime.getTag() != null && endTime.getTag() != null && (long) startTime.getTag() > (long) endTime.getTag()) {
                        // Tags hold the picked milliseconds. For example, start 200 and end 100
                        // land here, while equal values pass, so start equal to end is allowed. If
                        // either tag is missing, the check is skipped.
                        showMessage("开始日期不能大于结束日期");
                        return;
                    }

                    // 弹出提示框
                    StyledWheelPicker dialog2 = new StyledWheelPicker(context);
                    dialog2.setTitleText("提示");
                    dialog2.setContentText("您确定要指派" + bean.getName() + "为代理审批人吗？");
                    dialog2.setContentTextColor(Color.parseColor("#FF000000"));
                    dialog2.setButtonNum(2);
                    dialog2.setCancelable(true);
                    dialog2.setCanceledOnTouchOutside(true);
                    dialog2.setButtonTextColors(new int[] {Color.parseColor("#2d9efc")});
                    // As with withdraw, the second action submits and the first only closes.
                    dialog2.setButtonListeners(new Action[] {() -> dialog2.dismiss(), () -> {
                        showLoading();

                        // The dates go as the yyyy-MM-dd text captured at tap time, not as the
                        // millisecond tags; area and brand come from the candidate bean.
                        EnrolleeAssignRequestBody body = new EnrolleeAssignRequestBody(AppControl.getUserInfo().getId(),
                                bean.getId(), bean.getAreaNo(), bean.getBrandNo(), formatStartDate, formatEndDate);
                        api.assignEnrollee(new BaseCallback() {
                            @Override
                            public void onResult(Object o) {
                                handleSuccess((String) o);
                            }

                            public void handleSuccess(String text) {
                                showMessage("指派成功");

                                checkLogin();
                                hideLoading();
                            }

                            @Override
                            public void onFailure(String s) {
                                showMessage(s);
                                hideLoading();
                            }
                        }, body);

                        dialog2.dismiss();
                    }});
                    dialog2.show();
                }
            }
        });
        // Registered last, so searches start only once the adapter exists to receive results.
        searchText.addTextChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first display too, which is where the initial list comes from, and again
        // whenever the screen returns to the front.
        checkLogin();
    }

    @Override
    public void finish() {
        super.finish();

        // Posted after every call to finish, including the one from the back icon, so subscribers
        // learn the screen closed.
        EventBus.getDefault().post(new ReservedStateTwo());
    }

    @OnClick({R.id.iv_left_icon, R.id.startTimeGroup, R.id.endTimeGroup})
    public void Onclick(View v) {
        if (v.getId() == R.id.iv_left_icon) {
            finish();
        } else if (v.getId() == R.id.startTimeGroup) {
            if (startDateDialog == null) {
                long nowTime = System.currentTimeMillis();
                // Bounds are fixed from the clock when the dialog is first built: from now up to
                // now plus maxDateRange, starting at now. A dialog reused later keeps those
                // original bounds.
                startDateDialog = new DateScrollerDialog.Builder().setTitleStringId("开始日期").setMinMilliseconds(System.currentTimeMillis())
                        .setMaxMilliseconds(System.currentTimeMillis() + maxDateRange)
                        .setCurMilliseconds(nowTime)
                        .setCallback(new org.wangchenlong.datescroller.widget.callback.OnDateSetListener() {
                            @Override
                            public void onDateSet(long selected) {
                                String format = DateUtils.formatWithPattern(new Date(selected), "yyyy-MM-dd");

                                // The text is shown and later sent in the assign request; the tag
                                // keeps the raw milliseconds for the start-before-end check.
                                startTime.setText(format);
                                startTime.setTag(selected);
                            }
                        })
                        .setYearText("年").setMonthText("月").setDayText("日").build();
            }

            // isAdded keeps the same fragment instance from being shown again while it is still
            // attached, which the FragmentManager would reject.
            if (!startDateDialog.isAdded()) {
                startDateDialog.show(getSupportFragmentManager(), "");
            }
        } else if (v.getId() == R.id.endTimeGroup) {
            if (endDateDialog == null) {
                long nowTime = System.currentTimeMillis();
                // Same bounds and format as the start picker. Neither picker limits itself by the
                // other's choice, so ordering is checked only when a candidate is tapped.
                endDateDialog = new DateScrollerDialog.Builder().setTitleStringId("结束日期").setMinMilliseconds(System.currentTimeMillis())
                        .setMaxMilliseconds(System.currentTimeMillis() + maxDateRange)
                        .setCurMilliseconds(nowTime)
                        .setCallback(new org.wangchenlong.datescroller.widget.callback.OnDateSetListener() {
                            @Override
                            public void onDateSet(long selected) {
                                String format = DateUtils.formatWithPattern(new Date(selected), "yyyy-MM-dd");

                                endTime.setText(format);
                                endTime.setTag(selected);
                            }
                        })
                        .setYearText("年").setMonthText("月").setDayText("日").build();
            }

            if (!endDateDialog.isAdded()) {
                endDateDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Counts search requests; its current value identifies the one reply allowed to set the list.
     */
    int searchSeq;

    // 根据关键字查询被推荐人
    private void checkLogin() {
        // An empty keyword is still sent. Each call starts its own request, and only the reply to
        // the most recent request sets the list.
        String keyword = searchText.getText().toString();
        // Example: typing a then ab sends seq 1 and seq 2. If reply 1 arrives after reply 2, 1 !=
        // searchSeq 2 and it is dropped. Failures are not filtered, so an older request's error
        // still shows.
        final int seq = ++searchSeq;

        SearchEnrolleeRequestBody body = new SearchEnrolleeRequestBody(keyword);
        api.searchEnrollee(new BaseCallback<List<SearchEnrolleeBean>>() {
            @Override
            public void onResult(List<SearchEnrolleeBean> list) {
                if (seq != searchSeq) {
                    return;
                }
                adapter.setItems(list);
            }

            @Override
            public void onFailure(String s) {
                showMessage(s);
            }
        }, body);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Called after each change, including clearing the box, so every edit starts a new search.
     */
    @Override
    public void afterTextChanged(Editable s) {
        checkLogin();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected String getPageType() {
        return null;
    }

}
