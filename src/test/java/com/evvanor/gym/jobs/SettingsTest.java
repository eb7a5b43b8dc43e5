/*
 * Walks through the settings screen and the password change as a user reaches them, through the My
 * tab's settings entry. openSettings stores the MainActivity it starts in main, so the tests can
 * check that logout and a password change finish it along with the screens above it. Logout and a
 * successful change each clear the stored token after a delay, which later() steps over before the
 * preferences are read. Without a stored phone, the change screen must refuse both sending a code
 * and submitting.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.login.LoginActivity;
import com.evvanor.gym.activity.login.MainActivity;
import com.evvanor.gym.activity.my.AboutWeActivity;
import com.evvanor.gym.activity.my.SetAppActivity;
import com.evvanor.gym.activity.my.SuggestActivity;
import com.evvanor.gym.activity.my.UpdatePwdActivity;
import com.evvanor.gym.fragment.MainMyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gymserver.User;

/** Jobs 24 and 27: settings (version, entries, logout) and changing the password; its stored-phone check. */
public class SettingsTest extends AppTest {

    /**
     * One phone number shared by the tests; each test logs in afresh or, in the last test, not at
     * all.
     */
    private static final String TEL = "13800000024";
    private MainActivity main;

    @Test
    public void settingsShowVersionOpenEntriesAndLogOut() {
        loggedIn(TEL, "abc123");
        // Kept so the test can check that logout removes this token on the server.
        String token = pref("token");
        SetAppActivity set = openSettings();
        assertEquals("v 1.0", ((TextView) set.findViewById(R.id.versionNumber)).getText().toString());
        click(set, R.id.aboutWe);
        // next() takes started Intents in order, so each entry's check must follow its own click.
        assertEquals(AboutWeActivity.class.getName(), next());
        click(set, R.id.suggest);
        assertEquals(SuggestActivity.class.getName(), next());
        click(set, R.id.updatePwd);
        assertEquals(UpdatePwdActivity.class.getName(), next());
        click(set, R.id.backLoginBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认退出此账号", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Confirming the dialog sends the logout.
        dialog.findViewById(R.id.submit).performClick();
        await("logout", () -> shown(set).contains("退出成功"));
        assertFalse(server.tokens.containsKey(token));
        // The preferences are expected to be cleared, and both screens finishing, only after this
        // delay.
        later(1600);
        assertEquals("", pref("token"));
        assertEquals("", pref("tel"));
        assertTrue(main.isFinishing() && set.isFinishing());
        // A new MainActivity opens on the My tab in its logged-out state, with the login prompt
        // shown.
        MainActivity next = follow(MainActivity.class);
        View my = tab(next, MainMyFragment.class);
        assertEquals(View.VISIBLE, my.getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_content2).getVisibility());
    }

    @Test
    public void changedPasswordSendsBackToLogin() {
        User user = loggedIn(TEL, "abc123");
        SetAppActivity set = openSettings();
        click(set, R.id.updatePwd);
        UpdatePwdActivity upd = follow(UpdatePwdActivity.class);
        assertEquals(TEL, ((TextView) upd.findViewById(R.id.telephoneTV)).getText().toString());
        click(upd, R.id.sendcodeBtn);
        await("code", () -> shown(upd).contains("验证码已发送"));
        // Types the code the server issued for TEL, then the same new password in both fields.
        type(upd, R.id.codeET, server.code(TEL, 2));
        type(upd, R.id.fristET, "new123");
        type(upd, R.id.secondET, "new123");
        click(upd, R.id.successBtn);
        await("changed", () -> shown(upd).contains("修改成功"));
        // The server keeps the new password as its MD5 hash.
        assertEquals(md5("new123"), user.password);
        // After this delay the token is cleared, LoginActivity opens with sign "1", and all three
        // screens are finishing.
        later(2100);
        assertEquals("", pref("token"));
        assertEquals("1", follow(LoginActivity.class).getIntent().getStringExtra("sign"));
        assertTrue(upd.isFinishing() && set.isFinishing() && main.isFinishing());
    }

    @Test
    public void changePasswordNeedsStoredPhone() {
        // There is no loggedIn call, so the change screen has no stored phone to use.
        SetAppActivity set = openSettings();
        click(set, R.id.updatePwd);
        UpdatePwdActivity upd = follow(UpdatePwdActivity.class);
        click(upd, R.id.sendcodeBtn);
        assertTrue(shown(upd).contains("请校验手机号"));
        // The refusal happens before any request is sent, so the server holds no code.
        assertTrue(server.codes.isEmpty());
        later(1600);
        type(upd, R.id.codeET, "123456");
        type(upd, R.id.fristET, "new123");
        type(upd, R.id.secondET, "new123");
        // Submitting with every field filled must still be refused for the same reason.
        click(upd, R.id.successBtn);
        assertTrue(shown(upd).contains("请校验手机号"));
    }

    /** My tab's settings entry, as the user reaches it. */
    private SetAppActivity openSettings() {
        // Kept in the field so the tests can later check that it finishes.
        main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("sign", "4"));
        tab(main, MainMyFragment.class).findViewById(R.id.form5Btn).performClick();
        return follow(SetAppActivity.class);
    }

    private static String next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
