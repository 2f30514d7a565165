/*
 * Plays a list of audio works one at a time, showing the current work's text, a seek bar, and
 * elapsed and total time, with previous and next, pause, a play-mode switch and sharing. The list
 * arrives as a JSON extra and the start index as a string. play() is the hub: it resets the UI on
 * the main thread, then starts the audio on a worker thread after a one-second sleep.
 * AudioPlaybackUtil's playStart callback fills in the text and the timeline and starts
 * timelineStyle's polling thread, and playEnd picks the next index according to PlaybackMode and
 * calls play again. position, PlaybackMode and timelineJudge are volatile because worker threads
 * read and write them. Sharing first goes through a storage permission request, and the success
 * callback opens ShareDialog and then Share.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Bean.WorksList;
import com.example.administrator.texttospeech.Home.Dialog.ShareDialog;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.AudioPlaybackUtil;
import com.example.administrator.texttospeech.Util.TimeStampUtil;
import com.example.administrator.texttospeech.Util.UmengShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PlayActivity extends BaseActivity {


    ImageView LButton;
    TextView TitleText;
    TextView contentText;
    ScrollView contentScroll;
    ImageView PlaybackModeImg;
    ImageView playsImg;
    TextView playTimeText;
    SeekBar timeline;
    TextView DurationText;
    private Handler handler = new Handler();
    private AudioPlaybackUtil mAudioPlayback;
    /**
     * Index into listdata of the work now loaded. The prev and next buttons, playEnd and the share
     * callback all read or change it.
     */
    private volatile int position = 0;//当前播放位置
    private volatile int PlaybackMode = 2;//播放模式    0:顺序播放       1:随机播放     2:单首播放
    /**
     * Selects which icon playsImgClick shows next. Initialization resets it to true for each new
     * track.
     */
    private boolean playJudge = true;//播放开始还是暂停
    private List<WorksList> listdata;
    /**
     * Loop condition of the polling thread started by timelineStyle. Initialization and onDestroy
     * set it false to end that thread.
     */
    private volatile boolean timelineJudge = true;//停止时间轴判断

    /**
     * The list travels as a JSON string. The index is passed as a String and parsed with
     * Integer.parseInt in onCreate, so it must be decimal digits such as "3" and must lie inside
     * the list.
     */
    public static void startPlayActivity(Context context, List<WorksList> mlist, String mposition) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("listdata", JSON.toJSONString(mlist));
        intent.putExtra("position", mposition);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("合成语音");
        LButton.setImageResource(R.mipmap.home_backw);
        mAudioPlayback = new AudioPlaybackUtil();
        listdata = JSON.parseArray(getIntent().getStringExtra("listdata"), WorksList.class);
        position = Integer.parseInt(getIntent().getStringExtra("position"));
        timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {//滑到 x 秒
                int progress = seekBar.getProgress();
                mAudioPlayback.seekTo(progress * 1000);
            }
        });
        // Defers the first play() until the scroll view's queued work runs, rather than starting
        // inside onCreate.
        contentScroll.post(new Runnable() {
            @Override
            public void run() {
                play();
            }
        });
    }

    public void left_buttonClick() {
        finish();
    }

    /**
     * Wraps backwards: index 0 in a 5-item list becomes 4.
     */
    public void lastSongImgClick() {
        if (position > 0) {
            position--;
        } else {
            position = listdata.size() - 1;
        }
        play();
    }

    /**
     * Wraps forwards: index 4 in a 5-item list becomes 0.
     */
    public void nextSongImgClick() {
        if ((position + 1) < listdata.size()) {
            position++;
        } else {
            position = 0;
        }
        play();
    }

    /**
     * Cycles 0 → 1 → 2 → 0. The mode only takes effect in playEnd, when a track finishes.
     */
    public void PlaybackModeImgClick() {
        if (PlaybackMode == 0) {  //顺序->随机
            PlaybackMode = 1;
            PlaybackModeImg.setImageResource(R.mipmap.img_random);
        } else if (PlaybackMode == 1) { //随机-> 单首
            PlaybackMode = 2;
            PlaybackModeImg.setImageResource(R.mipmap.img_single);
        } else if (PlaybackMode == 2) {    //单首-> 顺序
            PlaybackMode = 0;
            PlaybackModeImg.setImageResource(R.mipmap.img_order);
        }
    }

    /**
     * The icon changes only when the player calls back ispause. The player itself decides whether
     * this pauses or resumes.
     */
    public void playsImgClick() {
        mAudioPlayback.pause(new AudioPlaybackUtil.AudioPlaybackPause() {
            @Override
            public void ispause() {
                if (playJudge) {
                    playsImg.setImageResource(R.drawable.img_plays);
                } else {
                    playsImg.setImageResource(R.drawable.img_plays2);
                }
                playJudge = !playJudge;
            }
        });
    }

    public void playshareImgClick() {
        requestPermission();
    }

    /**
     * If both storage permissions are already held, the request goes straight to PermissionGen
     * with code 1754. Otherwise an explanation dialog comes first, its "next" button sends the
     * same request, and "cancel" does nothing.
     */
    private void requestPermission() {
        if (PermissionUtils.hasSelfPermissions(this,
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE)) {
            PermissionGen.needPermission(this, 1754,
                    new String[]{
                            WRITE_EXTERNAL_STORAGE,
                            READ_EXTERNAL_STORAGE
                    });
        } else {
            showPermissionDialog(new PermissionRequest() {
                @Override
                public void proceed() {
                    PermissionGen.needPermission(PlayActivity.this, 1754,
                            new String[]{
                                    WRITE_EXTERNAL_STORAGE,
                                    READ_EXTERNAL_STORAGE
                            });
                }

                @Override
                public void cancel() {
                }

            });
        }
    }

    /**
     * PermissionGen routes a grant for code 1754 here. The chosen platform is shared with the
     * current work, and the content string from the dialog is not used.
     */
    @PermissionSuccess(requestCode = 1754)
    public void permissionSuccess() {
        ShareDialog mShareDialog = new ShareDialog(this, new ShareDialog.hd() {
            @Override
            public void hdff(SHARE_MEDIA target, final String content) {
                Share(target, listdata.get(position));
            }
        });
        mShareDialog.show();
    }

    @PermissionFail(requestCode = 1754)
    public void permissionFail() {
        Toast.makeText(this, "缺少存储权限，该功能暂时无法使用", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to PermissionGen is what triggers the annotated success and fail methods
        // above.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void play() {
        // UI reset and title update posted to the main thread. The worker below sleeps one second
        // before playing, so this reset normally runs first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Null view fields mean the screen's bindings are gone, so nothing is updated.
                if (TitleText == null) {
                    return;

                }
                TitleText.setText(listdata.get(position).getName());
                Initialization();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {

                }
                // A screen left during the wait starts no track.
                if (TitleText == null) {
                    return;
                }
                try {
                    // An IOException from play is only printed; that track then never starts and
                    // no playEnd follows.
                    mAudioPlayback.play(listdata.get(position).getResultUrl(), new AudioPlaybackUtil.AudioPlaybackPlay() {
                        @Override
                        public void playStart() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Only timeline is checked here; the other views are used as
                                    // if they are still bound.
                                    if (timeline == null) {
                                        return;
                                    }
                                    // Text starting with "[" and ending with "]" is read as a JSON
                                    // array of lines. For example, ["a","b"] shows "\n\na\n\nb"; text
                                    // that isn't JSON, such as [a], is one line.
                                    if (listdata.get(position).getText() != null && listdata.get(position).getText().length() >= 2 && "[".equals(listdata.get(position).getText().substring(0, 1)) && "]".equals(listdata.get(position).getText().substring(listdata.get(position).getText().length() - 1, listdata.get(position).getText().length()))) {
                                        List<String> mList;
                                        try {
                                            mList = JSON.parseArray(listdata.get(position).getText(), String.class);
                                        } catch (JSONException e) {
                                            mList = Collections.singletonList(listdata.get(position).getText());
                                        }
                                        for (String line : mList) {
                                            if (contentText != null) {
                                                contentText.setText(contentText.getText() + "\n\n" + line);
                                            } else {
                                                // Stops appending if contentText is cleared partway
                                                // through the list.
                                                break;
                                            }
                                        }
                                    } else if (listdata.get(position).getText() != null) {
                                        contentText.setText(listdata.get(position).getText());
                                    } else {
                                        contentText.setText("没有内容");
                                    }

                                    // Max is the duration in whole seconds, truncated: 125400 ms
                                    // gives 125. The polling thread writes progress in the same
                                    // unit.
                                    timeline.setMax((int) (mAudioPlayback.getDuration() / 1000));
                                    timeline.setProgress(0);
                                    timeline.setEnabled(true);
                                    playsImg.setImageResource(R.drawable.img_plays2);
                                    DurationText.setText(new TimeStampUtil().formatMinutesSeconds((int) (mAudioPlayback.getDuration() / 1000)));
                                    timelineStyle();
                                }
                            });

                        }

                        @Override
                        public void playEnd() {
                            // Mode 0 advances with wrap-around. Mode 1 picks any index, which can
                            // repeat the same track. Mode 2 leaves position unchanged, so the same
                            // track replays. Each case then restarts through play().
                            if (PlaybackMode == 0) {  //顺序
                                if ((position + 1) < listdata.size()) {
                                    position++;
                                } else {
                                    position = 0;
                                }
                            } else if (PlaybackMode == 1) { //随机
                                // Math.random() is in [0, 1), so the cast truncates into
                                // 0..size-1. With size 4 and 0.9 this gives index 3.
                                position = (int) (Math.random() * listdata.size());
                            } else if (PlaybackMode == 2) {    //单首
                            }
                            play();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Clears the text, icons and times for the next track. Setting timelineJudge false ends any
     * polling thread left from the previous track.
     */
    private void Initialization() {
        playJudge = true;
        contentText.setText("");
        playsImg.setImageResource(R.drawable.img_plays);
        timeline.setProgress(0);
        playTimeText.setText("00:00");
        DurationText.setText("00:00");
        timelineJudge = false;
    }

    /**
     * 刷新时间轴
     */
    private void timelineStyle() {
        // Set true before the thread starts, so the loop's first check passes.
        timelineJudge = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls every 100 ms while the flag is set, playback has not reached the end, and
                // at least one of the two views is still bound. Each pass posts the elapsed
                // seconds to the main thread.
                while (timelineJudge && mAudioPlayback.getDuration() > mAudioPlayback.getCurrentPosition() && (playTimeText != null || timeline != null)) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (playTimeText != null) {
                                playTimeText.setText(new TimeStampUtil().formatMinutesSeconds((int) (mAudioPlayback.getCurrentPosition() / 1000)));
                            }
                            if (timeline != null) {
                                timeline.setProgress((int) (mAudioPlayback.getCurrentPosition() / 1000));
                            }
                        }
                    });
                }
                // Once the loop ends, the times and the icon go back to their idle state. This
                // returns early only when both views are null.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (playTimeText == null && timeline == null) {
                            return;
                        }
                        timeline.setProgress(0);
                        playTimeText.setText("00:00");
                        DurationText.setText("00:00");
                        playsImg.setImageResource(R.drawable.img_plays);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the audio, then clears the flag so the polling loop exits at its next check.
        mAudioPlayback.stop();
        timelineJudge = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 分享
     */
    private void Share(SHARE_MEDIA target, WorksList mWorksList) {
        UmengShareUtil mUmengShareUtil = new UmengShareUtil(this);
        mUmengShareUtil.setUrl(mWorksList.getResultUrl());
        mUmengShareUtil.setTitle(mWorksList.getName());
        mUmengShareUtil.setThumb(R.mipmap.home_logo);
        String ss;
        // Type 1 is labelled synthesized audio and 2 recorded audio; any other value is labelled
        // multi-voice production.
        if (mWorksList.getType() == 1) {
            ss = "合成音频";
        } else if (mWorksList.getType() == 2) {
            ss = "录制音频";
        } else {
            ss = "多人语音制作";
        }
        mUmengShareUtil.setDescription("作品类型:" + ss);
        mUmengShareUtil.Share(target);
    }

    /**
     * Explains why storage access is needed. The positive button calls proceed and the negative
     * button calls cancel on the given request.
     */
    public void showPermissionDialog(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("使用此功能需要读写权限，用来分享，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

}
