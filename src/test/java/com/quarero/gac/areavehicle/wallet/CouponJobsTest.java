/*
 * Robolectric tests for the coupon tabs, exchanging a coupon code, the coupon history and the two
 * coupon pickers, and redeeming a gift code. Each test signs in as the certified account and runs
 * against the test server's data. Results are read from toasts, dialogs and recycler row counts,
 * so the expected counts depend on the coupons the server holds for that account. The looper is
 * idled after each test so that leftover posted work does not reach the next one.
 */
package com.quarero.gac.areavehicle.wallet;

import android.content.Intent;
import android.widget.EditText;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.ui.userinfo.RedemptionCodeActivity;
import com.quarero.gac.areavehicle.ui.wallet.coupon.CouponActivity;
import com.quarero.gac.areavehicle.ui.wallet.coupon.CouponHistoryActivity;
import com.quarero.gac.areavehicle.ui.wallet.coupon.SelectCouponActivity;
import com.quarero.gac.areavehicle.ui.wallet.newcoupon.NewCouponActivity;
import com.quarero.gac.areavehicle.ui.wallet.newcoupon.UseCouponActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.quarero.gac.areavehicle.Screens.click;
import static com.quarero.gac.areavehicle.Screens.clickInDialog;
import static com.quarero.gac.areavehicle.Screens.dialogShows;
import static com.quarero.gac.areavehicle.Screens.rows;
import static com.quarero.gac.areavehicle.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons and exchanging a coupon code (61), redeeming a gift code (62). */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    @Before
    public void signIn() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
    }

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theCouponTabsSplitUnusedFromUsed() {
        NewCouponActivity coupons = start(NewCouponActivity.class);
        // The unused tab shows two rows; after switching to the used tab the same list shows one.
        assertEquals(2, rows(coupons.findViewById(R.id.mRecyclerView)));

        click(coupons, R.id.ll_new_coupon_used);
        assertEquals(1, rows(coupons.findViewById(R.id.mRecyclerView)));
    }

    @Test
    public void anExchangedCouponCodeAddsACoupon() {
        CouponActivity coupons = start(CouponActivity.class);
        // The count is taken before the exchange, so the test only assumes that the exchange adds
        // exactly one row, not how many coupons existed.
        int before = rows(coupons.findViewById(R.id.coupon_recycler));

        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText("GIFT2025");
        click(coupons, R.id.btn_coupon);

        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, rows(coupons.findViewById(R.id.coupon_recycler)));
    }

    @Test
    public void anUnknownCouponCodeIsRefused() {
        CouponActivity coupons = start(CouponActivity.class);
        ((EditText) coupons.findViewById(R.id.et_coupon_code)).setText("NOSUCHCODE");
        click(coupons, R.id.btn_coupon);

        assertEquals("兑换码无效或已被使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHistoryAndThePickersListTheirCoupons() {
        assertEquals(1, rows(start(CouponHistoryActivity.class).findViewById(R.id.coupon_recycler)));

        // The picker gets 60.0 as a Double in the data extra and is expected to list two coupons.
        Intent pick = new Intent(AppHost.app(), SelectCouponActivity.class).putExtra("data", 60.0);
        assertEquals(2, rows(start(SelectCouponActivity.class, pick).findViewById(R.id.coupon_recycler)));

        // UseCouponActivity instead takes the amount as the String "60", plus a city code, and
        // lists the same number of coupons.
        Intent use = new Intent(AppHost.app(), UseCouponActivity.class).putExtra("canDeductibleAmount", "60")
                .putExtra("cityCode", "440100");
        assertEquals(2, rows(start(UseCouponActivity.class, use).findViewById(R.id.mRecyclerView)));
    }

    @Test
    public void aGiftCodeTheStandInHoldsIsRedeemed() {
        RedemptionCodeActivity redeem = start(RedemptionCodeActivity.class);
        ((EditText) redeem.findViewById(R.id.et_redemption_code)).setText("REDEEM10");
        click(redeem, R.id.btn_redemption_code_submit);
        // Submitting opens a confirmation dialog. The toast asserted below only appears after that
        // dialog's 确定 button is clicked.
        clickInDialog("确定");

        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // A successful redemption shows both a toast and a dialog telling the user to look in the
        // wallet.
        assertTrue(dialogShows("兑换成功，请至钱包中查看。"));
    }

    @Test
    public void anUnknownGiftCodeGetsTheStandInsError() {
        RedemptionCodeActivity redeem = start(RedemptionCodeActivity.class);
        ((EditText) redeem.findViewById(R.id.et_redemption_code)).setText("NOSUCHCODE");
        click(redeem, R.id.btn_redemption_code_submit);
        clickInDialog("确定");

        // The same flow with an unknown code ends in the 兑换码无效 toast. This message differs from
        // the one the coupon screen uses for an unknown code.
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
    }
}
