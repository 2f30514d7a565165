/*
 * Loads an audio file into a clipping view and a MediaPlayer. go(path) checks that the file
 * exists, then decodes it into a SoundFile on a background thread while a progress dialog is
 * shown. Back on the main thread, it prepares the player, sets the clip view's range in whole
 * seconds, seeks to the clip start and hands over the waveform. startTime and endTime read the
 * clip bounds in those same second units. The player is created in operation and released in
 * onDestroyView, so go must run while the view exists.
 */
package com.example.administrator.texttospeech.Home.Fragment;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseFragment;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.ToastUtil;
import com.normebex.audioclip.ClipsFrameLayout;
import com.normebex.audioclip.soundfile.SoundFile;

import java.io.File;

public class AddBgMusicFragment extends BaseFragment {

    /**
     * Both view fields are filled by AddBgMusicFragment_ViewBinding.
     */
    ClipsFrameLayout clipsFrameLayout;
    TextView tvDuration;

    private MediaPlayer mp;
    private File file;
    private SoundFile soundFile;

    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_add_bg_music;
    }

    @Override
    public void operation(View view) {
        mp = new MediaPlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player goes with its view; the next view gets a new one from operation().
        mp.release();
    }

    @Override
    public void LazyLoad() {

    }

    /**
     * Returns the clip start in seconds, the unit that is multiplied by 1000 wherever the player
     * seeks.
     */
    public int startTime() {
        return clipsFrameLayout.getStartClips();
    }

    public int endTime() {
        return clipsFrameLayout.getEndClips();
    }

    public void go(String path) {
        file = new File(path);
        if (!file.exists()) {
            new ToastUtil(getContext()).getToast(false, "文件不存在").show();
            return;
        }

        // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
        ProgressDialog pd = new ProgressDialog(getContext());
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setTitle("Loading...");
        pd.setCancelable(false);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                pd.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    SoundFile.ProgressListener listener = new SoundFile.ProgressListener() {
                        @Override
                        public boolean reportProgress(double frac) {
                            // Converts the decode fraction to dialog progress. For example, a
                            // fraction of 0.25 with a max of 100 sets 25. Returning true lets
                            // decoding continue.
                            pd.setProgress((int) (pd.getMax() * frac));
                            return true;
                        }
                    };
                    soundFile = SoundFile.create(file.getAbsolutePath(), listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                try {
                    pd.dismiss();
                    // The player is reused for each track: back to idle before the new source.
                    mp.reset();
                    mp.setDataSource(file.getAbsolutePath());
                    mp.prepare();
                    // The duration is converted from milliseconds to whole seconds by truncation.
                    // For example, 185400 ms becomes 185, which is shown as "3:05".
                    int duration = mp.getDuration() / 1000;
                    clipsFrameLayout.setMaxProgress(duration);
                    clipsFrameLayout.setProgress(clipsFrameLayout.getStartClips());
                    tvDuration.setText(getFormatTime(duration));

                    // Clip positions are in seconds, while seekTo takes milliseconds.
                    mp.seekTo(clipsFrameLayout.getStartClips() * 1000);

                    clipsFrameLayout.setStartClipsTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Only when the start handle is released does playback pause and snap
                            // both the view's progress and the player back to the new clip start.
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                if (mp.isPlaying()) {
                                    mp.pause();
                                }
                                clipsFrameLayout.setProgress(clipsFrameLayout.getStartClips());
                                mp.seekTo(clipsFrameLayout.getProgress() * 1000);
                            }
                            // Returning false leaves the touch unconsumed, so the clip view still
                            // handles the drag itself.
                            return false;
                        }
                    });
                    clipsFrameLayout.setSoundFile(soundFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Formats a number of seconds as m:ss, so 65 becomes "1:05" and an hour or more keeps counting
     * minutes ("62:05").
     */
    public String getFormatTime(int time) {
        // Integer division gives the minutes, and %02d pads the seconds to two digits.
        return String.format("%d:%02d", time / 60, time % 60);
    }
}
