/*
 * Screen for creating or editing a parking stop record. When started with a ReservationOrder it
 * builds a new record; when started with a StopRecordBean it edits that record. The location field
 * is filled from the bean, from AddressSelectActivity's result, or by reverse-geocoding a location
 * fix. The reason field is filled from a fixed choice dialog. Each text change rechecks whether
 * both fields are non-empty and enables the confirm button only then. On confirm it sends either
 * saveStopRecord or addStopRecord through ConfirmReturnLocationModelImpl and closes on success.
 * Coordinates come from the PoiItem that the address picker leaves in the location field's tag.
 */
package com.quarero.gac.areavehicle.ui.stoprecord;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.StopRecordBean;
import com.quarero.gac.areavehicle.bean.request.StopRecordAddRequestBody;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.confirmreturnlocation.ConfirmReturnLocationModelImpl;
import com.quarero.gac.areavehicle.utils.LocationHelper;

import java.util.List;

public class StopRecordAddActivity extends TLDBaseActivity implements TextWatcher {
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
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.reason)
    TextView reason;

    /**
     * Intent extra keys. Each start overload sets only one of them, and onCreate reads both to
     * decide the mode.
     */
    private static String RESERVATION_ORDER_KEY = "keyReservationOrder";
    private static String STOP_RECORD_KEY = "keyStopRecordBean";
    private ReservationOrder reservationOrder;
    private StopRecordBean stopRecord;

    /**
     * Opens the screen in add mode for the given reservation order.
     */
    public static void start(Context context, ReservationOrder reservationOrder) {
        Intent intent = new Intent(context, StopRecordAddActivity.class);
        intent.putExtra(RESERVATION_ORDER_KEY, reservationOrder);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in edit mode, pre-filled from the given record.
     */
    public static void start(Context context, StopRecordBean stopRecord) {
        Intent intent = new Intent(context, StopRecordAddActivity.class);
        intent.putExtra(STOP_RECORD_KEY, stopRecord);
        context.startActivity(intent);
    }

    /**
     * Carries both the update request and the add request made on confirm.
     */
    ConfirmReturnLocationModelImpl presenter = new ConfirmReturnLocationModelImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_record_add);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        reservationOrder = intent.getParcelableExtra(RESERVATION_ORDER_KEY);
        // The extra that was not supplied reads as null. A non-null stopRecord selects edit mode,
        // which also decides the request sent on confirm.
        stopRecord = intent.getParcelableExtra(STOP_RECORD_KEY);
        if (stopRecord != null) {
            // Title for edit mode ("edit parking record"). The saved address and reason are copied
            // into the fields.
            tvTitle.setText("修改停车记录");
            location.setText(stopRecord.getParkingAddress());
            reason.setText(stopRecord.getParkingReason());
        } else {
            tvTitle.setText("新增停车记录");
        }
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        // The watchers are attached only after the pre-fill above, so the pre-fill itself does not
        // run checkLogout. From here on, every change to either field does.
        location.addTextChangedListener(this);
        reason.addTextChangedListener(this);
    }

    /**
     * Starts location updates through LocationHelper and reverse-geocodes each non-null fix into
     * the location field. It does not set the field's tag, so any POI chosen earlier stays there.
     */
    private void checkLogin() {
        LocationHelper.initLocation(this);
        LocationHelper.startLocating(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationReceived(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    reverseGeocode(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                }
            }
        });
    }

    private void reverseGeocode(LatLonPoint point) {
        if (point == null) {
            return;
        }
        // The search result arrives asynchronously through the listener set below.
        GeocodeSearch geocoderSearch = new GeocodeSearch(activity);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only result code 1000, AMap's success code, is handled. Any other code leaves
                // the location field as it was.
                if (i == 1000) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    StringBuilder sbBefore = new StringBuilder();
                    StringBuilder sbAfter = new StringBuilder();
                    // Address text is built as province + city + district, then township + street
                    // + number + the first AOI name. For example, with no AOIs the last part adds
                    // an empty string.
                    sbBefore.append(regeocodeAddress.getProvince()).append(regeocodeAddress.getCity()).append(regeocodeAddress.getDistrict());
                    List<AoiItem> aois = regeocodeAddress.getAois();
                    String aoiName = "";
                    if (aois != null && aois.size() > 0) {
                        aoiName = aois.get(0).getAoiName();
                    }
                    sbAfter.append(regeocodeAddress.getTownship()).append(regeocodeAddress.getStreetNumber().getStreet()).append(regeocodeAddress.getStreetNumber().getNumber()).append(aoiName);
                    location.setText(sbBefore.toString() + sbAfter.toString());
                    // setText has already fired the watcher. This explicit call re-evaluates the
                    // confirm button once more.
                    checkLogout();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Searches within 200 metres of the point.
        RegeocodeQuery query = new RegeocodeQuery(point, 200f, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected String getPageType() {
        return "";
    }

    @Override
    public void onRetry() {
    }

    /**
     * One handler for the four clickable views; the view id decides the action.
     */
    @OnClick({R.id.iv_left_icon, R.id.btn_confirm_return_location, R.id.location, R.id.reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_confirm_return_location:
                String locationText = location.getText().toString();
                String reasonText = reason.getText().toString();
                // Nothing is sent while either field is empty. The same condition keeps the button
                // disabled through checkLogout.
                if (TextUtils.isEmpty(locationText) || TextUtils.isEmpty(reasonText)) {
                    break;
                }
                if (stopRecord != null) {
                    stopRecord.setParkingReason(reasonText);
                    stopRecord.setParkingAddress(locationText);
                    // Coordinates change only if a POI was picked on this screen. Otherwise the
                    // record keeps the coordinates it came with, now paired with the edited
                    // address text. They are stored as strings through + "".
                    if (location.getTag() != null) {
                        PoiItem poiItem = (PoiItem) location.getTag();
                        stopRecord.setLatitude(poiItem.getLatLonPoint().getLatitude() + "");
                        stopRecord.setLongitude(poiItem.getLatLonPoint().getLongitude() + "");
                    }
                    presenter.saveStopRecord(stopRecord, new BaseCallback<Object>() {
                        @Override
                        public void onResult(Object o) {
                            // On success, shows the "modified" message and closes. On failure, the
                            // server's message is shown and the screen stays open for another try.
                            showMessage("修改成功");
                            finish();
                        }

                        @Override
                        public void onFailure(String message) {
                            showMessage(message);
                        }
                    });
                } else {
                    // In add mode, the coordinates are read from the POI stored in the location
                    // tag by onActivityResult.
                    PoiItem poiItem = (PoiItem) location.getTag();
                    StopRecordAddRequestBody requestBody = new StopRecordAddRequestBody(reservationOrder.getId(), locationText, reasonText, poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    presenter.addStopRecord(requestBody, new BaseCallback<Object>() {
                        @Override
                        public void onResult(Object o) {
                            showMessage("添加成功");
                            finish();
                        }

                        @Override
                        public void onFailure(String message) {
                            showMessage(message);
                        }
                    });
                }
                break;
            case R.id.location:
                Intent intent = new Intent(activity, AddressSelectActivity.class);
                // Tells the picker whether the record is being edited. The chosen POI comes back
                // through onActivityResult.
                intent.putExtra("keyEdit", stopRecord != null);
                activity.startActivityForResult(intent, requestCode);
                break;
            case R.id.reason:
                // Five fixed reasons. Tapping item i writes reasonItems[i] into the field, which
                // fires the watcher and can enable the button.
                final String[] reasonItems = new String[]{"通勤", "走访", "市场活动", "其他公务", "生活必须"};
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("选择出行原因");
                builder.setItems(reasonItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        reason.setText(reasonItems[i]);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
        }
    }


    /**
     * Enables confirm only when both fields hold text. For example, a filled location with an
     * empty reason disables it.
     */
    private void checkLogout() {
        String locationText = location.getText().toString();
        String reasonText = reason.getText().toString();
        if (TextUtils.isEmpty(locationText) || TextUtils.isEmpty(reasonText)) {
            btnConfirm.setEnabled(false);
        } else {
            btnConfirm.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The only watcher callback used. It runs after every edit or setText on either field.
        checkLogout();
    }

    /**
     * Same value as the literal 1 checked in onActivityResult, so the picker's result is matched
     * there.
     */
    private final int requestCode = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker is handled. A cancelled pick leaves both the
        // text and the tag unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            PoiItem poiItem = extras.getParcelable("keyResult");
            // Shown as province + city + area + snippet. The whole PoiItem is kept in the tag so
            // confirm can read its latitude and longitude.
            location.setText(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
            location.setTag(poiItem);
        }
    }
}
