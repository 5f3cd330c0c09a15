/*
 * Tests the profile area for a signed-in user. The home screen's avatar icon opens the profile,
 * and its head row changes the avatar through the album. The one-field editor validates its text
 * against the regex the caller passes. The invitation screen shows and copies a code, and refuses
 * to share when it has none. Each test builds the screen under Robolectric, runs the app, then
 * checks toasts, results, the clipboard or the user's server record.
 */
package com.quarero.gac.areavehicle.userinfo;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.TestApp;
import com.quarero.gac.areavehicle.ui.main.MainActivity;
import com.quarero.gac.areavehicle.ui.userinfo.ChangeUserDetailInfoActivity;
import com.quarero.gac.areavehicle.ui.userinfo.InvitationCodeActivity;
import com.quarero.gac.areavehicle.ui.userinfo.UserDetailInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile and its avatar, the one-field editor, the invitation code. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void drain() {
        shadowOf(getMainLooper()).idle();
    }


    @Test
    public void theDrawerOpensTheProfileWhereTheAvatarIsChanged() {
        AppHost.grantAll();
        AppHost.setPosition(AppHost.LAT, AppHost.LNG);
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.run(2000);
        main.findViewById(R.id.iv_user_icon).performClick();
        AppHost.run(300);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(UserDetailInfoActivity.class.getName(), next.getComponent().getClassName());
        UserDetailInfoActivity profile = Robolectric.buildActivity(UserDetailInfoActivity.class, next).setup().get();
        AppHost.run(1000);
        assertEquals("张三", text(profile, R.id.txt_me_person_info_name));
        // The phone is shown masked, with its middle four digits replaced by asterisks.
        assertEquals("138****0001", text(profile, R.id.txt_me_person_info_mobile));

        profile.findViewById(R.id.rl_me_person_info_head).performClick();
        AppHost.run(300);
        // Picking the album starts one request for a result, and the photo it returns leads to a
        // second one, so answer is called twice before the upload gets time to run.
        Device.pickRow(1);
        Device.answer(profile);
        Device.answer(profile);
        AppHost.run(2000);

        assertEquals("头像修改成功！", ShadowToast.getTextOfLatestToast());
        // The new avatar id is a file: URI, because Device writes the picked photo to a file.
        assertTrue(TestApp.server.user(AppHost.CERTIFIED).contains("\"headPortraitId\":\"file:"));
    }


    @Test
    public void anIdNumberThatPassesItsPatternAndChecksumIsReturned() {
        // 440104199808081231 matches the 18-character branch and its check digit 1 is correct, so
        // the editor returns it as DATA with RESULT_OK and finishes.
        ChangeUserDetailInfoActivity edit = openEditor("身份证号", "\\d{17}[0-9Xx]|\\d{15}");
        ((EditText) edit.findViewById(R.id.edit_content)).setText("440104199808081231");
        edit.findViewById(R.id.tv_right_title).performClick();
        AppHost.run(300);

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("440104199808081231", shadowOf(edit).getResultIntent().getStringExtra("DATA"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void anIdNumberWithAWrongCheckDigitIsRefused() {
        // This number still matches the pattern, so the refusal comes only from the check digit,
        // which must be 1 for these first 17 digits.
        ChangeUserDetailInfoActivity edit = openEditor("身份证号", "\\d{17}[0-9Xx]|\\d{15}");
        ((EditText) edit.findViewById(R.id.edit_content)).setText("440104199808081234");
        edit.findViewById(R.id.tv_right_title).performClick();
        AppHost.run(300);

        assertEquals("身份证号码错误！", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aNameOutsideItsPatternIsRefused() {
        // The pattern allows 1 to 12 CJK characters only, so Latin letters fail it; the format
        // toast shows and the screen stays open.
        ChangeUserDetailInfoActivity edit = openEditor("姓名", "^[\\u4e00-\\u9fa5]{1,12}$");
        ((EditText) edit.findViewById(R.id.edit_content)).setText("Li");
        edit.findViewById(R.id.tv_right_title).performClick();
        AppHost.run(300);

        assertEquals("您输入的数据格式有误！", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }


    @Test
    public void theInvitationCodeIsShownAndCopied() {
        AppHost.signIn(AppHost.CERTIFIED, AppHost.PASSWORD);
        InvitationCodeActivity invite = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        AppHost.run(1000);
        // The code comes from the certified user's record, and the copy button must place exactly
        // this text as the first clip item.
        assertEquals("INV1001", text(invite, R.id.tv_invitation_code));

        invite.findViewById(R.id.copy_invitation_code).performClick();
        AppHost.run(300);

        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INV1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制邀请码成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutACodeNothingIsShared() {
        // Without signing in first, no code is shown, and tapping the share row is refused with a
        // toast.
        InvitationCodeActivity invite = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        AppHost.run(500);
        invite.findViewById(R.id.ll_share_by_wechat).performClick();
        AppHost.run(300);

        assertEquals("暂未获取到邀请码，不能分享", ShadowToast.getTextOfLatestToast());
    }

    /** The editor as the certification presenters start it (their edit methods have no caller). */
    private static ChangeUserDetailInfoActivity openEditor(String title, String matcher) {
        // EDIT_DATA starts the field empty, while title and matcher set which field the editor
        // shows and the regex it validates against.
        Intent intent = new Intent(AppHost.app(), ChangeUserDetailInfoActivity.class)
                .putExtra("title", title).putExtra("EDIT_DATA", "").putExtra("matcher", matcher);
        ChangeUserDetailInfoActivity edit = Robolectric.buildActivity(ChangeUserDetailInfoActivity.class, intent).setup().get();
        AppHost.run(300);
        return edit;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
