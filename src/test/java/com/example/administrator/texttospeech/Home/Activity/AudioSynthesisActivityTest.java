package com.example.administrator.texttospeech.Home.Activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.*;

import com.example.administrator.texttospeech.HomeSteps;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.example.administrator.texttospeech.HomeSteps.image;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioSynthesisActivityTest {

    private static Dialog dialog(AudioSynthesisActivity screen, int opener) {
        Host.click(screen, opener);
        return ShadowDialog.getLatestDialog();
    }

    /** Previews from the cursor on; answers the audio's length in seconds once it plays. */
    private static int preview(AudioSynthesisActivity screen, int cursor) {
        ((EditText) screen.findViewById(R.id.contentEdit)).setSelection(cursor);
        Host.click(screen, R.id.playButtonImg);
        HomeSteps.later(() -> image(screen.getWindow().getDecorView(), R.id.playButtonImg) == R.drawable.home_playbutton2);
        return ((SeekBar) screen.findViewById(R.id.timeline)).getMax();
    }

    @Test
    public void speechIsPreviewedFromTheCursorAndTakenOnWithItsSettings() throws Exception {
        Host.click(HomeSteps.home(HomeSteps.signedIn()).findViewById(R.id.hechengView));
        AudioSynthesisActivity screen = Host.next(AudioSynthesisActivity.class);
        RecyclerView robots = screen.findViewById(R.id.recyclerView);
        Host.waitFor(() -> robots.getChildCount() > 0);
        Host.click(screen, R.id.gdView);
        HomeSteps.choose(screen, HomeSteps.picker(screen), 3);
        assertEquals("晓峰", ((TextView) robots.getChildAt(0).findViewById(R.id.nameText)).getText().toString());

        EditText edit = screen.findViewById(R.id.contentEdit);
        edit.setText("今天天气很好，阳光明媚，我们一起去公园散步，再去湖边看看风景吧。");
        edit.setSelection(2);
        Host.click(dialog(screen, R.id.pauseView).findViewById(R.id.pause1Text));
        Dialog volume = dialog(screen, R.id.volumeView);
        ((SeekBar) volume.findViewById(R.id.timeline)).setProgress(60);
        Host.click(volume.findViewById(R.id.okImg));
        Host.click(dialog(screen, R.id.spechrateView).findViewById(R.id.rate4Text));

        int whole = preview(screen, edit.length());
        assertTrue(HomeSteps.played.get(HomeSteps.played.size() - 1).contains("/tts_"));
        TextView time = screen.findViewById(R.id.mcTineText);
        HomeSteps.later(() -> time.getText().toString().equals(String.format("00:01/00:%02d", whole)));
        assertEquals(1, ((SeekBar) screen.findViewById(R.id.timeline)).getProgress());
        HomeSteps.later(() -> time.getText().toString().equals("00:00/00:00"));
        assertTrue(preview(screen, edit.length() - 3) < whole);

        Host.click(screen, R.id.right_button);
        Map<?, ?> next = (Map<?, ?>) Host.next(AddBgMusicActivity.class).getIntent().getSerializableExtra("httpdata");
        assertEquals("[\"今天<break time=\\\"500ms\\\"/><break time=\\\"500ms\\\"/>天气很好，阳光明媚，我们一起去公园散步，再去湖边看看风景吧。\"]", next.get("text"));
        assertEquals("[4]", next.get("robotVoiceIds"));
        assertEquals("60", next.get("volume"));
        assertEquals("250", next.get("speechRate"));
    }

    @Test
    public void emptyAndOverlongTextsAreRefused() throws Exception {
        HomeSteps.signedIn();
        AudioSynthesisActivity screen = Robolectric.buildActivity(AudioSynthesisActivity.class).setup().get();
        EditText edit = screen.findViewById(R.id.contentEdit);
        Host.click(screen, R.id.right_button);
        assertEquals("请输入文本内容", ShadowToast.getTextOfLatestToast());
        Host.click(screen, R.id.playButtonImg);
        assertEquals("请输入需要合成的文本", ShadowToast.getTextOfLatestToast());
        String words = new String(new char[100]).replace("\0", "一二三");
        edit.setText(words + "四");
        Host.click(screen, R.id.right_button);
        assertEquals("总文本字数限300字内，300字以上文字请分多次合成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        // Pause marks are not counted.
        edit.setText(words + "[1秒]");
        Host.click(screen, R.id.right_button);
        Host.next(AddBgMusicActivity.class);
    }
}
