/*
 * Robolectric tests for public-car applications: an employee sends and withdraws them, an approver
 * passes or refuses them and then sees them in history, and the car-use reason form is sent.
 * openApplication signs in and loads the user's public info before building the application
 * screen. fillApplication picks a car type and fills the from, destination and reason fields, and
 * sendApplication combines the two and waits for the screen to close. The list helpers tap row 0
 * and count clickable rows, and each following screen is picked up with Device.open or
 * Device.next.
 */
package com.quarero.gac.areavehicle.business;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.Screens;
import com.quarero.gac.areavehicle.ui.main.apply.CarApplyActivity;
import com.quarero.gac.areavehicle.ui.publicusecar.ApplyCarActivity;
import com.quarero.gac.areavehicle.ui.publicusecar.approvaldetail.ApprovalCarDetailActivity;
import com.quarero.gac.areavehicle.ui.publicusecar.approvaldetail.RefuseUseCarReasonActivity;
import com.quarero.gac.areavehicle.ui.publicusecar.approvallist.ApprovalCarHistoryListActivity;
import com.quarero.gac.areavehicle.ui.publicusecar.approvallist.ApprovalCarListActivity;
import com.quarero.gac.areavehicle.ui.publicusecar.historyapply.HistoryApplyListActivity;
import com.quarero.gac.areavehicle.userinfo.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Public-car applications, their approval and history, and the car-use reason form. */
@RunWith(RobolectricTestRunner.class)
public class PublicCarApplicationTest {

    /**
     * Test accounts by phone number; the employee's applications are the ones the approver decides
     * on.
     */
    private static final String EMPLOYEE = "13800000005";
    private static final String APPROVER = "13800000003";

    @After
    public void drain() {
        // Runs whatever the last step left queued on the main looper before the next test.
        shadowOf(getMainLooper()).idle();
    }

    // ---- apply and withdraw ----

    @Test
    public void anApplicationIsSentAndWithdrawn() {
        ApplyCarActivity apply = openApplication(EMPLOYEE);
        // The department field is filled from the public user info loaded when the screen is
        // opened.
        assertEquals("市场部", text(apply, R.id.tv_apply_car_3));
        fillApplication(apply, "公司", "广州塔", "陪同客户参观");
        apply.findViewById(R.id.btn_new_use_car).performClick();
        AppHost.run(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit toasts and closes the application screen.
        assertTrue(apply.isFinishing());

        HistoryApplyListActivity mine = Robolectric.buildActivity(HistoryApplyListActivity.class).setup().get();
        AppHost.run(1500);
        ApplyCarActivity detail = openRow(mine, ApplyCarActivity.class);
        assertEquals("陪同客户参观", text(detail, R.id.et_apply_car_10));
        // The right title opens a popup whose withdraw item asks for confirmation.
        detail.findViewById(R.id.tv_right_title).performClick();
        AppHost.run(300);
        PopupWindow more = shadowOf(AppHost.app()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.tv_apply_withdraw).performClick();
        AppHost.run(300);
        Device.tap("确定");
        AppHost.run(1000);

        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        // After withdrawing, the detail screen moves on to the history list. A freshly built list
        // shows the application with a withdrawn status.
        assertEquals(HistoryApplyListActivity.class.getName(), Device.next(detail).getComponent().getClassName());
        ApplyCarActivity withdrawn = openRow(Robolectric.buildActivity(HistoryApplyListActivity.class).setup().get(), ApplyCarActivity.class);
        assertEquals("已撤回", text(withdrawn, R.id.tv_page3_3));
    }

    @Test
    public void anApplicationWithoutADestinationIsRefused() {
        ApplyCarActivity apply = openApplication(EMPLOYEE);
        // An empty destination is refused with a toast, and the screen stays open.
        fillApplication(apply, "公司", "", "陪同客户参观");
        apply.findViewById(R.id.btn_new_use_car).performClick();
        AppHost.run(1000);

        assertEquals("请填写目的地", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
    }

    // ---- the approver's list, decisions and history ----

    @Test
    public void theApproverPassesOneApplicationAndRefusesAnother() {
        // Two applications are sent, and the approver's public info is loaded before the list is
        // built.
        sendApplication("拜访客户");
        sendApplication("私事");
        AppHost.signIn(APPROVER, AppHost.PASSWORD);
        Device.loadPublicUserInfo(APPROVER);

        ApprovalCarListActivity list = Robolectric.buildActivity(ApprovalCarListActivity.class).setup().get();
        AppHost.run(1500);
        ApprovalCarDetailActivity detail = openRow(list, ApprovalCarDetailActivity.class);
        // The first reason is kept so the test can check that a different application is on top
        // after the pass.
        String first = text(detail, R.id.tv_apply_car_10);
        detail.findViewById(R.id.btn_approval_car_detail_pass).performClick();
        AppHost.run(300);
        Device.tap("确定");
        AppHost.run(1000);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        // Passing returns to the approval list, and a rebuilt list no longer shows the passed
        // application first.
        assertEquals(ApprovalCarListActivity.class.getName(), Device.next(detail).getComponent().getClassName());

        list = Robolectric.buildActivity(ApprovalCarListActivity.class).setup().get();
        AppHost.run(1500);
        detail = openRow(list, ApprovalCarDetailActivity.class);
        assertFalse(first.equals(text(detail, R.id.tv_apply_car_10)));
        detail.findViewById(R.id.btn_approval_car_detail_refuse).performClick();
        AppHost.run(300);
        RefuseUseCarReasonActivity refuse = Device.open(detail, RefuseUseCarReasonActivity.class);
        // Refusing with an empty reason is refused with a toast. Once a reason is typed, the
        // refusal asks for confirmation.
        refuse.findViewById(R.id.btn_refuse_use_car).performClick();
        AppHost.run(300);
        assertEquals("请填写驳回理由", ShadowToast.getTextOfLatestToast());
        ((EditText) refuse.findViewById(R.id.et_refuse_use_car)).setText("非公务");
        refuse.findViewById(R.id.btn_refuse_use_car).performClick();
        AppHost.run(300);
        Device.tap("确定");
        AppHost.run(1000);
        assertEquals("驳回成功", ShadowToast.getTextOfLatestToast());

        list = Robolectric.buildActivity(ApprovalCarListActivity.class).setup().get();
        AppHost.run(1500);
        // With both applications decided, the list shows its empty view. Its right title opens the
        // history, which lists both decisions.
        assertTrue(list.findViewById(R.id.mEnptyView).isShown());
        list.findViewById(R.id.tv_right_title).performClick();
        AppHost.run(300);
        ApprovalCarHistoryListActivity history = Device.open(list, ApprovalCarHistoryListActivity.class);
        assertEquals(2, rows(history.findViewById(R.id.mRecyclerView)));
    }

    // ---- my applications ----

    @Test
    public void myApplicationsListShowsWhatWasSent() {
        sendApplication("拜访客户");
        HistoryApplyListActivity mine = Robolectric.buildActivity(HistoryApplyListActivity.class).setup().get();
        AppHost.run(1500);

        // Only the one application sent appears. Its detail shows the reason and the right title
        // that leads to withdrawal.
        assertEquals(1, rows(mine.findViewById(R.id.mRecyclerView)));
        ApplyCarActivity detail = openRow(mine, ApplyCarActivity.class);
        assertEquals("拜访客户", text(detail, R.id.et_apply_car_10));
        assertTrue(detail.findViewById(R.id.tv_right_title).isShown());
    }

    // ---- the car-use reason form ----

    @Test
    public void theReasonFormIsSent() {
        AppHost.signIn(EMPLOYEE, AppHost.PASSWORD);
        // The form needs a "cardId" extra in its intent.
        CarApplyActivity form = Robolectric.buildActivity(CarApplyActivity.class,
                new Intent(AppHost.app(), CarApplyActivity.class).putExtra("cardId", "SC0004")).setup().get();
        form.findViewById(R.id.txt_use_car_time).performClick();
        AppHost.run(300);
        Device.tap("确定");
        form.findViewById(R.id.rb_work).performClick();
        // Choosing the office option fills the end address, and together with the time and purpose
        // this enables submit.
        form.findViewById(R.id.rb_office).performClick();
        AppHost.run(100);
        assertEquals("公司", text(form, R.id.et_end_address));
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());

        form.findViewById(R.id.btn_submit).performClick();
        AppHost.run(1000);

        assertEquals("事由填写成功", ShadowToast.getTextOfLatestToast());
        // A successful send toasts and sets RESULT_OK for the screen that started the form.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    // ---- the screens ----

    private static ApplyCarActivity openApplication(String phone) {
        AppHost.signIn(phone, AppHost.PASSWORD);
        // Public user info is loaded for the same account before the screen is built, and the 500
        // ms run lets it fill its fields.
        Device.loadPublicUserInfo(phone);
        ApplyCarActivity apply = Robolectric.buildActivity(ApplyCarActivity.class).setup().get();
        AppHost.run(500);
        return apply;
    }

    private static void fillApplication(ApplyCarActivity apply, String from, String to, String reason) {
        // The car-type picker is confirmed with its default choice.
        apply.findViewById(R.id.ll_apply_car_type).performClick();
        AppHost.run(300);
        Device.tap("确定");
        ((EditText) apply.findViewById(R.id.et_apply_car_8)).setText(from);
        ((EditText) apply.findViewById(R.id.et_apply_car_9)).setText(to);
        ((EditText) apply.findViewById(R.id.et_apply_car_10)).setText(reason);
    }

    /** An employee's application, sent through the application screen. */
    private static void sendApplication(String reason) {
        ApplyCarActivity apply = openApplication(EMPLOYEE);
        fillApplication(apply, "公司", "广州塔", reason);
        // The wait comes before the click; one test calls this helper twice in a row.
        Screens.waitOutClickThrottle();
        apply.findViewById(R.id.btn_new_use_car).performClick();
        // AppHost.until must report the screen finishing, which here happens only after a
        // successful submit.
        assertTrue(AppHost.until(apply::isFinishing));
    }

    private static int rows(RecyclerView list) {
        // Layout is given 100 ms first. Only laid-out children that are clickable or have a click
        // listener count as rows, so other children are left out.
        AppHost.run(100);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).hasOnClickListeners() || list.getChildAt(i).isClickable()) {
                rows++;
            }
        }
        return rows;
    }

    private static <T extends Activity> T openRow(Activity list, Class<T> screen) {
        // Always taps row 0 of the screen's mRecyclerView and returns the screen that tap started.
        Device.tapRow(list.findViewById(R.id.mRecyclerView), 0);
        return Device.open(list, screen);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
