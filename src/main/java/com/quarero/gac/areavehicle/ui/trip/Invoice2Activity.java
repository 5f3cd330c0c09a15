/*
 * Lists orders that can be invoiced in a paged, pull-to-refresh list whose rows can be selected,
 * and passes the selection on to the invoice form. The presenter answers the load requests made
 * here through the view callbacks. Those callbacks switch between the data container and the empty
 * view and feed the adapter. A selection listener on the adapter keeps the count label, the money
 * label and the totalMoney and selectedIds fields in step, and the next button sends those two
 * fields to FillInInvoiceActivity.
 */
package com.quarero.gac.areavehicle.ui.trip;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarero.gac.areavehicle.adapter.InvoiceRecyclerAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.ReservationOrder;
import com.quarero.gac.areavehicle.bean.ReservationOrderListInfo;
import com.quarero.gac.areavehicle.ui.trip.history.InvoiceHistoryActivity;
import com.quarero.gac.areavehicle.ui.trip.writeinfo.FillInInvoiceActivity;
import com.quarero.gac.areavehicle.utils.NumberFormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Invoice2Activity extends TLDBaseActivity<TripContract.TripPresenter> implements InvoiceRecyclerAdapter.OrderClickListener, TripContract.TripView {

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
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    @BindView(R.id.cb_all_invoice)
    TextView cbAllInvoice;

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;

    /**
     * Created in initViews. checkLogout and every presenter callback use it, so initViews must run
     * first.
     */
    private InvoiceRecyclerAdapter adapter;

    /**
     * Both icons are given the bounds of the layout's original left drawable, because
     * setCompoundDrawables draws a drawable at its existing bounds and shows nothing while the
     * bounds are still empty.
     */
    private Drawable unselectedIcon;
    private Drawable selectedIcon;
    /**
     * Written only by the selection listener and read when next is clicked, so they reflect the
     * last selection change.
     */
    private BigDecimal totalMoney;
    private ArrayList<String> selectedIds;

    /**
     * Serves both as the page type reported to the base class and as the visible title text.
     */
    String title = "可开发票行程";
    @Override
    protected String getPageType() {
        return title;
    }

    @Override
    public void initPresenter() {
        presenter = new TripPresenterImpl(this, model);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice2);
        ButterKnife.bind(this);
        // Order matters: initViews creates the adapter, checkLogout attaches listeners to it, and
        // loadData then starts the first request.
        initViews();
        checkLogout();
        loadData();

    }



    private void checkLogout() {
        // Wires every listener on the screen. It relies on the adapter and icons that initViews
        // creates.
        adapter.setOrderClickListener(this);
        // 设置选择监听
        adapter.setSelectionListener(() -> {
            // Runs on every selection change. For example, with 3 of 3 rows selected the label
            // switches to the cancel form with the green icon. With 0 selected, the next button is
            // disabled and the label is left as it was.
            int selectedCount = adapter.countSelected();
            if (selectedCount > 0) {
                if (adapter.isAllSelected()) {
                    cbAllInvoice.setText("取消全选");
                    cbAllInvoice.setCompoundDrawables(selectedIcon, null, null, null);
                } else {
                    cbAllInvoice.setText("全选");
                    cbAllInvoice.setCompoundDrawables(unselectedIcon, null, null, null);
                }
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
            // Concatenating with an empty string makes this a String, because setText(int) would
            // treat the count as a resource id.
            tvSelectCount.setText(selectedCount + "");

            totalMoney = adapter.getSelectedAmount();
            selectedIds = adapter.getSelectedOrderNos();

            tvMoney.setText(NumberFormatUtils.formatTwoDecimalsHalfUp(totalMoney.doubleValue()));
        });

        // 设置刷新和加载更多监听
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads from the first page with the final flag false, unlike the
                // initial load. The result comes back through a view callback such as showOrders.
                presenter.requestAllOrders(1, 10, false);
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextAllPage();
            }
        });

        // Tapping the empty view drops any selection and shows the list container again. It then
        // calls refresh(), which triggers onRefresh above.
        mEnptyView.setOnClickListener(v -> {
            adapter.clearSelection();
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });

        tvRightTitle.setOnClickListener(v -> openActivity(InvoiceHistoryActivity.class));

        cbAllInvoice.setOnClickListener(v -> {
            // The label text doubles as the toggle state. While it reads the select-all text, a
            // tap selects through selectPaidOrders; otherwise it clears the selection.
            if (cbAllInvoice.getText().toString().equals("全选")) {
                cbAllInvoice.setText("取消全选");
                adapter.selectPaidOrders();
                cbAllInvoice.setCompoundDrawables(selectedIcon, null, null, null);
            } else {
                cbAllInvoice.setText("全选");
                adapter.clearSelection();
                cbAllInvoice.setCompoundDrawables(unselectedIcon, null, null, null);
            }
        });
    }

    private void loadData() {
        // Initial request, made with the final flag true. onRestart repeats this same call.
        presenter.requestAllOrders(1,10,true);
    }

    private void initViews() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(title);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("开票历史");
        tvRightTitle.setTextSize(14.0f);
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setTextColor(Color.parseColor("#2196F3"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setFootViewText("正在加载...", "没有更多了~~");
        adapter = new InvoiceRecyclerAdapter();
        adapter.setSelectable(true); // 启用选择功能
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingMoreEnabled(true);

        // getCompoundDrawables()[0] is null when the layout gives cbAllInvoice no left drawable,
        // so the layout must define one for getBounds to work.
        Drawable leftDrawable = cbAllInvoice.getCompoundDrawables()[0];
        unselectedIcon = getResources().getDrawable(R.mipmap.unselected);
        Rect bounds = leftDrawable.getBounds();
        unselectedIcon.setBounds(bounds);
        selectedIcon = getResources().getDrawable(R.mipmap.selected_green);
        selectedIcon.setBounds(bounds);

    }

    @Override
    public void onOrderClick(ReservationOrder order) {
    }

    /**
     * A null or empty list hides the data and bottom bar, shows the empty view and clears the
     * adapter. In every case the refresh indicator is stopped.
     */
    @Override
    public void showOrders(List<ReservationOrderListInfo> list) {
        if (list == null || list.size()==0){
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            llButtom.setVisibility(View.GONE);
            adapter.setOrders((List<ReservationOrderListInfo>) null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            llButtom.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setOrders(list);
        }
        mRecyclerView.refreshComplete();
    }

    @Override
    public void appendOrders(List<ReservationOrderListInfo> list) {
        // A non-empty page is appended and ends the load-more spinner. An empty or null page marks
        // the list as having no more data, so further load-more requests stop.
        if (list != null && list.size()>0){
            llDataView.setVisibility(View.VISIBLE);
            llButtom.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.appendOrders(list);
            mRecyclerView.loadMoreComplete();
        }else {
            mRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void showError(String message) {
        // Stops both indicators, because the failed request may have been either a refresh or a
        // load-more.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void onOrdersRefreshed(List<ReservationOrderListInfo> list) {
        // Handles refreshed results in the same way as showOrders: an empty result switches to the
        // empty view, and a non-empty one replaces the adapter's orders and ends the refresh.
        if (list == null || list.size()==0){
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            llButtom.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            llDataView.setVisibility(View.VISIBLE);
            llButtom.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            adapter.setOrders(list);
            mRecyclerView.refreshComplete();
        }
    }

    /**
     * The generated binding routes clicks on both views here.
     */
    @OnClick({R.id.iv_left_icon, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_next:
                Intent intent = new Intent(this, FillInInvoiceActivity.class);
                // The target screen reads the extras under the keys "data" (the total as a double)
                // and "dataarr" (the ArrayList of selected order numbers), so those keys must stay
                // in step with it.
                intent.putExtra("data",totalMoney.doubleValue());
                intent.putExtra("dataarr",selectedIds);
                startActivity(intent);
                break;
        }
    }

    // 重写onRestart方法
    @Override
    protected void onRestart() {
        super.onRestart();

        // Returning to this screen resets the select-all label, selection and icon before
        // reloading page one, so totals from the earlier visit do not carry over.
        cbAllInvoice.setText("全选");
        adapter.clearSelection();
        cbAllInvoice.setCompoundDrawables(unselectedIcon, null, null, null);

        if (presenter != null){
            presenter.requestAllOrders(1,10,true);
        }
    }

}
