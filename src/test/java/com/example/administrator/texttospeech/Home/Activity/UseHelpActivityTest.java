/*
 * Starts UseHelpActivity through its static starter from a plain Activity, builds it from the
 * captured intent, and checks what its WebView was given. HTML text is loaded as data even when it
 * contains a URL inside an attribute, while content that is itself a URL is loaded with loadUrl.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UseHelpActivityTest {

    @After
    public void leave() {
        Host.leave();
    }

    private ShadowWebView open(String content) {
        // A bare Activity is enough to act as caller, because only the intent it starts is needed.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UseHelpActivity.startUseHelpActivity(caller, content);
        // The starter's intent is read back from the application and used to build the screen, so
        // the content travels the same way it does in the app.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UseHelpActivity activity = Robolectric.buildActivity(UseHelpActivity.class, started).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    @Test
    public void textIsShownAsAPage() {
        ShadowWebView web = open("<p>帮助</p>");
        assertTrue(web.getLastLoadDataWithBaseURL().data.endsWith("<p>帮助</p>"));
        // Text content must never reach loadUrl.
        assertNull(web.getLastLoadedUrl());
        // A URL inside an attribute does not count as a URL to load, so this content is still
        // loaded as data.
        web = open("<img src=\"http://127.0.0.1/a.png\">");
        assertTrue(web.getLastLoadDataWithBaseURL().data.endsWith("<img src=\"http://127.0.0.1/a.png\">"));
        assertNull(web.getLastLoadedUrl());
    }

    @Test
    public void aUrlIsLoaded() {
        ShadowWebView web = open("http://127.0.0.1/help.html");
        assertEquals("http://127.0.0.1/help.html", web.getLastLoadedUrl());
    }
}
