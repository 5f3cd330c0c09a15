/*
 * Collects driving licence data for the certification flow: two photo ids, holder name, licence
 * number and three date or period fields. The presenter reports the photo ids through showToast
 * and showMessage. It reports recognised licence text through showDrivingInfo and showDrivingCard,
 * which prefill the inputs. Every change re-runs updateSubmitState, which enables submit only when
 * all seven values are non-blank. On submit the two dates are checked, and everything is packed as
 * query parameters into a Uri for the host's onCertificationUri. The host must implement the
 * listener, or attaching throws.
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
import com.quarero.gac.areavehicle.utils.PasswordUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import dalvenix.tjtech.cc.core.BaseFragment;
import dalvenix.tjtech.cc.core.utils.ImageLoader;
import dalvenix.tjtech.cc.core.utils.StringUtils;

public class NewCertificationDriverCardFragment extends BaseFragment<CertificationContract.Presenter> implements CertificationContract.CertificationView {

    @BindView(R.id.tv_license_name)
    EditText tvLicenseName;
    @BindView(R.id.tv_license_number)
    EditText tvLicenseNumber;
    @BindView(R.id.iv_front_idcard)
    ImageView ivFrontIdcard;
    @BindView(R.id.ll_front_show)
    LinearLayout llFrontShow;
    @BindView(R.id.iv_reverse_idcard)
    ImageView ivReverseIdcard;
    @BindView(R.id.ll_reverse_show)
    LinearLayout llReverseShow;
    @BindView(R.id.txt_date1)
    TextView txtDate1;
    @BindView(R.id.txt_date2)
    TextView txtDate2;
    @BindView(R.id.txt_date3)
    TextView txtDate3;
    @BindView(R.id.btn_certification_submit)
    Button btnCertificationSubmit;
    Unbinder extraUnbinder;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    private Unbinder unbinder;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewCertificationDriverCardFragment.
     */
    public static NewCertificationDriverCardFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle, so they survive fragment re-creation. NewCertificationActivity
        // passes the ID card number as param1 and an empty string as param2.
        NewCertificationDriverCardFragment fragment = new NewCertificationDriverCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was built without newInstance; both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Built with this fragment as its view, so photo ids and recognised licence data come back
        // through this class's callbacks.
        presenter = new NewCertificationPresenter(this, getActivity());
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // One shared textWatcher on both inputs keeps the submit button in step with typing.
        unbinder = ButterKnife.bind(this, rootView);
        tvLicenseName.addTextChangedListener(textWatcher);
        tvLicenseNumber.addTextChangedListener(textWatcher);
    }

    public void dispatchUri(Uri uri) {
        // Does nothing once the fragment is detached, because onDetach clears the listener.
        if (mListener != null) {
            mListener.onCertificationUri(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes the listener; attaching to any other context throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_certification_id_driver;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onViewCreated, which must have run before this.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_front_show, R.id.ll_reverse_show, R.id.btn_certification_submit, R.id.txt_date1, R.id.txt_date2, R.id.txt_date3})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_front_show) {
            // request code for the licence front page
            presenter.openImagePicker(105, R.mipmap.jiazhao);
        } else if (id == R.id.ll_reverse_show) {
            // request code for the licence second page
            presenter.openImagePicker(106, R.mipmap.jiashizheng_fuye);
        } else if (id == R.id.btn_certification_submit) {
            // Only the first two dates are format-checked. The value in txtDate3 is sent as it was
            // picked or recognised.
            String startDate = txtDate1.getText().toString().trim();

            if (!PasswordUtils.isValidDate(startDate)) {
                toast("初次领证时间格式有误，请手动选择");
                return;
            }


            String date2 = txtDate2.getText().toString().trim();
            if (!PasswordUtils.isValidDate(date2)) {
                toast("有效起始日期格式有误，请手动选择");
                return;
            }

            // The Uri has no scheme or path, only query parameters. Their keys must match what
            // NewCertificationActivity.onCertificationUri reads. No identityfrontid key is added,
            // so the activity takes its licence branch. Both photo ids come from fields filled by
            // showToast and showMessage.
            Uri uri = new Uri.Builder()
                    .appendQueryParameter("driveLicenseFirstId", frontIdCardId)
                    .appendQueryParameter("driveName", tvLicenseName.getText().toString().trim())
                    .appendQueryParameter("tvLicenseNumber", tvLicenseNumber.getText().toString())
                    .appendQueryParameter("driveLicenseSecondId", reverseIdCardId)
                    .appendQueryParameter("tvDate1", txtDate1.getText().toString().trim())
                    .appendQueryParameter("tvDate2", txtDate2.getText().toString().trim())
                    .appendQueryParameter("tvDate3", txtDate3.getText().toString().trim())
                    .build();
            // Called directly, unlike dispatchUri, so this requires the fragment to still be
            // attached.
            mListener.onCertificationUri(uri);
        } else if (id == R.id.txt_date1) {
            // The picker offers year, month and day only and opens on the current date. The choice
            // is written as yyyy-MM-dd, and the submit state is re-checked.
            TimePickerView pickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v2) {
                    txtDate1.setText(formatDate(date));
                    updateSubmitState();
                }

            }).setType(new boolean[]{true, true, true, false, false, false}).build();
            pickerView.setDate(Calendar.getInstance());//时间默认为当前时间
            pickerView.show();
        } else if (id == R.id.txt_date2) {
            // Same year-month-day picker as for txtDate1, writing into txtDate2.
            TimePickerView pickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v2) {
                    txtDate2.setText(formatDate(date));
                    updateSubmitState();
                }

            }).setType(new boolean[]{true, true, true, false, false, false}).build();
            pickerView.setDate(Calendar.getInstance());//时间默认为当前时间
            pickerView.show();
        } else if (id == R.id.txt_date3) {
            showValidPeriodPicker();

        }
    }

    /**
     * A single-column picker over three fixed options. The chosen option's text is written into
     * txtDate3 as it stands.
     */
    private void showValidPeriodPicker() {
        final List<String> options = new ArrayList<>();
        options.add("6");
        options.add("10");
        options.add("60");
        com.bigkoo.pickerview.OptionsPickerView pickerView = new com.bigkoo.pickerview.OptionsPickerView.Builder(getContext(), new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int opt1pos, int opt2pos, int opt3pos, View v) {
                String tx = options.get(opt1pos);
                txtDate3.setText(tx);
                updateSubmitState();
            }

        }).build();
        pickerView.setPicker(options);

        pickerView.show();
    }

    /**
     * Creates a new formatter on each call. The yyyy-MM-dd pattern zero-pads month and day; the
     * submit check later passes this text to PasswordUtils.isValidDate.
     */
    private String formatDate(Date beforeStartDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(beforeStartDate);
    }

    /**
     * Null until the presenter reports each photo, which keeps submit disabled until then.
     */
    private String frontIdCardId;
    private String reverseIdCardId;
    /**
     * Only assigned in showDrivingCard, from the year part of txtDate2.
     */
    private Integer baseYear;

    @Override
    public void showToast(String frontId) {
        // Receives the front photo id whatever the method name says. It stores the id for the
        // submit Uri and shows it with a loading placeholder.
        frontIdCardId = frontId;
        ImageLoader.load(frontId, R.mipmap.identifying_loading, ivFrontIdcard, getContext());
        updateSubmitState();
    }

    @Override
    public void showMessage(String reverseId) {
        // Same as showToast, but for the second photo and its image view.
        reverseIdCardId = reverseId;
        ImageLoader.load(reverseId, R.mipmap.identifying_loading, ivReverseIdcard, getContext());
        updateSubmitState();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void showName(String name) {

    }

    @Override
    public void showIdCardNumber(String idCardNumber) {

    }

    @Override
    public void showDate(String date) {

    }

    @Override
    public void showFrontImage(String imageUrl) {

    }

    @Override
    public void showReverseImage(String imageUrl) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showWarning(String warning) {

    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void checkLogin() {

    }

    @Override
    public void checkLogout() {

    }

    @Override
    public void showDrivingInfo(Driving driving) {
        // A null result leaves the inputs untouched. Otherwise number, name and issue date are
        // copied into their fields.
        if (driving != null) {
            tvLicenseNumber.setText(driving.getCardNo());
            driverName = driving.getName();
            tvLicenseName.setText("" + driving.getName());
            txtDate1.setText(driving.getIssueDate());

            try {
                String registerDate = driving.getRegisterDate();
                if (!StringUtils.isBlank(registerDate)) {
                    // registerDate holds a range joined by "至"; the part before it becomes
                    // txtDate2.
                    txtDate2.setText(registerDate.split("至")[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String dateStr = driving.getRegisterDate();
                // The period in years is the end year minus the start year, each taken as the text
                // before the first "-". For example, a range whose end year is 6 above its start
                // gives "6". Any exception (no "至", no second part, a non-numeric year, a null
                // date) falls back to validPeriod with every non-digit removed.
                String[] split = dateStr.split("至");
                String[] split1 = split[0].split("-");
                int minusYear = Integer.valueOf(split[1].split("-")[0]) - Integer.valueOf(split1[0]);
                txtDate3.setText("" + minusYear);
            } catch (Exception e) {
                e.printStackTrace();
                if (!StringUtils.isBlank(driving.getValidPeriod())) {
                    try {
                        txtDate3.setText(driving.getValidPeriod().replaceAll("[^0-9]", ""));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

            }


        }
    }

    @Override
    public void showDrivingCard(Driving driving) {
        // Characters 2 to 12 of the record are taken, and the part before "年" is read as a year.
        // The year of txtDate2 is subtracted from it to fill txtDate3. txtDate2 must already hold
        // a dash-separated date, or parsing fails, the exception is swallowed and txtDate3 stays
        // unchanged. A base year of 0 also leaves it unchanged.
        if (!StringUtils.isBlank(driving.getRecord())) {
            try {
                String date = driving.getRecord().substring(2, 13);
                Integer year = Integer.valueOf(date.split("年")[0]);
                baseYear = Integer.valueOf(txtDate2.getText().toString().trim().split("-")[0]);
                if (baseYear != 0) {
                    int i = year - baseYear;
                    txtDate3.setText("" + i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment; the submitted licence data is passed to it as a Uri.
     */
    public interface OnFragmentInteractionListener {
        void onCertificationUri(Uri uri);
    }

    private String driverName;
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit in either input re-checks whether submit may be enabled.
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NewCertificationActivity forwards its results here. The presenter receives them
        // unchanged, including those for request codes 105 and 106 started in onViewClicked.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    private boolean updateSubmitState() {
        String driverName = tvLicenseName.getText().toString();
        String driverNumber = tvLicenseNumber.getText().toString();
        // All seven values are required: the two inputs, both photo ids and the three date fields.
        // A single blank value disables submit, and the return value reports the same outcome.
        if (StringUtils.isBlank(driverName) || StringUtils.isBlank(driverNumber) || StringUtils.isBlank(frontIdCardId) || StringUtils.isBlank(reverseIdCardId) ||
                StringUtils.isBlank(txtDate1.getText().toString()) || StringUtils.isBlank(txtDate2.getText().toString()) || StringUtils.isBlank(txtDate3.getText().toString())
        ) {
            btnCertificationSubmit.setEnabled(false);
            return false;
        }
        btnCertificationSubmit.setEnabled(true);
        btnCertificationSubmit.setClickable(true);
        return true;
    }
}
