/*
 * Shows a trip history detail screen made of a title bar, an AMap TextureMapView and views for
 * pay, duration and distance, all bound by ButterKnife. onCreate inflates the layout, binds the
 * views, gives the saved state to the map view, then sets up the title bar and gets the AMap
 * instance. Each lifecycle callback calls super first and then passes the same event to the map
 * view. The back icon finishes the activity and the upload-bill entry opens
 * UploadParkingBillActivity. The cost and evaluation entries have empty cases.
 */
package com.quarero.gac.areavehicle.ui.trip.historydetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.ui.uploadparkingbill.UploadParkingBillActivity;

/**
 * 历史详情
 */
public class HistoryDetailActivity extends TLDBaseActivity<HistoryDetailContract.HistoryDetailPresenter> implements HistoryDetailContract.HistoryDetailView{

    /**
     * Used both as the value of getPageType and as the text of the title bar.
     */
    private String title = "历史详情";
    private AMap aMap;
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

    @BindView(R.id.amap_history_detail)
    TextureMapView mHDMapView;
    @BindView(R.id.tv_history_detail_total_pay)
    TextView tvHDTotalPay;
    @BindView(R.id.tv_history_detail_duration_item1)
    TextView tvHDDItem1;
    @BindView(R.id.tv_history_detail_duration_item2)
    TextView tvHDDItem2;
    @BindView(R.id.tv_history_detail_distance)
    TextView tvHDDistance;
    @BindView(R.id.rl_history_detail_cost_enter)
    RelativeLayout rlHDCostEnter;
    @BindView(R.id.rl_history_detail_uploadbill_enter)
    RelativeLayout rlHDUploadBillEnter;
    @BindView(R.id.tv_history_detail_evaluation_enter)
    TextView tvHDEvaluationEnter;

    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; before this line every bound field is null.
        ButterKnife.bind(this);
        // The TextureMapView needs onCreate with the saved bundle before getMap is called in
        // initView.
        mHDMapView.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        // Resource id 0 removes any background the shared title layout gives the title text.
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        // The null check means the map instance is only fetched once, even if initView runs again.
        if (aMap == null) {
            aMap = mHDMapView.getMap();
        }
    }

    @Override
    public void initPresenter() {
        // The activity is passed twice, once as the contract view and once as the Activity.
        presenter = new HistoryDetailPresenterImpl(this, this);
    }

    @OnClick({R.id.iv_left_icon,
            R.id.rl_history_detail_cost_enter,
            R.id.rl_history_detail_uploadbill_enter,
            R.id.tv_history_detail_evaluation_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.rl_history_detail_cost_enter:
                break;
            case R.id.rl_history_detail_uploadbill_enter:
                // Starts the upload screen with no extras; this screen is left on the back stack.
                Intent intent=new Intent(this, UploadParkingBillActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_history_detail_evaluation_enter:
                break;
            default:

                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map writes its state into the same bundle the activity saves, so onCreate can give
        // it back to mHDMapView.
        mHDMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // This persistable overload passes only outState to the map, not outPersistentState.
        mHDMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHDMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHDMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHDMapView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so the back icon and the system back key do
        // the same thing.
        finish();
    }

    /**
     * Both login hooks are required by HistoryDetailView and have empty bodies here.
     */
    @Override
    public void checkLogin() {

    }

    @Override
    public void checkLogout() {

    }
}
