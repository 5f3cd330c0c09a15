/*
 * Robolectric tests that drive the business car-use request screens end to end against the test
 * server. In these flows an employee submits, revokes, resends and reapplies requests, an approver
 * approves or rejects them, and a leader delegates approval to a colleague. Each test signs in by
 * phone number, builds screens with Robolectric, and lets time pass with AppHost.run so that
 * loading and submitting can finish. Then it reads the status text on the request list's tabs. The
 * helpers share one route: businessHome reaches the business home screen, openMenu shows its
 * popup, fromMenu or history builds the list, and tab, statuses, firstRow and openRow read or tap
 * its rows. Switching user means calling signIn again before the next screen is built.
 */
package com.quarero.gac.areavehicle.business;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.ui.carauth.UseCaRequestHistoryActivity;
import com.quarero.gac.areavehicle.ui.carauth.UseCarAuthActivity;
import com.quarero.gac.areavehicle.ui.carauth.UseCarAuthMoveActivity;
import com.quarero.gac.areavehicle.ui.carauth.UseCarRequestActivity;
import com.quarero.gac.areavehicle.ui.carauth.UseCarRequestDetailActivity;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.userinfo.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Business car-use requests, their approval, and delegating the approval. */
@RunWith(RobolectricTestRunner.class)
public class CarUseRequestTest {

    /**
     * Phone numbers of the test accounts. The employee's requests reach the approver, and only the
     * leader's menu offers delegation.
     */
    private static final String EMPLOYEE = "13800000005";
    private static final String APPROVER = "13800000003";
    private static final String LEADER = "13800000004";

    @After
    public void drain() {
        // Runs whatever the last step left queued on the main looper before the next test starts.
        shadowOf(getMainLooper()).idle();
    }

    // ---- my requests ----

    @Test
    public void aRequestSubmittedFromTheMenuShowsInMyList() {
        // Signs in the employee on the business home screen and opens the request list through the
        // menu.
        ActivityController<UseCaRequestHistoryActivity> history = fromMenu(EMPLOYEE, R.id.usercarRequest);
        // The list's right button starts the request form; Device.open returns the started screen.
        history.get().findViewById(R.id.right).performClick();
        AppHost.run(300);
        UseCarRequestActivity form = Device.open(history.get(), UseCarRequestActivity.class);
        // Submit stays disabled until both dates and a reason are set.
        assertFalse(form.findViewById(R.id.btn_login_submit).isEnabled());
        fill(form, "外出拜访客户");
        submit(form);
        // After a submit the result dialog offers only "返回" and no "确定", and tapping it finishes
        // the form.
        assertTrue(Device.dialog("返回") != null);
        assertFalse(Device.shows(Device.dialog("返回").getWindow().getDecorView(), "确定"));
        Device.tap("返回");
        assertTrue(form.isFinishing());

        // Pausing and resuming the list makes it reload; the 1500 ms run lets the reload finish
        // before the tabs are read.
        history.pause().resume();
        AppHost.run(1500);
        // Tabs 0 (all) and 1 (pending) each hold exactly the new request, and the approved tab 2
        // is empty.
        assertEquals(Collections.singletonList("待审批"), statuses(history.get(), 0));
        assertEquals(Collections.singletonList("待审批"), statuses(history.get(), 1));
        assertEquals(Collections.emptyList(), statuses(history.get(), 2));
    }

    @Test
    public void aReviewingRequestIsRevokedThenEditedAndResent() {
        AppHost.signIn(EMPLOYEE, AppHost.PASSWORD);
        sendRequest("参加行业会议");
        ActivityController<UseCaRequestHistoryActivity> history = history(true);

        // openRow always taps in tab 0, so row 0 is the request just sent.
        UseCarRequestDetailActivity detail = openRow(history.get(), 0, UseCarRequestDetailActivity.class);
        // On a pending request the confirm button reads "撤销" and revokes it.
        assertEquals("撤销", ((TextView) detail.findViewById(R.id.confirm)).getText().toString());
        detail.findViewById(R.id.confirm).performClick();
        AppHost.run(1000);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        history.pause().resume();
        AppHost.run(1500);
        // A revoked request moves to tab 4 and leaves the pending tab.
        assertEquals(Collections.singletonList("已撤回"), statuses(history.get(), 4));
        assertEquals(Collections.emptyList(), statuses(history.get(), 1));

        detail = openRow(history.get(), 0, UseCarRequestDetailActivity.class);
        // On a revoked request the right icon opens the request form again, with its earlier
        // values filled in.
        detail.findViewById(R.id.iv_right_icon).performClick();
        AppHost.run(300);
        UseCarRequestActivity form = Device.open(detail, UseCarRequestActivity.class);
        ((EditText) form.findViewById(R.id.reason)).setText("参加行业年会");
        submit(form);
        Device.tap("返回");

        history.pause().resume();
        AppHost.run(1500);
        // The resent request is pending again and tab 4 is empty, so the revoked entry was resent
        // rather than copied. The detail shows the new reason.
        assertEquals(Collections.singletonList("待审批"), statuses(history.get(), 1));
        assertEquals(Collections.emptyList(), statuses(history.get(), 4));
        UseCarRequestDetailActivity resent = openRow(history.get(), 0, UseCarRequestDetailActivity.class);
        assertEquals("参加行业年会", ((TextView) resent.findViewById(R.id.reason)).getText().toString());
    }

    @Test
    public void aStartDateAfterTheEndDateIsRefused() {
        AppHost.signIn(EMPLOYEE, AppHost.PASSWORD);
        // The form is built directly, without going through the menu.
        UseCarRequestActivity form = Robolectric.buildActivity(UseCarRequestActivity.class).setup().get();
        // The end date is confirmed first and 2000 ms pass before the start is confirmed. That
        // gives a start later than the end.
        form.findViewById(R.id.endTimeGroup).performClick();
        AppHost.run(300);
        Device.tap("确定");
        AppHost.run(2000);
        form.findViewById(R.id.startTimeGroup).performClick();
        AppHost.run(300);
        Device.tap("确定");
        ((EditText) form.findViewById(R.id.reason)).setText("外出");
        form.findViewById(R.id.btn_login_submit).performClick();
        AppHost.run(300);

        assertEquals("开始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
        // No confirmation dialog appears, so the check stops the submit before it is asked for.
        assertNull(Device.dialog("确认提交申请吗？"));
    }

    @Test
    public void anEmployeeWithoutAnApproverCannotSubmit() {
        // An account that the test name describes as having no approver. Its filled form is
        // refused on submit with the toast below.
        AppHost.signIn("13800000007", AppHost.PASSWORD);
        UseCarRequestActivity form = Robolectric.buildActivity(UseCarRequestActivity.class).setup().get();
        fill(form, "外出");
        form.findViewById(R.id.btn_login_submit).performClick();
        AppHost.run(300);

        assertEquals("所在大区暂无审批人，请联系管理员", ShadowToast.getTextOfLatestToast());
    }

    // ---- approval ----

    @Test
    public void theApproverRejectsWithACommentAndTheEmployeeReapplies() {
        AppHost.signIn(EMPLOYEE, AppHost.PASSWORD);
        sendRequest("周末加班用车");

        // fromMenu signs in the approver and opens the list through the approval menu item.
        ActivityController<UseCaRequestHistoryActivity> approvals = fromMenu(APPROVER, R.id.usercarAuth);
        UseCarAuthActivity auth = openRow(approvals.get(), 0, UseCarAuthActivity.class);
        // Cancel is the reject button. With an empty comment it is refused with a toast.
        auth.findViewById(R.id.cancel).performClick();
        AppHost.run(300);
        assertEquals("如驳回申请必须提供审批意见", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.suggest)).setText("周末无车辆");
        auth.findViewById(R.id.cancel).performClick();
        AppHost.run(300);
        // With a comment, reject asks for confirmation. It then shows a done dialog whose "返回"
        // closes the screen.
        Device.tap("确认");
        AppHost.run(1000);
        assertTrue(Device.dialog("已完成审批") != null);
        Device.tap("返回");
        assertTrue(auth.isFinishing());

        // The employee signs in again and the list is built without the menu.
        AppHost.signIn(EMPLOYEE, AppHost.PASSWORD);
        ActivityController<UseCaRequestHistoryActivity> mine = history(true);
        // The rejected request sits in tab 3. In the employee's row, neither the approver label
        // nor either person's name is shown.
        assertEquals(Collections.singletonList("已驳回"), statuses(mine.get(), 3));
        View row = firstRow(mine.get(), 3);
        assertFalse(Device.shows(row, "王审批") || Device.shows(row, "审批人") || Device.shows(row, "赵员工"));
        UseCarRequestDetailActivity detail = openRow(mine.get(), 0, UseCarRequestDetailActivity.class);
        // The approver's comment appears only on the detail screen.
        assertTrue(Device.shows(detail.getWindow().getDecorView(), "周末无车辆"));
        // On a rejected request the confirm button reopens the form with the original reason
        // filled in.
        detail.findViewById(R.id.confirm).performClick();
        AppHost.run(300);
        UseCarRequestActivity form = Device.open(detail, UseCarRequestActivity.class);
        assertEquals("周末加班用车", ((EditText) form.findViewById(R.id.reason)).getText().toString());
        submit(form);
        Device.tap("返回");
        mine.pause().resume();
        AppHost.run(1500);
        // Reapplying adds a new pending request above the rejected one in tab 0, so the rejection
        // is kept.
        assertEquals(Arrays.asList("待审批", "已驳回"), statuses(mine.get(), 0));
    }

    @Test
    public void theApproverApprovesARequest() {
        AppHost.signIn(EMPLOYEE, AppHost.PASSWORD);
        sendRequest("客户拜访");
        AppHost.signIn(APPROVER, AppHost.PASSWORD);
        // history(false) opens the approver's list directly, without the menu.
        ActivityController<UseCaRequestHistoryActivity> approvals = history(false);
        UseCarAuthActivity auth = openRow(approvals.get(), 0, UseCarAuthActivity.class);
        auth.findViewById(R.id.confirm).performClick();
        AppHost.run(300);
        // Unlike the result dialog, the approval confirmation also offers "取消".
        assertTrue(Device.shows(Device.dialog("确认").getWindow().getDecorView(), "取消"));
        Device.tap("确认");
        AppHost.run(1000);
        Device.tap("返回");

        approvals.pause().resume();
        AppHost.run(1500);
        // Once approved, the request leaves the pending tab 1 and appears in tab 2.
        assertEquals(Collections.singletonList("已批准"), statuses(approvals.get(), 2));
        assertEquals(Collections.emptyList(), statuses(approvals.get(), 1));
        View row = firstRow(approvals.get(), 2);
        // The approved row labels and names both the approver and the applicant.
        View approver = row.findViewById(R.id.authManGroup);
        assertTrue(Device.shows(approver, "审批人") && Device.shows(approver, "王审批"));
        View applicant = row.findViewById(R.id.requestManGroup);
        assertTrue(Device.shows(applicant, "申请人") && Device.shows(applicant, "赵员工"));
    }

    // ---- delegation ----

    @Test
    public void theLeaderDelegatesApprovalToAColleague() {
        // The leader opens the delegation screen from the business menu; 1000 ms lets the list of
        // people load.
        MainActivity main = businessHome(LEADER);
        PopupWindow menu = openMenu(main);
        menu.getContentView().findViewById(R.id.usercarAuthMove).performClick();
        AppHost.run(300);
        UseCarAuthMoveActivity move = Device.open(main, UseCarAuthMoveActivity.class);
        AppHost.run(1000);
        RecyclerView people = move.findViewById(R.id.mRecyclerView);
        assertTrue(Device.shows(people, "王审批"));
        ((EditText) move.findViewById(R.id.searchText)).setText("王");
        AppHost.run(1000);
        assertFalse(Device.shows(people, "赵员工"));

        // Tapping a person before a start date is chosen is refused with a toast and does not
        // delegate.
        Device.tapRow(people, 0);
        assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast());
        move.findViewById(R.id.startTimeGroup).performClick();
        AppHost.run(300);
        Device.tap("确定");
        move.findViewById(R.id.endTimeGroup).performClick();
        AppHost.run(300);
        Device.tap("确定");
        // With both dates set, tapping the same person asks for confirmation, and "确定" sends the
        // delegation.
        Device.tapRow(people, 0);
        Device.tap("确定");
        AppHost.run(1000);

        assertEquals("指派成功", ShadowToast.getTextOfLatestToast());
        // Checked on the server as well as by toast: the approver's user record now carries the
        // proxyFor value shown.
        assertTrue(TestApp.server.user(APPROVER).contains("\"proxyFor\":1004"));
    }

    @Test
    public void theMenuOffersApprovalAndDelegationOnlyToThoseWhoMay() {
        // The employee's menu shows neither approval nor delegation. The approver's menu shows
        // approval only, and delegation appears for the leader in the test above.
        PopupWindow menu = openMenu(businessHome(EMPLOYEE));
        assertFalse(menu.getContentView().findViewById(R.id.usercarAuth).isShown());
        assertFalse(menu.getContentView().findViewById(R.id.usercarAuthMove).isShown());
        menu.dismiss();

        menu = openMenu(businessHome(APPROVER));
        assertTrue(menu.getContentView().findViewById(R.id.usercarAuth).isShown());
        assertFalse(menu.getContentView().findViewById(R.id.usercarAuthMove).isShown());
    }

    // ---- the screens ----

    /** The home screen of a signed-in user, switched to business use ("公务用车"). */
    private static MainActivity businessHome(String phone) {
        // Permissions and a position are set before the main screen is built, and 2000 ms lets it
        // finish loading.
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        AppHost.signIn(phone, AppHost.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(2000);
        // The corporate button followed by go switches to business use. The more icon must then be
        // shown, or the menu helpers cannot reach it.
        main.findViewById(R.id.btn_for_corporate).performClick();
        AppHost.run(300);
        main.findViewById(R.id.btn_go).performClick();
        AppHost.run(300);
        assertTrue(main.findViewById(R.id.iconMore).isShown());
        return main;
    }

    private static PopupWindow openMenu(MainActivity main) {
        main.findViewById(R.id.iconMore).performClick();
        AppHost.run(300);
        // The menu is taken as the latest popup window that the application shadow recorded.
        PopupWindow menu = shadowOf(AppHost.app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    private static ActivityController<UseCaRequestHistoryActivity> fromMenu(String phone, int item) {
        MainActivity main = businessHome(phone);
        openMenu(main).getContentView().findViewById(item).performClick();
        AppHost.run(300);
        // Robolectric does not start the next activity itself. The test checks the intent main
        // started and builds the list from that same intent, so its extras carry over.
        Intent next = Device.next(main);
        assertEquals(UseCaRequestHistoryActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<UseCaRequestHistoryActivity> history = Robolectric.buildActivity(UseCaRequestHistoryActivity.class, next).setup();
        AppHost.run(1500);
        return history;
    }

    /** The request list as the menu opens it: my requests (true) or those I approve (false). */
    private static ActivityController<UseCaRequestHistoryActivity> history(boolean mine) {
        Intent intent = new Intent(AppHost.app(), UseCaRequestHistoryActivity.class).putExtra("keyTypeRequest", mine);
        ActivityController<UseCaRequestHistoryActivity> history = Robolectric.buildActivity(UseCaRequestHistoryActivity.class, intent).setup();
        AppHost.run(1500);
        return history;
    }

    /** Sends a request through the request form, as the list's "right" button opens it. */
    private static void sendRequest(String reason) {
        // The form is built directly and the "返回" tap closes it once the result dialog is shown.
        UseCarRequestActivity form = Robolectric.buildActivity(UseCarRequestActivity.class).setup().get();
        fill(form, reason);
        submit(form);
        Device.tap("返回");
    }

    private static void fill(UseCarRequestActivity form, String reason) {
        // Each date picker is confirmed with its default value. The final assert makes every
        // caller fail here if the form still refuses to submit.
        form.findViewById(R.id.startTimeGroup).performClick();
        AppHost.run(300);
        Device.tap("确定");
        form.findViewById(R.id.endTimeGroup).performClick();
        AppHost.run(300);
        Device.tap("确定");
        ((EditText) form.findViewById(R.id.reason)).setText(reason);
        assertTrue(form.findViewById(R.id.btn_login_submit).isEnabled());
    }

    private static void submit(UseCarRequestActivity form) {
        form.findViewById(R.id.btn_login_submit).performClick();
        AppHost.run(300);
        // The submit click only opens the confirmation dialog; its right button sends the request,
        // and 1500 ms lets the send finish.
        Device.dialog("确认提交申请吗？").findViewById(R.id.btnright).performClick();
        AppHost.run(1500);
    }

    /** The page of the list's tab (0 全部, 1 待审批, 2 已批准, 3 已驳回, 4 已撤回), shown. */
    private static View tab(UseCaRequestHistoryActivity history, int index) {
        ViewPager pager = history.findViewById(R.id.login_switch);
        // The pager page is taken from the fragment manager by the same index, which assumes
        // fragments are listed in tab order. The assert fails if that page has no view yet.
        pager.setCurrentItem(index);
        AppHost.run(500);
        View page = history.getSupportFragmentManager().getFragments().get(index).getView();
        assertNotNull(page);

        return page;
    }

    /** The statuses that the rows of a tab show, top down. */
    private static List<String> statuses(UseCaRequestHistoryActivity history, int index) {
        RecyclerView list = tab(history, index).findViewById(R.id.mRecyclerView);
        List<String> statuses = new ArrayList<>();
        // Only laid-out children are read, and children without a status view are skipped as
        // non-request rows. An empty tab gives an empty list.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView status = list.getChildAt(i).findViewById(R.id.status);
            if (status != null) {
                statuses.add(status.getText().toString());
            }
        }
        return statuses;
    }

    /** The first request row of a tab (the list may hold other rows). */
    private static View firstRow(UseCaRequestHistoryActivity history, int index) {
        RecyclerView list = tab(history, index).findViewById(R.id.mRecyclerView);
        // Returns the first child that has a status view, skipping other rows, and fails the test
        // if there is none.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.status) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no request row");
    }

    private static <T extends Activity> T openRow(UseCaRequestHistoryActivity history, int row, Class<T> screen) {
        // Rows are always tapped in tab 0, the full list, whichever tab was last shown.
        RecyclerView list = tab(history, 0).findViewById(R.id.mRecyclerView);
        Device.tapRow(list, row);
        return Device.open(history, screen);
    }
}
