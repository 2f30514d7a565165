/*
 * Covers the background-music screen: picking a local track shows its waveform and length, the
 * start handle trims it, a second pick replaces it, and the loop, interval, delay and volume
 * controls stay in range. Other tests preview the mixed speech and music, save a work, keep or
 * discard a draft, refuse an empty name or an unreadable track, and clip a byte stream directly
 * with MusicEditor. Helpers from MusicHost (addBgMusic, song, pickLocal, choose, answer,
 * tapInDialog, playing) set up tracks and screens, and Host drives clicks, drags, waits and audio
 * measurement.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import com.example.administrator.texttospeech.Home.Fragment.AddBgMusicFragment;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;
import com.normebex.audioclip.MusicEditor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.util.Arrays;

import static com.example.administrator.texttospeech.MusicHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddBgMusicActivityTest {

    @After
    public void leave() {
        Host.leave();
    }

    /** Lines drawn for the clip view: a waveform draws one per pixel column. */
    private static int lines(View clips) {
        Canvas canvas = new Canvas();
        clips.draw(canvas);
        // Robolectric's shadow canvas records drawLine calls instead of rendering, so the count is
        // what this one draw pass drew.
        return shadowOf(canvas).getLinePaintHistoryCount();
    }

    @Test
    public void aPickedTrackShowsItsWaveAndLengthTheStartHandleClipsItAndASecondPickReplacesIt() throws Exception {
        AddBgMusicActivity add = addBgMusic(signedIn(), "你好世界");
        // song writes a track of the given length in seconds; the second one sits in a folder
        // whose name contains a dot.
        song("雨声.wav", 8);
        File inFolder = song("com.example.music/海浪.wav", 5);
        AddBgMusicFragment clip = (AddBgMusicFragment) add.getSupportFragmentManager().findFragmentById(R.id.mfragment);
        ViewGroup clips = (ViewGroup) add.findViewById(R.id.clipsFrameLayout);
        // With no track picked, too few lines are drawn to be a waveform.
        assertTrue(lines(clips) < 10);
        pickLocal(add, "雨声.wav");
        Host.waitFor(() -> "0:08".equals(Host.text(add, R.id.tvDuration)));
        assertTrue(lines(clips) > clips.getWidth() / 2);
        // Dragging the start handle from x=1 to half the view's width on the 8-second track moves
        // the start to 4 s, while the end stays at 8.
        Host.drag(clips.getChildAt(0), 1, 10, clips.getWidth() / 2f, 0);
        assertEquals("4 8", clip.startTime() + " " + clip.endTime());
        pickLocal(add, "海浪.wav");
        // The converted track is kept beside the picked one, though its folder's name has a dot.
        assertEquals(2, inFolder.getParentFile().list().length);
        Host.waitFor(() -> "0:05".equals(Host.text(add, R.id.tvDuration)));
        // The new pick resets the clip to the whole 5-second track instead of keeping the old 4 s
        // start.
        assertEquals("0 5", clip.startTime() + " " + clip.endTime());
    }

    @Test
    public void loopsIntervalDelayAndVolumeKeepTheirLimits() throws Exception {
        AddBgMusicActivity add = addBgMusic(signedIn(), "你好");
        SeekBar volume = (SeekBar) add.findViewById(R.id.yliang);
        // Volume runs from 0 to 100 and starts at 30.
        assertEquals(100, volume.getMax());
        assertEquals(30, volume.getProgress());
        // Taps the listed views in turn; at one loop the minus is refused with a toast, and the
        // interval stays 0 even though its plus was tapped.
        Host.click(add, R.id.removeView, R.id.xhaddView);
        assertEquals("文本循环次数不能为最小值", Host.toast());
        assertEquals("1 0", Host.text(add, R.id.csText) + " " + Host.text(add, R.id.xhText));
        // With two loops the interval can rise, here to 2.
        Host.click(add, R.id.addView, R.id.xhaddView, R.id.xhaddView);
        assertEquals("2 2", Host.text(add, R.id.csText) + " " + Host.text(add, R.id.xhText));
        Host.click(add, R.id.removeView, R.id.removeView, R.id.xhremoveView);
        // Back at one loop, and a further minus refused, the interval reads 0 again.
        assertEquals("1 0", Host.text(add, R.id.csText) + " " + Host.text(add, R.id.xhText));
        // The delay does not go below 0, and both delay labels show the same value.
        Host.click(add, R.id.ycremoveView);
        assertEquals("0 0", Host.text(add, R.id.ycText) + " " + Host.text(add, R.id.ycText2));
        Host.click(add, R.id.ycaddView);
        assertEquals("1 1", Host.text(add, R.id.ycText) + " " + Host.text(add, R.id.ycText2));
    }

    /**
     * Starts a preview and waits until the timeline is enabled, which happens once playback has
     * begun.
     */
    private static SeekBar preview(AddBgMusicActivity add) {
        SeekBar timeline = (SeekBar) add.findViewById(R.id.timeline);
        Host.click(add, R.id.playButtonImg);
        Host.waitFor(timeline::isEnabled);
        return timeline;
    }

    @Test
    public void previewSpeaksTheTextWithItsLoopsDelayAndMusicAndTheTimelineMoves() throws Exception {
        AddBgMusicActivity add = addBgMusic(signedIn(), "你好");
        song("雨声.wav", 3);
        pickLocal(add, "雨声.wav");
        SeekBar timeline = preview(add);
        // once is the length of a preview with one loop and no delay, the unit for the expected
        // length below.
        int once = Host.lengthOf(Host.lastSource());
        Host.click(add, R.id.playButtonImg);
        // The second tap stops playback, which disables the timeline again.
        Host.waitFor(() -> !timeline.isEnabled());
        Host.click(add, R.id.addView, R.id.xhaddView, R.id.ycaddView);
        preview(add);
        // 1 s delay, the speech, 1 s, the speech again; the music sounds under the delay.
        assertEquals(2000 + 2 * once, Host.lengthOf(Host.lastSource()), 3);
        // Within the first 900 ms, the silence of the delay, the music must be heard.
        assertTrue(Host.loudest(Host.lastSource(), 900) > 500);
        // The timeline counts whole seconds, so a 4300 ms mix would give a maximum of 4.
        assertEquals(Host.lengthOf(Host.lastSource()) / 1000, timeline.getMax());
        Host.idleFor(1000);
        // After one second of played time the bar and the label both show 1 s.
        Host.waitFor(() -> timeline.getProgress() == 1 && Host.text(add, R.id.mcTineText).startsWith("00:01/"));
        // Played to its end, one tap plays it again; leaving the screen stops it at once.
        Host.waitWhileTimePasses(() -> !timeline.isEnabled());
        preview(add);
        assertNotNull(playing());
        Host.leave();
        assertNull(playing());
    }

    @Test
    public void savingStoresTheWorkAndThe作品TabListsIt() throws Exception {
        AppActivity app = signedIn();
        AddBgMusicActivity add = addBgMusic(app, "保存的作品");
        // Saving asks for a name in a dialog before the work is stored.
        Host.click(add, R.id.right_button);
        Host.type(ShadowDialog.getLatestDialog(), R.id.nameEdit, "我的作品");
        tapInDialog(R.id.okText);
        backToTabs(app);
        // The work tab lists the saved work by name, with the 合成音频 label.
        Host.waitFor(() -> Host.describe(app).contains("[我的作品] [合成音频]"));
    }

    @Test
    public void leavingUnsavedOffersADraftThatTheDraftBoxListsAndReopens() throws Exception {
        AppActivity app = signedIn();
        AddBgMusicActivity left = addBgMusic(app, "不要的内容");
        Host.click(left, R.id.left_button);
        // Declining in the leave dialog closes the screen without keeping a draft.
        tapInDialog(R.id.noText);
        assertTrue(left.isFinishing());
        AddBgMusicActivity add = addBgMusic(app, "草稿内容");
        // Back offers the same dialog, and confirming keeps a draft.
        add.onBackPressed();
        tapInDialog(R.id.okText);
        Host.waitFor(add::isFinishing);
        Host.click(app, R.id.right_button);
        DraftsActivity drafts = Host.next(DraftsActivity.class);
        ListView list = Host.list(drafts);
        Host.waitFor(() -> list.getAdapter().getCount() > 0);
        // Only one draft exists, so the declined leave stored nothing.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(Host.text(row(list, 0), R.id.nameText).startsWith("CG "));
        Host.click(row(list, 0), R.id.contentView);
        AudioSynthesisActivity again = Host.next(AudioSynthesisActivity.class);
        // Opening the draft returns to the synthesis screen with the draft's text restored.
        Host.waitFor(() -> "草稿内容".equals(Host.text(again, R.id.contentEdit)));
    }

    @Test
    public void anEmptyNameOrAnUnreadableTrackChangeNothing() throws Exception {
        AddBgMusicActivity add = addBgMusic(signedIn(), "你好");
        Host.click(add, R.id.right_button);
        tapInDialog(R.id.okText);
        assertEquals("请输入作品名称", Host.toast());
        // An empty name is refused with a toast, and the name dialog stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        File mp3 = new File(android.os.Environment.getExternalStorageDirectory(), "歌.mp3");
        // The file has a few header bytes and no audio, so converting it must fail.
        Files.write(mp3.toPath(), new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0});
        ChooseMusicActivity choose = choose(add);
        Host.click(choose, R.id.localText);
        Host.click(row(page(choose, 2), "歌.mp3"), R.id.useText);
        answer(choose, add);
        Host.waitForToast("音频转换失败");
        // A failed conversion leaves the music label and the duration at their defaults.
        assertEquals("选择音乐 0:00", Host.text(add, R.id.bgmicText) + " " + Host.text(add, R.id.tvDuration));
    }

    @Test
    public void clippingATrackThatArrivesInPartsCutsFromAllOfIt() throws Exception {
        // Each byte holds its index modulo 256, so a cut taken from the wrong offset shows as
        // different bytes.
        byte[] whole = new byte[10000];
        for (int i = 0; i < whole.length; i++) {
            whole[i] = (byte) i;
        }
        File clip = new File(Host.app().getCacheDir(), "clip");
        // The source is two streams of 4000 and 6000 bytes, so reads stop at the boundary and the
        // cut must carry on past it.
        MusicEditor.editorMusic(new SequenceInputStream(new ByteArrayInputStream(whole, 0, 4000),
                new ByteArrayInputStream(whole, 4000, 6000)), clip, 1, 3, 4);
        // Cutting from 1 to 3 of 4 equal units: 10000 / 4 = 2500 bytes each, so bytes 2500 to
        // 7500, across the 4000 boundary.
        assertArrayEquals(Arrays.copyOfRange(whole, 2500, 7500), Files.readAllBytes(clip.toPath()));
    }
}
