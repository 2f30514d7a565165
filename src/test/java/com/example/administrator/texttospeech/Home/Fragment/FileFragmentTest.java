/*
 * Exercises the works tab of AppActivity for a user signed in before each test. It covers the
 * examples shown when there are no works, paging and refreshing of saved works, and each export
 * choice: sharing, QR code, link, mail and download. It also covers downloading a file whose name
 * has no dot, storage permission asked on the activity, and deleting works until the examples
 * return. Works.save puts works on the server, Works.fileTab opens the tab, and export taps the
 * first row's export button and then one choice in its dialog.
 */
package com.example.administrator.texttospeech.Home.Fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.texttospeech.Home.Activity.*;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Works;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import standin.server.Wav;

import static com.example.administrator.texttospeech.Host.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileFragmentTest {

    @After
    public void leave() {
        Host.leave();
    }
    /**
     * Replaced before each test by the screen returned from Host.signedIn.
     */
    private AppActivity app;

    @Before
    public void signIn() {
        app = Host.signedIn();
    }

    @Test
    public void aUserWithoutWorksSeesTheExamplesAndPlaysOne() {
        View tab = Works.fileTab(app);
        // With no works of their own, the user sees five examples. Three are shown collapsed, and
        // MoreView toggles between all five and three.
        assertEquals("演示示例（5）", text(tab, R.id.ExampleNumText));
        assertEquals(3, list(tab).getCount());
        Host.click(tab, R.id.MoreView);
        assertEquals("收起", text(tab, R.id.MoreText));
        assertEquals(5, list(tab).getCount());
        Host.click(tab, R.id.MoreView);
        assertEquals("查看更多", text(tab, R.id.MoreText));
        assertEquals(3, list(tab).getCount());

        // Tapping the second example switches its icon to the playing image. After 30 s of virtual
        // time the playback has ended and the icon is back to the play image.
        Host.click(list(tab).getChildAt(1));
        assertEquals(R.drawable.home_playbutton2, Host.image(list(tab).getChildAt(1), R.id.playImg));
        Host.idleFor(30000);
        assertEquals(R.drawable.img_playbutton, Host.image(list(tab).getChildAt(1), R.id.playImg));

        Host.click(tab, R.id.right_button);
        Host.next(AudioSynthesisActivity.class);
    }

    @Test
    public void worksArePagedAndRefreshed() throws Exception {
        for (int i = 1; i <= 12; i++) {
            Works.save(false, "作品" + i, 1, 1, "字");
        }
        View tab = Works.fileTab(app);
        assertEquals("我的作品（12）", text(tab, R.id.ExampleNumText));
        // The expand control is hidden for the user's own works, which are paged instead.
        assertEquals(View.GONE, tab.findViewById(R.id.MoreView).getVisibility());
        ListView list = list(tab);
        // Twelve works give a first page of ten rows. Pulling up loads the remaining two, and
        // pulling down refreshes back to the first ten.
        assertEquals(10, list.getCount());
        Host.pull(list, false);
        Host.waitForRows(list, 12);
        Host.pull(list, true);
        Host.waitForRows(list, 10);
        // The newest work comes first.
        assertEquals("作品12", text(list.getChildAt(0), R.id.nameText));
    }

    /** 导出 on the first work, then the choice in the export dialog. */
    private void export(View tab, int choice) {
        Host.click(list(tab).getChildAt(0), R.id.exportText);
        Host.click(ShadowDialog.getLatestDialog().findViewById(choice));
    }

    @Test
    public void exportSharesMakesAQrCodeAndCopiesTheLink() throws Exception {
        String url = Works.save(false, "作品甲", 2, 1, "字");
        View tab = Works.fileTab(app);
        export(tab, R.id.qqText);
        // The started intent is a chooser, and the real send intent is carried inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the name, a type line and the work's URL, each on its own line.
        assertEquals("作品甲\n作品类型:录制音频\n" + url, send.getStringExtra(Intent.EXTRA_TEXT));

        export(tab, R.id.qrText);
        GetQrActivity qr = Host.next(GetQrActivity.class);
        Host.click(qr, R.id.okText);
        assertEquals("保存成功", Host.toast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "yingtan").listFiles();
        // The QR image is saved into the "yingtan" folder as a non-empty .jpg.
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);

        export(tab, R.id.linkText);
        GetQrActivity link = Host.next(GetQrActivity.class);
        assertEquals(url, text(link, R.id.ljText));
        Host.click(link, R.id.okText);
        assertEquals("复制成功", Host.toast());
        assertEquals(url, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void exportMailsTheWorkAndDownloadsIt() throws Exception {
        String url = Works.save(false, "作品乙", 1, 1, "字");
        View tab = Works.fileTab(app);
        export(tab, R.id.exportText);
        ExportActivity mail = Host.next(ExportActivity.class);
        EditText address = mail.findViewById(R.id.yxEdit);
        Host.click(mail, R.id.okText);
        // An empty address is refused before anything is sent.
        assertEquals("请输入邮箱", Host.toast());
        address.setText("a@b.cn");
        Host.click(mail, R.id.okText);
        Host.waitForToast("已发送到邮箱");
        // The mail shows in the server outbox as "to <address>: <name> <url>".
        assertTrue(Host.server().outbox.contains("to a@b.cn: 作品乙 " + url));

        export(tab, R.id.downloadText);
        Host.waitForToast("保存成功");
        File file = new File(Environment.getExternalStorageDirectory(), "作品乙.wav");
        // The download must match the server's file byte for byte. It is saved as the work's name
        // plus ".wav", and LocalFileActivity then opens and lists it.
        assertArrayEquals(Files.readAllBytes(Host.server().fileOf(url).toPath()), Files.readAllBytes(file.toPath()));
        LocalFileActivity local = Host.next(LocalFileActivity.class);
        assertEquals("作品乙.wav", text(list(local.getWindow().getDecorView()).getChildAt(0), R.id.nameText));
    }

    @Test
    public void aWorkWhoseFileNameHasNoDotIsDownloaded() throws Exception {
        File audio = Host.server().scratch(".wav");
        Wav.silence(8000, 1).write(audio);
        Map<String, String> work = new HashMap<>();
        work.put("name", "作品丁");
        work.put("type", "1");
        // The file is published under a name without a dot, so the downloaded copy takes the
        // work's name with no extension added.
        work.put("resultUrl", Host.server().publish(audio, "a"));
        work.put("text", "[\"字\"]");
        Host.saveWork(work, false);
        export(Works.fileTab(app), R.id.downloadText);
        Host.waitForToast("保存成功");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "作品丁").isFile());
    }

    @Test
    public void storageAskedOnTheActivityReachesTheTab() throws Exception {
        Works.save(false, "作品丙", 1, 1, "字");
        View tab = Works.fileTab(app);
        Works.denyStorage();
        Host.click(list(tab).getChildAt(0));
        // The permission answer goes to the activity, and the tab must still act on it: a refusal
        // shows a toast, and a grant on the second tap opens PlayActivity.
        Host.answerPermissions(app, false);
        assertEquals("缺少存储权限，该功能无法使用", Host.toast());
        Host.click(list(tab).getChildAt(0));
        Host.answerPermissions(app, true);
        assertEquals(PlayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingWorksEmptiesTheListThenShowsTheExamples() throws Exception {
        Works.save(false, "旧作", 1, 1, "字");
        Works.save(false, "新作", 1, 1, "字");
        View tab = Works.fileTab(app);
        // Rows are newest first, so deleting the top row leaves the older work.
        Host.click(list(tab).getChildAt(0), R.id.deleteText);
        Host.waitForRows(tab, 1);
        assertEquals("旧作", text(list(tab).getChildAt(0), R.id.nameText));
        Host.pull(list(tab), true);
        // After a refresh the header counts the one remaining work. Deleting that work brings back
        // the five examples.
        Host.waitFor(() -> text(tab, R.id.ExampleNumText).equals("我的作品（1）"));
        Host.click(list(tab).getChildAt(0), R.id.deleteText);
        Host.waitFor(() -> text(tab, R.id.ExampleNumText).equals("演示示例（5）"));
    }
}
