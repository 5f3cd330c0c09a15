/*
 * Robolectric tests for refunding the deposit to a bank card, viewing the refund records, and the
 * wallet's enterprise card row. Each test signs in for itself. The enterprise tests also grant
 * permissions, set the position and start MainActivity before opening WalletActivity. The looper
 * is idled after each test. Outcomes are checked through view visibility, view texts, toasts and
 * dialogs.
 */
package com.quarero.gac.areavehicle.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.Screens;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.wallet.EnterPriseCardActivity;
import com.quarero.gac.areavehicle.ui.wallet.WalletActivity;
import com.quarero.gac.areavehicle.ui.wallet.refund.BankRefundActivity;
import com.quarero.gac.areavehicle.ui.wallet.refund.BankRefundDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.quarero.gac.areavehicle.Screens.click;
import static com.quarero.gac.areavehicle.Screens.follow;
import static com.quarero.gac.areavehicle.Screens.rows;
import static com.quarero.gac.areavehicle.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deposit refund to a bank card and its records (59), the enterprise card (60). */
@RunWith(RobolectricTestRunner.class)
public class RefundAndCardJobsTest {

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aBankCardRefundIsSubmittedAndShowsInTheRecords() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        BankRefundActivity refund = start(BankRefundActivity.class);
        ((EditText) refund.findViewById(R.id.et_bank_card)).setText("6222020200112233445");
        ((EditText) refund.findViewById(R.id.et_redemption_code)).setText("不再用车");
        // The click throttle is waited out before each submit that has to go through. The
        // empty-card test clicks right away and still gets its toast.
        Screens.waitOutClickThrottle();
        click(refund, R.id.btn_redemption_code_submit);

        assertEquals(View.VISIBLE, refund.findViewById(R.id.llay_success).getVisibility());
        // The success panel shows the refunded amount, ¥1000.00 for the certified account.
        assertEquals("¥1000.00", ((TextView) refund.findViewById(R.id.tv_money)).getText().toString());

        Screens.waitOutClickThrottle();
        // The records screen is opened from the same activity after a second wait, and it lists
        // the one refund just made.
        click(refund, R.id.tv_right_title);
        BankRefundDetailsActivity records = follow(refund, BankRefundDetailsActivity.class);
        assertEquals(1, rows(records.findViewById(R.id.mRecyclerView)));
    }

    @Test
    public void aBankCardRefundNeedsTheCardNumber() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        BankRefundActivity refund = start(BankRefundActivity.class);

        // With no card number the toast appears and the success panel stays GONE.
        click(refund, R.id.btn_redemption_code_submit);

        assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, refund.findViewById(R.id.llay_success).getVisibility());
    }

    @Test
    public void aBankCardRefundWithoutADepositIsRefused() {
        // This account has paid no deposit. The card number is filled in, so the refusal comes
        // back from the submit as a 提交失败 dialog rather than as the empty-card toast.
        AppHost.signIn("13800000002", AppHost.PASSWORD);
        BankRefundActivity refund = start(BankRefundActivity.class);
        ((EditText) refund.findViewById(R.id.et_bank_card)).setText("6222020200112233445");
        Screens.waitOutClickThrottle();
        click(refund, R.id.btn_redemption_code_submit);

        assertTrue(Screens.dialogShows("提交失败"));
        assertEquals(View.GONE, refund.findViewById(R.id.llay_success).getVisibility());
    }

    @Test
    public void anEmployeeSeesTheEnterpriseCardFromTheWallet() {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        // This account is an employee. The card screen must show the enterprise card with the
        // status 上线.
        AppHost.signIn("13800000005", AppHost.PASSWORD);
        start(MainActivity.class);
        WalletActivity wallet = start(WalletActivity.class);

        click(wallet, R.id.ll_enterprise);
        EnterPriseCardActivity card = follow(wallet, EnterPriseCardActivity.class);

        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_enterprise_card).getVisibility());
        assertEquals("企业用车卡", ((TextView) card.findViewById(R.id.tv_enterprise_card_name)).getText().toString());
        assertEquals("上线", ((TextView) card.findViewById(R.id.tv_enterprise_card_status)).getText().toString());
    }

    @Test
    public void aPrivateUserHasNoEnterpriseRow() {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        start(MainActivity.class);
        WalletActivity wallet = start(WalletActivity.class);

        // For the certified private account the row stays GONE, so the test does not try to click
        // it.
        assertEquals(View.GONE, wallet.findViewById(R.id.ll_enterprise).getVisibility());
    }
}
