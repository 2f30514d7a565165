/*
 * Exercises the account flows end to end through the app's screens: registering with a texted
 * code, resetting a forgotten password, resetting the password and removing the account from
 * security management, logging out, and the form checks on the register and reset screens. Each
 * test drives activities with Host's click, next and toast helpers plus statically imported
 * helpers such as signIn, sendCode, type, passwordLogin and started, and checks results in toasts,
 * the activity that opens next, or the server's outbox of sent codes. Every test ends in
 * Host.leave, so none depends on state left by another.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.app.Activity;
import android.app.Dialog;

import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.example.administrator.texttospeech.Home.Activity.SignInTest.*;
import static com.example.administrator.texttospeech.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The account: register, forgotten password, security management, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * JUnit runs this after every test, failed ones included, so teardown always goes through
     * Host.leave.
     */
    @After
    public void leave() {
        Host.leave();
    }

    /**
     * Clicks the view and requires that the latest toast equals the expected text exactly; the
     * form-rule test uses it to pin which check fires first.
     */
    private static void tap(Activity screen, int id, String toast) {
        Host.click(screen, id);
        assertEquals(toast, Host.toast());
    }

    /** Taps the view; the OkDialog it opens asks this and is confirmed. */
    private static void confirm(Activity screen, int id, String message) {
        Host.click(screen, id);
        // Takes the most recent dialog Robolectric has recorded, so the click above must be what
        // opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog, R.id.msgText));
        Host.click(dialog, R.id.okText);
    }

    @Test
    public void registerSendsACodeCountsDownAndSignsTheNewUserIn() {
        Host.start();
        Host.click(signIn("notoken"), R.id.RegisterView);
        RegisterActivity register = Host.next(RegisterActivity.class);
        String mobile = newMobile();
        // sendCode answers the code the server texted, which is typed back below.
        String code = sendCode(register, R.id.TelephoneEdit, mobile);
        // A "59s" label shows the countdown has started after the code was sent.
        Host.waitFor(() -> "59s".equals(text(register, R.id.VerificationCodeText)));
        // The outbox size is kept so the check after the wrong code can show that no further
        // message went out.
        List<String> outbox = Host.server().outbox;
        int sent = outbox.size();
        // This second tap on the code button comes during the countdown.
        Host.click(register, R.id.VerificationCodeText);
        // The wrong code is whichever of 000000 and 111111 differs from the real one; if the
        // server sent 000000, 111111 is typed.
        type(register, R.id.VerificationCodeEdit, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.PwdEdit, "abc12345");
        Host.click(register, R.id.A);
        Host.click(register, R.id.RegisterText);
        waitForToast("验证码错误");
        // Neither the tap during the countdown nor the refused registration added a message to the
        // outbox.
        assertEquals(sent, outbox.size());
        type(register, R.id.VerificationCodeEdit, code);
        Host.click(register, R.id.RegisterText);
        started(AppActivity.class);
        assertEquals("注册成功", Host.toast());
        // Logging in again with the new password proves the account was stored, not only that a
        // session was opened.
        passwordLogin(mobile, "abc12345");
        started(AppActivity.class);
    }

    @Test
    public void aForgottenPasswordIsResetByCode() {
        // account answers the mobile number of an account whose password is abc12345.
        String mobile = account("abc12345");
        Host.click(signIn("notoken"), R.id.QtText);
        Host.click(Host.next(OtherActivity.class), R.id.ForgetPwEdit);
        ForgetActivity forget = Host.next(ForgetActivity.class);
        assertEquals("忘记密码", text(forget, R.id.TitleText));
        type(forget, R.id.VerificationCodeEdit, sendCode(forget, R.id.TelephoneEdit, mobile));
        type(forget, R.id.XPWEdit, "new12345");
        Host.click(forget, R.id.OkText);
        waitForToast("密码修改成功");
        // A successful reset closes the forget screen.
        assertTrue(forget.isFinishing());
        // The old password must now fail and the new one succeed.
        passwordLogin(mobile, "abc12345");
        waitForToast("账号或密码错误");
        passwordLogin(mobile, "new12345");
        started(AppActivity.class);
    }

    @Test
    public void securityManagementResetsThePasswordAndRemovesTheAccount() {
        AppActivity tabs = Host.signedIn();
        String mobile = user().getString("mobile");
        Host.click(tabs, R.id.meText);
        Host.click(tabs, R.id.aqView);
        SecurityManagementActivity security = Host.next(SecurityManagementActivity.class);
        type(security, R.id.VerificationCodeEdit, sendCode(security, R.id.MobilePhoneEdit, mobile));
        type(security, R.id.PwdEdit, "new12345");
        Host.click(security, R.id.okText);
        waitForToast("密码修改成功");
        assertTrue(security.isFinishing());
        passwordLogin(mobile, "new12345");
        started(AppActivity.class);

        // tabs is still the signed-in tab screen, so the security row can be tapped again without
        // reopening the me tab.
        Host.click(tabs, R.id.aqView);
        security = Host.next(SecurityManagementActivity.class);
        confirm(security, R.id.tcText, "注销后不可恢复，是否确认注销?");
        waitForToast("账号已注销");
        // Removing the account returns to sign-in with the "notoken" extra set to "notoken".
        assertEquals("notoken", started(SignInActivity.class).getStringExtra("notoken"));
        // The removed account can no longer log in with its last password.
        passwordLogin(mobile, "new12345");
        waitForToast("账号或密码错误");
    }

    @Test
    public void logOutReturnsToSignInAndForgetsTheToken() {
        AppActivity tabs = Host.signedIn();
        Host.click(tabs, R.id.meText);
        confirm(tabs, R.id.tcText, "是否退出登录");
        assertEquals("notoken", started(SignInActivity.class).getStringExtra("notoken"));
        // Log out clears the token both in Constants and in the "user" preferences; the null
        // default means no stored token is left.
        assertNull(Constants.getConstants().getToken());
        assertNull(Host.app().getSharedPreferences("user", 0).getString("token", null));
    }

    @Test
    public void accountFormRules() {
        String mobile = account("abc12345");
        // Built directly with Robolectric, so the form is checked without going through sign-in.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The checks fire in a fixed order (phone, code, password, agreement); each later message
        // appears only once the fields before it are filled.
        tap(register, R.id.VerificationCodeText, "请输入手机号");
        tap(register, R.id.RegisterText, "请输入手机号");
        type(register, R.id.TelephoneEdit, newMobile());
        tap(register, R.id.RegisterText, "请输入验证码");
        type(register, R.id.VerificationCodeEdit, "123456");
        tap(register, R.id.RegisterText, "请输入密码");
        type(register, R.id.PwdEdit, "abc12345");
        tap(register, R.id.RegisterText, "请同意用户协议");
        Host.click(register, R.id.A);
        // abc12345 (8 characters) passes, so these probe a 7-character password, a 13-character
        // one and one with an underscore.
        for (String bad : new String[]{"abc1234", "abc1234567890", "abc_12345"}) {
            type(register, R.id.PwdEdit, bad);
            tap(register, R.id.RegisterText, "密码格式错误");
        }
        // A phone that has an account gets no code, and no countdown.
        type(register, R.id.TelephoneEdit, mobile);
        Host.click(register, R.id.VerificationCodeText);
        waitForToast("该手机号已注册");
        // The button keeps its idle label, showing that no countdown started.
        assertEquals("获取验证码", text(register, R.id.VerificationCodeText));

        // Resetting: the same checks, and a phone without an account.
        SecurityManagementActivity security = Robolectric.buildActivity(SecurityManagementActivity.class).setup().get();
        // Unlike registration, the reset form has no agreement check; the password format is
        // checked right after the password is filled.
        tap(security, R.id.okText, "请输入手机号");
        type(security, R.id.MobilePhoneEdit, newMobile());
        tap(security, R.id.okText, "请输入验证码");
        type(security, R.id.VerificationCodeEdit, "123456");
        tap(security, R.id.okText, "请输入密码");
        type(security, R.id.PwdEdit, "abc1234");
        tap(security, R.id.okText, "密码格式错误");
        // Asking for a code for a phone with no account is refused, and the screen stays open.
        Host.click(security, R.id.VerificationCodeText);
        waitForToast("该手机号未注册");
        assertFalse(security.isFinishing());
    }
}
