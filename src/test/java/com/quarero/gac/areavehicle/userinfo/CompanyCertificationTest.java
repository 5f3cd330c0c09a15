/*
 * Tests company certification for a user who has no company yet. The search screen lists
 * companies, and tapping a row starts the certification screen for a result, carrying that
 * company's number. Submitting a job number then writes it into the user's record on
 * TestApp.server. A job number above 50000 is refused with a toast and leaves the record without a
 * domain. A separate test reads an employee's company and department, which needs the group record
 * that Device.loadPublicUserInfo loads first.
 */
package com.quarero.gac.areavehicle.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.ui.userinfo.CompanyInfoActivity;
import com.quarero.gac.areavehicle.ui.userinfo.companycertification.CompanyCertificationActivity;
import com.quarero.gac.areavehicle.ui.userinfo.companycertification.CompanySearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company certification (search a company, send the job number) and the company info screen. */
@RunWith(RobolectricTestRunner.class)
public class CompanyCertificationTest {

    /**
     * Phone of the user being certified; its server record only gains a domain field once a job
     * number is accepted.
     */
    private static final String NEW_USER = "13800000002";

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aCompanyFromTheListTakesTheJobNumber() {
        CompanySearchActivity search = openSearch();
        RecyclerView list = search.findViewById(R.id.mRecyclerView);
        assertTrue(Device.shows(list, "广州示例科技有限公司"));
        assertTrue(Device.shows(list, "广州样例物流有限公司"));

        // Row 0 is the first clickable row in the list, and it carries company number C001.
        Device.tapRow(list, 0);
        ShadowActivity.IntentForResult next = shadowOf(search).getNextStartedActivityForResult();
        assertEquals("C001", next.intent.getStringExtra("companyNo"));
        CompanyCertificationActivity cert = Robolectric.buildActivity(CompanyCertificationActivity.class, next.intent).setup().get();
        AppHost.run(500);
        ((EditText) cert.findViewById(R.id.et_region_account)).setText("1234");
        ((EditText) cert.findViewById(R.id.et_region_account_pwd)).setText("secret");
        cert.findViewById(R.id.btn_register_submit).performClick();
        AppHost.run(1500);

        // The accepted job number is stored as the record's domain field, matched here in the
        // record's JSON text.
        assertTrue(TestApp.server.user(NEW_USER).contains("\"domain\":\"1234\""));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(cert).getResultCode());
        // Robolectric does not pass results between activities, so the test hands the OK result
        // back by hand; only then does the search screen finish.
        shadowOf(search).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(search.isFinishing());
    }

    @Test
    public void aJobNumberAbove50000IsRefused() {
        // Used here only to sign in the new user; the search screen it returns is ignored.
        openSearch();
        Intent intent = new Intent(AppHost.app(), CompanyCertificationActivity.class).putExtra("companyNo", "C001");
        CompanyCertificationActivity cert = Robolectric.buildActivity(CompanyCertificationActivity.class, intent).setup().get();
        ((EditText) cert.findViewById(R.id.et_region_account)).setText("60000");
        cert.findViewById(R.id.btn_register_submit).performClick();
        AppHost.run(1000);

        assertEquals("员工号错误！", ShadowToast.getTextOfLatestToast());
        assertFalse(TestApp.server.user(NEW_USER).contains("domain"));
        assertFalse(cert.isFinishing());
    }

    @Test
    public void companyInfoShowsTheEmployeesCompanyAndDepartment() {
        AppHost.signIn("13800000005", AppHost.PASSWORD);
        // The group record is loaded before the screen is built, as the home screen's business
        // path would do.
        Device.loadPublicUserInfo("13800000005");
        CompanyInfoActivity info = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        AppHost.run(300);

        assertEquals("广州示例科技有限公司", ((TextView) info.findViewById(R.id.tv_company_info_item_1_2)).getText().toString());
        assertEquals("市场部", ((TextView) info.findViewById(R.id.tv_company_info_item_2_2)).getText().toString());
    }

    private static CompanySearchActivity openSearch() {
        AppHost.signIn(NEW_USER, AppHost.PASSWORD);
        CompanySearchActivity search = Robolectric.buildActivity(CompanySearchActivity.class).setup().get();
        AppHost.run(1500);
        return search;
    }
}
