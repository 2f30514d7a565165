/*
 * Exercises the drafts list, reached either from the Home tab's right button or from the Me tab,
 * on drafts stored through Works.save. The tests cover paging at ten rows, keyword search, and the
 * rename and delete items shown by a left swipe. They also check that tapping a draft reopens it
 * in the single-voice editor. Each test starts signed in, and Host.leave clears state after it.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Works;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.example.administrator.texttospeech.Host.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DraftsActivityTest {

    @After
    public void leave() {
        Host.leave();
    }

    /** A left swipe on the row, then a tap on the menu item it shows. */
    private static void swipeAndTap(View row, int item) {
        // The drag starts 5 px inside the right edge at mid-height and moves by 10 - width, so it
        // ends 5 px from the left edge; for a 400 px row, that is from x 395 to x 5.
        Host.drag(row, row.getWidth() - 5, row.getHeight() / 2f, 10 - row.getWidth(), 0);
        // Lets the swipe settle for 500 ms so the menu item is laid out before it is looked up and
        // clicked.
        Host.idleFor(500);
        Host.click(row.findViewById(item));
    }

    @Test
    public void draftsFromTheHomeTabArePagedAndSearched() throws Exception {
        AppActivity app = Host.signedIn();
        // Eleven drafts against pages of ten, so the eleventh row only appears after the load-more
        // pull below.
        for (int i = 1; i <= 11; i++) {
            Works.save(true, "草稿" + i, 3, 1, "字");
        }
        Host.click(app, R.id.right_button);
        DraftsActivity screen = Host.next(DraftsActivity.class);
        ListView list = Host.waitForRows(screen, 10);
        Host.pull(list, false);
        Host.waitForRows(screen, 11);
        EditText search = screen.findViewById(R.id.searchEdit);
        // "草稿1" matches 草稿1, 草稿10 and 草稿11, hence three rows; the first row is 草稿11, the last of
        // them saved.
        search.setText("草稿1");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitForRows(screen, 3);
        assertEquals("草稿11", text(list.getChildAt(0), R.id.nameText));
    }

    @Test
    public void aSwipedDraftIsRenamedOrDeletedAndATapReopensIt() throws Exception {
        AppActivity app = Host.signedIn();
        Works.save(true, "合成稿", 1, 1, "你好");
        Works.save(true, "多人稿", 3, 1, "甲", "乙");
        Host.click(app, R.id.meText);
        Host.click(app, R.id.cgView);
        DraftsActivity screen = Host.next(DraftsActivity.class);
        // Both drafts must be listed before the first row is swiped and deleted, which leaves one.
        ListView list = Host.waitForRows(screen, 2);
        swipeAndTap(list.getChildAt(0), R.id.deleteText);
        Host.waitForRows(screen, 1);

        swipeAndTap(list.getChildAt(0), R.id.renameText);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(dialog).getView();
        // A name of only a space is refused with a toast, and the rename is then started again
        // from a fresh swipe.
        name.setText(" ");
        Host.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("请输入名称", Host.toast());
        swipeAndTap(list.getChildAt(0), R.id.renameText);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("新名");
        Host.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The list is refreshed and polled until its single row carries the new name, so the
        // rename has to survive a reload.
        Host.pull(list, true);
        Host.waitFor(() -> list.getCount() == 1 && text(list.getChildAt(0), R.id.nameText).equals("新名"));

        // The remaining draft has the text 你好, saved by the first save call, and tapping its
        // content opens AudioSynthesisActivity with that text.
        Host.click(list.getChildAt(0), R.id.contentView);
        AudioSynthesisActivity editor = Host.next(AudioSynthesisActivity.class);
        Host.waitFor(() -> text(editor, R.id.contentEdit).equals("你好"));
    }
}
