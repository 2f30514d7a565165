package com.example.administrator.texttospeech.Home.Activity;

import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.texttospeech.Home.Presenter.Activity.AddBgMusicPresenter;
import com.example.administrator.texttospeech.HomeSteps;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

import static com.example.administrator.texttospeech.HomeSteps.rows;
import static org.junit.Assert.assertEquals;

/** Drafts saved as the music screen saves them, opened again from the drafts list. */
@RunWith(RobolectricTestRunner.class)
public class ReEditTest {

    private static void save(AppActivity app, String... fields) {
        Map<String, String> draft = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            draft.put(fields[i], fields[i + 1]);
        }
        boolean[] saved = new boolean[1];
        new AddBgMusicPresenter(app, new CompositeSubscription()).saveTemp(draft, id -> saved[0] = true);
        Host.waitFor(() -> saved[0]);
    }

    private static String next(String... keys) {
        Map<?, ?> data = (Map<?, ?>) Host.next(AddBgMusicActivity.class).getIntent().getSerializableExtra("httpdata");
        StringBuilder values = new StringBuilder();
        for (String key : keys) {
            values.append(data.get(key)).append(' ');
        }
        return values.toString().trim();
    }

    @Test
    public void aDraftOpensWithItsTextVoicesAndSettings() throws Exception {
        AppActivity app = HomeSteps.signedIn();
        save(app, "name", "单人", "type", "1", "text", "[\"你好，世界\"]", "robotVoiceIds", "[3]", "volume", "70", "speechRate", "-250");
        save(app, "name", "多人", "type", "3", "text", "[\"你好\",\"再见\"]", "robotVoiceIds", "[2,5]",
                "volume", "80", "speechRate", "250", "pitchRate", "100");
        Host.click(HomeSteps.home(app).findViewById(R.id.right_button));
        ListView drafts = Host.next(DraftsActivity.class).findViewById(R.id.listview);
        Host.waitFor(() -> drafts.getChildCount() == 2);

        Host.click(drafts.getChildAt(1).findViewById(R.id.contentView));
        AudioSynthesisActivity single = Host.next(AudioSynthesisActivity.class);
        EditText text = single.findViewById(R.id.contentEdit);
        Host.waitFor(() -> text.length() > 0);
        assertEquals("你好，世界", text.getText().toString());
        Host.click(single, R.id.right_button);
        assertEquals("单人 1 [3] 70 -250", next("name", "isTemp", "robotVoiceIds", "volume", "speechRate"));

        Host.click(drafts.getChildAt(0).findViewById(R.id.contentView));
        MultiplayerSpeechActivity multi = Host.next(MultiplayerSpeechActivity.class);
        ListView lines = multi.findViewById(R.id.listview);
        Host.waitFor(() -> lines.getChildCount() == 2);
        assertEquals("晓东 晓玲", rows(lines, R.id.spText));
        assertEquals("你好 再见", rows(lines, R.id.textEdit));
        Host.click(multi, R.id.right_button);
        assertEquals("多人 1 [2,5] 80 250 100", next("name", "isTemp", "robotVoiceIds", "volume", "speechRate", "pitchRate"));
    }
}
