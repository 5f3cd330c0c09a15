/*
 * Lists companies matching a search term and opens the certification screen for the company
 * tapped. On creation it runs a first search with the field's current text. Later searches come
 * from the Enter key, pull-to-refresh, or a tap on the empty view. CompanySearchPresenterImpl
 * answers with a replaced list, an appended page or the empty state. The isRegisterLast flag shows
 * a title button that jumps to MainActivity and is passed on to the certification screen, whose
 * RESULT_OK closes this screen too.
 */
package com.quarero.gac.areavehicle.ui.userinfo.companycertification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarero.gac.areavehicle.adapter.CompanySearchRecyclerAdapter;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;
import com.quarero.gac.areavehicle.bean.Company;
import com.quarero.gac.areavehicle.ui.main.MainActivity;

import java.util.List;

import dalvenix.tjtech.cc.core.utils.StringUtils;

public class CompanySearchActivity extends TLDBaseActivity<CompanySearchContract.SearchPresenter> implements CompanySearchRecyclerAdapter.OnCompanyClickListener, CompanySearchContract.SearchView {
    /**
     * Matched in onActivityResult to recognise the reply from the certification screen.
     */
    private static final int REQUEST_CODE = 100;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    private CompanySearchRecyclerAdapter adapter;
    /**
     * Read from the intent in onCreate before initRecyclerView, which uses it to decide whether
     * the right title is visible.
     */
    private boolean registerLast=false;

    @Override
    public void initPresenter() {
        presenter = new CompanySearchPresenterImpl(this, activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_search);
        ButterKnife.bind(this);
        registerLast = getIntent().getBooleanExtra("isRegisterLast", false);
        initRecyclerView();
        initSearchListeners();

        // Runs the first search at once with the field's current text, untrimmed.
        presenter.searchCompanies(etSearch.getText().toString());
    }

    /**
     * Left empty; it exists only because SearchView declares it.
     */
    @Override
    public void checkLogout() {

    }

    private void initRecyclerView() {
        if (registerLast) {
            tvRightTitle.setVisibility(View.VISIBLE);
        } else {
            tvRightTitle.setVisibility(View.GONE);
        }
        //设置RecyclerView信息
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //设置刷新样式
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        // With load-more turned off, scrolling to the end does not reach onLoadMore and
        // loadNextPage while this stays false.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // A refresh restarts paging from page 0 with the search text as typed, without the
            // trim that the Enter-key path applies.
            @Override
            public void onRefresh() {
                ((CompanySearchContract.SearchPresenter) presenter).searchCompanies(etSearch.getText().toString());
            }

            @Override
            public void onLoadMore() {
                ((CompanySearchContract.SearchPresenter) presenter).loadNextPage();
            }
        });

        // Tapping the empty state clears the list, shows the data area again and calls refresh,
        // which goes through onRefresh and so runs the search again.
        mEnptyView.setOnClickListener(view -> {
            // The cast selects the List overload of setCompanies for the null argument.
            adapter.setCompanies((List<Company>) null);
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });

        //设置Adapter信息
        adapter = new CompanySearchRecyclerAdapter();
        // The adapter is created after the empty-view listener that uses it, which works because
        // that listener runs only later, on a tap.
        adapter.setOnCompanyClickListener(this);
        mRecyclerView.setAdapter(adapter);





    }

    private void initSearchListeners() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A search starts only for Enter with non-blank text, and that text is sent
                // trimmed. Returning false in every case leaves the key to the EditText's own
                // handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {// 判断是否为ENTER键
                    if (StringUtils.isBlank(etSearch.getText().toString())) {
                        return false;
                    } else {
                        presenter.searchCompanies(etSearch.getText().toString().trim());
                    }
                }
                return false;
            }
        });

        // Typing alone starts no search, because every watcher callback here does nothing.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                // Opens MainActivity without finishing this screen. The button is visible only
                // when registerLast is true.
                openActivity(MainActivity.class);
                break;
        }
    }

    @Override
    public void showCompanies(List<Company> companies) {
        // A non-empty first page swaps the empty view for the data area and replaces the adapter's
        // whole list.
        llDataView.setVisibility(View.VISIBLE);
        mEnptyView.setVisibility(View.GONE);
        adapter.setCompanies(companies);
    }


    @Override
    public void appendCompanies(List<Company> companies) {
        // Later pages are added to the existing list without touching visibility.
        adapter.addCompanies(companies);
    }

    @Override
    public void checkLogin() {
        // Called after every response, and ends both the refresh and the load-more indicator
        // whichever one started the request.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }


    @Override
    public void showEmpty() {
        llDataView.setVisibility(View.GONE);
        mEnptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompanyClick(Company company) {
        Intent intent = new Intent(this, CompanyCertificationActivity.class);
        // The chosen company's number and the registration flag travel as the extras that
        // CompanyCertificationActivity reads in onCreate.
        intent.putExtra("companyNo", company.getCompanyNo());
        intent.putExtra("isRegisterLast", registerLast);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful certification closes the search; backing out of it leaves this list
        // open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            finish();
        }
    }

    @Override
    protected String getPageType() {
        return "公司搜索";
    }

}
