package com.example.administrator.texttospeech.Home.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.*;

import com.example.administrator.texttospeech.HomeSteps;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.example.administrator.texttospeech.HomeSteps.rows;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class MultiplayerSpeechActivityTest {

    private static void type(ListView rows, int row, String text) {
        ((EditText) rows.getChildAt(row).findViewById(R.id.textEdit)).setText(text);
    }

    private static void addRow(MultiplayerSpeechActivity screen, int robot) {
        Host.click(screen, R.id.AddCharacterView);
        HomeSteps.choose(screen, HomeSteps.picker(screen), robot);
    }

    @Test
    public void rowsOfVoicesAreAuditionedAndTakenOn() throws Exception {
        Host.click(HomeSteps.home(HomeSteps.signedIn()).findViewById(R.id.duorenView));
        MultiplayerSpeechActivity screen = Host.next(MultiplayerSpeechActivity.class);
        ListView rows = screen.findViewById(R.id.listview);
        Host.waitFor(() -> rows.getChildCount() == 2);
        addRow(screen, 2);
        addRow(screen, 3);
        assertEquals("晓云 晓东 晓雪 晓峰", rows(rows, R.id.spText));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.deleteText).getVisibility());
        Host.click(rows.getChildAt(2).findViewById(R.id.deleteText));
        Host.click(rows.getChildAt(1).findViewById(R.id.spText));
        HomeSteps.choose(screen, HomeSteps.picker(screen), 4);
        assertEquals("晓云 晓玲 晓峰", rows(rows, R.id.spText));
        type(rows, 0, "你好，今天天气怎么样？");
        type(rows, 1, "今天阳光明媚。");
        type(rows, 2, "我们去散步吧。");

        Host.click(rows.getChildAt(0).findViewById(R.id.AuditionText));
        Host.waitFor(() -> screen.findViewById(R.id.stopView).getVisibility() == View.VISIBLE);
        assertTrue(HomeSteps.played.get(HomeSteps.played.size() - 1).contains("/tts_"));
        Host.click(screen, R.id.stopView);
        assertEquals(View.GONE, screen.findViewById(R.id.stopView).getVisibility());

        Host.click(screen, R.id.ToneOfVoiceSpeedView);
        Dialog tone = ShadowDialog.getLatestDialog();
        ((SeekBar) tone.findViewById(R.id.timeline)).setProgress(80);
        ((SeekBar) tone.findViewById(R.id.timeydline)).setProgress(700);
        Host.click(tone.findViewById(R.id.cimg12));
        Host.click(tone.findViewById(R.id.okImg));
        Host.click(screen, R.id.right_button);
        Map<?, ?> next = (Map<?, ?>) Host.next(AddBgMusicActivity.class).getIntent().getSerializableExtra("httpdata");
        assertEquals("[\"你好，今天天气怎么样？\",\"今天阳光明媚。\",\"我们去散步吧。\"]", next.get("text"));
        assertEquals("[1,5,4]", next.get("robotVoiceIds"));
        assertEquals("80 250 200 3", next.get("volume") + " " + next.get("speechRate") + " " + next.get("pitchRate") + " " + next.get("type"));
    }

    @Test
    public void aRowLeftEmptyIsRefused() throws Exception {
        HomeSteps.signedIn();
        MultiplayerSpeechActivity screen = Robolectric.buildActivity(MultiplayerSpeechActivity.class).setup().get();
        ListView rows = screen.findViewById(R.id.listview);
        Host.waitFor(() -> rows.getChildCount() == 2);
        Host.click(rows.getChildAt(0).findViewById(R.id.AuditionText));
        assertEquals("请输入文字内容", ShadowToast.getTextOfLatestToast());
        type(rows, 0, "你好");
        type(rows, 1, "再见");
        addRow(screen, 2);
        addRow(screen, 3);
        type(rows, 2, "第三行");
        Host.click(rows.getChildAt(2).findViewById(R.id.deleteText));
        // The row that moved up was never filled in: it shows empty and is refused.
        assertEquals("", ((EditText) rows.getChildAt(2).findViewById(R.id.textEdit)).getText().toString());
        Host.click(screen, R.id.right_button);
        assertEquals("请输入文本内容", ShadowToast.getTextOfLatestToast());
    }
}
