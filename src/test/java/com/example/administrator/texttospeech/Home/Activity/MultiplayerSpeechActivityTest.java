/*
 * Tests the multi-voice speech screen and the reopening of saved single-voice and multi-voice
 * drafts. The tests add, delete and revoice rows, audition one row, set tone values, and read the
 * extras handed on by the right button. The screen height qualifier matters because rows are read
 * through ListView.getChildAt, which only returns rows that are laid out. The save helper writes
 * drafts in the same key layout that the reopened editors then read back.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.*;

import com.example.administrator.texttospeech.*;
import com.example.administrator.texttospeech.Host;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.*;

import static com.example.administrator.texttospeech.HomeSteps.*;
import static com.example.administrator.texttospeech.Host.*;
import static org.junit.Assert.*;

/** Multi-voice speech, and drafts of both kinds opened again (re-edit). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class MultiplayerSpeechActivityTest {

    @After
    public void leave() {
        Host.leave();
    }

    private static void type(ListView rows, int row, String text) {
        // Types into the text box of the visible row at this index.
        Host.type(rows.getChildAt(row), R.id.textEdit, text);
    }

    private static ListView open(MultiplayerSpeechActivity screen) {
        ListView rows = list(screen);
        // The screen starts with two rows, and the test waits until both are laid out before any
        // row is touched.
        Host.waitFor(() -> rows.getChildCount() == 2);
        return rows;
    }

    @Test
    public void rowsOfVoicesAreAuditionedAndHandedOn() throws Exception {
        click(fragmentView(signedIn(), "home"), R.id.duorenView);
        MultiplayerSpeechActivity screen = Host.next(MultiplayerSpeechActivity.class);
        ListView rows = open(screen);
        // Each choice from AddCharacterView appends a row, taking the list from two rows to four.
        choose(screen, view(screen, R.id.AddCharacterView), 2);
        choose(screen, view(screen, R.id.AddCharacterView), 3);
        assertEquals("晓云 晓东 晓雪 晓峰", rows(rows, R.id.spText));
        // Row 1 shows no delete control, while row 2 does and is deleted next, leaving 晓云 晓东 晓峰.
        assertEquals(View.GONE, view(rows.getChildAt(1), R.id.deleteText).getVisibility());
        click(rows.getChildAt(2), R.id.deleteText);
        // Choosing from row 1's voice label changes that row in place, turning 晓东 into 晓玲.
        choose(screen, view(rows.getChildAt(1), R.id.spText), 4);
        assertEquals("晓云 晓玲 晓峰", rows(rows, R.id.spText));
        type(rows, 0, "你好");
        type(rows, 1, "晴天");
        type(rows, 2, "散步");

        click(rows.getChildAt(0), R.id.AuditionText);
        Host.waitFor(() -> view(screen, R.id.stopView).getVisibility() == View.VISIBLE);
        // Auditioning sets a media source whose path contains /tts_ and shows stopView until stop
        // is tapped.
        assertTrue(lastSource().contains("/tts_"));
        click(screen, R.id.stopView);
        assertEquals(View.GONE, view(screen, R.id.stopView).getVisibility());

        click(screen, R.id.ToneOfVoiceSpeedView);
        View tone = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((SeekBar) view(tone, R.id.timeline)).setProgress(80);
        ((SeekBar) view(tone, R.id.timeydline)).setProgress(700);
        click(tone, R.id.cimg12);
        click(tone, R.id.okImg);
        click(screen, R.id.right_button);
        // The expected values follow the key order: each row's text, each row's voice id, volume,
        // speechRate, pitchRate and type 3.
        assertEquals("[\"你好\",\"晴天\",\"散步\"] [1,5,4] 80 250 200 3",
                handedOn("text", "robotVoiceIds", "volume", "speechRate", "pitchRate", "type"));
    }

    @Test
    public void aRowLeftEmptyIsRefused() throws Exception {
        signedIn();
        MultiplayerSpeechActivity screen = Robolectric.buildActivity(MultiplayerSpeechActivity.class).setup().get();
        ListView rows = open(screen);
        // Auditioning an empty row is refused with its own toast.
        click(rows.getChildAt(0), R.id.AuditionText);
        assertEquals("请输入文字内容", toast());
        type(rows, 0, "你好");
        type(rows, 1, "再见");
        choose(screen, view(screen, R.id.AddCharacterView), 2);
        choose(screen, view(screen, R.id.AddCharacterView), 3);
        type(rows, 2, "三");
        click(rows.getChildAt(2), R.id.deleteText);
        // The row that moved up was never written in: it shows empty and is refused.
        assertEquals("", text(rows.getChildAt(2), R.id.textEdit));
        // Handing on with an empty row is refused with a different text from the audition toast
        // above.
        click(screen, R.id.right_button);
        assertEquals("请输入文本内容", toast());
    }

    /** A draft (type, text, voices, volume, rate) saved as the music screen saves one. */
    private static void save(String... values) {
        // Values are positional against keys, so save("1", ...) stores type 1 with the given text,
        // voices, volume and rate.
        Map<String, String> draft = new HashMap<>();
        String[] keys = {"type", "text", "robotVoiceIds", "volume", "speechRate"};
        for (int i = 0; i < keys.length; i++) {
            draft.put(keys[i], values[i]);
        }
        // The name comes from the type, giving 草稿1 and 草稿3, and pitchRate is fixed at 100.
        draft.put("name", "草稿" + values[0]);
        draft.put("pitchRate", "100");
        saveWork(draft, true);
    }

    @Test
    public void draftsOpenAgainWithTheirTextVoicesAndSettings() throws Exception {
        AppActivity app = signedIn();
        save("1", "[\"你好，世界\"]", "[3]", "70", "-250");
        save("3", "[\"你好\",\"再见\"]", "[2,5]", "80", "250");
        click(fragmentView(app, "home"), R.id.right_button);
        ListView drafts = list(Host.next(DraftsActivity.class));
        Host.waitFor(() -> drafts.getChildCount() == 2);

        // Row 1 is the type-1 draft saved first, and it opens in AudioSynthesisActivity.
        click(drafts.getChildAt(1), R.id.contentView);
        AudioSynthesisActivity single = Host.next(AudioSynthesisActivity.class);
        Host.waitFor(() -> text(single, R.id.contentEdit).equals("你好，世界"));
        click(single, R.id.right_button);
        // The single-voice editor hands on the stored voices, volume and a negative rate of -250
        // unchanged, with isTemp 1.
        assertEquals("草稿1 1 [3] 70 -250", handedOn("name", "isTemp", "robotVoiceIds", "volume", "speechRate"));

        click(drafts.getChildAt(0), R.id.contentView);
        ListView lines = open(Host.next(MultiplayerSpeechActivity.class));
        // The type-3 draft reopens with one row per text, and voice ids 2 and 5 show as 晓东 and 晓玲.
        assertEquals("晓东 晓玲", rows(lines, R.id.spText));
        assertEquals("你好 再见", rows(lines, R.id.textEdit));
        // The multi-voice screen was not kept in a variable, so its right button is reached
        // through the list's root view.
        click(lines.getRootView(), R.id.right_button);
        assertEquals("草稿3 1 [2,5] 80 250 100", handedOn("name", "isTemp", "robotVoiceIds", "volume", "speechRate", "pitchRate"));
    }
}
