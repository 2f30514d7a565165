/*
 * Tests the player screen opened from the works tab on the middle of three saved works. It checks
 * the shown text, play and pause, seeking, skipping with wrap-around, playback modes, leaving at
 * once, and sharing behind a storage permission. The @Before method leaves play showing 乙 with its
 * 3 s duration. open(name, text, url) starts a second player on a single work from that screen.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Intent;
import android.widget.SeekBar;

import com.example.administrator.texttospeech.Bean.WorksList;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Works;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.example.administrator.texttospeech.Host.idleFor;
import static com.example.administrator.texttospeech.Host.image;
import static com.example.administrator.texttospeech.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    /**
     * Player built in setup on work 乙, shared by every test and helper.
     */
    private PlayActivity play;
    /**
     * Result URL of 乙, reused as the audio of an ad-hoc work and as the tail of the share text.
     */
    private String urlB;

    /** Works 甲 (2 s), 乙 (3 s), 丙 (4 s); the tab lists them newest first; 乙 tapped. */
    @Before
    public void open() throws Exception {
        AppActivity app = Host.signedIn();
        Works.save(false, "甲", 1, 2, "甲");
        urlB = Works.save(false, "乙", 1, 3, "乙一", "乙二");
        Works.save(false, "丙", 3, 4, "丙");
        // The works tab lists 丙, 乙, 甲, newest first, so row 1 is 乙.
        Host.click(Host.list(Works.fileTab(app)).getChildAt(1));
        // The intent the tab started is captured and built into a running PlayActivity.
        play = Robolectric.buildActivity(PlayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        playing("乙", "00:03");
    }

    @After
    public void leave() {
        Host.leave();
    }

    /** The player opened on this one work, as the 作品 tab opens it. */
    private PlayActivity open(String name, String text, String url) {
        WorksList work = new WorksList();
        work.setName(name);
        work.setText(text);
        work.setResultUrl(url);
        PlayActivity.startPlayActivity(play, Collections.singletonList(work), "0");
        // The intent started from play is built into a new player activity and returned.
        return Robolectric.buildActivity(PlayActivity.class, shadowOf(play).getNextStartedActivity()).setup().get();
    }

    private void playing(String name, String length) {
        // Title and duration must match in the same poll, so a new title shown with an old
        // duration does not pass.
        Host.waitFor(() -> text(play, R.id.TitleText).equals(name) && text(play, R.id.DurationText).equals(length));
    }

    @Test
    public void playsPausesSeeksAndSkipsRound() {
        // Each text line is shown after two newlines, so the lines 乙一 and 乙二 give "\n\n乙一\n\n乙二".
        assertEquals("\n\n乙一\n\n乙二", text(play, R.id.contentText));
        assertEquals(R.drawable.img_plays2, image(play, R.id.playsImg));
        SeekBar timeline = play.findViewById(R.id.timeline);
        // Setting progress alone does not seek; the stop-tracking callback is what moves playback
        // to 00:02.
        timeline.setProgress(2);
        shadowOf(timeline).getOnSeekBarChangeListener().onStopTrackingTouch(timeline);
        Host.waitFor(() -> text(play, R.id.playTimeText).equals("00:02"));
        Host.click(play, R.id.playsImg);
        assertEquals(R.drawable.img_plays, image(play, R.id.playsImg));
        // While paused, 3 s pass and the time stays at 00:02.
        idleFor(3000);
        Host.waitFor(() -> text(play, R.id.playTimeText).equals("00:02"));
        Host.click(play, R.id.playsImg);
        assertEquals(R.drawable.img_plays2, image(play, R.id.playsImg));

        // In list order 丙, 乙, 甲, next from 乙 gives 甲, next from 甲 wraps to 丙, and last from 丙
        // wraps back to 甲.
        Host.click(play, R.id.nextSongImg);
        playing("甲", "00:02");
        Host.click(play, R.id.nextSongImg);
        playing("丙", "00:04");
        Host.click(play, R.id.lastSongImg);
        playing("甲", "00:02");
    }

    @Test
    public void aPlainTextInBracketsIsShownAsItIs() {
        PlayActivity other = open("丁", "[笑]", urlB);
        // A bracketed text is shown as it stands, with the same two-newline prefix as any line.
        Host.waitFor(() -> text(other, R.id.contentText).equals("\n\n[笑]"));
    }

    @Test
    public void aScreenLeftAtOnceStartsNoTrack() throws Exception {
        String url = Works.save(false, "戊", 1, 2, "戊");
        // The player is left at once and 1.5 s are allowed to pass, after which the last media
        // source must not be this work's URL.
        open("戊", "戊", url);
        Host.idle();
        Host.leave();
        Thread.sleep(1500);
        Host.idle();
        assertNotEquals(url, Host.lastSource());
    }

    @Test
    public void theModeDecidesWhatPlaysNext() {
        assertEquals(R.mipmap.img_single, image(play, R.id.PlaybackModeImg));
        // Single mode: once the 3 s track has ended, the duration reads 00:00 and then 乙 plays
        // again.
        idleFor(3500);
        Host.waitFor(() -> text(play, R.id.DurationText).equals("00:00"));
        playing("乙", "00:03");
        Host.click(play, R.id.PlaybackModeImg);
        assertEquals(R.mipmap.img_order, image(play, R.id.PlaybackModeImg));
        // Order mode: after 乙 ends, 甲 follows it in list order.
        idleFor(3500);
        playing("甲", "00:02");
        Host.click(play, R.id.PlaybackModeImg);
        assertEquals(R.mipmap.img_random, image(play, R.id.PlaybackModeImg));
        // The mode cycles single, order, random and back to single.
        Host.click(play, R.id.PlaybackModeImg);
        assertEquals(R.mipmap.img_single, image(play, R.id.PlaybackModeImg));
    }

    @Test
    public void shareAsksForStorageThenHandsTheLinkToTheShareSheet() {
        // With storage denied, the first share refuses with a toast; the second is granted and
        // opens the share dialog.
        Works.denyStorage();
        Host.click(play, R.id.playshareImg);
        Host.answerPermissions(play, false);
        assertEquals("缺少存储权限，该功能暂时无法使用", Host.toast());
        Host.click(play, R.id.playshareImg);
        Host.answerPermissions(play, true);
        Host.click(ShadowDialog.getLatestDialog(), R.id.wxText);
        // The wxText choice starts a chooser, and the send intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent send = shadowOf(play).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the name, a work-type line, then the audio URL.
        assertEquals("乙\n作品类型:合成音频\n" + urlB, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
