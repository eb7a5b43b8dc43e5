/*
 * Runs the register, login and password-reset flows against the test server, and checks each
 * screen's input validation. Each test types into fields and clicks a button, then either asserts
 * a message already shown or waits for the text of the server's reply. Results are read back from
 * server.users, server.tokens, server.code and saved preferences, with passwords compared as md5
 * hashes. A second press on the same button goes through tap, which lets time pass first.
 */
package com.evvanor.gym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvanor.gym.AppTest;
import com.evvanor.gym.R;
import com.evvanor.gym.activity.login.ForgetPasswordActivity;
import com.evvanor.gym.activity.login.LoginActivity;
import com.evvanor.gym.activity.login.MainActivity;
import com.evvanor.gym.activity.login.RegisterActivity;
import com.evvanor.gym.fragment.MainMyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import gymserver.User;

/** Jobs 3, 4, 5 and the phone / code / password checks of register, login and forgotten password. */
public class LoginTest extends AppTest {

    /**
     * Shared by every test; each test creates its own account under this number or puts one on the
     * server.
     */
    private static final String TEL = "13800000003";

    @Test
    public void registerCreatesAccount() {
        RegisterActivity reg = openFromLogin(R.id.registerTV, RegisterActivity.class);
        type(reg, R.id.telephoneED, TEL);
        click(reg, R.id.sendcodeBtn);
        await("code", () -> shown(reg).contains("验证码已发送"));
        // server.code(TEL, 1) reads the code sent for registration; reset codes are read with 2
        // below.
        type(reg, R.id.checkcodeED, server.code(TEL, 1));
        type(reg, R.id.passwordED, "abc123");
        click(reg, R.id.registerBtn);
        await("registered", () -> shown(reg).contains("注册完成"));
        // The server keeps the md5 of the password, not the password itself.
        assertEquals(md5("abc123"), server.users.get(TEL).password);
        // After 1600 ms the register screen has closed itself.
        later(1600);
        assertTrue(reg.isFinishing());
    }

    @Test
    public void loginStoresTokenAndReopensMain() {
        server.users.put(TEL, new User(TEL, md5("abc123")));
        // Sign "4" opens on the My tab; tapping ll_content2 while logged out leads to
        // LoginActivity.
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("sign", "4"));
        tab(main, MainMyFragment.class).findViewById(R.id.ll_content2).performClick();
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.telephoneED, TEL);
        type(login, R.id.passwordED, "wrong1");
        click(login, R.id.loginBtn);
        await("refused", () -> shown(login).contains("密码错误"));
        type(login, R.id.passwordED, "abc123");
        // tap, not click, because this is the second press on loginBtn.
        tap(login, R.id.loginBtn);
        // A non-empty token preference means the login was answered; the server maps that token to
        // TEL.
        await("token", () -> !pref("token").isEmpty());
        assertEquals(TEL, pref("tel"));
        assertEquals(TEL, server.tokens.get(pref("token")));
        later(1600);
        // Both the old MainActivity and the login screen close, and a fresh MainActivity is
        // started.
        assertTrue(main.isFinishing() && login.isFinishing());
        MainActivity next = follow(MainActivity.class);
        View my = tab(next, MainMyFragment.class);
        // A filled moneyTV means the user's data has loaded on the new My tab.
        await("user", () -> ((TextView) my.findViewById(R.id.moneyTV)).length() > 0);
        assertEquals(TEL, ((TextView) my.findViewById(R.id.telephoneTV)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsReset() {
        User user = new User(TEL, md5("old123"));
        server.users.put(TEL, user);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.forgetTV);
        ForgetPasswordActivity forget = follow(ForgetPasswordActivity.class);
        type(forget, R.id.TelTV, TEL);
        click(forget, R.id.sendcodeBtn);
        await("code", () -> shown(forget).contains("验证码已发送"));
        type(forget, R.id.codeET, server.code(TEL, 2));
        type(forget, R.id.fristET, "new123");
        type(forget, R.id.secondET, "new123");
        click(forget, R.id.successBtn);
        await("changed", () -> shown(forget).contains("修改成功"));
        // The reset changes the same User object held by the server.
        assertEquals(md5("new123"), user.password);
        later(1600);
        assertTrue(forget.isFinishing());
        // Back on the login screen, which stayed open beneath the reset screen.
        type(login, R.id.telephoneED, TEL);
        type(login, R.id.passwordED, "new123");
        click(login, R.id.loginBtn);
        await("token", () -> TEL.equals(server.tokens.get(pref("token"))));
    }

    @Test
    public void registerChecksPhoneCodePasswordAndSentCode() {
        server.users.put(TEL, new User(TEL, md5("abc123")));
        RegisterActivity reg = openFromLogin(R.id.registerTV, RegisterActivity.class);
        // Ten digits, one short; the refusal is checked at once, with no await, so no request is
        // involved.
        type(reg, R.id.telephoneED, "1380000000");
        click(reg, R.id.sendcodeBtn);
        assertTrue(shown(reg).contains("请校验手机号"));
        type(reg, R.id.telephoneED, TEL);
        // Five digits, one short of the six required.
        type(reg, R.id.checkcodeED, "12345");
        click(reg, R.id.registerBtn);
        assertTrue(shown(reg).contains("验证码为6位"));
        type(reg, R.id.checkcodeED, "123456");
        tap(reg, R.id.registerBtn);
        assertTrue(shown(reg).contains("密码不可为空"));
        type(reg, R.id.passwordED, "abc123");
        tap(reg, R.id.registerBtn);
        // Even with valid inputs, registration is refused until a code has been sent.
        assertTrue(shown(reg).contains("请发送验证码"));
        tap(reg, R.id.sendcodeBtn);
        // Asking for a code for an existing account is answered with 账号已存在 and does not count as
        // sent, as the next check shows.
        await("taken", () -> shown(reg).contains("账号已存在"));
        tap(reg, R.id.registerBtn);
        assertTrue(shown(reg).contains("请发送验证码"));
        String other = "13800000004";
        type(reg, R.id.telephoneED, other);
        tap(reg, R.id.sendcodeBtn);
        await("code", () -> shown(reg).contains("验证码已发送"));
        // Picks a code different from the real one: "000000", or "000001" when the real code is
        // "000000".
        type(reg, R.id.checkcodeED, server.code(other, 1).equals("000000") ? "000001" : "000000");
        tap(reg, R.id.registerBtn);
        await("wrong code", () -> shown(reg).contains("验证码错误"));
        // A wrong code creates no account.
        assertFalse(server.users.containsKey(other));
    }

    @Test
    public void loginChecksPhoneAndPassword() {
        LoginActivity login = start(LoginActivity.class);
        // A short phone number gets the same message as empty fields.
        type(login, R.id.telephoneED, "1380000000");
        type(login, R.id.passwordED, "abc123");
        click(login, R.id.loginBtn);
        assertTrue(shown(login).contains("账号密码不可为空"));
        type(login, R.id.telephoneED, TEL);
        // A password of one space counts as empty.
        type(login, R.id.passwordED, " ");
        later(1600);
        click(login, R.id.loginBtn);
        assertTrue(shown(login).contains("账号密码不可为空"));
        type(login, R.id.passwordED, "abc123");
        tap(login, R.id.loginBtn);
        await("unknown", () -> shown(login).contains("账号不存在"));
        // A refused login saves no token; the preference reads as "".
        assertEquals("", pref("token"));
    }

    @Test
    public void forgottenPasswordChecksBothPasswordsAndAccount() {
        ForgetPasswordActivity forget = openFromLogin(R.id.forgetTV, ForgetPasswordActivity.class);
        type(forget, R.id.TelTV, TEL);
        type(forget, R.id.codeET, "123456");
        type(forget, R.id.fristET, "new123");
        click(forget, R.id.successBtn);
        // The second password is still blank.
        assertTrue(shown(forget).contains("密码不可为空"));
        type(forget, R.id.secondET, "new124");
        tap(forget, R.id.successBtn);
        assertTrue(shown(forget).contains("两次密码不一样"));
        click(forget, R.id.sendcodeBtn);
        await("unknown", () -> shown(forget).contains("账号不存在"));
        // For an unregistered number, no reset code is stored.
        assertNull(server.code(TEL, 2));
        type(forget, R.id.secondET, "new123");
        tap(forget, R.id.successBtn);
        // Matching passwords are still refused until a code has been sent.
        assertTrue(shown(forget).contains("请发送验证码"));
    }

    private <T extends Activity> T openFromLogin(int id, Class<T> type) {
        // Opens LoginActivity, clicks the link with the given id, and returns the screen it
        // starts.
        click(start(LoginActivity.class), id);
        return follow(type);
    }

    /** A second tap on the same view, past AntiShakeAUtils' interval. */
    private static void tap(Activity a, int id) {
        later(1100);
        click(a, id);
    }
}
