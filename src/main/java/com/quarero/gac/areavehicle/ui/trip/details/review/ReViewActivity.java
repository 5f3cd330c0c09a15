/*
 * Runs the screen where the user rates an order and writes a review, then submits both through the
 * presenter. onCreate inflates the layout, binds the views, sets up the header and the character
 * counter, and only then calls presenter.init, which loads the order being reviewed. The submit
 * button hands the rating-bar progress and the trimmed text to the presenter. When the presenter
 * reports success through checkLogin, the screen shows a toast and goes back.
 */
package com.quarero.gac.areavehicle.ui.trip.details.review;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;

public class ReViewActivity extends TLDBaseActivity<ReviewContract.ReviewPresenterInterface> implements ReviewContract.ReviewView {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.routecoment_ratingBar)
    RatingBar routecomentRatingBar;
    @BindView(R.id.et_textarea)
    EditText etTextarea;
    @BindView(R.id.rp_num_tv)
    TextView rpNumTv;
    @BindView(R.id.rl_textarea)
    RelativeLayout rlTextarea;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public void createPresenter() {
        presenter = new ReviewPresenter(this, activity);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_route_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_review);
        // Binding has to follow setContentView so the ids resolve, and initViews and the text
        // listener must come after binding because they use the bound fields.
        ButterKnife.bind(this);
        initViews();
        checkLogout();

        // Runs last so the order is loaded before any submit. Without it every submit would fall
        // into the presenter's missing-order toast.
        presenter.init();
    }

    private void checkLogout() {
        etTextarea.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 200, so 37 characters reads "37/200". This
                // listener only displays the count and puts no limit on input.
                rpNumTv.setText(s.length() + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Passing 0 removes any background from the title view.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(getString(R.string.activity_route_title));
        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    public void checkLogin() {
        // The presenter calls this only after a successful submission, and onBackPressed then
        // leaves the screen.
        showToast(getString(R.string.activity_review_success));
        onBackPressed();
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Sends the integer progress from getProgress, not the float rating. Whitespace is
                // trimmed, so text made only of spaces goes out as an empty string.
                presenter.submitReview(routecomentRatingBar.getProgress(), etTextarea.getText().toString().trim());
                break;

            case R.id.iv_left_icon:
                // The back icon closes the screen without submitting.
                finish();
                break;
        }
    }
}
