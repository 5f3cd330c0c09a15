/*
 * Robolectric tests for the wallet home screen's rows, its statement, and topping up the balance.
 * Each row click is checked by the simple class name that nextScreen returns, and the statement is
 * checked by its row count. The top-up tests read the toast for the Alipay, WeChat and bad-amount
 * cases. The looper is idled after each test.
 */
package com.quarero.gac.areavehicle.wallet;

import android.widget.EditText;

import com.faw.areaveh.R;
import com.faw.areaveh.wxapi.WXPayEntryActivity;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.ui.wallet.WalletActivity;
import com.quarero.gac.areavehicle.ui.wallet.details.WalletDetailsActivity;
import com.quarero.gac.areavehicle.ui.wallet.recharge.RechargeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.quarero.gac.areavehicle.Screens.click;
import static com.quarero.gac.areavehicle.Screens.dialogShows;
import static com.quarero.gac.areavehicle.Screens.follow;
import static com.quarero.gac.areavehicle.Screens.nextScreen;
import static com.quarero.gac.areavehicle.Screens.rows;
import static com.quarero.gac.areavehicle.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet jobs: the wallet home and its statement (53), topping up the balance (54). */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void walletRowsOpenTheirScreensAndTheStatementShowsTheFlows() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        WalletActivity wallet = start(WalletActivity.class);

        // Clicks and checks alternate, so each check pairs a row with the screen it opened.
        click(wallet, R.id.ll_pay);
        assertEquals("VirtualCurrencyActivity", nextScreen(wallet));
        click(wallet, R.id.ll_deposit);
        assertEquals("BankRefundActivity", nextScreen(wallet));
        click(wallet, R.id.ll_invoice);
        assertEquals("InvoiceHistoryActivity", nextScreen(wallet));
        click(wallet, R.id.ll_coupon);
        assertEquals("NewCouponActivity", nextScreen(wallet));
        click(wallet, R.id.ll_user_detail_dhm);
        assertEquals("RedemptionCodeActivity", nextScreen(wallet));

        click(wallet, R.id.tv_right_title);
        WalletDetailsActivity statement = follow(wallet, WalletDetailsActivity.class);
        // The statement shows two rows, taken from the flows the test server holds for the
        // certified account.
        assertEquals(2, rows(statement.findViewById(R.id.mRecyclerView)));
    }

    @Test
    public void theDepositRefundRowNeedsAPassedIdentity() {
        AppHost.signIn("13800000002", AppHost.PASSWORD);
        WalletActivity wallet = start(WalletActivity.class);

        // An account without identity certification gets a dialog instead of the refund screen,
        // and no activity is started.
        click(wallet, R.id.ll_deposit);

        assertNull(shadowOf(wallet).getNextStartedActivity());
        assertTrue(dialogShows("您的账户暂未通过个人身份认证，请前往个人信息进行相关认证。"));
    }

    @Test
    public void theRetreatRowIsNotOpenYet() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        WalletActivity wallet = start(WalletActivity.class);

        // The retreat row only shows a not-yet-open dialog.
        click(wallet, R.id.tv_retreat_money);

        assertTrue(dialogShows("功能暂未开放！"));
    }

    @Test
    public void aTopUpByAlipayIsOrderedAndAnsweredUnpaid() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        RechargeActivity recharge = start(RechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.et_money)).setText("50");
        // No pay mode is picked, and the order comes back unpaid, shown as the 支付失败 toast.
        click(recharge, R.id.btn_pay_submit);

        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopUpByWechatComesBackCancelled() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        RechargeActivity recharge = start(RechargeActivity.class);
        click(recharge, R.id.tv_wechat);
        ((EditText) recharge.findViewById(R.id.et_money)).setText("50");
        click(recharge, R.id.btn_pay_submit);

        // The 充值失败！ toast only appears after WXPayEntryActivity has been followed and the
        // cancelled result has come back.
        follow(recharge, WXPayEntryActivity.class);

        assertEquals("充值失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopUpNeedsAnAmountFromOneYuan() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        RechargeActivity recharge = start(RechargeActivity.class);

        // The first submit has no amount and gets the choose-an-amount toast. The amount "05" then
        // gets the format toast, so an amount with a leading zero is refused.
        click(recharge, R.id.btn_pay_submit);
        assertEquals("请选择一个充值金额或填入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.et_money)).setText("05");
        click(recharge, R.id.btn_pay_submit);
        assertEquals("充值金额格式有误", ShadowToast.getTextOfLatestToast());
    }
}
