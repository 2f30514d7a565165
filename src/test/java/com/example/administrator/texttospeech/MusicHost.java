package com.example.administrator.texttospeech;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.administrator.texttospeech.Home.Activity.AddBgMusicActivity;
import com.example.administrator.texttospeech.Home.Activity.AppActivity;
import com.example.administrator.texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.texttospeech.Home.Activity.ChooseMusicActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.media.WavFile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6's host additions and the user's ways through the add-music screens. */
public final class MusicHost {
    private static final List<MediaPlayer> players = new ArrayList<>();
    private static Intent request;

    private MusicHost() {
    }

    /** Host.signedIn(), players keeping Android's state rules. */
    public static AppActivity signedIn() {
        AppActivity app = Host.signedIn();
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
        return app;
    }

    /** What a player is playing now, or null. */
    public static String playing() {
        for (MediaPlayer player : players) {
            if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) {
                return Host.pathOf(shadowOf(player).getDataSource());
            }
        }
        return null;
    }

    public static void tapInDialog(int id) {
        Host.click(ShadowDialog.getLatestDialog(), id);
    }

    /** A tone of the given length, a user's own audio file on external storage. */
    public static File song(String name, int seconds) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (WavFile.Writer out = WavFile.openWriter16(file, 8000, 1)) {
            for (int i = 0; i < seconds * 8000; i++) {
                out.write((short) (8000 * Math.sin(i / 4.0)));
            }
        }
        return file;
    }

    /** 首页 → 合成音频 with this text → 下一步. */
    public static AddBgMusicActivity addBgMusic(AppActivity app, String text) {
        Host.click(app, R.id.hechengView);
        AudioSynthesisActivity synthesis = Host.next(AudioSynthesisActivity.class);
        Host.type(synthesis, R.id.contentEdit, text);
        Host.click(synthesis, R.id.right_button);
        return Host.next(AddBgMusicActivity.class);
    }

    /** A saved work brings the tab screen back to the front, as the system does with its flags. */
    public static void backToTabs(AppActivity app) {
        Intent back = Host.started(AppActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(app, back);
    }

    /** 选择音乐: the picker, its request kept for the answer. */
    public static ChooseMusicActivity choose(AddBgMusicActivity add) {
        Host.click(add, R.id.ChooseMusicView);
        request = shadowOf(Host.app()).peekNextStartedActivity();
        return Host.next(ChooseMusicActivity.class);
    }

    /** The picker's answer handed back to the add-music screen, as the system does once it closes. */
    public static void answer(ChooseMusicActivity choose, AddBgMusicActivity add) {
        Host.receiveResult(add, request, choose);
    }

    /** Picks the named track of 本地音乐 and waits until the add-music screen shows it. */
    public static void pickLocal(AddBgMusicActivity add, String name) {
        ChooseMusicActivity choose = choose(add);
        Host.click(choose, R.id.localText);
        Host.click(row(page(choose, 2), name), R.id.useText);
        answer(choose, add);
        Host.waitFor(() -> name.equals(Host.text(add, R.id.bgmicText)));
    }

    /** The view of the picker's page i (0 在线音乐, 1 历史收藏, 2 本地音乐), and its track list. */
    public static View pageView(ChooseMusicActivity choose, int i) {
        return Host.fragmentView(choose, "android:switcher:" + R.id.viewPager + ":" + i);
    }

    public static ListView page(ChooseMusicActivity choose, int i) {
        return Host.list(pageView(choose, i));
    }

    /** The i-th row on screen, the list laid out. */
    public static View row(ListView list, int i) {
        Host.idleFor(50);
        return list.getChildAt(i);
    }

    /** The row on screen named name. */
    public static View row(ListView list, String name) {
        for (int i = 0; row(list, i) != null; i++) {
            if (name.equals(Host.text(row(list, i), R.id.nameText))) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row " + name);
    }
}
