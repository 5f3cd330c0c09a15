/*
 * Shows a read-only view of the evaluation already left for one reservation order. onCreate
 * inflates the layout, binds the views, styles the title bar and reads the order from the intent.
 * initData then asks the presenter to load the evaluation by order number, while filling the
 * addresses and payment from the order itself. When the presenter answers, showEvaluation fills
 * the three star ratings, up to four photos and the highlighted tags, and a photo tap opens a
 * browser over the URLs collected in that call. The back icon finishes the screen, and the details
 * button opens the charge breakdown for the same order.
 */
package com.quarero.gac.areavehicle.ui.main.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.HaveEvaluationBean;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.ui.trip.details.cost.DetailsofChargesActivity;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;
import com.quarero.gac.areavehicle.view.IndexedImagesBrowserDialog;
import com.quarero.gac.areavehicle.view.StarRatingView;

import java.util.ArrayList;
import java.util.List;

import dalvenix.tjtech.cc.core.utils.ImageLoader;

public class HaveEvaluationActivity extends TLDBaseActivity<HaveEvaluationContract.HaveEvaluationPresenter> implements HaveEvaluationContract.HaveEvaluationView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.money_text_id)
    TextView mMoneyText;
    @BindView(R.id.rent_address_text)
    TextView mRentAddressText;
    @BindView(R.id.return_address_text)
    TextView mReturnAddressText;
    @BindView(R.id.rating_evaluation_soft)
    StarRatingView mAppSoft;
    @BindView(R.id.rating_evaluation_car)
    StarRatingView mCarSoft;
    @BindView(R.id.rating_evaluation_drive)
    StarRatingView mDriveSoft;
    @BindView(R.id.high_text)
    TextView mHigh;
    @BindView(R.id.car_text)
    TextView car_text;
    @BindView(R.id.do_not_text)
    TextView do_not_text;
    @BindView(R.id.soft_text)
    TextView soft_text;
    @BindView(R.id.ordinary_text)
    TextView ordinary_text;
    @BindView(R.id.dirty_text)
    TextView dirty_text;

    @BindView(R.id.content_edit_text)
    EditText mContent;
    @BindView(R.id.picture_one_img)
    ImageView mPrctureOne;
    @BindView(R.id.picture_two_img)
    ImageView mPrctureTwo;
    @BindView(R.id.picture_three_img)
    ImageView mPrctureThree;
    @BindView(R.id.picture_four_img)
    ImageView mPrctureFour;
    @BindView(R.id.picture_one_layout)
    RelativeLayout mPrctureOneLayout;
    @BindView(R.id.picture_two_layout)
    RelativeLayout mPrctureTwoLayout;
    @BindView(R.id.picture_three_layout)
    RelativeLayout mPrctureThreeLayout;
    @BindView(R.id.picture_four_layout)
    RelativeLayout mPrctureFourLayout;


    protected int screenWidth;
    /**
     * Photo URLs in display order, rebuilt on each showEvaluation call. The click listeners read
     * this field when tapped, so they always see the list from the latest call.
     */
    private List<String> pictureUrls;
    /**
     * The order taken from the intent; it is also forwarded to the charge details screen.
     */
    private ReservationOrder order;

    private String title = "已评价";

    @Override
    public void initPresenter() {
        presenter = new HaveEvaluationPresenterImpl(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluated_layout);

        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initView and initData, which use those views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        // Removing the key listener stops typing into the comment box, so it only displays the
        // stored text.
        mContent.setKeyListener(null);
    }

    private void initData() {
        // Requires a Parcelable extra under the key rl_ReservationOrder; without it the screen
        // shows an error toast and closes.
        order = getIntent().getParcelableExtra("rl_ReservationOrder");
        if (order != null) {
            presenter.loadEvaluation(order.getNo());
            mRentAddressText.setText(order.getPickUpPlace());
            mReturnAddressText.setText(order.getReturnPlace());
            mMoneyText.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(order.getPayment()));
        } else {
            // Keeps order non-null while finish closes the screen.
            order = new ReservationOrder();
            showToast("数据错误");
            finish();
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.detailed_layout_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.detailed_layout_btn:
                Intent intent = new Intent(this, DetailsofChargesActivity.class);
                // The charge details screen receives the whole order under the key data.
                intent.putExtra("data", order);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void showEvaluation(HaveEvaluationBean result) {
        // A null result leaves the screen as it was first laid out.
        if (result == null) {
            return;
        }
        // Each score is doubled before it reaches the star view; for example, a car score of 4 is
        // passed as 8.
        mAppSoft.setRate(result.getAppScore() * 2);
        mCarSoft.setRate(result.getCarScore() * 2);
        mDriveSoft.setRate(result.getServiceScore() * 2);
        String content = result.getContent();
        // Photos are checked in fixed order, one to four, and an empty or null URL skips its slot
        // without touching that slot's layout. The index given to bindPictureClick is the photo's
        // position in this compacted list: if only photos two and four are set, they get indices 0
        // and 1.
        pictureUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(result.getPicone())) {
            ImageLoader.load(result.getPicone(), mPrctureOne, this);
            mPrctureOneLayout.setVisibility(View.VISIBLE);
            pictureUrls.add(result.getPicone());
            bindPictureClick(mPrctureOne, pictureUrls.size() - 1);
        }
        if (!TextUtils.isEmpty(result.getPictwo())) {
            ImageLoader.load(result.getPictwo(), mPrctureTwo, this);
            mPrctureTwoLayout.setVisibility(View.VISIBLE);
            pictureUrls.add(result.getPictwo());
            bindPictureClick(mPrctureTwo, pictureUrls.size() - 1);
        }
        if (!TextUtils.isEmpty(result.getPicthree())) {
            ImageLoader.load(result.getPicthree(), mPrctureThree, this);
            mPrctureThreeLayout.setVisibility(View.VISIBLE);
            pictureUrls.add(result.getPicthree());
            bindPictureClick(mPrctureThree, pictureUrls.size() - 1);
        }
        if (!TextUtils.isEmpty(result.getPicfour())) {
            ImageLoader.load(result.getPicfour(), mPrctureFour, this);
            mPrctureFourLayout.setVisibility(View.VISIBLE);
            pictureUrls.add(result.getPicfour());
            bindPictureClick(mPrctureFour, pictureUrls.size() - 1);
        }

        // The content is split on commas, and each piece is matched exactly against six tag
        // labels; a match turns that label's TextView blue. For example, 很high,车辆一般 highlights
        // mHigh and ordinary_text. A piece with surrounding spaces does not match, and a piece
        // matching no label appears only in the full text.
        String str[] = content.split(",");
        for (int i = 0; i < str.length; i++) {
            if (str[i].equals("很high")) {
                mHigh.setBackgroundResource(R.drawable.bg_blue);
                mHigh.setTextColor(getResources().getColor(R.color.blue));
            }
            if (str[i].equals("车很赞")) {
                car_text.setBackgroundResource(R.drawable.bg_blue);
                car_text.setTextColor(getResources().getColor(R.color.blue));
            }
            if (str[i].equals("还想再用")) {
                do_not_text.setBackgroundResource(R.drawable.bg_blue);
                do_not_text.setTextColor(getResources().getColor(R.color.blue));
            }
            if (str[i].equals("软件一般")) {
                soft_text.setBackgroundResource(R.drawable.bg_blue);
                soft_text.setTextColor(getResources().getColor(R.color.blue));
            }
            if (str[i].equals("车辆一般")) {
                ordinary_text.setBackgroundResource(R.drawable.bg_blue);
                ordinary_text.setTextColor(getResources().getColor(R.color.blue));
            }
            if (str[i].equals("卫生状况不佳")) {
                dirty_text.setBackgroundResource(R.drawable.bg_blue);
                dirty_text.setTextColor(getResources().getColor(R.color.blue));
            }
        }

        // The full comma-joined text, tags included, is shown as-is in the read-only box.
        mContent.setText(content);
    }

    /**
     * The index is fixed when the listener is created, but pictureUrls is read only at tap time.
     */
    private void bindPictureClick(ImageView imageView, final int index) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IndexedImagesBrowserDialog(HaveEvaluationActivity.this, pictureUrls, index, true).show();
            }
        });
    }

    @Override
    protected String getPageType() {
        return "已评价";
    }
}
