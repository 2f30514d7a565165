/*
 * Tests the feedback screen opened from the Me tab. It covers picking pictures through the camera
 * SDK picker, submitting text with pictures, the order in which missing input is refused, and the
 * paged feedback records with a reply dialog. Stored submissions are read from
 * AccountRoutes.feedbacks, a list shared with the server routes and guarded by AccountRoutes.LOCK,
 * and are filtered down to the signed-in user.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;
import com.muzhi.camerasdk.PhotoPickActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.server.AccountRoutes;

import static com.example.administrator.texttospeech.Home.MeTab.*;
import static com.example.administrator.texttospeech.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @After
    public void leave() {
        Host.leave();
    }

    /**
     * Searches the whole window for views showing this text and returns the first; when nothing
     * matches, found.get(0) throws and the test fails at the lookup.
     */
    private static View find(android.app.Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Collects the signed-in user's feedback entries while holding AccountRoutes.LOCK, so the list
     * is not walked while other code holding the lock adds to it.
     */
    private static List<JSONObject> mine() {
        List<JSONObject> mine = new ArrayList<>();
        synchronized (AccountRoutes.LOCK) {
            for (JSONObject f : AccountRoutes.feedbacks) {
                if (f.getString("userId").equals(user().getString("id"))) {
                    mine.add(f);
                }
            }
        }
        return mine;
    }

    @Test
    public void feedbackWithSixPicturesIsSent() throws Exception {
        // Seven empty PNG files give one more than the six allowed, so the seventh pick triggers
        // the limit toast checked below.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        for (int i = 0; i < 7; i++) {
            new File(pictures, i + ".png").createNewFile();
        }
        FeedbackActivity feedback = row(open(), R.id.yjView, FeedbackActivity.class);
        Host.click(feedback, R.id.ChoiceView);
        PhotoPickActivity picker = Host.next(PhotoPickActivity.class);
        for (int i = 0; i < 7; i++) {
            // Each picker row is found through its file name: the matching text view's parent is
            // the row, and the row's parent is the ListView.
            View row = (View) find(picker, i + ".png").getParent();
            ListView list = (ListView) row.getParent();
            // performItemClick with the row's own position selects it as a tap would.
            list.performItemClick(row, list.getPositionForView(row), 0);
        }
        assertEquals("最多只能选择6张", Host.toast());
        Host.click(find(picker, "确定"));
        // Hands the picker's intent back to the feedback screen as its result; six rows then show
        // the six accepted pictures.
        receiveResult(feedback, picker.getIntent(), picker);
        waitForRows(feedback, 6);
        EditText content = feedback.findViewById(R.id.contentEdit);
        content.setText("声音太小");
        Host.click(feedback, R.id.SubmissionText);
        // A successful submit empties the picture list to zero rows and clears the text box.
        waitForRows(feedback, 0);
        assertEquals("提交成功", Host.toast());
        assertEquals("", content.getText().toString());
        JSONObject sent = mine().get(0);
        assertEquals("声音太小", sent.getString("content"));
        // imgs is stored as one comma-joined string, so six pictures split into six parts.
        assertEquals(6, sent.getString("imgs").split(",").length);
    }

    @Test
    public void feedbackNeedsTextThenPictures() {
        FeedbackActivity feedback = row(open(), R.id.yjView, FeedbackActivity.class);
        // Text is checked before pictures; neither refusal stores anything, as the final assertion
        // shows.
        Host.click(feedback, R.id.SubmissionText);
        assertEquals("请输入您的反馈记录", Host.toast());
        Host.type(feedback, R.id.contentEdit, "声音太小");
        Host.click(feedback, R.id.SubmissionText);
        assertEquals("请选择上传图片", Host.toast());
        assertTrue(mine().isEmpty());
    }

    @Test
    public void recordsArePagedAndAnAnsweredOneShowsItsReply() {
        FeedbackActivity feedback = row(open(), R.id.yjView, FeedbackActivity.class);
        Host.click(feedback, R.id.FeedbackRecordText);
        FeedbackRecordActivity records = Host.next(FeedbackRecordActivity.class);
        View none = records.findViewById(R.id.noView);
        // The empty-state view must show before any records exist.
        Host.waitFor(() -> none.getVisibility() == View.VISIBLE);
        synchronized (AccountRoutes.LOCK) {
            for (int i = 0; i < 11; i++) {
                JSONObject f = new JSONObject();
                f.put("id", user().getString("id") + "-" + i);
                f.put("userId", user().getString("id"));
                f.put("content", "反馈" + i);
                // Only the eleventh record gets a reply; the other ten are stored with a null
                // reply.
                f.put("reply", i == 10 ? "已处理" : null);
                AccountRoutes.feedbacks.add(f);
            }
        }
        // A refresh pull picks up the seeded records, ten to a page, and the eleventh follows the
        // load-more pull at the end.
        pull(records, true);
        waitForRows(records, 10);
        assertEquals(View.GONE, none.getVisibility());
        Host.click(find(records, "查看回复"));
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("回复：已处理", text(ShadowDialog.getLatestDialog(), R.id.replyText));
        pull(records, false);
        waitForRows(records, 11);
    }
}
