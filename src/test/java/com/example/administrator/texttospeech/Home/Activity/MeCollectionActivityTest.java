/*
 * Seeds collections through HomePresenter.Collection and then checks the Me tab's collection
 * screen. The screen must page the eleven collected samples, play a row's sample through
 * MediaPlayer, and drop a row when it is uncollected. A further tap switches the screen to the
 * anchor list, which holds the single collected anchor.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.media.MediaPlayer;
import android.widget.ListView;

import com.example.administrator.texttospeech.Home.Presenter.Fragment.HomePresenter;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

import static com.example.administrator.texttospeech.Home.MeTab.*;
import static com.example.administrator.texttospeech.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeCollectionActivityTest {

    @After
    public void leave() {
        Host.leave();
    }

    @Test
    public void collectedRowsListPlayAndUncollect() {
        AppActivity tab = open();
        // The user collects eleven samples and one anchor on the Home tab.
        HomePresenter home = new HomePresenter(tab, new CompositeSubscription());
        // A one-element array lets the callback lambda count completions; the test waits until all
        // twelve have returned before opening the screen.
        int[] done = {0};
        for (int i = 1; i <= 12; i++) {
            // Indices 1 to 11 collect samples bb1 to bb11 under 百变样音, and index 12 collects zb1
            // under 智能主播.
            home.Collection(true, i < 12 ? "百变样音" : "智能主播", i < 12 ? "bb" + i : "zb1", o -> done[0]++);
        }
        Host.waitFor(() -> done[0] == 12);
        List<MediaPlayer> players = new ArrayList<>();
        // Records each MediaPlayer created from here on, so the play tap can be checked on the
        // first one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        MeCollectionActivity collection = row(tab, R.id.scView, MeCollectionActivity.class);
        // Eleven samples give a first page of ten, then eleven after the load-more pull.
        waitForRows(collection, 10);
        pull(collection, false);
        ListView list = waitForRows(collection, 11);
        String name = text(list.getChildAt(0), R.id.TitleText);
        Host.click(list.getChildAt(0), R.id.playImg);
        assertTrue(players.get(0).isPlaying());
        // Uncollecting the first row drops the count to ten; after a refresh, the first title must
        // differ from the one that was removed.
        Host.click(list.getChildAt(0), R.id.CollectionImg);
        waitForRows(collection, 10);
        pull(collection, true);
        Host.waitFor(() -> list.getCount() == 10 && list.getChildAt(0) != null && !text(list.getChildAt(0), R.id.TitleText).equals(name));

        // znzbText switches the list to anchors, which holds only the one collected anchor.
        Host.click(collection, R.id.znzbText);
        waitForRows(collection, 1);
        assertEquals("晓云主播", text(list.getChildAt(0), R.id.TitleText));
    }
}
