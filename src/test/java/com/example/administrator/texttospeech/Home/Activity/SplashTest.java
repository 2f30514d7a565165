/*
 * Launches MainActivity repeatedly and checks where it goes next: the guide on the first launch,
 * the ad after that, or sign-in when AccountRoutes has no ad. Other tests cover the storage
 * permission dialog, the guide's last page and the ad screen's image and countdown. launch clears
 * the alert-dialog record so storageDialog finds only the dialog from the current launch.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import standin.server.AccountRoutes;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, guide and ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @After
    public void leave() {
        Host.leave();
    }
    /**
     * The two permissions are expected to be requested together and in this order, because
     * assertArrayEquals compares them position by position.
     */
    private static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    private static MainActivity launch() {
        // Without this reset, getLatestAlertDialog could return a dialog left over from an earlier
        // launch.
        ShadowAlertDialog.reset();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The storage dialog, once the 3 s splash is over; nothing opened before it. */
    private static AlertDialog storageDialog() {
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The dialog must come before anything else is started.
        assertNull(shadowOf(Host.app()).peekNextStartedActivity());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void laterLaunchesShowTheAdOrWithoutOneSignIn() {
        Host.start();
        launch();
        // First launch in this test goes to the guide, and the next launch goes to the ad.
        Host.next(GuideActivity.class);
        MainActivity splash = launch();
        Host.next(AdvertisementActivity.class);
        assertTrue(splash.isFinishing());
        JSONObject ad = AccountRoutes.ad;
        // The ad is removed only for this launch, and the finally block puts it back even if the
        // launch fails.
        AccountRoutes.ad = null;
        try {
            launch();
            Host.next(SignInActivity.class);
        } finally {
            AccountRoutes.ad = ad;
        }
    }

    @Test
    public void withoutStorageTheSplashAsksThenGoesOnOnceGrantedOrRefused() {
        Host.start();
        ShadowApplication app = shadowOf(Host.app());
        app.denyPermissions(STORAGE);
        MainActivity splash = launch();
        Host.click(storageDialog().getButton(BUTTON_POSITIVE));
        // Accepting the dialog requests exactly the two storage permissions.
        assertArrayEquals(STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Discards the activity the request itself started, so that Host.next sees the guide.
        app.getNextStartedActivity(); // the system's permission request
        app.grantPermissions(STORAGE);
        // Zero is PackageManager.PERMISSION_GRANTED for both entries. This is the first launch, so
        // the app goes on to the guide.
        splash.onRequestPermissionsResult(0, STORAGE, new int[]{0, 0});
        Host.next(GuideActivity.class);

        app.denyPermissions(STORAGE);
        launch();
        // Refusing in the dialog still lets the splash go on, here to the ad.
        Host.click(storageDialog().getButton(BUTTON_NEGATIVE));
        Host.next(AdvertisementActivity.class);

        splash = launch();
        Host.click(storageDialog().getButton(BUTTON_POSITIVE));
        app.getNextStartedActivity();
        // Minus one is PERMISSION_DENIED. A denied system request also leads to the ad.
        splash.onRequestPermissionsResult(0, STORAGE, new int[]{-1, -1});
        Host.next(AdvertisementActivity.class);
        Host.idle();
        // After the clock has caught up, nothing further has been started, so the ad is the only
        // screen opened.
        assertNull(app.peekNextStartedActivity());
    }

    @Test
    public void theGuidesThirdPageGoesOnToTheAd() {
        Host.start();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.MeViewPage);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the third page without animation.
        pager.setCurrentItem(2, false);
        Host.idle();
        View go = null;
        // The pager can keep neighbouring pages attached, so each attached page is checked and the
        // one whose go button is visible is used.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i).findViewById(R.id.GoText);
            if (v.getVisibility() == View.VISIBLE) {
                go = v;
            }
        }
        Host.click(go);
        Host.next(AdvertisementActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theAdShowsTheStandInsImageThenSignIn() {
        Host.start();
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        TextView skip = ad.findViewById(R.id.skipText);
        // The countdown must start at 3 before the image is checked.
        Host.waitFor(() -> "跳过 3".contentEquals(skip.getText()));
        ImageView img = ad.findViewById(R.id.adImg);
        // Picasso batches its results on the virtual clock: small steps, so the image comes before
        // the 3 s countdown ends.
        Host.waitFor(() -> {
            Host.idleFor(10);
            return img.getDrawable() != null;
        });
        // The full three seconds then end the countdown and open sign-in.
        Host.idleFor(3000);
        Host.next(SignInActivity.class);
        assertTrue(ad.isFinishing());
    }
}
