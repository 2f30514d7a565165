/*
 * Drives the sign-in screens under Robolectric against the server that Host starts, whose
 * AccountRoutes hold the users, the agreement texts and the ad. Helpers add an account straight
 * into AccountRoutes.users, request a verification code and read it back from the server's outbox,
 * and run OtherActivity's password form, passing its result back to SignInActivity. The tests
 * cover the agreement dialog and the stored choice, WeChat and QQ binding a phone on first use,
 * password checking, the handling of a stored token, and the form's validation messages in order.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Home.Presenter.Activity.SignInPresenter;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Random;

import standin.server.AccountRoutes;

import static com.example.administrator.texttospeech.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in: the agreement, WeChat and QQ, phone and password, staying signed in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * JUnit runs this after every test, even a failing one, so the Host setup from each test is
     * closed before the next test begins.
     */
    @After
    public void leave() {
        Host.leave();
    }
    /**
     * One generator is shared by every helper, so phones and device ids differ between calls only
     * by chance.
     */
    private static final Random RANDOM = new Random();

    /**
     * Gives "136" followed by the random value zero-padded to eight digits, for example 4521 gives
     * 13600004521. nextInt's bound keeps the value within eight digits, so the result is always 11
     * characters long.
     */
    static String newMobile() {
        return String.format("136%08d", RANDOM.nextInt(100000000));
    }

    /** A new account with this password on the stand-in, signed out; its phone. */
    static String account(String password) {
        // Starts Host itself, so callers need not. The account is then written directly to the
        // server's user list instead of going through sign-up screens.
        Host.start();
        String mobile = newMobile();
        // The shared users list is changed only while holding AccountRoutes.LOCK.
        synchronized (AccountRoutes.LOCK) {
            JSONObject user = new JSONObject();
            // The id is derived from the phone, so each new phone also gives a new id.
            user.put("id", "i4-" + mobile);
            user.put("mobile", mobile);
            user.put("password", password);
            AccountRoutes.users.add(user);
        }
        return mobile;
    }

    static SignInActivity signIn(String notoken) {
        // The value is passed as the "notoken" extra. Tests pass either the string "notoken" or
        // null, and aStoredTokenGoesStraightInUnlessStartedWithNotoken shows that only null lets a
        // stored token skip this screen.
        return Robolectric.buildActivity(SignInActivity.class, new Intent().putExtra("notoken", notoken)).setup().get();
    }

    /** Taps the code button with the phone typed in; the code the stand-in sent. */
    static String sendCode(Activity screen, int phone, String mobile) {
        type(screen, phone, mobile);
        // The toast count is taken before the tap, so the wait below ends only on a toast raised
        // by this tap and not on an older one.
        int toasts = ShadowToast.shownToastCount();
        Host.click(screen, R.id.VerificationCodeText);
        Host.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码已发送", Host.toast());
        List<String> outbox = Host.server().outbox;
        // The newest outbox message must be addressed to this phone. Its last six characters are
        // taken as the code, for example a message ending in 123456 yields "123456".
        String sms = outbox.get(outbox.size() - 1);
        assertTrue(sms, sms.startsWith("to " + mobile + ": "));
        return sms.substring(sms.length() - 6);
    }

    /** OtherActivity's form filled in and sent back to the sign-in screen, which then logs in. */
    static SignInActivity passwordLogin(String mobile, String password) {
        SignInActivity signIn = signIn("notoken");
        Host.click(signIn, R.id.QtText);
        // The request intent is captured from the sign-in screen before the form is taken. This
        // lets receiveResult below hand the form's result back as the answer to that request.
        Intent request = shadowOf(signIn).getNextStartedActivityForResult().intent;
        OtherActivity other = Host.next(OtherActivity.class);
        type(other, R.id.TelephoneEdit, mobile);
        type(other, R.id.PwEdit, password);
        Host.click(other, R.id.A);
        Host.click(other, R.id.SignInText);
        // A filled-in form finishes itself. The login then happens on the sign-in screen once it
        // receives the result, which is why that screen is returned.
        assertTrue(other.isFinishing());
        receiveResult(signIn, request, other);
        return signIn;
    }

    private static Dialog newDialog(Dialog before) {
        // Waits for a showing dialog that is not `before`. Passing null accepts the first dialog,
        // and passing the previous dialog waits for a new one.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The agreement screen was opened with this title and the stand-in's text of this type. */
    static void agreement(String title, String type) {
        AgreementActivity page = Host.next(AgreementActivity.class);
        assertEquals(title, text(page, R.id.TitleText));
        // The page's loaded HTML must end with the agreement text that AccountRoutes holds under
        // this type key. The tests use "1" with the service title and "2" with the privacy title.
        assertTrue(shadowOf(page.webview).getLastLoadDataWithBaseURL().data.endsWith(AccountRoutes.agreements.get(type)));
    }

    @Test
    public void theAgreementDialogOpensBothTextsAndKeepsTheChoice() {
        Host.start();
        // No token is stored and no extra is given, so the agreement dialog appears on start.
        SignInActivity signIn = signIn(null);
        Dialog dialog = newDialog(null);
        Host.click(dialog, R.id.userAgreementText);
        agreement("服务协议", "1");
        Host.click(dialog, R.id.privacyText);
        agreement("隐私政策", "2");
        // Declining closes the dialog and leaves the stored choice false.
        Host.click(dialog, R.id.noText);
        assertFalse(dialog.isShowing());
        assertFalse(SpUtils.getInstance().getAgree(signIn));

        Host.click(signIn, R.id.A);
        Host.click(signIn, R.id.WxSignInView);
        // With the choice still false, WeChat shows the dialog again instead of starting anything.
        Dialog again = newDialog(dialog);
        assertNull(shadowOf(Host.app()).peekNextStartedActivity());
        Host.click(again, R.id.okText);
        assertTrue(SpUtils.getInstance().getAgree(signIn));

        Host.click(signIn, R.id.B);
        agreement("服务协议", "1");
        Host.click(signIn, R.id.C);
        agreement("隐私政策", "2");
    }

    /** WeChat, then QQ, from a device whose identity the stand-in has not seen. */
    @Test
    public void weChatAndQqBindAPhoneTheFirstTimeThenGoStraightIn() {
        Host.start();
        // A fresh random ANDROID_ID makes the device unknown to the server, so WeChat sign-in must
        // go through phone binding.
        Settings.Secure.putString(Host.app().getContentResolver(), Settings.Secure.ANDROID_ID, newMobile());
        // The agreement is stored in advance, so no dialog interrupts the flow.
        SpUtils.getInstance().agree(Host.app(), true);
        String mobile = newMobile();

        // A new phone: a password is set, then the phone is bound to a new account.
        SignInActivity signIn = signIn(null);
        Host.click(signIn, R.id.A);
        Host.click(signIn, R.id.WxSignInView);
        ForgetActivity bind = Host.next(ForgetActivity.class);
        Intent bindRequest = shadowOf(signIn).getNextStartedActivityForResult().intent;
        assertEquals("绑定手机号", text(bind, R.id.TitleText));
        type(bind, R.id.VerificationCodeEdit, sendCode(bind, R.id.TelephoneEdit, mobile));
        Host.click(bind, R.id.OkText);
        // The phone has no account yet, so confirming the code leads on to SetPwdActivity before
        // the bind screen can finish.
        Intent pwdRequest = shadowOf(bind).getNextStartedActivityForResult().intent;
        SetPwdActivity setPwd = Host.next(SetPwdActivity.class);
        type(setPwd, R.id.XPWEdit, "wx123456");
        Host.click(setPwd, R.id.OkText);
        receiveResult(bind, pwdRequest, setPwd);
        Host.waitFor(bind::isFinishing);
        // Only the bind screen's result code is forwarded to the sign-in screen, with no data
        // intent.
        shadowOf(signIn).receiveResult(bindRequest, shadowOf(bind).getResultCode(), null);
        started(AppActivity.class);
        String token = Constants.getConstants().getToken();

        signIn = signIn("notoken");
        Host.click(signIn, R.id.A);
        Host.click(signIn, R.id.WxSignInView);
        started(AppActivity.class);
        // A second WeChat sign-in skips binding and is given a token different from the first one.
        assertFalse(token.equals(Constants.getConstants().getToken()));

        // QQ with the phone that now has an account: bound at once, no password asked.
        signIn = signIn("notoken");
        Host.click(signIn, R.id.A);
        Host.click(signIn, R.id.QQSignInView);
        bind = Host.next(ForgetActivity.class);
        bindRequest = shadowOf(signIn).getNextStartedActivityForResult().intent;
        type(bind, R.id.VerificationCodeEdit, sendCode(bind, R.id.TelephoneEdit, mobile));
        // The phone now belongs to an account, so confirming the code finishes the bind screen at
        // once and SetPwdActivity never opens.
        Host.click(bind, R.id.OkText);
        Host.waitFor(bind::isFinishing);
        shadowOf(signIn).receiveResult(bindRequest, shadowOf(bind).getResultCode(), null);
        started(AppActivity.class);

        signIn = signIn("notoken");
        Host.click(signIn, R.id.A);
        Host.click(signIn, R.id.QQSignInView);
        started(AppActivity.class);
        // Logging in with the password that was set during the WeChat binding shows that the QQ
        // and WeChat sign-ins share one account on this phone.
        passwordLogin(mobile, "wx123456");
        started(AppActivity.class);
    }

    @Test
    public void passwordLoginOpensTheAppWithTheRightPasswordOnly() {
        String mobile = account("abc12345");
        // The wrong password differs from the stored one only in its last digit. It must raise the
        // error toast and start nothing.
        passwordLogin(mobile, "abc12346");
        waitForToast("账号或密码错误");
        assertNull(shadowOf(Host.app()).peekNextStartedActivity());
        passwordLogin(mobile, "abc12345");
        started(AppActivity.class);
    }

    @Test
    public void aStoredTokenGoesStraightInUnlessStartedWithNotoken() {
        Host.signedIn();
        // A token is stored, but the "notoken" extra keeps the user on the screen, where a dialog
        // appears and no activity starts.
        signIn("notoken");
        newDialog(null);
        assertNull(shadowOf(Host.app()).peekNextStartedActivity());
        signIn(null);
        started(AppActivity.class);
    }

    @Test
    public void signInRules() {
        Host.start();
        // WeChat and QQ need the box ticked.
        SignInActivity signIn = signIn("notoken");
        // Agreement is stored in preferences, yet WeChat and QQ still refuse with the agreement
        // toast.
        SpUtils.getInstance().agree(signIn, true);
        Host.click(signIn, R.id.WxSignInView);
        assertEquals("请同意用户协议", Host.toast());
        // Resets the toast record, so the next assertion reads QQ's own toast rather than
        // WeChat's.
        ShadowToast.reset();
        Host.click(signIn, R.id.QQSignInView);
        assertEquals("请同意用户协议", Host.toast());

        // The password form: box, phone, password; its two links.
        Host.click(signIn, R.id.QtText);
        OtherActivity other = Host.next(OtherActivity.class);
        // The checks run in a fixed order: the agreement first, then the phone, then the password.
        // Each click below gets past one more of them.
        Host.click(other, R.id.SignInText);
        assertEquals("请同意用户协议", Host.toast());
        Host.click(other, R.id.A);
        Host.click(other, R.id.SignInText);
        assertEquals("请输入手机号", Host.toast());
        type(other, R.id.TelephoneEdit, "13600000000");
        Host.click(other, R.id.SignInText);
        assertEquals("请输入密码", Host.toast());
        assertFalse(other.isFinishing());
        Host.click(other, R.id.B);
        // The form titles the service agreement "用户协议", while the sign-in screen titles it "服务协议".
        // Both load the text stored under type "1".
        agreement("用户协议", "1");
        Host.click(other, R.id.C);
        agreement("隐私政策", "2");

        // A stored token the server does not know is forgotten and the user stays.
        SignInPresenter.saveToken(Host.app(), "expired");
        // On start, a token the server rejects is cleared from Constants and from the "user"
        // preferences. A toast is shown and no activity starts.
        signIn(null);
        waitForToast("请先登录");
        assertNull(Constants.getConstants().getToken());
        assertNull(Host.app().getSharedPreferences("user", 0).getString("token", null));
        assertNull(shadowOf(Host.app()).peekNextStartedActivity());
    }
}
