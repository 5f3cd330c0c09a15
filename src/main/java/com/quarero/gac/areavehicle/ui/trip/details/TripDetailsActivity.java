/*
 * Shows one finished trip order and a star-rating review form with selectable tag chips. The order
 * arrives as a parcelable intent extra and is rendered by bindOrderInfo. loadDetails then asks the
 * presenter for a fresh copy of the order and for the route image, which come back through
 * showOrder and showRouteImage. The star rating picks which of five tag lists feeds the
 * TagFlowLayout and stores it in currentTags. Submitting turns the selected chip positions back
 * into labels through currentTags, so that field must match the list the chips were built from.
 * checkLogin runs after a successful submit and either closes the page or reloads it.
 */
package com.quarero.gac.areavehicle.ui.trip.details;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.TraveledPoints;
import com.quarero.gac.areavehicle.ui.trip.details.cost.DetailsofChargesActivity;
import com.quarero.gac.areavehicle.ui.trip.details.review.ReViewActivity;
import com.quarero.gac.areavehicle.ui.trip.details.show.RecordShowActivity;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;
import com.quarero.gac.areavehicle.view.CustomRatingView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.utils.ImageLoader;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * The generic parameter ties the base activity's presenter field to TripDetailsContract.Presenter,
 * so calls such as loadOrder and submitReview are typed against that contract.
 */
public class TripDetailsActivity extends TLDBaseActivity<TripDetailsContract.Presenter> implements TripDetailsContract.View2 {

    /**
     * Boolean intent key; when true, a successful review closes the page instead of reloading it.
     */
    public static final String EXTRA_IS_CLOSE = "isclose";
    /**
     * Key for the ReservationOrder parcelable this page needs. It is also the key used when this
     * page starts RecordShowActivity and DetailsofChargesActivity.
     */
    public static final String EXTRA_DATA = "data";
    @BindView(R.id.routedetail_enlarge_iv)
    ImageView routedetailEnlargeIv;
    @BindView(R.id.routedetail_narrow_iv)
    ImageView routedetailNarrowIv;
    @BindView(R.id.routedetaillactivity_flyt)
    ImageView routedetaillactivityFlyt;
    @BindView(R.id.routedetail_payment)
    TextView routedetailPayment;
    @BindView(R.id.routedetail_no)
    TextView routedetailNo;
    @BindView(R.id.iv_car_loading)
    ImageView ivCarLoading;
    @BindView(R.id.tv_brandName)
    TextView tvBrandName;
    @BindView(R.id.tv_plateLicenseNo)
    TextView tvPlateLicenseNo;
    @BindView(R.id.tv_seriesName)
    TextView tvSeriesName;
    @BindView(R.id.tv_sustainedMileage)
    TextView tvSustainedMileage;
    @BindView(R.id.tv_timeCost)
    TextView tvTimeCost;
    @BindView(R.id.pay_address_reservation_name_tv)
    TextView payAddressReservationNameTv;
    @BindView(R.id.pay_address_reservation_time_tv)
    TextView payAddressReservationTimeTv;
    @BindView(R.id.pay_address_return_name_tv)
    TextView payAddressReturnNameTv;
    @BindView(R.id.pay_address_return_time_tv)
    TextView payAddressReturnTimeTv;
    @BindView(R.id.rlyt_routedetail_sheet_enter)
    TextView rlytRoutedetailSheetEnter;
    @BindView(R.id.routedetail_commentsllyt)
    LinearLayout routedetailCommentsllyt;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.routecoment_ratingBar)
    CustomRatingView routecomentRatingBar;
    @BindView(R.id.et_textarea)
    EditText etTextarea;
    @BindView(R.id.rp_num_tv)
    TextView rpNumTv;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_textarea)
    RelativeLayout rlTextarea;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.rl_evaluate)
    RelativeLayout rlEvaluate;
    @BindView(R.id.routedetail_commentstext)
    TextView routedetailCommentstext;
    @BindView(R.id.ll_commentstr)
    LinearLayout llCommentstr;
    /**
     * Set once from the intent and replaced by each non-null order the presenter returns. Most
     * click handlers read its id or number.
     */
    private ReservationOrder reservationOrder;
    /**
     * Assigned in bindOrderInfo; every tag adapter's getView inflates its chips with it, so
     * bindOrderInfo must run before any adapter is set.
     */
    private LayoutInflater inflater;
    /**
     * damageTags, exteriorTags, chargerTags, overallTags and praiseTags are the chip labels for
     * ratings 1 through 5. initTagData fills them once.
     */
    private List<String> damageTags = new ArrayList<>();
    private List<String> exteriorTags = new ArrayList<>();
    private List<String> chargerTags = new ArrayList<>();
    private List<String> overallTags = new ArrayList<>();
    private List<String> praiseTags = new ArrayList<>();
    /**
     * The list the submit handler indexes into, so it must be the list behind the adapter when the
     * user picks chips.
     */
    private List<String> currentTags;
    /**
     * Passed to setEnabled on chips built by initTagAdapter, the rating listener's final adapter
     * and restoreSelectedTags. bindOrderInfo sets it back to true on every bind.
     */
    private boolean editable = true;
    private boolean closeOnDone = false; // 提交评论后直接关闭当前页面

    @Override
    public void initPresenter() {
        presenter = new TripDetailsPresenter(this, model);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_trip_details_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_details);
        ButterKnife.bind(this);

        // finish() does not stop onCreate, so the null check below is what keeps the binding steps
        // from running without an order.
        initIntentData();
        if (reservationOrder == null) {
            return;
        }
        // Order matters: the tag lists must be filled before initTagAdapter reads damageTags, and
        // bindOrderInfo must assign inflater before any adapter inflates chips.
        initTagData();
        bindOrderInfo();
        initTagAdapter();
        initListeners();

        loadDetails();
    }

    private void initTagAdapter() {
        // Starts on the rating-1 list, so chip positions resolve against damageTags until the
        // rating changes.
        currentTags = damageTags;
        idFlowlayout.setAdapter(new TagAdapter<String>(currentTags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag,
                        idFlowlayout, false);
                tv.setText(o);
                tv.setEnabled(editable);
                return tv;
            }
        });
    }

    private void initTagData() {
        // Each pass runs exactly one branch, so each of the five lists ends with six labels, in
        // the order written.
        for (int i = 0; i < 5; i++) {
            if (i == 4) {
                praiseTags.add("动力不错");
                praiseTags.add("节能环保");
                praiseTags.add("操控不错");
                praiseTags.add("车辆整洁");
                praiseTags.add("借还方便");
                praiseTags.add("价格实惠");
            } else if (i == 3) {
                overallTags.add("充电桩损坏");
                overallTags.add("操控不错");
                overallTags.add("车辆整洁");
                overallTags.add("动力不错");
                overallTags.add("价格实惠");
                overallTags.add("节能环保");
            } else if (i == 2) {
                chargerTags.add("充电桩损坏");
                chargerTags.add("有异味");
                chargerTags.add("操控不错");
                chargerTags.add("动力不错");
                chargerTags.add("借还方便");
                chargerTags.add("节能环保");
            } else if (i == 1) {
                exteriorTags.add("外观有损伤");
                exteriorTags.add("内饰脏");
                exteriorTags.add("操控不错");
                exteriorTags.add("动力不错");
                exteriorTags.add("电量不足");
                exteriorTags.add("借还方便");
            } else if (i == 0) {
                damageTags.add("轮胎损坏");
                damageTags.add("外观损伤");
                damageTags.add("充电桩损坏");
                damageTags.add("内饰脏");
                damageTags.add("有异味");
                damageTags.add("电量不足");
            }
        }
    }

    private void initIntentData() {
        try {
            // Yields null when the extra is absent. A thrown exception is only printed, which also
            // leaves reservationOrder null, so onCreate returns early.
            reservationOrder = getIntent().getParcelableExtra(EXTRA_DATA);
            closeOnDone = getIntent().getBooleanExtra(EXTRA_IS_CLOSE, false);

            if (reservationOrder == null) {
                showMessage("数据错误！");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListeners() {
        etTextarea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live character count over 200, for example "37/200". Nothing here
                // blocks longer text.
                rpNumTv.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // When the form is not editable, the click toggles the chip's checked state here
                // and returns true. Otherwise it returns false to TagFlowLayout.
                TagView tagView = (TagView) view;
                if (!editable) {
                    tagView.setChecked(!tagView.isChecked());

                    return true;
                }
                return false;
            }
        });

        // each rating shows its own set of tags
        routecomentRatingBar.setOnRatingListener(new CustomRatingView.RatingListener() {
            @Override
            public void onRatingChanged(int ratingCount) {
                // Ratings 1 to 4 set a branch adapter, and the adapter built after the chain then
                // replaces it. Rating 5 only switches currentTags. Any other value keeps the
                // previous currentTags.
                if (ratingCount == 1) {
                    currentTags = damageTags;
                    idFlowlayout.setAdapter(new TagAdapter<String>(damageTags) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag,
                                    idFlowlayout, false);
                            tv.setText(o);
                            return tv;
                        }
                    });
                } else if (ratingCount == 2) {
                    currentTags = exteriorTags;
                    idFlowlayout.setAdapter(new TagAdapter<String>(exteriorTags) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag,
                                    idFlowlayout, false);
                            tv.setText(o);
                            return tv;
                        }
                    });
                } else if (ratingCount == 3) {
                    currentTags = chargerTags;
                    idFlowlayout.setAdapter(new TagAdapter<String>(chargerTags) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag,
                                    idFlowlayout, false);
                            tv.setText(o);
                            return tv;
                        }
                    });
                } else if (ratingCount == 4) {
                    currentTags = overallTags;
                    idFlowlayout.setAdapter(new TagAdapter<String>(overallTags) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag,
                                    idFlowlayout, false);
                            tv.setText(o);
                            return tv;
                        }
                    });
                } else if (ratingCount == 5) {
                    currentTags = praiseTags;
                }

                // This is the adapter left in place after any rating change. For example, rating 3
                // shows the six chargerTags chips, each enabled according to editable.
                idFlowlayout.setAdapter(new TagAdapter<String>(currentTags) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag,
                                idFlowlayout, false);
                        tv.setEnabled(editable);
                        tv.setText(o);
                        return tv;
                    }
                });
            }
        });
    }

    /**
     * Requests the order by its number and the route image by its numeric id converted to a
     * string. Results arrive through showOrder and showRouteImage.
     */
    private void loadDetails() {
        presenter.loadOrder(reservationOrder.getNo());
        presenter.loadRouteImage(String.valueOf(reservationOrder.getId()));
    }

    @Override
    protected void onRestart() {
        // Reloads the order each time the page comes back from another activity, so edits made
        // elsewhere show up. It is skipped when the presenter was never created.
        super.onRestart();

        if (presenter != null) {
            presenter.loadOrder(reservationOrder.getNo());
        }
    }

    /**
     * Runs from onCreate and again for every order the presenter delivers, so it must cope with
     * repeated calls. Each call also resets the review form to its editable state.
     */
    private void bindOrderInfo() {
        inflater = LayoutInflater.from(this);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_trip_details_title);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.mipmap.map);

        // The payment is formatted by NumberFormatUtils and then given the currency suffix.
        final String price = NumberFormatUtils.formatTwoDecimalsHalfUp(reservationOrder.getPayment());
        routedetailPayment.setText(price + "元");
        routedetailNo.setText(reservationOrder.getNo());
        ImageLoader.loadImage(reservationOrder.getVehiclePicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr, ivCarLoading, this);
        tvBrandName.setText(reservationOrder.getVehicleBrandName());
        tvPlateLicenseNo.setText(reservationOrder.getPlateLicenseNo());
        tvSeriesName.setText(reservationOrder.getVehicleSeriesName());
        tvSustainedMileage.setText("行驶" + reservationOrder.getOdometer() + "公里");
        final long totalTime = reservationOrder.getTime();
        // The time value is split into quotient and remainder by 60 for the format string. For
        // example, 135 becomes 2 and 15.
        tvTimeCost.setText(String.format(getString(R.string.pay_time_text), totalTime / 60, totalTime % 60));
        payAddressReservationNameTv.setText("借车地点");
        payAddressReservationTimeTv.setText(reservationOrder.getPickedUpTime());
        payAddressReturnNameTv.setText("还车地点");
        payAddressReturnTimeTv.setText(reservationOrder.getDroppedOffTime());

        // Always shows the input form and hides the read-only comment area, whatever state the
        // order has.
        editable = true;
        llCommentstr.setVisibility(View.GONE);
        llComment.setVisibility(View.VISIBLE);
        routecomentRatingBar.setEdit(true);
    }

    /**
     * Returns the text before the last backslash. For example, "a\b\c" gives "a\b", and text
     * without a backslash comes back unchanged. A null argument throws at contains.
     */
    private String trimPath(String attr) {
        if (attr.contains("\\")) {
            int Location = attr.lastIndexOf("\\");
            return attr.substring(0, Location);
        }
        return attr;
    }

    /**
     * With blank input, it shows an empty chip list and returns "". Otherwise each comma-separated
     * tag becomes a checked chip, and the input is returned unchanged.
     */
    private String restoreSelectedTags(String tagStr) {
        if (StringUtils.isBlank(tagStr)) {
            List<String> evaluateTagList = new ArrayList<>();
            idFlowlayout.setAdapter(new TagAdapter<String>(evaluateTagList) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag,
                            idFlowlayout, false);
                    tv.setEnabled(editable);
                    tv.setText(o);
                    tv.setChecked(true);
                    return tv;
                }
            });
            return "";
        }

        String[] tags = tagStr.split(",");
        // Holds the first matching position in currentTags for each tag. For example, "A,C"
        // against [A,B,C] gives {0,2}.
        Set<Integer> tagIndexSet = new HashSet<>();
        List<String> evaluateTagList = new ArrayList<>();
        for (int i = 0; i < tags.length; i++) {
            String tag = tags[i];
            evaluateTagList.add(tag);

            for (int j = 0; j < currentTags.size(); j++) {
                if (tag.equals(currentTags.get(j))) {
                    tagIndexSet.add(j);
                    break;
                }
            }
        }

        // This adapter is built over the parsed tags, not over currentTags, so chip positions now
        // follow evaluateTagList.
        idFlowlayout.setAdapter(new TagAdapter<String>(evaluateTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                RadioButton tv = (RadioButton) inflater.inflate(R.layout.deposit_details_item_tag,
                        idFlowlayout, false);
                tv.setEnabled(editable);
                tv.setText(o);
                tv.setChecked(true);
                return tv;
            }
        });

        return tagStr;
    }

    @Override
    public void showOrder(ReservationOrder order) {
        // A null order is ignored and the current display stays.
        if (order != null) {
            reservationOrder = order;
            bindOrderInfo();
        }
    }

    @Override
    public void showRouteImage(String afterRouteImageID) {
        // The image id is handed to ImageLoader together with the loading and error placeholders
        // for the route image view.
        ImageLoader.showImage(afterRouteImageID, R.mipmap.car_loading, R.mipmap.car_loaderr, routedetaillactivityFlyt, this);
    }

    @Override
    public void showTrajectory(List<TraveledPoints> traveledPoints) {
        Logger2.log("attachTraceTraveledPoints: " + traveledPoints.size());
        Intent intent = new Intent(this, RecordShowActivity.class);
        // The cast requires the presenter to pass an ArrayList; any other List implementation
        // throws ClassCastException here.
        intent.putParcelableArrayListExtra(EXTRA_DATA, (ArrayList<? extends Parcelable>) traveledPoints);
        startActivity(intent);
    }

    @Override
    public void checkLogin() {
        // Called after a review is accepted.
        showMessage("评价成功");

        // With closeOnDone, the page finishes. Otherwise it reloads, and bindOrderInfo then resets
        // the form.
        if (closeOnDone) {
            finish();
        } else {
            loadDetails();
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.rl_evaluate, R.id.routedetail_enlarge_iv
            , R.id.routedetail_narrow_iv, R.id.rlyt_routedetail_sheet_enter, R.id.btn_submit, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_evaluate:
                // This screen uses the key "ReservationOrder", not EXTRA_DATA, so ReViewActivity
                // must read that key.
                Bundle bundle = new Bundle();
                bundle.putParcelable("ReservationOrder", reservationOrder);
                openActivity(ReViewActivity.class, bundle);
                break;
            case R.id.iv_right_icon:
                Intent intent = new Intent(this, RecordShowActivity.class);
                // Sends the order id as a String under EXTRA_DATA. showTrajectory uses the same
                // key for a point list, so RecordShowActivity can get either type.
                intent.putExtra(EXTRA_DATA, String.valueOf(reservationOrder.getId()));
                startActivity(intent);

                break;
            case R.id.routedetail_enlarge_iv:
                // Both zoom buttons pass the order id to the presenter, which handles the zoom
                // request.
                presenter.zoomIn(String.valueOf(reservationOrder.getId()));
                break;
            case R.id.routedetail_narrow_iv:
                presenter.zoomOut(String.valueOf(reservationOrder.getId()));
                break;
            case R.id.rlyt_routedetail_sheet_enter:
                Intent intentDetails = new Intent(this, DetailsofChargesActivity.class);
                intentDetails.putExtra(EXTRA_DATA, reservationOrder);
                startActivity(intentDetails);
                break;
            case R.id.btn_submit:
                // Positions of the checked chips within the current adapter's list.
                Set<Integer> selectTagArray = idFlowlayout.getSelectedList();
                // Submission is refused only when no chip is selected and the text is blank.
                // Either one alone is enough.
                if ((selectTagArray == null || selectTagArray.size() == 0) && StringUtils.isBlank(etTextarea.getText().toString())) {
                    showMessage("说点什么呗？");
                    return;
                }
                StringBuilder checkTags = new StringBuilder();
                for (Integer key : selectTagArray) {
                    // Positions are mapped through currentTags and joined, so positions {0,2} with
                    // damageTags give the first and third labels, each followed by a comma.
                    checkTags.append(currentTags.get(key)).append(",");
                }

                if (!StringUtils.isBlank(checkTags.toString())) {
                    // Removes the trailing comma, so "A,B," becomes "A,B". This is skipped when no
                    // tag was selected.
                    checkTags.replace(checkTags.length() - 1, checkTags.length(), "");
                }

                // Sends the order number, the selected star count, the free text and the
                // comma-joined labels. Success comes back through checkLogin.
                presenter.submitReview(reservationOrder.getNo(), routecomentRatingBar.getSelect(), etTextarea.getText().toString(), checkTags.toString());
                break;
        }
    }
}
