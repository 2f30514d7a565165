/*
 * Checks that the local-file screen, given a folder through the "path" intent extra, shows that
 * path and lists only the folder's audio files, newest modified first. It also checks that an
 * empty folder gives no rows and a toast.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.example.administrator.texttospeech.Host.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LocalFileActivityTest {

    @After
    public void leave() {
        Host.leave();
    }

    /**
     * Builds LocalFileActivity fully set up on the folder path and returns its decor view, so
     * lookups reach every view in the window.
     */
    private static View open(File dir) {
        Intent intent = new Intent(Host.app(), LocalFileActivity.class).putExtra("path", dir.getPath());
        return Robolectric.buildActivity(LocalFileActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void onlyTheFoldersAudioIsListedNewestFirst() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "audio");
        dir.mkdirs();
        String[] names = {"old.wav", "note.txt", "new.mp3"};
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            f.createNewFile();
            // Modification times are a second apart in array order, so new.mp3 is newest and
            // old.wav oldest; note.txt is not audio and is expected to be left out, giving two
            // rows.
            f.setLastModified(1600000000000L + i * 1000);
        }
        View screen = open(dir);
        assertEquals(dir.getPath(), text(screen, R.id.ljText));
        ListView list = Host.list(screen);
        assertEquals(2, list.getCount());
        assertEquals("new.mp3", text(list.getChildAt(0), R.id.nameText));
        assertEquals("old.wav", text(list.getChildAt(1), R.id.nameText));

        // The subfolder is created only after the first listing, so it does not appear there, and
        // it holds nothing.
        File empty = new File(dir, "empty");
        empty.mkdir();
        assertEquals(0, Host.list(open(empty)).getCount());
        assertEquals("还没有文件", Host.toast());
    }
}
