/*
 * Collects identity-card data for the verification step and hands it to the host activity. Picking
 * the front or back image goes through this fragment's own FacePlusCertPresenter2. Its callbacks
 * store the image numbers (plus faceNo and address for the front), download and show the images,
 * and fill the name, number and expiry fields. updateSubmitState enables submit only when all five
 * values are present. The submit click then validates the number and expiry and packs everything
 * into a Uri for the host's onUriReceived; onAttach ensures the host implements OnUriListener.
 */
package com.quarero.gac.areavehicle.ui.userinfo.facepluscertification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.Driving;
import com.quarero.gac.areavehicle.bean.NewIdCard;
import com.quarero.gac.areavehicle.bean.UserInfo;
import com.quarero.gac.areavehicle.cloud.upload.CosUploader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import dalvenix.tjtech.cc.core.BaseFragment;
import dalvenix.tjtech.cc.core.utils.ImageLoader;
import dalvenix.tjtech.cc.core.utils.ValidateUtils;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * 新的人脸识别审核页面
 */
public class FaceCertificationIdCardFragment extends BaseFragment<FacePlusCertContract.CertView> implements FacePlusCertContract.CertDataView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.iv_front_idcard)
    ImageView ivFrontIdcard;
    @BindView(R.id.iv_reverse_idcard)
    ImageView ivReverseIdcard;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_date1)
    TextView tvDate;
    @BindView(R.id.btn_certification_submit)
    Button btnCertificationSubmit;
    private String firstParam;
    private String secondParam;
    Unbinder unbinder;
    /**
     * The host activity, set in onAttach and cleared in onDetach. The submit branch calls it
     * directly, while notifyListener checks for null first.
     */
    private OnUriListener callback;

    public FaceCertificationIdCardFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FaceCertificationIdCardFragment.
     */
    public static FaceCertificationIdCardFragment newInstance(String param1, String param2) {
        FaceCertificationIdCardFragment fragment = new FaceCertificationIdCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        // Each fragment builds its own presenter bound to this view and the host activity, so that
        // presenter's callbacks land in the show methods below rather than in the activity.
        presenter = new FacePlusCertPresenter2(this, getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_certification_id_card;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Every edit of the name re-runs updateSubmitState, including text set by showRealName.
        tvName.addTextChangedListener(textWatcher);
    }

    public void notifyListener(Uri uri) {
        if (callback != null) {
            callback.onUriReceived(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnUriListener) {
            // A host that does not implement OnUriListener fails here at attach time rather than
            // later at submit.
            callback = (OnUriListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in initViews, so this relies on initViews having run before the
        // view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void showDrivingInfo(Driving driving) {

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void setSubmitEnabled(boolean tag) {

    }

    @Override
    public void updateDriving(Driving driving) {

    }

    @Override
    public void showIdentityNumber(String e) {

    }

    @Override
    public void showLicenseImage(String uri) {

    }

    @Override
    public void showPlateNumber(String e) {

    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void checkLogout() {

    }

    @Override
    public void showCertStatus(String status) {

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnUriListener {
        void onUriReceived(Uri uri);
    }

    @OnClick({R.id.iv_front_idcard, R.id.iv_reverse_idcard, R.id.btn_certification_submit, R.id.tv_date1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_front_idcard:
                // Request code 102 goes with the front image view and 103 with the back. Results
                // come back to this same presenter through onActivityResult.
                presenter.chooseImage(102, R.mipmap.shenfenzheng_fuye);
                break;
            case R.id.iv_reverse_idcard:
                presenter.chooseImage(103, R.mipmap.shenfenzheng);
                break;
            case R.id.tv_date1:
                setupDatePicker();
                break;
            case R.id.btn_certification_submit:
                String cardNo = tvIdcard.getText().toString().trim();
                String date = tvDate.getText().toString().trim();
                long currentTime = System.currentTimeMillis();
                // endTime stays 0 when the date text does not parse as yyyyMMdd, so unparseable
                // text counts as expired unless it is exactly 长期, the long-term marker. A parsed
                // date means local midnight: 20300509 expires once 9 May 2030 has begun, so a card
                // dated today already counts as expired.
                long endTime = 0;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                try {
                    endTime = simpleDateFormat.parse(date).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The number check comes first, so a bad number shows the image-quality message
                // even when the date is also wrong.
                if (!ValidateUtils.isIdCard(cardNo)) {
                    showMessage("您上传的图片质量不合格，请重新上传。");
                } else if (endTime < currentTime && !"长期".equals(date)) {
                    showMessage("您的身份证已过期，请重新上传");
                } else {
                    // These query keys must match the ones read in the host's onUriReceived.
                    // faceNo and address come from the last front-side result, and address stays
                    // empty until then.
                    Uri uri = new Uri.Builder().appendQueryParameter("identityfrontid", frontImageNo)
                            .appendQueryParameter("identitybackid", reverseImageNo)
                            .appendQueryParameter("faceNo", faceNo)
                            .appendQueryParameter("address", address)
                            .appendQueryParameter("name", tvName.getText().toString())
                            .appendQueryParameter("identityExpired", date)
                            .appendQueryParameter("idcard", cardNo).build();
                    callback.onUriReceived(uri);
                }
                break;
        }
    }

    /**
     * Uses the same yyyyMMdd pattern the submit check parses. For example, 9 May 2030 becomes
     * 20300509, so a picked date round-trips.
     */
    private String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(date);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Only the year, month and day columns are shown (the first three type flags), and the picker
     * opens at today's date. Choosing a date writes it to tvDate and re-checks the submit state.
     */
    private void setupDatePicker() {
        TimePickerView pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvDate.setText(formatDate(date));
                updateSubmitState();
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        Calendar selectedDate = Calendar.getInstance();
        pvTime.setDate(selectedDate);
        pvTime.show();
    }

    private String frontImageNo;

    @Override
    public void showFileName(String imageNo) {
        // The number is stored before display so updateSubmitState below sees the new value. For
        // null, the loading placeholder is shown instead of starting a download.
        frontImageNo = imageNo;
        if (imageNo == null) {
            ImageLoader.loadImage(imageNo, R.mipmap.identifying_loading, ivFrontIdcard, getContext());
        } else {
            new CosUploader(context, true).download(new CosUploader.UploadCallback() {
                @Override
                public void onResult(String imgPath) {
                    // The download answers later; the callback returns without touching the view
                    // when presenter is null by then.
                    if (presenter == null) return;
                    Bitmap saveBitmap = BitmapFactory.decodeFile(imgPath);
                    ivFrontIdcard.setImageBitmap(saveBitmap);
                }
            }, imageNo);
        }
        updateSubmitState();
    }

    private String reverseImageNo;

    @Override
    public void showNameField(String drivingNo) {
        // The back-side counterpart of showFileName. It stores the back image number, shows the
        // placeholder for null or the downloaded image otherwise, and then re-checks the submit
        // state.
        reverseImageNo = drivingNo;
        if (drivingNo == null) {
            ImageLoader.loadImage(drivingNo, R.mipmap.identifying_loading, ivReverseIdcard, getContext());
        } else {
            new CosUploader(context, true).download(new CosUploader.UploadCallback() {
                @Override
                public void onResult(String imgPath) {
                    if (presenter == null) return;
                    Bitmap saveBitmap = BitmapFactory.decodeFile(imgPath);
                    ivReverseIdcard.setImageBitmap(saveBitmap);
                }
            }, drivingNo);
        }
        updateSubmitState();
    }

    @Override
    public void showRealName(String name) {
        tvName.setText(name);
    }

    @Override
    public void showPhoneNumber(String number) {
        // The text set here is what the submit branch validates with ValidateUtils.isIdCard.
        tvIdcard.setText(number);
    }

    /**
     * Writes to the expiry field, so the value must be yyyyMMdd or the long-term marker to pass
     * the submit check.
     */
    @Override
    public void showAddress(String address) {
        // date
        tvDate.setText(address);
    }

    @Override
    public void showIdCardResult(int cardType, NewIdCard idcardinfo, byte[] data) {
        // cardType 0 is the front side and also carries faceNo and address; 1 is the back side;
        // any other value is ignored.
        if (cardType == 0) {
            frontImageNo = idcardinfo.getNo();
            faceNo = idcardinfo.getFaceNo();
            address = idcardinfo.getAddress();
            showFileName(frontImageNo);
        } else if (cardType == 1) {
            reverseImageNo = idcardinfo.getNo();
            showNameField(reverseImageNo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The host activity forwards its results here, and they go on to this fragment's
        // presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    private String faceNo;
    private String address = "";

    /**
     * 根据输入更新提交按钮状态
     */
    private boolean updateSubmitState() {
        // All five values must be non-blank. For example, with both images loaded and the name and
        // number filled but no date chosen, the button stays disabled. Only the enabling branch
        // also sets clickable.
        String idnumber = tvIdcard.getText().toString();
        String realName = tvName.getText().toString();
        String validDate = tvDate.getText().toString();

        if (StringUtils.isBlank(idnumber)
                || StringUtils.isBlank(realName)
                || StringUtils.isBlank(frontImageNo)
                || StringUtils.isBlank(reverseImageNo)
                || StringUtils.isBlank(validDate)
        ) {
            btnCertificationSubmit.setEnabled(false);
            return false;
        } else {
            btnCertificationSubmit.setEnabled(true);
            btnCertificationSubmit.setClickable(true);
            return true;
        }
    }
}
