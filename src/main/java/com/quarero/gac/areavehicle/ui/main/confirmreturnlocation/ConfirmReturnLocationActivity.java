/*
 * Lets the user confirm where a vehicle was returned, attach parking photos and move on to charges
 * or payment. On creation it reads the reservation order from the intent. It takes a coordinate
 * either from the return result kept on ControlCarFragment or from a fresh location fix,
 * reverse-geocodes it to prefill the region and detailed-address fields, and asks the presenter to
 * load the order. The user can edit both fields, pick one tag from a nested checkbox layout and
 * add up to three photos, and the confirm button validates all of this before sending a
 * recommendation request through the presenter. The presenter reports back through the view
 * methods, and a successful submit opens a dialog that leads to the next screen.
 */
package com.quarero.gac.areavehicle.ui.main.confirmreturnlocation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.StopBillSimpleAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.bean.PaymentDetail;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.request.AddUserRecommendedRequestBean;
import com.quarero.gac.areavehicle.ui.main.controlcar.ControlCarFragment;
import com.quarero.gac.areavehicle.ui.main.pay.PayConfirmActivity;
import com.quarero.gac.areavehicle.ui.trip.details.cost.DetailsofChargesProcessingActivity;
import com.quarero.gac.areavehicle.utils.LocationHelper;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;
import com.quarero.gac.areavehicle.view.StyledWheelPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.util.Logger2;
import dalvenix.tjtech.cc.core.c.listener.Action;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * Acts as the TextWatcher for both address fields, so an edit in either one re-evaluates the
 * confirm button, and as the contract view that the presenter calls back into.
 */
public class ConfirmReturnLocationActivity extends TLDBaseActivity<ConfirmReturnLocationContract.ConfirmReturnLocationPresenter> implements TextWatcher, ConfirmReturnLocationContract.ConfirmReturnLocationView {
    @BindView(R.id.et_confirm_return_location_item_1)
    EditText etConfirmItem1;
    @BindView(R.id.et_confirm_return_location_item_2)
    EditText etConfirmItem2;
    @BindView(R.id.ll_confirm_return_location_tags)
    LinearLayout llConfirmTags;
    @BindView(R.id.rv_confirm_return_location_item_1)
    RecyclerView rvConfirm1;

    @BindView(R.id.uploadedSize)
    TextView uploadedSize;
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
    @BindView(R.id.btn_confirm_return_location)
    Button btnConfirm;

    /**
     * Shows imageEntities as a three-column photo grid in which each cell is a third of the screen
     * width.
     */
    private StopBillSimpleAdapter stopBillAdapter;
    /**
     * Photo list shared with the adapter: initImageList puts a type -1 placeholder in it and
     * appendImages inserts new photos before that last entry, so size() minus one is the real
     * photo count.
     */
    private ArrayList<ImageEntity> imageEntities;
    /**
     * Starts as the intent extra and is replaced when the presenter delivers the loaded order;
     * submit reads its VIN and the success dialog routes on its mode.
     */
    private ReservationOrder reservationOrder;
    /**
     * Shown as the page header and also returned as the page type.
     */
    private String title = "确认当前还车位置";
    /**
     * Empty string rather than null when the intent carries no order, so the equals check in
     * locateReturnPoint and loadOrder both receive text.
     */
    private String orderNo;
    private String orderId;
    private String message;

    /**
     * 详细地址
     */
    private String detailedAddress;
    /**
     * 所在地区
     */
    private String region;
    /**
     * 地址标签
     */
    private String tags;
    /**
     * 还车点
     */
    private LatLonPoint returnPoint;
    /**
     * Time of the last accepted confirm tap; a tap less than 500 ms after it is dropped.
     */
    private long lastClickTime;

    @Override
    public void createPresenter() {
        presenter = new ConfirmReturnLocationPresenterImpl(this, this);
    }

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_return_location);
        ButterKnife.bind(this);
        // The order of these calls matters: listeners and filters go on before any prefill, and
        // the intent must be read before locateReturnPoint compares and loads orderNo.
        checkLogin();
        checkLogout();
        locateReturnPoint();
        initViews();
    }

    private void checkLogin() {
        // Attaches the watcher and filters, then gives each tag checkbox a click handler keyed by
        // its position: a top-level box passes its own index with -1, and a box one level down
        // passes its parent's index and its own. Boxes nested any deeper get no handler.
        etConfirmItem1.addTextChangedListener(this);
        etConfirmItem2.addTextChangedListener(this);

        // The emoji filter runs first; the length filters cap the region at 20 characters and the
        // address at 80.
        etConfirmItem1.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(20)});
        etConfirmItem2.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(80)});
        for (int i = 0; i < llConfirmTags.getChildCount(); i++) {
            View child = llConfirmTags.getChildAt(i);
            // Held in a local so each anonymous listener keeps the index of its own iteration.
            int groupIndex = i;
            if (child instanceof CheckBox) {
                ((CheckBox) child).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTag(groupIndex, -1);
                    }
                });
            } else if (child instanceof ViewGroup) {
                ViewGroup groupChild = (ViewGroup) child;
                for (int k = 0; k < groupChild.getChildCount(); k++) {
                    View child2 = groupChild.getChildAt(k);
                    int childIndex = k;
                    if (child2 instanceof CheckBox) {
                        ((CheckBox) child2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectTag(groupIndex, childIndex);
                            }
                        });
                    }
                }
            }
        }
    }

    private void checkLogout() {
        // Reads the order and message extras, then derives orderId and orderNo from the order,
        // falling back to empty strings when no order was passed.
        Intent intent = getIntent();
        reservationOrder = intent
                .getParcelableExtra("reservationOrder");
        message = intent.getStringExtra("msg");
        if (!StringUtils.isBlank(message)) {
        }
        if (reservationOrder != null) {
            // Concatenating with an empty string turns whatever getId returns into text, for
            // example 42 becomes "42".
            orderId = reservationOrder.getId() + "";
            orderNo = reservationOrder.getNo();
        } else {
            orderId = "";
            orderNo = "";
        }
    }

    private void locateReturnPoint() {
        // The stored return result is used only when it belongs to this order and both coordinates
        // exceed 0.001, which rules out a missing or zero position. For example, a result at 0,0
        // falls through to a live fix. In either case the presenter is then asked to load the
        // order.
        if (ControlCarFragment.returnedOrderNo != null
                && ControlCarFragment.returnedOrderNo.equals(orderNo)
                && ControlCarFragment.returnCarResult != null
                && ControlCarFragment.returnCarResult.getLatitude() > 0.001f
                && ControlCarFragment.returnCarResult.getLongitude() > 0.001f) {
            Logger2.e("returnedOrderNo " + ControlCarFragment.returnCarResult.getLatitude() + "  " + ControlCarFragment.returnCarResult.getLongitude());
            reverseGeocode(new LatLonPoint(ControlCarFragment.returnCarResult.getLatitude(), ControlCarFragment.returnCarResult.getLongitude()));
        } else {
            Logger2.e("returnedOrderNo 无。。。");
            // Live path: every non-null fix the callback receives is reverse-geocoded, and the
            // helper is torn down in onDestroy.
            LocationHelper.initLocation(this);
            LocationHelper.startLocating(new LocationHelper.LocationCallback() {
                @Override
                public void onLocationReceived(AMapLocation location) {
                    if (location != null) {
                        reverseGeocode(new LatLonPoint(location.getLatitude(), location.getLongitude()));
                    }
                }
            });
        }
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        presenter.loadOrder(orderNo);
    }

    /**
     * Screen width in pixels from the default display; a third of it sizes each photo cell.
     */
    protected int screenWidth;

    private void initViews() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // Clears the left icon, sets the title and hides the right icon before building the
        // placeholder-only photo list for the adapter.
        ivLeftIcon.setImageResource(0);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        initImageList();
        stopBillAdapter = new StopBillSimpleAdapter(this, imageEntities, screenWidth / 3, false);
        stopBillAdapter.setMaxCount(3);
        // Vertical scrolling and nested scrolling are both turned off, so the grid never scrolls
        // by itself.
        rvConfirm1.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvConfirm1.setNestedScrollingEnabled(false);
        rvConfirm1.setAdapter(stopBillAdapter);
        stopBillAdapter.setListener(new StopBillSimpleAdapter.PictureListener() {
            @Override
            public void onPictureClick(ImageEntity imageEntity) {
                // A size of 4 means three photos plus the placeholder, which is the limit shown in
                // the counter. Otherwise the presenter is asked for an image under the tag
                // "first".
                if (imageEntities.size() == 4) {
                    showToast("只能上传3张图片！");
                } else {
                    presenter.selectImage("first");
                }
            }

            @Override
            public void onPictureCountChanged() {
                // Subtracts the placeholder; for example, two photos give a list of 3 and the
                // label reads 2/3.
                uploadedSize.setText("停车位置上传("
                        + (imageEntities.size() - 1) + "/3)");
            }

        });
        rvConfirm1.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvConfirm1.setNestedScrollingEnabled(false);
        rvConfirm1.setAdapter(stopBillAdapter);
    }

    /**
     * 选中指定 group 下的 child
     */
    private void selectTag(int groupIndex, int childIndex) {
        // Makes all tag checkboxes act as one radio group across the nested groups: the box at the
        // given position is checked and every other box is cleared. childIndex -1 addresses a
        // top-level box. Because the clicked box is set checked again, clicking a tag that is
        // already selected does not deselect it.
        for (int i = 0; i < llConfirmTags.getChildCount(); i++) {
            View child = llConfirmTags.getChildAt(i);
            if (child instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) child;
                if (groupIndex == i && childIndex == -1) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else if (child instanceof ViewGroup) {
                ViewGroup groupChild = (ViewGroup) child;
                for (int k = 0; k < groupChild.getChildCount(); k++) {
                    View child2 = groupChild.getChildAt(k);
                    if (child2 instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) child2;
                        if (groupIndex == i && childIndex == k) {
                            checkBox.setChecked(true);
                        } else {
                            checkBox.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rejects any insertion that contains a character matched by the pattern. Returning an empty
     * string drops the whole inserted text and shows a toast, while returning null keeps the input
     * unchanged, so a paste with one match among ordinary characters is dropped in full.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emojiPattern = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            if (emojiMatcher.find()) {
                showToast("不支持输入表情");
                return "";
            }
            return null;
        }
    };

    private void reverseGeocode(LatLonPoint latLonPoint) {
        if (latLonPoint == null) {
            return;
        }
        // The point is stored before the asynchronous lookup finishes, so submit can proceed even
        // if geocoding fails or never answers.
        returnPoint = latLonPoint;
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Only a success code prefills; on failure the fields keep what they held. The
                // region field gets province, city and district. The address field gets township,
                // street, street number and the first area-of-interest name, or no name when none
                // is listed. Setting the text fires afterTextChanged, which enables the button
                // once both fields are non-blank.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    StringBuilder sb1 = new StringBuilder();
                    StringBuilder sb2 = new StringBuilder();
                    sb1.append(regeocodeAddress.getProvince()).append(regeocodeAddress.getCity()).append(regeocodeAddress.getDistrict());
                    String AoiName = "";
                    List<AoiItem> aois = regeocodeAddress.getAois();
                    if (aois != null && aois.size() > 0) {
                        AoiName = aois.get(0).getAoiName();
                    }
                    sb2.append(regeocodeAddress.getTownship())
                            .append(regeocodeAddress.getStreetNumber().getStreet())
                            .append(regeocodeAddress.getStreetNumber().getNumber())
                            .append(AoiName);
                    etConfirmItem1.setText(sb1.toString());
                    etConfirmItem2.setText(sb2.toString());
                    // Places the cursor at the end of the prefilled region.
                    etConfirmItem1.setSelection(etConfirmItem1.length());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });

        // Looks up addresses within a 200 metre radius of the point, in AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void initImageList() {
        // The single type -1 entry stays last and is never sent as a path.
        imageEntities = new ArrayList<>();
        imageEntities.add(new ImageEntity(-1, ""));
    }

    @Override
    public void showImageList(List<ImageEntity> list) {

    }

    @Override
    public void appendImages(List<ImageEntity> imgList) {
        // Inserts before the placeholder so it stays last; for example, adding two photos to
        // [placeholder] gives [p1, p2, placeholder]. No count check happens here.
        imageEntities.addAll(imageEntities.size() - 1, imgList);
        stopBillAdapter.notifyDataSetChanged();
    }

    private List<String> getImagePaths(List<ImageEntity> list) {
        // Collects the paths of real photos in list order, skipping the type -1 placeholder.
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ImageEntity imageEntity = list.get(i);
            if (imageEntity.getType() == -1) {
                // 无图片不需要
            } else {
                pathList.add(imageEntity.getPath());
            }
        }
        return pathList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates that locateReturnPoint may have started.
        LocationHelper.destroy();
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_confirm_return_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_confirm_return_location:
                // Extra guard on top of the binding's click filtering: a tap within 500 ms of the
                // last accepted one is ignored, so taps at 1000 and 1300 ms submit only once.
                long now = System.currentTimeMillis();
                if (now - lastClickTime < 500) {
                    return;
                }
                lastClickTime = now;
                // The checks run in order and stop at the first failure: region, detailed address,
                // a photo when the tag is underground parking, then a known return point. The
                // photo rule applies only when that tag is the sole selection, because tags holds
                // the comma-joined list, and a size of at most 1 means only the placeholder is
                // present.
                tags = getSelectedTags();
                Logger2.log("标签" + tags);
                region = etConfirmItem1.getText().toString().trim();
                detailedAddress = etConfirmItem2.getText().toString().trim();
                if (StringUtils.isBlank(region)) {
                    showToast("请填写所在地区");
                    return;
                }
                if (StringUtils.isBlank(detailedAddress)) {
                    showToast("请填写详细地址");
                    return;
                }
                if (StringUtils.equalsNullable("地下停车场", tags)
                        && imageEntities.size() <= 1) {
                    showToast("至少上传一张停车位置图片");
                    return;
                }
                if (returnPoint == null) {
                    showToast("未获取到位置信息，请稍后重试");
                    return;
                }
                // The request carries the detailed address, the return point coordinates, the
                // order's VIN and the photo paths; region and tags are validated and logged but
                // are not part of it.
                AddUserRecommendedRequestBean requestBean
                        = new AddUserRecommendedRequestBean(detailedAddress,
                        returnPoint.getLatitude(), returnPoint.getLongitude(),
                        reservationOrder.getVehicleVin(),
                        getImagePaths(imageEntities));
                presenter.submitRecommendation(requestBean);
                break;
        }
    }

    private String getSelectedTags() {
        // Joins the text of every checked box, top level and one level down, in layout order with
        // commas, then strips the trailing comma. For example, checked A then B gives "A,B", and
        // no selection gives an empty string.
        StringBuffer tShow = new StringBuffer();
        for (int i = 0; i < llConfirmTags.getChildCount(); i++) {
            View child = llConfirmTags.getChildAt(i);
            if (child instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) child;
                if (checkBox.isChecked()) {
                    tShow.append(checkBox.getText().toString() + ",");
                }
            } else if (child instanceof ViewGroup) {
                ViewGroup groupChild = (ViewGroup) child;
                for (int k = 0; k < groupChild.getChildCount(); k++) {
                    View child2 = groupChild.getChildAt(k);
                    if (child2 instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) child2;
                        if (checkBox.isChecked()) {
                            tShow.append(checkBox.getText().toString() + ",");
                        }
                    }
                }
            }
        }
        if (tShow.length() > 0) {
            tShow.replace(tShow.length() - 1, tShow.length(), "");
        }
        return tShow.toString();
    }

    private void collapseView(View view) {
        // Animates the view's height down to 0 and hides it once the animation ends.
        ValueAnimator anim = createHeightAnimator(view, view.getHeight(), 0);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        anim.start();
    }

    @Override
    public void showSubmitSuccess(Object data) {
        // Shows a one-button dialog that back and outside touches can't dismiss, so the user must
        // press confirm. Confirm routes on the order's mode: private orders open the
        // charges-processing screen with the order and a back-to-home flag, and others open
        // payment confirmation. This screen then finishes.
        final StyledWheelPicker picker = new StyledWheelPicker(context);
        picker.setTitle("提示");
        picker.setMessage("提交成功");
        picker.setTitleColor(Color.parseColor("#FF000000"));
        picker.setButtons(new String[]{"确定"});
        picker.setStyle(1);
        picker.setCancelable(false);
        picker.setCanceledOnTouchOutside(false);
        picker.setButtonColors(new int[]{Color.parseColor("#2d9efc")});
        picker.setCanceledOnTouchOutside(false);
        picker.setActions(new Action[]{() -> {
            picker.dismiss();
            if (reservationOrder.modePrivate()) {
                Intent intent = new Intent(context, DetailsofChargesProcessingActivity.class);
                intent.putExtra("data", reservationOrder);
                intent.putExtra("keyTitleTextBackToHome", true);
                startActivity(intent);
            } else {
                PayConfirmActivity.start(context, reservationOrder);
            }
            finish();
        }});
        picker.show();
    }

    /**
     * 创建 高度变化动画
     */
    private ValueAnimator createHeightAnimator(final View target, int start, int end) {
        // On each frame the animated integer is written into the target's layout height and the
        // params are reapplied to trigger a relayout; the caller starts the animator.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                layoutParams.height = value;
                target.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    @Override
    public void showPaymentDetail(PaymentDetail paymentDetail) {
        // Does nothing unless both the detail and the order exist. The amount is formatted to two
        // decimals and parsed back, so the stored payment follows that formatter's rounding.
        if (paymentDetail != null && reservationOrder != null) {
            float payment = Float.valueOf(NumberFormatUtils
                    .formatTwoDecimals(paymentDetail
                            .getAmount()));
            reservationOrder.setPayment(payment);
        }
    }

    @Override
    public void showReservationOrder(ReservationOrder order) {
        // A null result leaves the order from the intent in place.
        if (order == null) {
            return;
        }
        reservationOrder = order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the presenter, whatever its request or result code.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back only closes the screen; the left icon also routes here.
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for edits in either field, so it reads both, and the button is enabled only when
        // both hold non-whitespace text.
        String item1 = etConfirmItem1.getText().toString().trim();
        String item2 = etConfirmItem2.getText().toString().trim();

        if (StringUtils.isBlank(item1)
                || StringUtils.isBlank(item2)) {
            btnConfirm.setEnabled(false);
        } else {
            btnConfirm.setEnabled(true);
        }
    }
}
