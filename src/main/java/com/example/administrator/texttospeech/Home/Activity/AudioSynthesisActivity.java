/*
 * Runs the screen where the user types text, picks a voice from a horizontal list, sets volume,
 * speech rate and pause markers, previews the synthesized audio and moves on to the
 * background-music step. onCreate loads the voice list through the presenter. When an "id" extra
 * is present, getWorks fills the editor and the shared httpdata map from a saved work. getHttpData
 * builds the request map from RobotId, volume, spechrate and the text, and both the preview (hcyp)
 * and the next step use it. During a preview a background thread polls the playback position and
 * posts timeline updates through handler; timelineJudge and playButtonImgjudge tie the thread, the
 * play button and playback end together.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.HcypBean;
import com.example.administrator.texttospeech.Bean.RobotListBean;
import com.example.administrator.texttospeech.Bean.WorkDetailsBean;
import com.example.administrator.texttospeech.Home.Adapter.AudioSynthesisAdapter;
import com.example.administrator.texttospeech.Home.Dialog.PauseDialog;
import com.example.administrator.texttospeech.Home.Dialog.SpeechRateDialog;
import com.example.administrator.texttospeech.Home.Dialog.VoiceDialog;
import com.example.administrator.texttospeech.Home.Presenter.Activity.AudioSynthesisPresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.AudioPlaybackUtil;
import com.example.administrator.texttospeech.Util.TimeStampUtil;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音频合成页面
 */
public class AudioSynthesisActivity extends BaseActivity {

    /**
     * These view fields are assigned by AudioSynthesisActivity_ViewBinding and set back to null by
     * its unbind.
     */
    ImageView LButton;
    TextView text;
    TextView TitleText;
    ImageView zIcon;
    ImageView playButtonImg;
    RecyclerView recyclerView;
    EditText contentEdit;
    SeekBar timeline;
    TextView mcTineText;
    private AudioSynthesisAdapter mAudioSynthesisAdapter;
    /**
     * Backs the adapter; it is filled once from getRobotList, and onActivityResult reorders it or
     * inserts into it.
     */
    private List<RobotListBean> mdata = new ArrayList<>();
    private AudioSynthesisPresenter mAudioSynthesisPresenter;

    //网络请求参数
    private Map<String, String> httpdata = new HashMap<>();
    /**
     * Created with the activity on the main thread; the polling thread posts every view update
     * through it, so views are only touched on the main thread.
     */
    private Handler handler = new Handler();
    //播放音频
    private AudioPlaybackUtil mAudioPlayback;

    /**
     * Sent as the "volume" parameter; VoiceDialog's ok or a loaded saved work replaces the default
     * of 100.
     */
    private int volume = 100;
    /**
     * Sent as "speechRate"; SpeechRateDialog or the saved work's speechRate (parsed as an int)
     * replaces the default of 0.
     */
    private int spechrate = 0;

    /**
     * True means the next play tap starts a new synthesis; it is false while a preview is playing.
     */
    private boolean playButtonImgjudge = true;

    /**
     * Volatile because the main thread writes it and the polling thread reads it as its loop
     * condition.
     */
    private volatile boolean timelineJudge = true;//true   进度走动

    /**
     * Without an id this opens a new composition, and the first loaded voice is preselected.
     */
    public static void startAudioSynthesisActivity(Context context) {
        Intent mIntent = new Intent(context, AudioSynthesisActivity.class);
        context.startActivity(mIntent);
    }


    /**
     * With an id, getWorks loads that saved work and the first voice is not preselected.
     */
    public static void startAudioSynthesisActivity(Context context, String id) {
        Intent mIntent = new Intent(context, AudioSynthesisActivity.class);
        mIntent.putExtra("id", id);
        context.startActivity(mIntent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_audio_synthesis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAudioSynthesisPresenter = new AudioSynthesisPresenter(this, mCompositeSubscriptions);
        TitleText.setText("合成音频");
        text.setText("下一步");
        LButton.setImageResource(R.mipmap.home_backw);
        zIcon.setImageResource(R.mipmap.home_info);
        zIcon.setVisibility(View.VISIBLE);

        mAudioPlayback = new AudioPlaybackUtil();

        // The seek bar stays disabled until playStart enables it, so seeking is only possible
        // while audio is loaded.
        timeline.setEnabled(false);
        timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress counts whole seconds because the max is set to duration/1000, so
                // seeking needs milliseconds: a progress of 12 seeks to 12000 ms. Seeking happens
                // only when the drag ends.
                int i = seekBar.getProgress();
                mAudioPlayback.seekTo(i * 1000);
            }
        });
        recyclerView.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter reports the id of the voice the user taps, and that id becomes RobotId for
        // later requests.
        mAudioSynthesisAdapter = new AudioSynthesisAdapter(this, mdata, new AudioSynthesisAdapter.hd() {
            @Override
            public void hdff(Long id) {
                RobotId = id;
            }
        });
        recyclerView.setAdapter(mAudioSynthesisAdapter);
        //显示RecyclerView
        mAudioSynthesisPresenter.getRobotList(true, null, new BasePresenter.Callback() {
            @Override
            public void getData(Object t) {
                mdata.addAll((List<RobotListBean>) t);
                // The first voice is preselected only for a new composition. When re-editing, the
                // saved work's robotVoiceIds stays in httpdata until the user picks a voice.
                if (mdata.size() > 0 && getIntent().getStringExtra("id") == null) {
                    mdata.get(0).setJudge(true);
                    RobotId = mdata.get(0).getId();
                }
                mAudioSynthesisAdapter.notifyDataSetChanged();
            }
        });
        contentEdit.setHint("使用步骤：\n\n1、点击右上角下一步\n\n2、进行高级设置\n\n3、完成制作\n\n4、列表里可以导出MP3格式");
        getWorks();

    }


    /**
     * Holds the selected voice id, or null until a voice is chosen. While it is null, getHttpData
     * keeps whatever robotVoiceIds httpdata already holds.
     */
    private Long RobotId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only result code 2 for request code 100; the "bean" extra is read without a null
        // check.
        if (resultCode == 2 && requestCode == 100) {
            //获取数据
            RobotListBean bean = (RobotListBean) data.getSerializableExtra("bean");
            for (int a = 0; a < mdata.size(); a++) {
                if (mdata.get(a).getId().longValue() == bean.getId().longValue()) {
                    // Swaps two items: the inner set places item a at index 0 and returns the old
                    // first item, which the outer set puts at index a. For example, [A,B,C] with
                    // a=2 becomes [C,B,A].
                    mdata.set(a, mdata.set(0, mdata.get(a)));
                    RobotId = bean.getId();
                    mAudioSynthesisAdapter.setStyle(0);
                    // The early return keeps a voice that is already in the list from being added
                    // a second time.
                    return;
                }
            }
            // A voice that is not in the list is inserted at the front. In both branches the
            // chosen voice ends up at index 0 before setStyle(0) is called.
            mdata.add(0, bean);
            RobotId = bean.getId();
            mAudioSynthesisAdapter.setStyle(0);
        }
    }

    public void left_buttonClick() {
        finish();
    }

    public void zIconClick() {
        UseHelpActivity.startUseHelpActivity(this, "帮助");
    }

    public void gdViewClick() {
        RobotSelectionActivity.startRobotSelectionActivity(this);
    }

    public void volumeViewClick() {
        // The dialog opens at the current volume; only ok stores the new value.
        VoiceDialog volume_dialog = new VoiceDialog(this, new VoiceDialog.hd() {
            @Override
            public void ok(int volume) {
                AudioSynthesisActivity.this.volume = volume;
            }

            @Override
            public void play(int volume) {
                // 试听 is the play button's preview at the bar's volume; only 确定 keeps the volume.
                int kept = AudioSynthesisActivity.this.volume;
                AudioSynthesisActivity.this.volume = volume;
                playButtonImgClick();
                AudioSynthesisActivity.this.volume = kept;
            }
        }, this.volume);
        volume_dialog.show();
    }

    public void pauseViewClick() {
        PauseDialog pause_dialog = new PauseDialog(this, new PauseDialog.hd() {
            @Override
            public void hd(String pause) {
                String s = contentEdit.getText() + "";
                // A pause marker is inserted at the cursor only if the editor already has text.
                if (!"".equals(s)) {
                    int selectionStart = contentEdit.getSelectionStart();
                    contentEdit.getText().insert(selectionStart, pause);
                }
            }
        });
        pause_dialog.show();
    }

    public void spechrateViewClick() {
        SpeechRateDialog spechrate_dialog = new SpeechRateDialog(this, new SpeechRateDialog.hd() {
            @Override
            public void getNum(int y) {
                AudioSynthesisActivity.this.spechrate = y;
            }
        }, spechrate);
        spechrate_dialog.show();
    }

    public void right_buttonClick() {
        if ("".equals(contentEdit.getText() + "")) {
            new ToastUtil(this).getToast(false, "请输入文本内容").show();
            return;
        }
        int T = 0;
        // Builds the request text, parses its one-element JSON array back, and counts characters
        // with the break tags removed, so pause markers do not count toward the 300 limit. For
        // example, "你好[1秒]" counts as 2.
        for (String item : JSON.parseArray(getHttpData(contentEdit.getText() + "").get("text"), String.class)) {
            T = T + item.replace("<break time=\"500ms\"/>", "").replace("<break time=\"1s\"/>", "").length();
        }
        //计算文本字数
        if (T > 300) {
            new ToastUtil(this).getToast(false, "总文本字数限300字内，300字以上文字请分多次合成").show();
            return;
        }
        // Ends any running preview loop before leaving; the loop's exit handler then stops the
        // audio.
        timelineJudge = false;
        AddBgMusicActivity.startAddBgMusicActivity(this, getHttpData(contentEdit.getText() + ""));
    }

    public void playButtonImgClick() {
        String s = contentEdit.getText() + "";
        if ("".equals(s)) {
            new ToastUtil(this).getToast(false, "请输入需要合成的文本").show();
            return;
        }
        if (playButtonImgjudge) {
            // If the cursor is before the end, only the text from the cursor onward is previewed.
            // For "ABCDE" with the cursor at 2, "CDE" plays; with the cursor at 5, the whole text
            // plays.
            if (s.length() > contentEdit.getSelectionStart()) {
                hcyp(getHttpData(s.substring(contentEdit.getSelectionStart(), s.length())));
            } else {
                hcyp(getHttpData(s));
            }
        } else {
            timelineJudge = false;
        }
        // The flag turns false once the preview plays. The next tap then only ends the polling
        // loop, and the loop's exit handler stops the audio and sets the flag back for the next
        // preview.
    }


    /**
     * 合成音频
     */
    private void hcyp(final Map<String, String> map) {
        // The presenter requests synthesis, and the returned resultUrl is then played.
        mAudioSynthesisPresenter.hcyp(map, new BasePresenter.Callback() {
            @Override
            public void getData(Object t) {
                HcypBean bean = (HcypBean) t;
                try {
                    mAudioPlayback.play(bean.getResultUrl(), new AudioPlaybackUtil.AudioPlaybackPlay() {
                        @Override
                        public void playStart() {
                            // Duration is converted to whole seconds, so 65400 ms gives a max of
                            // 65.
                            timeline.setMax((int) (mAudioPlayback.getDuration() / 1000));
                            timeline.setProgress(0);
                            timeline.setEnabled(true);
                            playButtonImg.setImageResource(R.drawable.home_playbutton2);
                            // Marks the preview as playing so the next tap only stops it;
                            // timelineStyle then starts the polling thread.
                            playButtonImgjudge = false;
                            timelineStyle();
                        }

                        @Override
                        public void playEnd() {
                            // The end of playback only ends the loop; the loop's exit runnable
                            // does the cleanup.
                            timelineJudge = false;
                        }
                    });
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * 处理音频合成接口参数
     */
    private Map<String, String> getHttpData(String s) {
        // Changes and returns the same shared httpdata object on every call, so keys put earlier,
        // such as id, isTemp and name from getWorks, stay in each request.
        if (RobotId != null) {
            List<Long> voices = new ArrayList<>();
            voices.add(RobotId);
            httpdata.put("robotVoiceIds", JSON.toJSONString(voices));
        }
        httpdata.put("volume", volume + "");
        httpdata.put("speechRate", spechrate + "");
        // "[0.5秒]" becomes one 500ms break and "[1秒]" becomes two 500ms breaks. The later replaces
        // strip leftover fragments of partly deleted markers and every remaining "]". For example,
        // "你[0.5秒]好" becomes "你<break time=\"500ms\"/>好".
        String s1 = s.replace("[0.5秒]", "<break time=\"500ms\"/>")
                .replace("[1秒]", "<break time=\"500ms\"/><break time=\"500ms\"/>")
                .replace("0.5秒]", "")
                .replace(".5秒]", "")
                .replace("5秒]", "")
                .replace("1秒]", "")
                .replace("秒]", "")
                .replace("]", "");
        // The text is sent as a JSON array with one element, and type is always "1".
        List<String> strings = new ArrayList<>();
        strings.add(s1);
        httpdata.put("text", JSON.toJSONString(strings));
        httpdata.put("type", "1");
        return httpdata;
    }

    /**
     * 作品再编辑
     */
    private void getWorks() {
        if (getIntent().getStringExtra("id") == null)
            return;
        // Joins all saved text segments into the editor and restores volume and rate. It copies
        // id, isTemp, name and robotVoiceIds into httpdata so later requests carry them.
        mAudioSynthesisPresenter.getWorks(getIntent().getStringExtra("id"), new BasePresenter.Callback() {
            @Override
            public void getData(Object t) {
                WorkDetailsBean bean = (WorkDetailsBean) t;
                String s = "";
                for (String item : JSON.parseArray(bean.getText(), String.class))
                    s = s + item;
                // Empty saved text leaves the editor empty, so the usage hint shows.
                if (!"".equals(s))
                    contentEdit.setText(s);
                volume = bean.getVolume();
                // Integer.parseInt throws NumberFormatException if speechRate is not an integer
                // string.
                spechrate = Integer.parseInt(bean.getSpeechRate());
                httpdata.put("id", bean.getId());
                httpdata.put("isTemp", bean.getIsTemp() + "");
                httpdata.put("name", bean.getName());
                httpdata.put("robotVoiceIds", bean.getRobotVoiceIds());
            }
        });

    }


    /**
     * 时间轴样式
     */
    private void timelineStyle() {
        // Set to true before the thread starts so the loop runs. Any later write of false, from a
        // tap, playEnd, the next step or onDestroy, ends the loop.
        timelineJudge = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (timelineJudge) {
                    // The loop also stops once the position reaches the duration.
                    if (mAudioPlayback.getDuration() <= mAudioPlayback.getCurrentPosition())
                        break;
                    // The loop sleeps 100 ms per pass, so the UI updates about ten times a second;
                    // it exits if both views are null.
                    if (mcTineText != null || timeline != null) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else
                        break;
                    // Each pass posts the current and total time as text and moves the seek bar to
                    // the current second.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mcTineText != null)
                                mcTineText.setText(new TimeStampUtil().formatMinutesSeconds((int) (mAudioPlayback.getCurrentPosition() / 1000)) + "/" + new TimeStampUtil().formatMinutesSeconds((int) (mAudioPlayback.getDuration() / 1000)));
                            if (timeline != null)
                                timeline.setProgress((int) (mAudioPlayback.getCurrentPosition() / 1000));
                        }
                    });

                }
                // Runs once after the loop ends, whatever the reason: it stops playback, disables
                // and zeroes the timeline, and restores the play icon; the next tap plays again.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAudioPlayback.stop();
                        playButtonImgjudge = true;
                        if (mcTineText != null || timeline != null) {
                            timeline.setProgress(0);
                            timeline.setEnabled(false);
                            mcTineText.setText("00:00/00:00");
                            playButtonImg.setImageResource(R.drawable.img_playbutton);
                        }
                    }
                });
            }
        }).start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the playback and lets the polling thread finish.
        mAudioPlayback.stop();
        timelineJudge = false;
    }


}
