/*
 * Screen where a user rates a finished rental order and submits a comment. onCreate reads the
 * order from the intent, fills in the addresses and paid amount, and resets three star ratings.
 * Their listeners bucket each raw score into a 1 to 5 value stored in commentBean. It also sets up
 * a three-column photo grid backed by imageList. Tapping submit joins the typed text and checked
 * tag labels into one string, copies the photo paths into commentBean and hands it to the
 * presenter. The presenter answers through checkLogin on success or showMessage on failure, and
 * picked photos come back through showImages.
 */
package com.quarero.gac.areavehicle.ui.main.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.adapter.MySimpleAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ImageEntity;
import com.quarero.gac.areavehicle.bean.OrderCommentBean;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.ui.trip.details.cost.DetailsofChargesActivity;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;
import com.quarero.gac.areavehicle.utils.ShareDialog;
import com.quarero.gac.areavehicle.view.StarRatingView;
import com.quarero.gac.areavehicle.view.WxShareDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class EvaluationActivity extends TLDBaseActivity<OrderCommentContract.OrderCommentPresenter>
        implements MySimpleAdapter.AddPictureListener,OrderCommentContract.OrderCommentView {

    @BindView(R.id.rent_address)
    TextView mRentAddress;
    @BindView(R.id.return_card_address)
    TextView mReturnAddress;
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
    @BindView(R.id.tv_evaluation_amount)
    TextView tvEvaAmount;
    @BindView(R.id.rl_evaluation_payment_detail)
    RelativeLayout rlEvaPaymentDetail;
    @BindView(R.id.rating_evaluation_soft)
    StarRatingView sREvaSoft;
    @BindView(R.id.rating_evaluation_car)
    StarRatingView sREvaCar;
    @BindView(R.id.rating_evaluation_drive)
    StarRatingView sREvaDrive;
    @BindView(R.id.tv_evaluation_soft_status)
    TextView tvEvaSoftStatus;
    @BindView(R.id.tv_evaluation_car_status)
    TextView tvEvaCarStatus;
    @BindView(R.id.tv_evaluation_drive_status)
    TextView tvEvaDriveStatus;
    @BindView(R.id.ll_evaluation_mark)
    LinearLayout llEvaRemark;
    @BindView(R.id.et_evaluation_content)
    EditText etEvaContent;
    @BindView(R.id.rv_evaluation_photo)
    RecyclerView rvEvaPhoto;

    @BindView(R.id.btn_evaluation_submit)
    TextView btnEvaSubmit;
    @BindView(R.id.cb_high)
    CheckBox mHigt;
    @BindView(R.id.ch_zan)
    CheckBox zan;
    @BindView(R.id.cb_use)
    CheckBox use;
    @BindView(R.id.cb_app_no)
    CheckBox app_no;
    @BindView(R.id.ch_car_no)
    CheckBox car_no;
    @BindView(R.id.cb_sanitation_no)
    CheckBox cb_sanitation_no;

    private String title = "评价";
    /**
     * Real images followed by one placeholder entry of type -1 with an empty path; showImages
     * keeps the placeholder last and getImagePaths skips it.
     */
    ArrayList<ImageEntity> imageList;
    private MySimpleAdapter photoAdapter;
    private String selectedTags = "";
    /**
     * Top of the raw rating range; the listeners split it into five bands of maxScore / 5 = 2.
     */
    private int maxScore = 10;//评分最大值10
    /**
     * Filled in across the screen: the rating listeners write scores, and submitComment writes the
     * text, order number and photos before the same object goes to the presenter.
     */
    private OrderCommentBean commentBean;

    /**
     * Not null once checkLogout has run, because it substitutes an empty ReservationOrder when the
     * intent carries none.
     */
    private ReservationOrder order;
    private String reservationAid;

    protected int screenWidth;
    /**
     * Set when a submit is sent, so taps before that response arrives do not reach
     * submitComment again. A failure message (showMessage) clears it so the user can retry.
     */
    private boolean submitted = false; //防止重复提交

    @Override
    public void createPresenter() {
        presenter = new EvaluationPresenterImpl(this, this);
    }


    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Views must be bound before checkLogout writes into them, and commentBean must exist
        // before any listener stores a score. Listeners are attached last, so the setRate(0) calls
        // in initViews reach no listener and the bean keeps its zero scores.
        ButterKnife.bind(this);
        checkLogout();
        initCommentBean();
        initViews();
        bindRatingListeners();
    }

    private void checkLogout() {
        // Reads the order passed in by the caller; a missing pick-up or return place shows a
        // fallback text instead of an empty field.
        order = getIntent().getParcelableExtra("rl_ReservationOrder");
        reservationAid = getIntent().getStringExtra("aid");
        if (order != null) {
            String pickUpPlace = order.getPickUpPlace();
            String returnPlace = order.getReturnPlace();
            if (returnPlace == null) {
                mReturnAddress.setText("暂无");
            } else {
                mReturnAddress.setText(returnPlace);
            }
            if (pickUpPlace == null) {
                mRentAddress.setText("暂无");
            } else {
                mRentAddress.setText(pickUpPlace);
            }

            tvEvaAmount.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(order.getPayment()));
        } else {
            // The fallback object lets the later order.getNo() calls and the charges screen run on
            // an empty order rather than null; the user only sees an error toast.
            order = new ReservationOrder();
            showToast("数据错误");
        }

    }

    private void bindRatingListeners() {
        // Each listener maps the raw score onto 1 to 5 in bands of 2, with a matching label: up to
        // 2 gives 1, up to 4 gives 2, up to 6 gives 3, up to 8 gives 4, and up to 10 gives 5. For
        // example, 7 becomes 4. A score above 10 matches no branch and is stored unchanged.
        sREvaSoft.setOnRateChangeListener(score -> {
            if (score <= (maxScore / 5)) {
                score = 1;
                tvEvaSoftStatus.setText("极差");
            } else if (score <= ((maxScore / 5) * 2)) {
                tvEvaSoftStatus.setText("一般");
                score = 2;
            } else if (score <= ((maxScore / 5) * 3)) {
                score = 3;
                tvEvaSoftStatus.setText("良好");
            } else if (score <= ((maxScore / 5) * 4)) {
                tvEvaSoftStatus.setText("很好");
                score = 4;
            } else if (score <= (maxScore / 5) * 5) {
                score = 5;
                tvEvaSoftStatus.setText("非常好");
            }
            // The soft rating is stored as the app score.
            commentBean.setAppScore(score);
        });
        sREvaCar.setOnRateChangeListener(score -> {
            if (score <= (maxScore / 5)) {
                score = 1;
                tvEvaCarStatus.setText("极差");
            } else if (score <= ((maxScore / 5) * 2)) {
                tvEvaCarStatus.setText("一般");
                score = 2;
            } else if (score <= ((maxScore / 5) * 3)) {
                score = 3;
                tvEvaCarStatus.setText("良好");
            } else if (score <= ((maxScore / 5) * 4)) {
                tvEvaCarStatus.setText("很好");
                score = 4;
            } else if (score <= (maxScore / 5) * 5) {
                score = 5;
                tvEvaCarStatus.setText("非常好");
            }
            commentBean.setCarScore(score);
        });
        sREvaDrive.setOnRateChangeListener(score -> {
            if (score <= (maxScore / 5)) {
                score = 1;
                tvEvaDriveStatus.setText("极差");
            } else if (score <= ((maxScore / 5) * 2)) {
                tvEvaDriveStatus.setText("一般");
                score = 2;
            } else if (score <= ((maxScore / 5) * 3)) {
                score = 3;
                tvEvaDriveStatus.setText("良好");
            } else if (score <= ((maxScore / 5) * 4)) {
                tvEvaDriveStatus.setText("很好");
                score = 4;
            } else if (score <= (maxScore / 5) * 5) {
                score = 5;
                tvEvaDriveStatus.setText("非常好");
            }
            // The drive rating is stored as the service score.
            commentBean.setServiceScore(score);
        });
        mHigt.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        zan.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        use.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        app_no.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        car_no.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        cb_sanitation_no.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
    }

    private void initCommentBean() {
        commentBean = new OrderCommentBean();
        commentBean.setAppScore(0);
        commentBean.setServiceScore(0);
        commentBean.setCarScore(0);
    }

    private void initViews() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        sREvaSoft.setRate(0);
        sREvaCar.setRate(0);
        sREvaDrive.setRate(0);

        initImageList();
        //设置评价图片Adapter
        photoAdapter = new MySimpleAdapter(this, imageList, screenWidth / 3);
        photoAdapter.setListener(this);
        // Make the RecyclerView show the content, according to the number of the pictures
        rvEvaPhoto.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvEvaPhoto.setNestedScrollingEnabled(false);
        rvEvaPhoto.setAdapter(photoAdapter);
    }

    @OnClick({R.id.iv_left_icon, R.id.rl_evaluation_payment_detail, R.id.btn_evaluation_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.rl_evaluation_payment_detail:
                // Passes the whole order, possibly the empty fallback, to the charges screen under
                // the key data.
                Intent intent = new Intent(this, DetailsofChargesActivity.class);
                intent.putExtra("data", order);
                startActivity(intent);
                break;
            case R.id.btn_evaluation_submit:
                // Once a submit is sent, further taps only show a toast.
                if(submitted){
                    showToast("已提交评价！");
                }else{
                    submitted = true;
                    submitComment();
                }
                break;
        }
    }

    private void submitComment() {
        // Builds the content from comma-terminated pieces: the typed text, then the label of each
        // checked box in fixed order. Typed "ok" with boxes A and B checked gives "ok,A,B,";
        // nothing typed and nothing checked gives an empty string.
        String mark = etEvaContent.getText().toString().trim();
        if (!TextUtils.isEmpty(mark)) {
            mark += ",";
        }
        if (mHigt.isChecked()) {
            mark += mHigt.getText().toString().trim() + ",";
        }
        if (zan.isChecked()) {
            mark += zan.getText().toString().trim() + ",";
        }
        if (use.isChecked()) {
            mark += use.getText().toString().trim() + ",";
        }
        if (app_no.isChecked()) {
            mark += app_no.getText().toString().trim() + ",";
        }
        if (car_no.isChecked()) {
            mark += car_no.getText().toString().trim() + ",";
        }
        if (cb_sanitation_no.isChecked()) {
            mark += cb_sanitation_no.getText().toString().trim() + ",";
        }

        commentBean.setContent(mark);
        commentBean.setOrderNum(order.getNo());
        // For N real photos, where N is 1 to 4, the first N picture fields are filled; with no
        // photos, no picture field is touched.
        if (getImagePaths().size() == 1) {
            commentBean.setPicone(getImagePaths().get(0));
        } else if (getImagePaths().size() == 2) {
            commentBean.setPicone(getImagePaths().get(0));
            commentBean.setPictwo(getImagePaths().get(1));
        } else if (getImagePaths().size() == 3) {
            commentBean.setPicone(getImagePaths().get(0));
            commentBean.setPictwo(getImagePaths().get(1));
            commentBean.setPicthree(getImagePaths().get(2));
        } else if (getImagePaths().size() == 4) {
            commentBean.setPicone(getImagePaths().get(0));
            commentBean.setPictwo(getImagePaths().get(1));
            commentBean.setPicthree(getImagePaths().get(2));
            commentBean.setPicfour(getImagePaths().get(3));
        }
        // The result comes back through checkLogin on success or showMessage on failure.
        presenter.submitComment(commentBean);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly, without the default back handling.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the presenter and UMShareAPI; this method does not filter by
        // request code.
        presenter.handleActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initImageList() {
        imageList = new ArrayList<>();
        // The list starts with only the placeholder, so the grid shows one cell and getImagePaths
        // returns an empty list.
        ImageEntity imageEntity = new ImageEntity(-1, "");
        imageList.add(imageEntity);
    }

    private List<String> getImagePaths() {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            ImageEntity imageEntity = imageList.get(i);
            // Type -1 marks the placeholder; every other entry is a real image, and its path is
            // collected in list order.
            if (imageEntity.getType() != -1) {
                paths.add(imageEntity.getPath());
            }
        }
        return paths;
    }

    @Override
    public void onAddPicture(ImageEntity item) {
        // imageList holds the placeholder plus the real images, so size 4 means three real photos,
        // which is the cap. Otherwise the presenter gets the number still allowed: with one photo
        // the size is 2, so it gets 4 - 2 = 2.
        if (imageList.size() >= 4) {
            showToast("只能上传3张图片！");
        } else {
            //拿到要上传的图片
            presenter.deleteImage(4 - imageList.size());
        }
    }

    @Override
    public void checkLogin() {
        // On success the flag stays set, so the submit button only shows a toast from now on, and
        // the share dialog closes the activity once it reports any result.
        showToast("提交成功");
            submitted = true;
            WxShareDialog wxShareDialog = new WxShareDialog(EvaluationActivity.this, order.getNo());
            wxShareDialog.setResultCallback(new ShareDialog.ResultCallback() {
                @Override
                public void onResult(Object o, Integer r) {
                    finish();
                }
            });
            wxShareDialog.show2();
    }

    @Override
    public void showMessage(String s) {
        // The presenter reports every failed submit here.
        submitted = false;
        super.showMessage(s);
    }


    @Override
    public void showImages(List<ImageEntity> images) {
        // Inserts before the last element so the placeholder stays at the end: [placeholder] plus
        // two images gives [img1, img2, placeholder].
        imageList.addAll(imageList.size() - 1, images);
        photoAdapter.notifyDataSetChanged();
    }
}
