/*
 * Lets the user attach a background track to synthesized speech, set loop count, loop interval,
 * delay and volume, then preview, save or keep a draft. Chosen music arrives from
 * ChooseMusicActivity in onActivityResult, is logged with HistoryAdd, converted by RxFFmpegUtil to
 * a .wav file and handed to the fragment. synthesize then sends httpdata, refreshed by getHttpData
 * from the counters, volume bar and fragment trim times, together with the music and voice files
 * to the presenter's hcyp. Its callback drives preview playback, the final add request or the
 * draft saveTemp request. Playback progress is polled on a background thread that posts to handler
 * until timelineJudge is cleared.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.HcypBean;
import com.example.administrator.texttospeech.Bean.MusicListBean;
import com.example.administrator.texttospeech.Home.Dialog.PreservationDialog;
import com.example.administrator.texttospeech.Home.Dialog.SaveDraftDialog;
import com.example.administrator.texttospeech.Home.Fragment.AddBgMusicFragment;
import com.example.administrator.texttospeech.Home.Presenter.Activity.AddBgMusicPresenter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.FeedbackPresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.AudioPlaybackUtil;
import com.example.administrator.texttospeech.Util.RxFFmpegUtil;
import com.example.administrator.texttospeech.Util.TimeStampUtil;
import com.example.administrator.texttospeech.Util.ToastUtil;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBgMusicActivity extends BaseActivity {
    @Override
    public int intiLayout() {
        return R.layout.home_activity_add_bg_music;
    }
    /**
     * The map is cast to Serializable here and back to HashMap in onCreate, so callers must pass a
     * HashMap (or subclass) or one of the casts throws ClassCastException.
     */
    public static void startAddBgMusicActivity(Context context, Map<String, String> httpdata) {
        Intent intent = new Intent(context, AddBgMusicActivity.class);
        intent.putExtra("httpdata", (Serializable) httpdata);
        context.startActivity(intent);
    }
    TextView TitleText;
    ImageView LButton;
    TextView text;
    TextView bgmicText;

    /**
     * csText is sent as loopTimes, xhText as loopInterval and ycText as loopDelay; every click
     * handler reads them with Integer.parseInt, so their text must stay a plain integer. ycText2
     * is always stepped together with ycText.
     */
    TextView csText;
    TextView xhText;
    TextView ycText;
    TextView ycText2;

    //time
    ImageView playButtonImg;
    TextView mcTineText;
    SeekBar timeline;
    /**
     * Progress 0 to 100 (max set in onCreate) is sent as backgroundMusicVolume.
     */
    SeekBar yliang;
    ImageView removeImg;
    ImageView xhremoveImg;
    ImageView ycremoveImg;

    /**
     * Created while the activity is constructed on the main thread, so posts from the polling
     * thread run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Request map from the launching intent. getHttpData and both save callbacks write into it,
     * and the stored "id" changes what onBackPressed and left_buttonClick do afterwards.
     */
    private Map<String, String> httpdata;
    /**
     * Stays null until a conversion finishes. While null, synthesize sends no backgroundMusic file
     * and getHttpData skips every music field.
     */
    private MusicListBean mMusicListBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("添加背景音乐");
        text.setText("完成制作");
        LButton.setImageResource(R.mipmap.home_backw);
        yliang.setMax(100);
        yliang.setProgress(30);//默认
        httpdata = (HashMap<String, String>) getIntent().getSerializableExtra("httpdata");
        mRxFFmpegUtil = new RxFFmpegUtil(AddBgMusicActivity.this);
        mfragment = (AddBgMusicFragment) this.getSupportFragmentManager().findFragmentById(R.id.mfragment);
        mAddBgMusicPresenter = new AddBgMusicPresenter(AddBgMusicActivity.this, mCompositeSubscriptions);
        mFeedbackPresenter = new FeedbackPresenter(AddBgMusicActivity.this, mCompositeSubscriptions);
        mAudioPlayback = new AudioPlaybackUtil();//播放
        // Stays disabled until playStart sets its max from the duration, so it cannot be dragged
        // before anything is playing.
        timeline.setEnabled(false);
        //修改时长
        timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // The bar counts whole seconds because its max is getDuration()/1000, so progress
                // is multiplied by 1000 before seeking. For example, progress 12 seeks to 12000.
                mAudioPlayback.seekTo(progress * 1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调
        if (resultCode == 2 && requestCode == 100) {
            final MusicListBean MusicListBeanData = (MusicListBean) data.getSerializableExtra("MusicListBean");
            // This local map shadows the field and is used only for the HistoryAdd call.
            Map<String, String> httpdata = new HashMap<>();
            httpdata.put("name", MusicListBeanData.getName());
            httpdata.put("url", MusicListBeanData.getUrl());
            httpdata.put("voiceSize", MusicListBeanData.getVoiceSize() + "");
            httpdata.put("voiceLength", MusicListBeanData.getVoiceLength());
            if (MusicListBeanData.getId() != null) {
                httpdata.put("backgroundMusicId", MusicListBeanData.getId());
            }
            // When the bean has both ids, backgroundMusicId ends up holding getBackgroundMusicId
            // because it is put second, the same precedence getHttpData uses.
            if (MusicListBeanData.getBackgroundMusicId() != null) {
                httpdata.put("backgroundMusicId", MusicListBeanData.getBackgroundMusicId());
            }
            mAddBgMusicPresenter.HistoryAdd(httpdata);
            // Splits on the file name's last dot, so path.get(0) is the path without its extension:
            // "/a.b/song.mp3" gives "/a.b/song". With no dot nothing is converted, but HistoryAdd
            // above has already been sent.
            final List<String> path = Arrays.asList(MusicListBeanData.getFileUrl().split("\\.(?=[^./]*$)"));
            // The current millisecond count is appended to the base path so each conversion writes
            // a new file. With base "/x/song" and hz "123", the output is taken to be
            // "/x/song123.wav".
            final String hz = new Date().getTime() + "";
            if (path.size() < 2) {
                return;
            }
            mRxFFmpegUtil.start(mRxFFmpegUtil.getAli(MusicListBeanData.getFileUrl(), path.get(0) + hz), new RxFFmpegUtil.hd() {
                @Override
                public void ok() {
                    // The selection is stored only once ok() runs, so if a conversion never
                    // completes, the previous selection stays in use.
                    mMusicListBean = MusicListBeanData;
                    mMusicListBean.setFileUrl(path.get(0) + hz + ".wav");
                    bgmicText.setText(MusicListBeanData.getName());
                    // The fragment gets the converted path, and its startTime and endTime later
                    // become backgroundMusicStart and backgroundMusicLength.
                    mfragment.go(mMusicListBean.getFileUrl());
                }
            });
        }
    }

    private RxFFmpegUtil mRxFFmpegUtil;
    private FeedbackPresenter mFeedbackPresenter;

    @Override
    protected void onDestroy() {
        // Stops any running conversion, the playback and its progress loop before the activity is
        // torn down.
        mRxFFmpegUtil.stop();
        mAudioPlayback.stop();
        timelineJudge = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Asks about a draft when no id is saved yet or when isTemp is set to anything but "0".
        // For example, id "5" with isTemp "1" prompts, while id "5" with isTemp null or "0" just
        // closes.
        if (httpdata.get("id") == null || (httpdata.get("isTemp") != null && !"0".equals(httpdata.get("isTemp")))) {
            showSaveDraftDialog();
        } else {
            finish();
        }
    }

    /**
     * Asks for a name, synthesizes, then sends the full record with add, returning to AppActivity
     * once the server replies.
     */
    public void right_buttonClick() {
        new PreservationDialog(this, new PreservationDialog.hd() {
            @Override
            public String nameText() {
                return httpdata.get("name");
            }

            @Override
            public void hdff(final String name) {
                synthesize(new BasePresenter.Callback() {

                    // 合成成功之后保存数据
                    @Override
                    public void getData(Object data) {
                        HcypBean bean = (HcypBean) data;
                        Map<String, String> httpdata = new HashMap<>();
                        httpdata.putAll(AddBgMusicActivity.this.httpdata);
                        if (AddBgMusicActivity.this.httpdata.get("id") != null && (AddBgMusicActivity.this.httpdata.get("isTemp") == null || "0".equals(AddBgMusicActivity.this.httpdata.get("isTemp")))) {
                            httpdata.put("id", AddBgMusicActivity.this.httpdata.get("id"));
                        }
                        httpdata.put("name", name);
                        httpdata.put("type", AddBgMusicActivity.this.httpdata.get("type"));
                        // For type "2" the saved text is the synthesized voice URL; every other
                        // type keeps the original text.
                        httpdata.put("text", !"2".equals(AddBgMusicActivity.this.httpdata.get("type")) ? AddBgMusicActivity.this.httpdata.get("text") : bean.getVoiceUrl());
                        httpdata.put("resultUrl", bean.getResultUrl());
                        httpdata.put("voiceSize", bean.getVoiceSize());
                        httpdata.put("voiceLength", bean.getVoiceLength());
                        httpdata.put("img", bean.getImg());
                        httpdata.put("intro", bean.getIntro());

                        mAddBgMusicPresenter.add(httpdata, new BasePresenter.Callback() {
                            @Override
                            public void getData(Object data) {
                                // Storing the returned id makes a later back press treat the
                                // record as saved when isTemp is null or "0".
                                AddBgMusicActivity.this.httpdata.put("id", data.toString());
                                Intent intent = new Intent(AddBgMusicActivity.this, AppActivity.class);
                                // CLEAR_TOP with SINGLE_TOP brings the existing AppActivity
                                // forward and closes the activities above it in the task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        }).show();
    }

    public void left_buttonClick() {
        if (httpdata.get("id") == null || (httpdata.get("isTemp") != null && !"0".equals(httpdata.get("isTemp")))) {
            showSaveDraftDialog();
        } else {
            finish();
        }
    }

    //选择音乐
    public void ChooseMusicViewClick() {
        ChooseMusicActivity.startChooseMusicActivity(this);
    }

    public void removeViewClick() {
        // Loop count never goes below 1. A decrement at 1 instead resets the interval to 0,
        // because an interval is only allowed with more than one loop. For example, a count of 2
        // becomes 1 and its icon switches to home_remove.
        if (Integer.parseInt(csText.getText() + "") == 1) {
            xhText.setText("0");
            xhremoveImg.setImageResource(Integer.parseInt(xhText.getText() + "") == 0 ? R.mipmap.home_remove : R.mipmap.home_remove2);
        } else {
            csText.setText(Integer.parseInt(csText.getText() + "") - 1 + "");
            removeImg.setImageResource(Integer.parseInt(csText.getText() + "") == 1 ? R.mipmap.home_remove : R.mipmap.home_remove2);
        }
    }

    public void addViewClick() {
        List<String> text = JSON.parseArray(httpdata.get("text"), String.class);
        int len = 0;
        for (String strcontent : text) {
            strcontent = strcontent.replace("<break time=\"500ms\"/>", "").replace("<break time=\"1s\"/>", "");
            len += strcontent.length();
        }
        // The loop count is raised with no upper limit, and the remove icon becomes active since
        // the count is now at least 2.
        csText.setText((Integer.parseInt(csText.getText() + "") + 1) + "");
        removeImg.setImageResource(R.mipmap.home_remove2);
    }

    public void xhremoveViewClick() {
        if (Integer.parseInt(xhText.getText() + "") == 0) {
            return;
        }
        xhText.setText(Integer.parseInt(xhText.getText() + "") - 1 + "");
        xhremoveImg.setImageResource(Integer.parseInt(xhText.getText() + "") == 0 ? R.mipmap.home_remove : R.mipmap.home_remove2);
    }

    public void xhaddViewClick() {
        // The interval can grow only while the loop count is above 1; otherwise a toast is shown
        // and nothing changes.
        if (Integer.parseInt(csText.getText() + "") > 1) {
            xhText.setText((Integer.parseInt(xhText.getText() + "") + 1) + "");
            xhremoveImg.setImageResource(R.mipmap.home_remove2);
        } else {
            new ToastUtil(AddBgMusicActivity.this).getToast(false, "文本循环次数不能为最小值").show();
        }
    }

    public void ycremoveViewClick() {
        // Delay stops at 0, and ycText2 is lowered by the same step.
        if (Integer.parseInt(ycText.getText() + "") == 0) {
            return;
        }
        ycText.setText(Integer.parseInt(ycText.getText() + "") - 1 + "");
        ycText2.setText(Integer.parseInt(ycText2.getText() + "") - 1 + "");
        ycremoveImg.setImageResource(Integer.parseInt(ycText.getText() + "") == 0 ? R.mipmap.home_remove : R.mipmap.home_remove2);
    }

    public void ycaddViewClick() {
        ycText.setText((Integer.parseInt(ycText.getText() + "") + 1) + "");
        ycText2.setText((Integer.parseInt(ycText2.getText() + "") + 1) + "");
        ycremoveImg.setImageResource(R.mipmap.home_remove2);
    }


    /**
     * Toggle: true synthesizes and plays. false (set once playback starts) clears timelineJudge, so
     * the polling thread exits and its final post stops playback and sets the flag back.
     */
    public void playButtonImgClick() {
        if (playButtonImgjudge) {
            synthesize(new BasePresenter.Callback() {
                @Override
                public void getData(Object data) {
                    HcypBean bean = (HcypBean) data;
                    try {
                        // Exceptions from play are swallowed. playButtonImgjudge is only cleared
                        // in playStart, so a failed start leaves the button ready to try again.
                        mAudioPlayback.play(bean.getResultUrl(), new AudioPlaybackUtil.AudioPlaybackPlay() {
                            @Override
                            public void playStart() {
                                // The max is in seconds, matching the progress the polling loop
                                // writes and the scaling in onStopTrackingTouch.
                                timeline.setMax((int) (mAudioPlayback.getDuration() / 1000));
                                timeline.setProgress(0);
                                timeline.setEnabled(true);
                                playButtonImg.setImageResource(R.drawable.home_playbutton2);
                                playButtonImgjudge = false;
                                // The polling thread starts only after playback has begun, so it
                                // never reads a position before one exists.
                                timelineStyle();
                            }

                            @Override
                            public void playEnd() {//播放结束后停止进度刷新
                                timelineJudge = false;
                            }
                        });
                    } catch (Exception e) {
                        // 播放失败时忽略
                    }
                }
            });
        } else {
            timelineJudge = false;
        }
    }

    /**
     * Sends up to two files, "backgroundMusic" when music is selected and "voice" when httpdata
     * has a voicepath. With neither, an empty map is sent. The request fields are refreshed by
     * getHttpData on every call.
     */
    private void synthesize(BasePresenter.Callback callback) {
        Map<String, File> files = new HashMap<>();
        if (mMusicListBean != null) {
            files.put("backgroundMusic", new File(mMusicListBean.getFileUrl()));
        }
        if (httpdata.get("voicepath") != null) {
            files.put("voice", new File(httpdata.get("voicepath")));
        }
        mAddBgMusicPresenter.hcyp(getHttpData(), files, callback);
    }

    /**
     * Writes into the shared field map, so the values persist and are copied by putAll in both
     * save paths. For example, counters 2, 1 and 0 give loopTimes "2", loopInterval "1" and
     * loopDelay "0".
     */
    private Map<String, String> getHttpData() {
        httpdata.put("loopTimes", csText.getText() + "");//循环次数
        httpdata.put("loopInterval", xhText.getText() + "");//间隔
        httpdata.put("loopDelay", ycText.getText() + "");//延迟
        if (mMusicListBean != null) {
            TimeStampUtil mTimeStampUtil = new TimeStampUtil();
            // Prefers getBackgroundMusicId over getId, the same order as in onActivityResult.
            if (mMusicListBean.getBackgroundMusicId() != null) {
                httpdata.put("backgroundMusicId", mMusicListBean.getBackgroundMusicId());
            } else if (mMusicListBean.getId() != null) {
                httpdata.put("backgroundMusicId", mMusicListBean.getId());
            }
            httpdata.put("backgroundMusicStart", mTimeStampUtil.formatHoursMinutesSeconds(mfragment.startTime()));//开始时间
            httpdata.put("backgroundMusicLength", mTimeStampUtil.formatHoursMinutesSeconds(mfragment.endTime()));//结束时间
            httpdata.put("backgroundMusicVolume", yliang.getProgress() + "");//音量
        }
        return httpdata;
    }

    private AudioPlaybackUtil mAudioPlayback;
    private boolean playButtonImgjudge = true;
    /**
     * Volatile because the main thread clears it while the polling thread reads it.
     */
    private volatile boolean timelineJudge = true;

    private void timelineStyle() {
        timelineJudge = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs while the flag is set, the position is before the end, and at least one
                // progress view exists. Each pass sleeps 100 ms, so the UI is refreshed about ten
                // times a second, and the posted runnable reads the position again when it runs.
                while (timelineJudge && mAudioPlayback.getDuration() > mAudioPlayback.getCurrentPosition() && (mcTineText != null || timeline != null)) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mcTineText != null) {
                                mcTineText.setText(new TimeStampUtil().formatMinutesSeconds((int) (mAudioPlayback.getCurrentPosition() / 1000)) + "/" + new TimeStampUtil().formatMinutesSeconds((int) (mAudioPlayback.getDuration() / 1000)));
                            }
                            if (timeline != null) {
                                timeline.setProgress((int) (mAudioPlayback.getCurrentPosition() / 1000));
                            }
                        }
                    });
                }
                // Runs once the loop ends for any reason, whether a user stop, playEnd, onDestroy
                // or reaching the end. It stops playback and sets playButtonImgjudge back to true
                // so the next click plays again.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAudioPlayback.stop();
                        playButtonImgjudge = true;
                        if (mcTineText == null && timeline == null) {
                            return;
                        }
                        timeline.setProgress(0);//默认停止
                        timeline.setEnabled(false);
                        mcTineText.setText("00:00/00:00");//默认
                        playButtonImg.setImageResource(R.drawable.img_playbutton);
                    }
                });
            }
        }).start();
    }

    /**
     * "ok" synthesizes, saves the draft with saveTemp, stores the returned id and closes; "no"
     * closes without saving.
     */
    private void showSaveDraftDialog() {
        new SaveDraftDialog(this, new SaveDraftDialog.hd() {
            @Override
            public void ok() {
                synthesize(new BasePresenter.Callback() {
                    @Override
                    public void getData(Object data) {
                        HcypBean bean = (HcypBean) data;
                        Map<String, String> httpdata = new HashMap<>();
                        httpdata.putAll(AddBgMusicActivity.this.httpdata);
                        if (AddBgMusicActivity.this.httpdata.get("id") != null) {
                            httpdata.put("id", AddBgMusicActivity.this.httpdata.get("id"));
                        }
                        if (AddBgMusicActivity.this.httpdata.get("name") != null) {
                            httpdata.put("name", AddBgMusicActivity.this.httpdata.get("name"));
                        } else {
                            // A draft with no name gets "CG " followed by the current time
                            // formatted by stampToDate.
                            httpdata.put("name", "CG " + new TimeStampUtil().stampToDate(new Date().getTime()));
                        }
                        httpdata.put("type", AddBgMusicActivity.this.httpdata.get("type"));
                        httpdata.put("text", AddBgMusicActivity.this.httpdata.get("text"));
                        httpdata.put("resultUrl", bean.getResultUrl());
                        httpdata.put("voiceSize", bean.getVoiceSize());
                        httpdata.put("voiceLength", bean.getVoiceLength());

                        mAddBgMusicPresenter.saveTemp(httpdata, new BasePresenter.Callback() {
                            @Override
                            public void getData(Object data) {
                                AddBgMusicActivity.this.httpdata.put("id", data.toString());
                                finish();
                            }
                        });
                    }
                });

            }

            @Override
            public void no() {
                finish();
            }
        }).show();
    }

    private AddBgMusicPresenter mAddBgMusicPresenter;

    /**
     * Opens the camerasdk photo picker by class name with the camera hidden, filtering on and at
     * most maxImage picks. The dispatcher calls it once storage permissions are held.
     */
    public void getImg(int maxImage) {
        CameraSdkParameterInfo mCameraSdkParameterInfo = new CameraSdkParameterInfo();
        mCameraSdkParameterInfo.setShow_camera(false);
        mCameraSdkParameterInfo.setFilter_image(true);
        mCameraSdkParameterInfo.setMax_image(maxImage);
        Intent intent = new Intent();
        intent.setClassName(this, "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_camerasdk_parameter", mCameraSdkParameterInfo);
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);
    }

    private AddBgMusicFragment mfragment;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so the dispatcher can resume a getImg call that was waiting for
        // permission.
        AddBgMusicActivityPermissionsDispatcher.onRequestPermissionsResult(AddBgMusicActivity.this, requestCode, grantResults);
    }
}
