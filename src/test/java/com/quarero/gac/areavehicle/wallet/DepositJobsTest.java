/*
 * Robolectric tests for the deposit: paying it by level on the new deposit screen by Alipay,
 * WeChat or UnionPay, refunding it on the old screen, and paging through its payment history.
 * Whether an Alipay deposit succeeds depends on the static paid flag of PaySignBuilder, which is
 * written by reflection. Only the Alipay success test sets that flag; the @After method resets it
 * to false before idling the looper. The confirm-car test builds its intent from the same API
 * calls the app makes, so the car and its prices match what the screen expects.
 */
package com.quarero.gac.areavehicle.wallet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.tjtech.pay.PaySignBuilder;

import com.faw.areaveh.R;
import com.faw.areaveh.wxapi.WXPayEntryActivity;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.bean.ChargingRulesBean;
import com.quarero.gac.areavehicle.bean.HomeCar;
import com.quarero.gac.areavehicle.ui.main.confirmusecar.NewConfirmUserCarActivity;
import com.quarero.gac.areavehicle.ui.wallet.deposit.DepositActivity;
import com.quarero.gac.areavehicle.ui.wallet.deposit.NewDepositActivity;
import com.quarero.gac.areavehicle.ui.wallet.deposit.YlWebViewActivity;
import com.quarero.gac.areavehicle.ui.wallet.depositdetails.DepositDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static com.quarero.gac.areavehicle.Screens.click;
import static com.quarero.gac.areavehicle.Screens.clickInDialog;
import static com.quarero.gac.areavehicle.Screens.dialogShows;
import static com.quarero.gac.areavehicle.Screens.follow;
import static com.quarero.gac.areavehicle.Screens.inDialog;
import static com.quarero.gac.areavehicle.Screens.rows;
import static com.quarero.gac.areavehicle.Screens.start;
import static com.quarero.gac.areavehicle.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deposit jobs: paying it by level (55), the old screen's refund (57), its payment history (58). */
@RunWith(RobolectricTestRunner.class)
public class DepositJobsTest {

    /** Approved by the reviewer, no deposit paid yet. */
    private static final String NO_DEPOSIT = "13800000002";

    @After
    public void drain() throws Exception {
        // The flag is reset before idling. Without this, a test that set it would make every later
        // Alipay deposit succeed.
        setPaid(false);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void rentingWithoutADepositLeadsToPayingItByLevelWhichTheBillingStandInLeavesUnpaid() {
        // The account is marked APPROVED on the test server before signing in. The private-use
        // button then leads to the 去充值 dialog, which opens the deposit screen.
        TestApp.server.review(NO_DEPOSIT, "APPROVED");
        AppHost.signIn(NO_DEPOSIT, AppHost.PASSWORD);
        NewConfirmUserCarActivity confirm = start(NewConfirmUserCarActivity.class, confirmCarIntent());

        click(confirm, R.id.btn_use_car_by_private);
        clickInDialog("去充值");
        NewDepositActivity deposit = follow(confirm, NewDepositActivity.class);
        click(deposit, R.id.btn_deposit_pay);
        // The first level costs 1000.00元. Picking the second level item (index 1) changes the
        // dialog amount to 2000.00元, so the amount follows the selected level.
        assertEquals("1000.00元", ((TextView) inDialog(R.id.tv_pay_mode_choose_num)).getText().toString());
        click(views(deposit.findViewById(R.id.rc_deposit_type), R.id.rl_deposit_item1).get(1));
        click(deposit, R.id.btn_deposit_pay);
        assertEquals("2000.00元", ((TextView) inDialog(R.id.tv_pay_mode_choose_num)).getText().toString());
        // With paid still false, submitting ends in the 押金支付失败 dialog.
        click(inDialog(R.id.btn_pay_mode_choose_submit));

        assertTrue(dialogShows("押金支付失败"));
    }

    @Test
    public void aDepositPaidByAlipayIsReported() throws Exception {
        AppHost.signIn(NO_DEPOSIT, AppHost.PASSWORD);
        NewDepositActivity deposit = start(NewDepositActivity.class);
        // The flag is flipped after the screen has started and before the payment is submitted.
        // drain resets it afterwards.
        setPaid(true);

        click(deposit, R.id.btn_deposit_pay);
        // No pay mode is picked here, so the dialog's default mode is used. The level test submits
        // the same way.
        click(inDialog(R.id.btn_pay_mode_choose_submit));

        assertTrue(dialogShows("押金支付成功"));
    }

    @Test
    public void aDepositByWechatComesBackCancelled() {
        AppHost.signIn(NO_DEPOSIT, AppHost.PASSWORD);
        NewDepositActivity deposit = start(NewDepositActivity.class);

        click(deposit, R.id.btn_deposit_pay);
        click(inDialog(R.id.ll_pay_mode_choose_wechat));
        click(inDialog(R.id.btn_pay_mode_choose_submit));
        // The failure dialog only shows once WXPayEntryActivity has been followed and its
        // cancelled result has come back.
        follow(deposit, WXPayEntryActivity.class);

        assertTrue(dialogShows("押金支付失败"));
    }

    @Test
    public void aDepositByUnionPayOpensTheBankPage() {
        AppHost.signIn(NO_DEPOSIT, AppHost.PASSWORD);
        NewDepositActivity deposit = start(NewDepositActivity.class);

        click(deposit, R.id.btn_deposit_pay);
        click(inDialog(R.id.ll_pay_mode_choose_yl));
        click(inDialog(R.id.btn_pay_mode_choose_submit));

        Intent bank = shadowOf(deposit).getNextStartedActivity();
        assertEquals(YlWebViewActivity.class.getName(), bank.getComponent().getClassName());
        // Only the start of the URL is checked, against the test server's base URL.
        assertTrue(bank.getStringExtra("url").startsWith(TestApp.server.baseUrl()));
    }

    @Test
    public void aPaidDepositCantBePaidAgain() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        NewDepositActivity deposit = start(NewDepositActivity.class);

        click(deposit, R.id.btn_deposit_pay);
        click(inDialog(R.id.btn_pay_mode_choose_submit));

        // The certified account has already paid a deposit, so submitting is refused with a toast.
        assertEquals("您已缴纳押金，无需重复缴纳", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOldDepositScreenAsksForTheRefundAndTheStandInTakesTheDepositBack() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        DepositActivity deposit = start(DepositActivity.class);

        click(deposit, R.id.tv_retreat_money);
        // The refund is only requested after the 继续 confirmation. The screen then finishes, and
        // the server's record for the user shows foregift 0.
        clickInDialog("继续");

        assertEquals("申请退款成功", ShadowToast.getTextOfLatestToast());
        assertTrue(deposit.isFinishing());
        assertTrue(TestApp.server.user(AppHost.CERTIFIED).contains("\"foregift\":0"));
    }

    @Test
    public void noDepositNoRefund() {
        AppHost.signIn(NO_DEPOSIT, AppHost.PASSWORD);
        DepositActivity deposit = start(DepositActivity.class);

        click(deposit, R.id.tv_retreat_money);
        clickInDialog("继续");

        // Same steps with an account that has paid no deposit; the refusal arrives as a toast.
        assertEquals("您尚未缴纳押金", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDepositHistoryListsThePaymentsPageByPage() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        NewDepositActivity deposit = start(NewDepositActivity.class);

        click(deposit, R.id.tv_right_title);
        DepositDetailsActivity history = follow(deposit, DepositDetailsActivity.class);
        RecyclerView list = history.findViewById(R.id.mRecyclerView);
        assertEquals(1, rows(list));

        // scrolled to its end, the list asks for the next page, which holds nothing more
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Gives the next-page request time to return. Because the row count is still one
        // afterwards, the second page added nothing.
        AppHost.run(1000);
        assertEquals(1, rows(list));
    }

    // ---- helpers ----

    /** What MainActivity sends when a car is picked on the map: the nearest car and its prices. */
    private static Intent confirmCarIntent() {
        // blockingFirst waits for the API's first answer, so the car is known before its prices
        // are asked for and before the intent is built.
        HomeCar car = AppControl.getApi().getHomeCarsByRadius(AppHost.LNG, AppHost.LAT, 0).blockingFirst().getData();
        Map<String, String> query = new HashMap<>();
        query.put("vehicleVin", car.getVin());
        // Prices are asked for by the car's VIN with order type NOT_PUBLIC, the private-use case
        // that the test taps.
        query.put("orderTypeEnum", "NOT_PUBLIC");
        List<ChargingRulesBean> rules = AppControl.getApi().getChargingRules(query).blockingFirst().getData();
        Intent intent = new Intent(AppHost.app(), NewConfirmUserCarActivity.class);
        intent.putExtra("card", car);
        intent.putExtra("disp", true);
        // The rules go in as a parcelable ArrayList under cost, next to the car under card and
        // disp set to true.
        intent.putParcelableArrayListExtra("cost", new ArrayList<>(rules));
        return intent;
    }

    /** The billing stand-in's test switch (package-private in cc.tjtech.pay). */
    private static void setPaid(boolean paid) throws Exception {
        // The field is static, so setBoolean receives null as its target. setAccessible is needed
        // to reach it from this package.
        Field field = PaySignBuilder.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }
}
