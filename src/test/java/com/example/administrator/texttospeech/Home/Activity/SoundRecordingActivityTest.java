/*
 * Records audio through SoundRecordingActivity and follows the file: the row it gets in the list,
 * deleting it, making it into a work with background music, and refused permissions or a file
 * removed before playback. record and make are the steps the tests share, and MusicHost's static
 * helpers are imported for rows, dialogs, tabs and sample files. Recordings are read from the
 * "Record" folder of external storage.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.texttospeech.Home.Dialog.SoundRecordingDialog;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static android.Manifest.permission.*;
import static com.example.administrator.texttospeech.MusicHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoundRecordingActivityTest {

    @After
    public void leave() {
        Host.leave();
    }

    /** 录制音频 from the Home tab, 开始录音, about two seconds, 停止录音: the list with its one row. */
    private static ListView record(AppActivity app) throws Exception {
        // Opens the recording screen from the app's Home tab, then taps the record control in the
        // dialog twice, with about two seconds between the taps.
        Host.click(app, R.id.luzhiView);
        SoundRecordingActivity screen = Host.next(SoundRecordingActivity.class);
        Host.click(screen, R.id.SoundRecordingButton);
        tapInDialog(R.id.recordText);
        // Both the virtual clock and real time pass before the timer is read. After 2.5 s of clock
        // time the dialog must show "00:02".
        Host.idleFor(2500);
        Thread.sleep(300);
        assertEquals("00:02", Host.text(ShadowDialog.getLatestDialog(), R.id.timeText));
        tapInDialog(R.id.recordText);
        ListView list = Host.list(screen);
        // Stopping adds a row asynchronously, so this waits until the list holds exactly one row.
        Host.waitFor(() -> list.getAdapter().getCount() == 1);
        return list;
    }

    private static File[] recordings() {
        // File.listFiles returns null when the folder does not exist, so callers index into the
        // result only after a recording has been made.
        return new File(Environment.getExternalStorageDirectory(), "Record").listFiles();
    }

    /** The row's 制作, then 下一步. */
    private static AddBgMusicActivity make(ListView list) {
        // Opens the first row's making screen, then takes the next step to reach
        // AddBgMusicActivity.
        Host.click(row(list, 0), R.id.MakeText);
        Host.click(Host.next(MakingAudioActivity.class), R.id.right_button);
        return Host.next(AddBgMusicActivity.class);
    }

    @Test
    public void aRecordingIsListedWithDateAndLengthAndDeletedFromStorageAndList() throws Exception {
        ListView list = record(signedIn());
        File[] files = recordings();
        assertEquals(1, files.length);
        View row = row(list, 0);
        // The row must show the file's own name, a timestamp in the yyyy-MM-dd HH:mm:ss pattern,
        // and a length of 00:00:02 for the two-second take.
        assertEquals(files[0].getName(), Host.text(row, R.id.nameText));
        assertTrue(Host.text(row, R.id.timeText).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("00:00:02", Host.text(row, R.id.DurationText));
        Host.click(row, R.id.deleteText);
        // Deleting removes both the file on storage and the row.
        assertFalse(files[0].exists());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aRecordingMadeIntoAWorkIsItsVoiceInPreviewAndSave() throws Exception {
        AppActivity app = signedIn();
        AddBgMusicActivity add = make(record(app));
        File recording = recordings()[0];
        Host.click(add, R.id.playButtonImg);
        // Playback has started once the timeline is enabled. The audio just played must then be as
        // long as the recording itself.
        Host.waitFor(add.findViewById(R.id.timeline)::isEnabled);
        assertEquals(Host.lengthOf(recording.getPath()), Host.lengthOf(Host.lastSource()));
        Host.click(add, R.id.right_button);
        tapInDialog(R.id.okText);
        backToTabs(app);
        // replace turns "x.wav" into "x] [录制音频]", and the leading "[" completes "[x] [录制音频]", the
        // text the saved work must show.
        Host.waitFor(() -> Host.describe(app).contains("[" + recording.getName().replace(".wav", "] [录制音频]")));
    }

    @Test
    public void refusedPermissionsOrAGoneRecordingLeaveNothingRecordedDownloadedOrPlayed() throws Exception {
        AppActivity app = signedIn();
        // With every permission the recorder and the downloads need denied, both paths must stop
        // before doing anything.
        shadowOf(Host.app()).denyPermissions(RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Host.click(app, R.id.luzhiView);
        SoundRecordingActivity screen = Host.next(SoundRecordingActivity.class);
        Host.click(screen, R.id.SoundRecordingButton);
        Host.answerPermissions(screen, false);
        assertEquals("缺少权限，该功能暂时无法使用", Host.toast());
        // No recording dialog opens after the refusal.
        assertFalse(ShadowDialog.getLatestDialog() instanceof SoundRecordingDialog);
        ChooseMusicActivity choose = choose(addBgMusic(app, "你好"));
        ListView online = page(choose, 0);
        Host.waitFor(() -> online.getAdapter().getCount() > 0);
        Host.click(row(online, "晨光"), R.id.downloadText);
        Host.answerPermissions(choose, false);
        assertEquals("缺少存储权限，该功能无法使用", Host.toast());
        // A refused download leaves the button reading "下载" and writes no file.
        assertEquals("下载", Host.text(row(online, "晨光"), R.id.downloadText));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "music_1.wav").exists());

        // Writes a one-second file into the Record folder so the list has a row to make into a
        // work. The file is then deleted before playback.
        File gone = song("Record/旧录音.wav", 1);
        Host.click(app, R.id.luzhiView);
        AddBgMusicActivity add = make(Host.list(Host.next(SoundRecordingActivity.class)));
        assertTrue(gone.delete());
        Host.click(add, R.id.playButtonImg);
        Host.waitForToast("缺少录音文件");
        // A missing file raises a toast, and the timeline stays disabled because playback never
        // starts.
        assertFalse(add.findViewById(R.id.timeline).isEnabled());
    }
}
