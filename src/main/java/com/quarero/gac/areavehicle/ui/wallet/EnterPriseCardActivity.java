/*
 * Shows the signed-in member's enterprise card. onCreate inflates and binds the layout, sets up
 * the title bar, then asks the presenter for the card using the public user id. When the result
 * arrives, showBusinessCard fills in the name, status and validity range. The card container is
 * hidden when there is no public user info or the card result is null, and it is shown only after
 * a non-null card has been written into its views. Validity dates pass through formatDate, which
 * turns a timestamp string into a date-only string.
 */
package com.quarero.gac.areavehicle.ui.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.BusinessCardInfo;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class EnterPriseCardActivity extends TLDBaseActivity<WalletContract.Presenter> implements WalletContract.View2 {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    /**
     * Title text shared by the title bar set in checkLogout and by getPageType.
     */
    private String title = "企业卡";

    @Override
    protected String getPageType() {
        return title;
    }

    @BindView(R.id.ll_enterprise_card)
    LinearLayout llEnterPriseCard;
    @BindView(R.id.tv_enterprise_card_name)
    TextView tvEnterPriseCardName;
    @BindView(R.id.tv_enterprise_card_status)
    TextView tvEnterPriseCardStatus;
    @BindView(R.id.tv_enterprise_card_validity)
    TextView tvEnterPriseCardValidity;

    @Override
    public void initPresenter() {
        // Passes this activity as both constructor arguments of WalletPresenter.
        presenter = new WalletPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_prise_card);
        // Binding must happen before checkLogout and checkLogin, because both touch the bound
        // views.
        ButterKnife.bind(this);
        checkLogout();
        // Runs after the title bar setup; with no public user info the card is hidden at once and
        // no request is made.
        checkLogin();
    }

    private void checkLogin() {
        UserInfoForPublic userInfo = AppControl.getUserInfoForPublic();
        if (userInfo != null) {
            // The numeric id becomes text through string concatenation, giving the member id
            // string that loadCardInfo takes.
            presenter.loadCardInfo(userInfo.getId() + "");
        } else {
            llEnterPriseCard.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, this only configures the title bar: back icon, title text with its
     * background cleared, and the right icon hidden.
     */
    private void checkLogout() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly, so the back key and the left icon close the screen the
        // same way.
        finish();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void showBusinessCard(BusinessCardInfo cardInfo) {
        // A null card hides the whole container instead of leaving layout-default text visible.
        if (cardInfo == null) {
            llEnterPriseCard.setVisibility(View.GONE);
        } else {
            tvEnterPriseCardName.setText(cardInfo.getName());
            // Each of the three known status codes sets its own text colour, label and container
            // background; a status matching none of them enters no branch and leaves those views
            // as they were.
            String status = cardInfo.getStatus();
            /**
             * UPPER  (上线)
             * FREEZE （冻结）
             * LOWER （下线）
             */

            if (StringUtils.equalsNullable("UPPER", status)) {
                tvEnterPriseCardStatus.setTextColor(Color.parseColor("#2d9efc"));
                tvEnterPriseCardStatus.setText("上线");
                llEnterPriseCard.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bg_enterprise_sx));
            } else if (StringUtils.equalsNullable("LOWER", status)) {
                tvEnterPriseCardStatus.setTextColor(Color.parseColor("#7C7C7C"));
                tvEnterPriseCardStatus.setText("下线");
                llEnterPriseCard.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bg_enterprise_xx));
            } else if (StringUtils.equalsNullable("FREEZE", status)) {
                tvEnterPriseCardStatus.setTextColor(Color.parseColor("#87B9CD"));
                tvEnterPriseCardStatus.setText("冻结");
                llEnterPriseCard.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bg_enterprise_dj));
            }

            String startTime = cardInfo.getStartTime();
            String endTime = cardInfo.getEndTime();
            // Both ends go through formatDate, so a blank or unparsable value leaves that side of
            // the dash empty.
            tvEnterPriseCardValidity.setText("使用日期:" + formatDate(startTime) + "-" + formatDate(endTime));
            // The container becomes visible only after every field above has been set.
            llEnterPriseCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses with the "yyyy-MM-dd HH:mm:ss" pattern and re-emits only year, month and day in the
     * second pattern, dropping the time of day. Blank input returns an empty string before any
     * parsing. A parse failure prints the stack trace and also yields an empty string. Both
     * formatters are created anew on each call.
     */
    private String formatDate(String source) {
        if (StringUtils.isBlank(source)) return "";
        SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat toFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String result = "";
        try {
            result = toFormat.format(fromFormat.parse(source));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
