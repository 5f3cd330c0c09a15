/*
 * Screen for uploading parking or fuel receipt photos for a reservation order, and for viewing
 * their review state. onCreate reads the order id, the parking flag and the order from the intent
 * and asks the presenter for the existing bill. showStopBillInfo then sets up the grid either as
 * an editable picker or as a read-only list with a review status. The images list is shared state:
 * in edit mode it ends with an entry of type -1 that serves as the add tile, so counts subtract
 * one and new photos are inserted before it. Submitting sends every other path together with the
 * order's id, number and plate.
 */
package com.quarero.gac.areavehicle.ui.uploadparkingbill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.StopBillSimpleAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.StopBillBean;
import com.quarero.gac.areavehicle.bean.request.StopBillRequestBillBody;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class UploadParkingBillActivity extends TLDBaseActivity<UploadParkingBillContract.UploadParkingBillPresenter> implements StopBillSimpleAdapter.PictureListener, UploadParkingBillContract.UploadParkingBillView {

    @BindView(R.id.rv_parking_bill)
    RecyclerView rvParkingBill;
    /**
     * Reassigned to a fresh list on each mode change, and every adapter is created after that
     * reassignment so it receives the current list.
     */
    ArrayList<ImageEntity> images = new ArrayList<>();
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
    @BindView(R.id.btn_upload_confirm)
    Button btnSubmit;
    @BindView(R.id.uploadedSize)
    TextView uploadedSize;
    @BindView(R.id.uploadHint)
    View uploadHint;
    @BindView(R.id.statusText)
    TextView statusText;
    @BindView(R.id.statusImage)
    ImageView statusImage;
    @BindView(R.id.listHint)
    TextView listHint;
    private List<String> pictures;
    /**
     * Width of the default display; a third of it goes to each adapter, matching the three-column
     * grid.
     */
    protected int screenWidth;
    private StopBillBean bill;
    private long orderId;
    private boolean parking;
    private static String KEY_TYPE_PARK = "keyTypePark";
    private static String KEY_ORDER_ID = "keyOrderId";
    private ReservationOrder order;

    private StopBillSimpleAdapter adapter;
    /**
     * Time of the last accepted confirm tap, used to drop taps less than 500 ms apart.
     */
    private long lastClickTime;

    /**
     * order must be non-null, since its parking ticket status is read here; it is also passed
     * under the "data" key so the submit body can be built from it later.
     */
    public static void start(Context context, boolean parking, long orderId, ReservationOrder order) {
        Intent starter = new Intent(context, UploadParkingBillActivity.class);
        starter.putExtra(KEY_TYPE_PARK, parking);
        starter.putExtra(KEY_ORDER_ID, orderId);
        starter.putExtra("data", order);
        starter.putExtra("type", order.getParkingTicketStatus());
        context.startActivity(starter);
    }

    @Override
    public void createPresenter() {
        presenter = new UploadParkingBillPresenterImpl(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_parking_bill);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Missing extras fall back to order id 0 and fuel mode, because parking defaults to false.
        orderId = intent.getLongExtra(KEY_ORDER_ID, 0);
        parking = intent.getBooleanExtra(KEY_TYPE_PARK, false);
        order = intent.getParcelableExtra("data");
        // Only reads the display width into screenWidth, the same read initViews repeats.
        checkLogout();
        initViews();
        initListeners();
    }

    private void checkLogout() {
        WindowManager wm = this.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    private void initViews() {
        WindowManager wm = this.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        if (parking) {
            tvTitle.setText("停车票据上传");
        } else {
            tvTitle.setText("加油票据上传");
        }
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        // The grid gets an adapter only in showBillStatus, which is reached through
        // showStopBillInfo with a non-null bill.
        presenter.submitStopBillByOrderNo(orderId + "", parking);
        if (parking) {
            uploadedSize.setText("上传停车票照片(0/9)");
        } else {
            uploadedSize.setText("上传加油票照片(0/9)");
        }
    }

    /**
     * A blank or UNCOMMITTED status gives edit mode: only the add tile, the picker texts and the
     * submit button. Any other status gives view mode with the stored pictures. REVIEWING and
     * APPROVED hide the button, and any other value shows it relabelled so that a tap restarts
     * editing.
     */
    private void showBillStatus(String status) {
        if (StringUtils.equalsNullable("UNCOMMITTED", status) || StringUtils.isBlank(status)) {
            resetImagesToPlaceholder();
            statusText.setVisibility(View.GONE);
            statusImage.setVisibility(View.GONE);
            uploadedSize.setVisibility(View.VISIBLE);
            uploadHint.setVisibility(View.VISIBLE);
            listHint.setVisibility(View.GONE);
            adapter = new StopBillSimpleAdapter(this, images, screenWidth / 3, false);
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            buildImageList();
            statusText.setVisibility(View.VISIBLE);
            statusImage.setVisibility(View.VISIBLE);
            uploadedSize.setVisibility(View.GONE);
            uploadHint.setVisibility(View.GONE);
            listHint.setVisibility(View.VISIBLE);
            adapter = new StopBillSimpleAdapter(this, images, screenWidth / 3, true);
            btnSubmit.setVisibility(View.GONE);
            listHint.setText(parking ? "停车票照片" : "加油票照片");
            if (StringUtils.equalsNullable("REVIEWING", status)) {
                statusText.setText("正在审核发票");
                statusImage.setImageResource(R.drawable.img_check_bill);
            } else if (StringUtils.equalsNullable("APPROVED", status)) {
                statusText.setText("审核通过，费用已退回!");
                statusImage.setImageResource(R.drawable.img_check_bill_success);
            } else {
                statusText.setText("审核未通过，请尝试重新上传！");
                statusImage.setImageResource(R.drawable.img_submit_fair_small);
                btnSubmit.setText("重新上传");
                btnSubmit.setVisibility(View.VISIBLE);
            }
        }
        adapter.setListener(this);
        adapter.setMaxCount(9);
        // Scrolling is turned off in the layout manager and for nested scrolling, so the grid does
        // not scroll on its own.
        rvParkingBill.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvParkingBill.setNestedScrollingEnabled(false);
        rvParkingBill.setAdapter(adapter);
    }

    private void initListeners() {
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_upload_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.btn_upload_confirm:
                long currentTime = System.currentTimeMillis();
                // Taps within 500 ms of the last accepted one are ignored, on top of the click
                // debouncing set up in the binding.
                if ((currentTime - lastClickTime) < 500) {
                    return;
                }
                lastClickTime = currentTime;
                // The button label picks the action, which makes the label part of the screen's
                // state: the re-upload label switches back to an empty picker and relabels the
                // button, and the confirm label submits.
                if (StringUtils.equalsNullable("重新上传", btnSubmit.getText().toString().trim())) {
                    resetImagesToPlaceholder();
                    statusText.setVisibility(View.GONE);
                    statusImage.setVisibility(View.GONE);
                    uploadedSize.setVisibility(View.VISIBLE);
                    uploadHint.setVisibility(View.VISIBLE);
                    listHint.setVisibility(View.GONE);
                    adapter = new StopBillSimpleAdapter(this, images, screenWidth / 3, false);
                    adapter.setMaxCount(9);
                    adapter.setListener(this);
                    rvParkingBill.setAdapter(adapter);
                    btnSubmit.setText("确认");
                } else if (StringUtils.equalsNullable("确认", btnSubmit.getText().toString().trim())) {
                    // The list always holds one placeholder entry for the add button
                    if (images == null || images.size() <=1 ) {
                        showToast("至少上传1张照片");
                        return;
                    }
                    // Needs the order extra read in onCreate; the photo paths come from
                    // collectImagePaths.
                    StopBillRequestBillBody body = new StopBillRequestBillBody(order.getId(), order.getNo(), order.getPlateLicenseNo(), collectImagePaths());
                    presenter.submitStopBill(body, parking);
                }
                break;
        }
    }

    private void resetImagesToPlaceholder() {
        images = new ArrayList<>();
        images.add(new ImageEntity(-1, ""));
    }

    /**
     * Builds view-mode entries of type 1 with no add tile; null pictures leave the list empty.
     */
    private void buildImageList() {
        images = new ArrayList<>();
        if (pictures != null) {
            for (String picture : pictures) {
                images.add(new ImageEntity(1, picture));
            }
        }
    }

    /**
     * Skips entries of type -1, so the add tile never reaches the request.
     */
    private List<String> collectImagePaths() {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageEntity image = images.get(i);
            if (image.getType() != -1) {
                paths.add(image.getPath());
            }
        }
        return paths;
    }

    @Override
    public void showImages(List<ImageEntity> images) {
        // New photos go just before the last entry, which keeps the add tile last; e.g. [tile]
        // plus a and b gives [a, b, tile]. The list must not be empty here, or the index becomes
        // -1.
        this.images.addAll(this.images.size() - 1, images);
        onPictureCountChanged();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPictureCountChanged() {
        if (parking) {
            // Subtracting one leaves out the add tile, so [a, b, tile] shows 2/9.
            uploadedSize.setText("上传停车票照片(" + (images.size() - 1) + "/9)");
        } else {
            uploadedSize.setText("上传加油票照片(" + (images.size() - 1) + "/9)");
        }
    }

    @Override
    public void showSubmitResult(StopBillBean bill) {
        showToast("上传成功");
        finish();
    }

    @Override
    public void showStopBillInfo(StopBillBean bill) {
        // A null bill leaves the screen as it is, with no adapter set on the grid.
        if (bill != null) {
            this.pictures = bill.getPictures();
            this.bill = bill;
            showBillStatus(bill.getReviewType());
        }
    }

    @Override
    public void onPictureClick(ImageEntity image) {
        // Size 10 means nine photos plus the add tile, the same cap given through setMaxCount.
        if (images.size() == 10) {
            showToast("只能上传9张图片！");
        } else {
            presenter.showImageSourceDialog(2 - images.size());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the presenter after the base class has handled them.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly instead of using the default back handling.
        finish();
    }

    @Override
    protected String getPageType() {
        return "停车票据上传";
    }
}
