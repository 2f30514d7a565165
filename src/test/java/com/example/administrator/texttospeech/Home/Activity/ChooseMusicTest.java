/*
 * Tests the music chooser reached from the background-music screen: online tracks paged and
 * filtered by category, downloading and using a track so it joins the history, two downloads at
 * once, collecting and uncollecting, a collect answer arriving after a category switch, and local
 * files filtered by name and previewed. Pages 0, 1 and 2 are the online, history and local lists,
 * and rows are found by position or track name through MusicHost helpers. Waits poll the adapter
 * count or row views, since lists fill from asynchronous answers.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.media.WavFile;

import static com.example.administrator.texttospeech.MusicHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseMusicTest {

    @After
    public void leave() {
        Host.leave();
    }

    private static void count(ListView list, int n) {
        // Waits for the adapter count, not child views, so rows that are not laid out still count.
        Host.waitFor(() -> list.getAdapter().getCount() == n);
    }

    @Test
    public void onlineTracksPageByCategoryAndADownloadedTrackIsPickedIntoTheHistory() throws Exception {
        AddBgMusicActivity add = addBgMusic(signedIn(), "你好");
        ChooseMusicActivity choose = choose(add);
        ListView list = page(choose, 0);
        count(list, 10);
        list.setSelection(9);
        row(list, 0); // laid out at its end
        // Dragging the list up loads the next page, bringing it from 10 to 12.
        Host.drag(choose.findViewById(R.id.smartRefreshLayout), 100, 300, 0, -250);
        count(list, 12);
        RecyclerView categories = (RecyclerView) choose.findViewById(R.id.recyclerView);
        Host.click(categories.getChildAt(1), R.id.nameText);
        // The second category holds four tracks.
        count(list, 4);
        View row = row(list, "跳跳糖");
        Host.click(row, R.id.downloadText);
        // The row is looked up again, since list rows can be rebound while the download runs.
        Host.waitFor(() -> row(list, "跳跳糖").findViewById(R.id.useText).getVisibility() == View.VISIBLE);
        File file = new File(Environment.getExternalStorageDirectory(), "music_13.wav");
        // The downloaded file's data is 8 * 22050 * 2 = 352800 bytes.
        assertEquals(8 * 22050 * 2, WavFile.read(file).dataLength);
        Host.click(row(list, "跳跳糖"), R.id.useText);
        // Using a track finishes the chooser with result code 2, which answer then passes back to
        // the music screen.
        assertEquals(2, shadowOf(choose).getResultCode());
        assertTrue(choose.isFinishing());
        answer(choose, add);
        Host.waitFor(() -> "跳跳糖".equals(Host.text(add, R.id.bgmicText)));
        ChooseMusicActivity again = choose(add);
        Host.click(again, R.id.historyText);
        // The used track is the one entry in the history.
        count(page(again, 1), 1);
        assertNotNull(row(page(again, 1), "跳跳糖"));
    }

    @Test
    public void twoDownloadsAtOnceEachEndOnTheirOwnRow() throws Exception {
        ListView list = page(choose(addBgMusic(signedIn(), "你好")), 0);
        count(list, 10);
        View first = row(list, 0).findViewById(R.id.downloadText), second = row(list, 1).findViewById(R.id.downloadText);
        // Both downloads start before either ends; each row must then show its own use button.
        first.performClick();
        second.performClick();
        Host.waitFor(() -> row(list, 0).findViewById(R.id.useText).getVisibility() == View.VISIBLE
                && row(list, 1).findViewById(R.id.useText).getVisibility() == View.VISIBLE);
    }

    private static boolean collected(ListView list, String name) {
        // A row counts as collected when its icon is the filled favourite image.
        return Host.image(row(list, name), R.id.CollectionImg) == R.mipmap.home_img_fav;
    }

    @Test
    public void aTrackIsCollectedAndUncollected() throws Exception {
        ChooseMusicActivity choose = choose(addBgMusic(signedIn(), "你好"));
        ListView online = page(choose, 0);
        count(online, 10);
        Host.click(row(online, "微风"), R.id.CollectionImg);
        Host.waitFor(() -> collected(online, "微风"));
        Host.click(choose, R.id.historyText);
        ListView mine = page(choose, 1);
        // On the history page, the collection filter lists only collected tracks.
        Host.click(pageView(choose, 1), R.id.CollectionText);
        count(mine, 1);
        assertTrue(collected(mine, "微风"));
        Host.click(row(mine, "微风"), R.id.CollectionImg);
        // Uncollecting from that list clears the icon.
        Host.waitFor(() -> !collected(mine, "微风"));
    }

    @Test
    public void aCollectAnsweredAfterACategorySwitchLeavesTheNewRowsAlone() throws Exception {
        ChooseMusicActivity choose = choose(addBgMusic(signedIn(), "你好"));
        ListView online = page(choose, 0);
        count(online, 10);
        // The collect tap and the category switch happen before the collect answer arrives; the
        // new rows must not take its mark.
        row(online, 1).findViewById(R.id.CollectionImg).performClick();
        Host.click(((RecyclerView) choose.findViewById(R.id.recyclerView)).getChildAt(1), R.id.nameText);
        count(online, 4);
        assertFalse(collected(online, "小火车"));
    }

    @Test
    public void localFilesAreFilteredByNameAndPreviewed() throws Exception {
        AddBgMusicActivity add = addBgMusic(signedIn(), "你好");
        File rain = song("雨声.wav", 2);
        song("海浪.wav", 2);
        ChooseMusicActivity choose = choose(add);
        Host.click(choose, R.id.localText);
        ListView local = page(choose, 2);
        EditText search = (EditText) pageView(choose, 2).findViewById(R.id.searchEdit);
        count(local, 2);
        search.setText("雨");
        // Filtering by 雨 leaves only 雨声.wav.
        count(local, 1);
        Host.click(row(local, "雨声.wav"), R.id.playImg);
        // Playing a local track plays its file, and a second tap stops it.
        assertEquals(rain.getPath(), playing());
        Host.click(row(local, "雨声.wav"), R.id.playImg);
        assertNull(playing());
    }

    @Test
    public void aLocalTrackInTheHistoryCanNeitherBePlayedNorCollected() throws Exception {
        AddBgMusicActivity add = addBgMusic(signedIn(), "你好");
        song("雨声.wav", 2);
        pickLocal(add, "雨声.wav");
        ChooseMusicActivity choose = choose(add);
        Host.click(choose, R.id.historyText);
        ListView history = page(choose, 1);
        count(history, 1);
        Host.click(row(history, "雨声.wav"), R.id.playImg);
        // A local track in the history has no playable resource, so it is refused with a toast and
        // nothing plays.
        assertEquals("资源缺失，无法播放", Host.toast());
        assertNull(playing());
        Host.click(row(history, "雨声.wav"), R.id.CollectionImg);
        // Only tracks from the library can be collected, so the icon stays unfilled.
        Host.waitForToast("只能收藏曲库中的音乐");
        assertFalse(collected(history, "雨声.wav"));
    }
}
