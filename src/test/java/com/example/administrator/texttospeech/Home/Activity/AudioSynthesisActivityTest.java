/*
 * Tests the speech synthesis screen: the robot picker's types, paging, sample playback and
 * returned choice; previewing from the cursor with pause, volume and rate settings; and refusal of
 * empty or overlong text. Screens are opened after signing in and driven with Host and HomeSteps
 * helpers, and results are read from toasts, played audio files, timeline values and the extras
 * handed on to the next screen. The tall screen set by the config lets lists lay out many rows at
 * once, which the row counts here depend on.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.example.administrator.texttospeech.Bean.RobotListBean;
import com.example.administrator.texttospeech.*;
import com.example.administrator.texttospeech.Host;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import static com.example.administrator.texttospeech.HomeSteps.*;
import static com.example.administrator.texttospeech.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class AudioSynthesisActivityTest {

    @After
    public void leave() {
        Host.leave();
    }

    /**
     * Signs in first, then builds the synthesis screen directly rather than through the home tab.
     */
    private static AudioSynthesisActivity open() throws Exception {
        signedIn();
        return Robolectric.buildActivity(AudioSynthesisActivity.class).setup().get();
    }

    @Test
    public void robotsByTypeAndPageASampleAndTheChosenRobotReturned() throws Exception {
        AudioSynthesisActivity screen = open();
        click(screen, R.id.gdView);
        RobotSelectionActivity picker = picker(screen);
        // Confirming with no robot chosen is refused, and the picker stays open.
        click(picker, R.id.right_button);
        assertEquals("请先选择机器人", toast());
        assertFalse(picker.isFinishing());

        ListView list = list(picker);
        // The first page shows ten robots.
        Host.waitFor(() -> list.getChildCount() == 10);
        // Pulling the list up loads the next page, bringing the total to 12.
        pull(view(picker, R.id.smartRefreshLayout), -400);
        Host.waitFor(() -> list.getAdapter().getCount() == 12);
        // Of two types tapped at once only the last one's robots are listed.
        click(((RecyclerView) view(picker, R.id.recyclerView)).getChildAt(2), R.id.nameText);
        click(((RecyclerView) view(picker, R.id.recyclerView)).getChildAt(1), R.id.nameText);
        Host.waitFor(() -> rows(list, R.id.TitleText).equals("豆豆 乐乐 甜甜"));
        // Waiting after the list settles checks that the answer to the earlier type tap does not
        // later replace these three rows.
        Thread.sleep(500);
        Host.idle();
        assertEquals(3, list.getAdapter().getCount());
        click(list.getChildAt(1), R.id.playImg);
        // The sample played is the file of the robot in that row.
        assertTrue(lastSource().endsWith("/robot_14.wav"));
        Host.click(list.getChildAt(1));
        click(picker, R.id.right_button);
        // The picker returns the tapped robot, 乐乐 (the second of 豆豆 乐乐 甜甜), as a serializable
        // extra.
        assertEquals("乐乐", ((RobotListBean) shadowOf(picker).getResultIntent().getSerializableExtra("bean")).getName());
    }

    private static View dialog(AudioSynthesisActivity screen, int opener) {
        // Answers the dialog's decor view, so views inside the dialog can be found and tapped.
        Host.click(screen, opener);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Previews from the cursor on; answers the audio's length in seconds once it plays. */
    private static int preview(AudioSynthesisActivity screen, int cursor) {
        ((EditText) view(screen, R.id.contentEdit)).setSelection(cursor);
        click(screen, R.id.playButtonImg);
        // Advances time until the play icon switches to its playing image.
        waitWhileTimePasses(() -> image(screen, R.id.playButtonImg) == R.drawable.home_playbutton2);
        // The timeline maximum is the audio's length in whole seconds.
        return ((SeekBar) view(screen, R.id.timeline)).getMax();
    }

    @Test
    public void speechIsPreviewedFromTheCursorAndHandedOnWithItsSettings() throws Exception {
        click(fragmentView(signedIn(), "home"), R.id.hechengView);
        AudioSynthesisActivity screen = Host.next(AudioSynthesisActivity.class);
        RecyclerView robots = view(screen, R.id.recyclerView);
        Host.waitFor(() -> robots.getChildCount() > 0);
        // After choosing through the picker, the chosen robot shows first in the screen's robot
        // row.
        choose(screen, view(screen, R.id.gdView), 3);
        assertEquals("晓峰", text(robots.getChildAt(0), R.id.nameText));

        EditText edit = view(screen, R.id.contentEdit);
        String words = "今天天气很好，阳光明媚，我们一起去公园散步，再去湖边看看风景吧。";
        edit.setText(words);
        edit.setSelection(2);
        // The pause goes in at the cursor, after 今天; it is handed on below as two 500 ms breaks.
        click(dialog(screen, R.id.pauseView), R.id.pause1Text);
        View volume = dialog(screen, R.id.volumeView);
        ((SeekBar) view(volume, R.id.timeline)).setProgress(60);
        click(volume, R.id.okImg);
        // The rate chosen here is handed on as speech rate 250.
        click(dialog(screen, R.id.spechrateView), R.id.rate4Text);

        int whole = preview(screen, edit.length());
        // kept is the file played at volume 60, for comparing loudness with the quieter trial.
        String kept = lastSource();
        assertTrue(kept.contains("/tts_"));
        // With a 7-second preview, for example, this waits for "00:01/00:07".
        waitWhileTimePasses(() -> text(screen, R.id.mcTineText).equals(String.format("00:01/00:%02d", whole)));
        assertEquals(1, ((SeekBar) view(screen, R.id.timeline)).getProgress());
        // At the end of playback the label resets to 00:00/00:00.
        waitWhileTimePasses(() -> text(screen, R.id.mcTineText).equals("00:00/00:00"));

        // 试听 plays the same text at the bar's volume; 取消 keeps the volume set before.
        View trial = dialog(screen, R.id.volumeView);
        ((SeekBar) view(trial, R.id.timeline)).setProgress(10);
        click(trial, R.id.voiceImg);
        waitWhileTimePasses(() -> image(screen, R.id.playButtonImg) == R.drawable.home_playbutton2);
        // The trial at volume 10 must peak at under a third of the volume-60 preview within the
        // first 3000 ms.
        assertTrue(loudest(lastSource(), 3000) * 3 < loudest(kept, 3000));
        click(trial, R.id.noImg);
        waitWhileTimePasses(() -> image(screen, R.id.playButtonImg) == R.drawable.img_playbutton);
        // Previewing from three characters before the end gives a shorter audio than the first
        // preview.
        assertTrue(preview(screen, edit.length() - 3) < whole);

        click(screen, R.id.right_button);
        // The Java literal yields backslash-escaped quotes, the form the break tag takes inside
        // the handed-on JSON text.
        String pause = "<break time=\\\"500ms\\\"/>";
        // The text goes as a JSON array with the pause breaks in place, followed by robot id 4,
        // volume 60, rate 250 and type 1.
        assertEquals("[\"今天" + pause + pause + words.substring(2) + "\"] [4] 60 250 1",
                handedOn("text", "robotVoiceIds", "volume", "speechRate", "type"));
    }

    @Test
    public void emptyAndOverlongTextsAreRefused() throws Exception {
        AudioSynthesisActivity screen = open();
        // Saving and previewing empty text give different toasts.
        click(screen, R.id.right_button);
        assertEquals("请输入文本内容", toast());
        click(screen, R.id.playButtonImg);
        assertEquals("请输入需要合成的文本", toast());
        // After a preview the server refuses, the next tap plays.
        type(screen, R.id.contentEdit, "[1秒]");
        click(screen, R.id.playButtonImg);
        waitForToast("请输入文本内容");
        type(screen, R.id.contentEdit, "你好");
        preview(screen, 0);
        // One hundred copies of a three-character string give 300 characters; adding 四 makes 301,
        // one over the limit.
        String words = new String(new char[100]).replace("\0", "一二三");
        type(screen, R.id.contentEdit, words + "四");
        click(screen, R.id.right_button);
        assertEquals("总文本字数限300字内，300字以上文字请分多次合成", toast());
        // A refused save starts no activity.
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        // Pause marks are not counted.
        type(screen, R.id.contentEdit, words + "[1秒]");
        click(screen, R.id.right_button);
        // 300 characters plus a pause mark pass and open the background-music screen.
        Host.next(AddBgMusicActivity.class);
    }
}
