/*
 * Collects the data from a user's identity card: front and back images, name, id number and expiry
 * date. Images and recognised values come from NewCertificationPresenter through the show methods,
 * the user edits the name and picks the date, and each change re-evaluates whether submit is
 * enabled. On submit, the id number is validated with IdCardUtils, and the values are packed as
 * query parameters of a Uri for the host activity's OnFragmentInteractionListener. Activity
 * results are forwarded to the presenter, which matches them against the request codes used when
 * the image picker was opened.
 */
package com.quarero.gac.areavehicle.ui.userinfo.newcertification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.bean.Driving;
import com.quarero.gac.areavehicle.bean.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import dalvenix.tjtech.cc.core.BaseFragment;
import dalvenix.tjtech.cc.core.utils.IdCardUtils;
import dalvenix.tjtech.cc.core.utils.ImageLoader;
import dalvenix.tjtech.cc.core.utils.StringUtils;

/**
 * Activities that contain this fragment must implement the
 * {@link NewCertificationIdCardFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link NewCertificationIdCardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewCertificationIdCardFragment extends BaseFragment<CertificationContract.Presenter> implements CertificationContract.CertificationView {
    /**
     * These are the Bundle keys shared by newInstance, which writes them, and onCreate, which
     * reads them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * This holds the binding from ButterKnife.bind in initView and is released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_front_idcard)
    ImageView ivFrontIdcard;
    @BindView(R.id.ll_front_show)
    LinearLayout llFrontShow;
    @BindView(R.id.iv_reverse_idcard)
    ImageView ivReverseIdcard;
    @BindView(R.id.ll_reverse_show)
    LinearLayout llReverseShow;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_date1)
    TextView tvDate;
    @BindView(R.id.btn_certification_submit)
    Button btnCertificationSubmit;


    private OnFragmentInteractionListener listener;
    /**
     * The uploaded image urls are set only by showFrontImage and showReverseImage; both must be
     * non-blank to enable submit, and both are sent in the result Uri.
     */
    private String identityFrontUrl;
    private String identityBackUrl;

    /**
     * This watcher is attached only to tvName, so an id number shown through showIdCardNumber
     * affects the button only at the next name edit, date pick or image update.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    public NewCertificationIdCardFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewCertificationIdCardFragment.
     */
    public static NewCertificationIdCardFragment newInstance(String param1, String param2) {
        NewCertificationIdCardFragment fragment = new NewCertificationIdCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is made with the empty constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The presenter receives this fragment as its view and the host activity as its second
        // argument.
        presenter = new NewCertificationPresenter(this, getActivity());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_certification_id_card;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Binding has to run before the watcher is added, because tvName is null until
        // ButterKnife.bind fills it.
        unbinder = ButterKnife.bind(this, rootView);
        tvName.addTextChangedListener(textWatcher);
    }

    public void notifyListener(Uri uri) {
        if (listener != null) {
            listener.onCertificationUri(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails with a RuntimeException; this
        // lets the submit path rely on a listener being present while the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared on detach, and the submit case calls it without a null check,
        // unlike notifyListener.
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the view bindings; the binding throws if unbind runs twice.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_front_show, R.id.ll_reverse_show, R.id.btn_certification_submit, R.id.tv_date1})
    public void onViewClicked(View view) {
        // Request code 102 marks the front image and 103 the back image, so handleActivityResult
        // can tell which returned; the second argument is a drawable resource passed to the
        // presenter.
        switch (view.getId()) {
            case R.id.ll_front_show:
                presenter.openImagePicker(102, R.mipmap.shenfenzheng_fuye);
                break;
            case R.id.ll_reverse_show:
                presenter.openImagePicker(103, R.mipmap.shenfenzheng);
                break;
            case R.id.btn_certification_submit:
                //校验身份证
                String idCard = tvIdcard.getText().toString().trim();
                boolean chave = IdCardUtils.isValid(idCard);
                if (!chave){
                    showTip("您上传的图片质量不合格，请重新上传。");
                    return;
                }
                // The Uri has only a query, for example
                // ?identityfrontid=a&identitybackid=b&name=...&idcard=..., with encoded values the
                // host reads back by these keys; the picked date is not included.
                Uri uri = new Uri.Builder()
                        .appendQueryParameter("identityfrontid", identityFrontUrl)
                        .appendQueryParameter("identitybackid", identityBackUrl)
                        .appendQueryParameter("name", tvName.getText().toString())
                        .appendQueryParameter("idcard", idCard)
                        .build();
                listener.onCertificationUri(uri);
                break;
            case R.id.tv_date1:
                showDatePicker();
                break;
        }
    }

    private String formatDate(Date date) {
        // A new formatter is made on every call; a picked date of 5 March 2030 becomes
        // "2030-03-05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    private void showDatePicker() {
        TimePickerView timePicker = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvDate.setText(formatDate(date));
                // The date is one of the five required fields, so picking one can enable the
                // button.
                updateSubmitState();
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        timePicker.setDate(Calendar.getInstance());
        timePicker.show();
    }

    @Override
    public void showFrontImage(String frontUrl) {
        // The url is stored before updateSubmitState runs so that the check sees it, and a loading
        // placeholder is shown until the image arrives.
        identityFrontUrl = frontUrl;
        ImageLoader.load(frontUrl, R.mipmap.identifying_loading, ivFrontIdcard, getContext());
        updateSubmitState();
    }

    @Override
    public void showReverseImage(String reverseUrl) {
        identityBackUrl = reverseUrl;
        ImageLoader.load(reverseUrl, R.mipmap.identifying_loading, ivReverseIdcard, getContext());
        updateSubmitState();
    }

    @Override
    public void showName(String name) {
        tvName.setText(name);
    }

    @Override
    public void showIdCardNumber(String idCardNumber) {
        tvIdcard.setText(idCardNumber);
    }

    @Override
    public void showDate(String date) {
        tvDate.setText(date);
    }

    @Override
    public void showDrivingInfo(Driving driving) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter, which decides by request code (102 or 103) which
        // image was picked.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The button is enabled only when the id number, name, both image urls and the date are all
     * non-blank; for example, everything filled except the date leaves it disabled. Clickable is
     * set only on the enabling path, and setEnabled(false) alone blocks clicks otherwise.
     */
    private boolean updateSubmitState() {
        String idCardNumber = tvIdcard.getText().toString();
        String name = this.tvName.getText().toString();
        boolean isEnable = !(StringUtils.isBlank(idCardNumber)
                || StringUtils.isBlank(name)
                || StringUtils.isBlank(identityFrontUrl)
                || StringUtils.isBlank(identityBackUrl)
                || StringUtils.isBlank(tvDate.getText().toString()));
        btnCertificationSubmit.setEnabled(isEnable);
        if (isEnable) {
            btnCertificationSubmit.setClickable(true);
        }
        return isEnable;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment; it receives the collected identity card data.
     */
    public interface OnFragmentInteractionListener {
        /**
         * The host receives the Uri built in the submit case of onViewClicked.
         */
        void onCertificationUri(Uri uri);
    }

    /*
    * 展示用户信息
    * */
    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    /**
     * These view methods are empty here, so presenter calls for loading state, login checks,
     * driving data or messages have no visible effect on this screen.
     */
    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void checkLogout() {

    }

    @Override
    public void showDrivingCard(Driving driving) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showToast(String message) {

    }
}
