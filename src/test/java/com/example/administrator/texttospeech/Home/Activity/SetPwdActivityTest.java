/*
 * Tests the set-password screen. A valid password finishes the screen with result code 2 and hands
 * the password back under "pwd". A password outside the format rule, or an empty one, gets a toast
 * and leaves the screen open.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetPwdActivityTest {

    @After
    public void leave() {
        Host.leave();
    }

    /**
     * Builds a fresh screen, types the password, taps OkText and idles the main looper so the
     * toast and any finish are processed before the checks.
     */
    private SetPwdActivity typeAndConfirm(String password) {
        SetPwdActivity activity = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.XPWEdit)).setText(password);
        activity.findViewById(R.id.OkText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aGoodPasswordIsReturnedUnderPwdWithResultTwo() {
        // Eight characters of letters and digits pass.
        SetPwdActivity activity = typeAndConfirm("abc12345");
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("abc12345", result.getStringExtra("pwd"));
    }

    @Test
    public void passwordsOutsideTheRuleAreRefusedAndTheScreenStays() {
        // Too short, too long, and a character that is neither a letter nor a digit.
        for (String bad : new String[]{"abc1234", "abc123456789x", "abc_12345"}) {
            // abc1234 has seven characters and abc123456789x has thirteen; each case gets its own
            // screen.
            SetPwdActivity activity = typeAndConfirm(bad);
            assertFalse(bad, activity.isFinishing());
            assertEquals("密码格式错误", ShadowToast.getTextOfLatestToast());
        }
        // Empty input gets a different toast from the format error.
        typeAndConfirm("");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
