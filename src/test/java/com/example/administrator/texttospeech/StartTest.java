package com.example.administrator.texttospeech;

import android.app.Activity;

import com.example.administrator.texttospeech.Home.Activity.GuideActivity;
import com.example.administrator.texttospeech.Home.Activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The start command (README): the server stand-in, then the manifest's launcher screen under
 * Robolectric; the app runs its own way and each screen it reaches is printed with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void leave() {
        Host.leave();
    }

    @Test
    public void aNewUserSeesTheSplashWithTheCompanyNameThenTheGuide() {
        Host.start();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor(() -> Host.text(splash, R.id.gsText).length() > 0);
        System.out.println(Host.describe(splash));
        assertEquals("示例科技有限公司", Host.text(splash, R.id.gsText));

        Activity guide = Host.next(GuideActivity.class);
        System.out.println(Host.describe(guide));
    }
}
