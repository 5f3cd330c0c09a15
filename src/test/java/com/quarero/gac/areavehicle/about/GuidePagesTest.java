/*
 * Checks that each row on the two guide screens opens WebViewActivity at the expected AppConstants
 * URL. The opened page must also be titled with the row's own label. It also checks that the
 * privacy and agreement screens load their pages. opensAsLabelled reads the label before clicking,
 * follows to the started page, then compares the loaded URL and the "title" extra.
 */
package com.quarero.gac.areavehicle.about;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.constants.AppConstants;
import com.quarero.gac.areavehicle.ui.about.AgreeMentListWebActivity;
import com.quarero.gac.areavehicle.ui.about.CarGuideActivity;
import com.quarero.gac.areavehicle.ui.about.PrivacyActivity;
import com.quarero.gac.areavehicle.ui.about.UseCarGuideActivity;
import com.quarero.gac.areavehicle.ui.about.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static com.quarero.gac.areavehicle.Screens.click;
import static com.quarero.gac.areavehicle.Screens.follow;
import static com.quarero.gac.areavehicle.Screens.loadedUrl;
import static com.quarero.gac.areavehicle.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Help, guide and policy pages (88): each opens its page. */
@RunWith(RobolectricTestRunner.class)
public class GuidePagesTest {

    /**
     * Idles the main looper so work posted during the test runs before it ends.
     */
    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void eachGuideRowOpensItsPage() {
        // A LinkedHashMap keeps the insertion order, so the rows are clicked in the order they are
        // put here.
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.id.ll_faq, AppConstants.getQuestionUrl());
        rows.put(R.id.ll_clause, AppConstants.getSecretUrl());
        rows.put(R.id.ll_about, AppConstants.getUserUrl());
        rows.put(R.id.ll_deposit_protocol, AppConstants.getForegiftUrl());
        rows.put(R.id.ll_billing_rule_protocol, AppConstants.getChargingUrl());
        rows.put(R.id.ll_insurance_protocol, AppConstants.getCompensateUrl());
        rows.put(R.id.ll_invoice_protocol, AppConstants.getInvoiceUrl());
        rows.put(R.id.ll_discount_coupon_protocol, AppConstants.getCouponUrl());
        rows.put(R.id.ll_break_rule_protocol, AppConstants.getPeccancyUrl());
        // One guide screen serves every row, since each click only starts a page and the guide
        // stays open.
        CarGuideActivity guide = start(CarGuideActivity.class);

        for (Map.Entry<Integer, String> row : rows.entrySet()) {
            opensAsLabelled(guide, row.getKey(), row.getValue());
        }
    }

    @Test
    public void theCarManualsOpenTheirPages() {
        UseCarGuideActivity manuals = start(UseCarGuideActivity.class);

        // The manual screen reuses the ids ll_clause and ll_about for its two rows, mapped here to
        // the operation-guide URLs.
        opensAsLabelled(manuals, R.id.ll_clause, AppConstants.getOperationJialvUrl());
        opensAsLabelled(manuals, R.id.ll_about, AppConstants.getOperationMaitengUrl());
    }

    /** The row opens the page at the url, titled as the row's label reads. */
    private static void opensAsLabelled(Activity guide, int row, String url) {
        // The label is the text of the row's first child; a row whose first child is not a
        // TextView fails with a ClassCastException.
        String label = ((TextView) ((ViewGroup) guide.findViewById(row)).getChildAt(0)).getText().toString();
        click(guide, row);
        // The page must be the activity the row just started, and its URL and title are read from
        // it.
        WebViewActivity page = follow(guide, WebViewActivity.class);
        assertEquals(url, loadedUrl(page));
        assertEquals(label, page.getIntent().getStringExtra("title"));
    }

    @Test
    public void thePrivacyPageShowsItsBundledHtml() {
        PrivacyActivity privacy = start(PrivacyActivity.class);

        // The privacy text is loaded from the app's bundled assets, not from the server.
        assertEquals("file:///android_asset/html/secret.html", loadedUrl(privacy));
    }

    @Test
    public void theAgreementPageLoadsTheAgreementItIsGiven() {
        // The screen takes its title and URL from the intent extras, so the test builds the intent
        // itself.
        Intent agreement = new Intent(AppHost.app(), AgreeMentListWebActivity.class)
                .putExtra("title", "用户协议").putExtra("url", AppConstants.getUserUrl());

        assertEquals(AppConstants.getUserUrl(), loadedUrl(start(AgreeMentListWebActivity.class, agreement)));
    }
}
