/*
 * Shows the wallet invoice screen. onCreate binds the layout, sets up the title bar and asks the
 * presenter to load the invoice text, which comes back through showInvoice. The submit button only
 * shows a message and sends no request, and the back icon closes the screen.
 */
package com.quarero.gac.areavehicle.ui.wallet.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.base.TLDBaseActivity;

public class InvoiceActivity extends TLDBaseActivity<InvoiceContract.Presenter> implements InvoiceContract.View2 {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.btn_invoice_submit)
    Button btnInvoiceSubmit;

    /**
     * The order matters. The layout must be set before ButterKnife.bind, and the bound fields stay
     * null until bind returns, so initViews and loadInvoice come after it. loadInvoice relies on
     * mPresenter already being set by createPresenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        initViews();
        loadInvoice();
    }

    private void loadInvoice() {
        mPresenter.loadInvoice();
    }

    @Override
    protected String getPageType() {
        return getString(R.string.activity_wallet_invoice);
    }

    private void initViews() {
        tvTitle.setText(R.string.activity_wallet_invoice);
        // Resource id 0 clears any title background, leaving only the text.
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    public void createPresenter() {
        mPresenter = new InvoicePresenter(this, mActivity);
    }

    @Override
    public void showInvoice(String invoice) {
        tvInvoice.setText(invoice);
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_invoice_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_invoice_submit:
                showMessage("暂未开放");
                break;
        }
    }
}
