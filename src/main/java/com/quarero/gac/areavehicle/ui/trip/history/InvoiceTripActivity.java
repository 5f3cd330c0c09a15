/*
 * Shows the trips belonging to one invoice. start packs the trips into the Intent as a parcelable
 * list, onCreate reads them back after binding the views, and checkLogin sets up the title bar and
 * the XRecyclerView before handing the trips to InvoiceTripAdapter. The back icon closes the
 * screen.
 */
package com.quarero.gac.areavehicle.ui.trip.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarero.gac.areavehicle.adapter.InvoiceTripAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.InvoiceDetails;

import java.util.ArrayList;

public class InvoiceTripActivity extends TLDBaseActivity {

    /**
     * Intent extra key shared by start and onCreate; both must use the same key for the trips to
     * arrive.
     */
    private static final String KEY_ORDER_LIST = "keyOrderList";
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;

    private InvoiceTripAdapter adapter;
    ArrayList<InvoiceDetails.InvoiceTripsBean> invoiceTrips = new ArrayList<>();

    /**
     * The trips travel as a parcelable ArrayList in the Intent extras, so the list type must stay
     * an ArrayList of Parcelable beans.
     */
    public static void start(Context context, ArrayList<InvoiceDetails.InvoiceTripsBean> invoiceTrips) {
        Intent starter = new Intent(context, InvoiceTripActivity.class);
        starter.putParcelableArrayListExtra(KEY_ORDER_LIST, invoiceTrips);
        context.startActivity(starter);
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_trip_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_trip);
        ButterKnife.bind(this);
        // Replaces the empty default list with the Intent's list; if the extra is absent this call
        // yields null, and that null is what reaches the adapter.
        invoiceTrips = getIntent().getParcelableArrayListExtra(KEY_ORDER_LIST);
        checkLogin();
    }

    /**
     * Sets up the header with the back icon, a fixed title text and the right-hand icon and text
     * hidden, then builds a vertical list and fills it.
     */
    private void checkLogin() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText("开票详情");
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setVisibility(View.GONE);
        tvRightTitle.setTextColor(Color.parseColor("#2196F3"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...","没有更多了~~");
        mRecyclerView.setLoadingMoreEnabled(true);
        adapter = new InvoiceTripAdapter();
        mRecyclerView.setAdapter(adapter);

        // The adapter receives the whole list in one call; nothing on this screen pages or
        // refreshes it afterwards.
        adapter.setTrips(invoiceTrips);
    }

    /**
     * Left empty: this screen's data arrives only through the Intent, so there is nothing to fetch
     * again.
     */
    @Override
    public void onReloadData() {

    }

    @OnClick(R.id.iv_left_icon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            default:
                break;
        }
    }
}
