/*
 * Robolectric tests that drive the campaign list, the campaign web page's JavaScript bridge and
 * the new-user gift dialog through real activities. Each test first signs in with all permissions
 * granted and a fixed position. After each test the main looper is idled, so queued work does not
 * spill into the next one. The bridge helper does what the page's script would do: it looks up the
 * object the page registered on its WebView as mobje_android, calls one of its methods by
 * reflection, and then lets the queued work run before the assertions.
 */
package com.quarero.gac.areavehicle.wallet;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.faw.areaveh.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.Screens;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.about.WebViewActivity;
import com.quarero.gac.areavehicle.ui.about.payweb.PayWebViewActivity;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.main.campaign.CampaignActivity;
import com.quarero.gac.areavehicle.ui.userinfo.RedemptionCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static android.os.Looper.getMainLooper;
import static com.quarero.gac.areavehicle.Screens.click;
import static com.quarero.gac.areavehicle.Screens.follow;
import static com.quarero.gac.areavehicle.Screens.rows;
import static com.quarero.gac.areavehicle.Screens.start;
import static com.quarero.gac.areavehicle.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Campaigns and the campaign page's JS bridge (63), the new-user gift page (64). */
@RunWith(RobolectricTestRunner.class)
public class CampaignJobsTest {

    @Before
    public void signIn() {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
    }

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aCampaignOpensItsPageWhoseBridgePaysThroughTheApp() throws Exception {
        CampaignActivity campaigns = start(CampaignActivity.class);
        // The list holds two campaigns, and the first row is the one clicked below. Its code
        // ACT001 reaches the web page as the ActivityCode extra.
        assertEquals(2, rows(campaigns.findViewById(R.id.mRecyclerView)));

        Screens.waitOutClickThrottle();
        click(views(campaigns.findViewById(R.id.mRecyclerView), R.id.llCamp).get(0));
        PayWebViewActivity page = follow(campaigns, PayWebViewActivity.class);
        assertEquals("ACT001", page.getIntent().getStringExtra("ActivityCode"));

        // payType 1 comes with Alipay parameters. The expected outcome is a failure, reported
        // twice: once as the toast and once as payFailure() evaluated back into the page.
        bridge(page, "goPayFactory", "{\"payType\":1,\"aliPayParaStr\":\"app_id=2021000000000000&out_trade_no=1\"}");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:payFailure()", shadowOf(web(page)).getLastEvaluatedJavascript());
    }

    @Test
    public void aRefreshThatFailsStopsSpinning() {
        CampaignActivity campaigns = start(CampaignActivity.class);
        XRecyclerView list = campaigns.findViewById(R.id.mRecyclerView);
        // The server is stopped only after the list has loaded, so the refresh below is the
        // request that fails. The XRecyclerView's private refreshing field is then read to check
        // that the spinner stopped.
        AppHost.stop();

        list.refresh();
        AppHost.run(800);

        assertEquals(false, AppHost.field(list, "refreshing"));
    }

    @Test
    public void theCampaignBridgeOpensTheRedeemPageAndGoesBack() throws Exception {
        PayWebViewActivity page = start(PayWebViewActivity.class,
                new Intent(AppHost.app(), PayWebViewActivity.class).putExtra("ActivityCode", "ACT001"));

        // gotoRedeem hands the code to the redemption screen, which puts it in its input box, and
        // the campaign page finishes itself.
        bridge(page, "gotoRedeem", "{\"code\":\"REDEEM10\"}");
        RedemptionCodeActivity redeem = follow(page, RedemptionCodeActivity.class);
        assertEquals("REDEEM10", ((EditText) redeem.findViewById(R.id.et_redemption_code)).getText().toString());
        assertTrue(page.isFinishing());

        // This second page is started without an ActivityCode extra, which checks that back
        // finishes a page on its own.
        PayWebViewActivity again = start(PayWebViewActivity.class);
        bridge(again, "back", null);
        assertTrue(again.isFinishing());
    }

    @Test
    public void aPaymentWithoutParametersFailsAtOnce() throws Exception {
        PayWebViewActivity page = start(PayWebViewActivity.class);

        // Only payType is sent, with no aliPayParaStr, and the failure toast still appears.
        bridge(page, "goPayFactory", "{\"payType\":1}");

        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGiftIconOffersTheNewUserGiftPage() {
        MainActivity main = start(MainActivity.class);
        Screens.waitOutClickThrottle();
        // The gift icon's first child gets a real down/up touch pair through tap instead of a
        // click. The dialog's receive button then starts the gift page.
        tap(((ViewGroup) main.findViewById(R.id.iv_new_gift)).getChildAt(0));
        click(Screens.inDialog(R.id.tv_gift_receive));

        Intent gift = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), gift.getComponent().getClassName());
        // The expected URL is the new-gift base URL with the signed-in user's id appended.
        assertEquals(AppConstants.getNewGiftUrl() + AppControl.getUserInfo().getId(), gift.getStringExtra("url"));
    }

    // ---- helpers ----

    /** What the campaign page's script does: calls the bridge the page was given as mobje_android. */
    private static void bridge(PayWebViewActivity page, String method, String arg) throws Exception {
        Object bridge = shadowOf(web(page)).getJavascriptInterface("mobje_android");
        // A null arg selects the method with no parameters; any other value selects the one taking
        // a single String. getDeclaredMethod only finds methods declared on the bridge's own
        // class.
        Method m = arg == null ? bridge.getClass().getDeclaredMethod(method)
                : bridge.getClass().getDeclaredMethod(method, String.class);
        // setAccessible lets the call go through even when the bridge method is not public.
        m.setAccessible(true);
        if (arg == null) {
            m.invoke(bridge);
        } else {
            m.invoke(bridge, arg);
        }
        // Gives the work the bridge queued, such as the toast and the evaluated script, time to
        // run before the caller asserts.
        AppHost.run(800);
    }

    private static WebView web(PayWebViewActivity page) {
        // The WebView is taken to be web_layout's first child; the cast throws if anything else
        // sits there.
        return (WebView) ((ViewGroup) page.findViewById(R.id.web_layout)).getChildAt(0);
    }

    /** A finger that touches the view (the gift icon inside the draggable layer) and lifts without moving. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events carry the same down time and the same (5, 5) point, 50 ms apart, so no
        // movement happens between them.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        AppHost.run(800);
    }
}
