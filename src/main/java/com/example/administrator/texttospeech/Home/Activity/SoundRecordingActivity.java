/*
 * Lists the user's recorded audio files and lets the user record a new one. Each onResume rebuilds
 * the shared data list from AudioInformationUtil, keeping only entries whose file URL contains
 * "Record", and then notifies the adapter that holds the same list. A record click first asks
 * PermissionGen for microphone and storage access under request code 0x101F. On success, the
 * dispatcher checks the microphone permission again and opens SoundRecordingDialog, whose callback
 * rescans the list one second later on the main thread. onRequestPermissionsResult hands every
 * result both to PermissionGen and to the dispatcher.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Bean.AudioInformationBean;
import com.example.administrator.texttospeech.Home.Adapter.SoundRecordingAdapter;
import com.example.administrator.texttospeech.Home.Dialog.SoundRecordingDialog;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.AudioInformationUtil;
import com.example.administrator.texttospeech.View.SwipeLayout.SwipeLayoutManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class SoundRecordingActivity extends BaseActivity {
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * The adapter is built with this same list object, so getData clears and refills it in place
     * and then notifies; assigning a new list would leave the adapter on the old one.
     */
    private List<AudioInformationBean> data = new ArrayList<>();
    private SoundRecordingAdapter mSoundRecordingAdapter;
    /**
     * Created while the activity is constructed on the main thread, so anything posted to it runs
     * where the list and adapter may be touched.
     */
    private Handler handler = new Handler();

    public static void startSoundRecordingActivity(Context context) {
        context.startActivity(new Intent(context, SoundRecordingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        TitleText.setText("录制音频");
        LButton.setImageResource(R.mipmap.home_backw);
        mSoundRecordingAdapter = new SoundRecordingAdapter(this, data);
        listview.setAdapter(mSoundRecordingAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to the foreground, so the list is rescanned each
        // time the screen becomes visible.
        getData();
    }

    @OnClick(R.id.SoundRecordingButton)
    public void SoundRecordingButtonClick() {
        requestPermission();
    }

    private void requestPermission() {
        // When all three permissions are already held, PermissionGen is asked directly. Otherwise
        // a rationale dialog runs first, and only its positive button makes the same request; its
        // cancel does nothing.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionGen.needPermission(SoundRecordingActivity.this, 0x101F, new String[]{Manifest.permission.RECORD_AUDIO
                    , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else {
            showPermissionDialog(new PermissionRequest() {
                @Override
                public void proceed() {
                    PermissionGen.needPermission(SoundRecordingActivity.this, 0x101F, new String[]{Manifest.permission.RECORD_AUDIO
                            , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * Reached for request code 0x101F. It routes through the dispatcher, which rechecks only
     * RECORD_AUDIO and either opens the recording dialog or makes its own request under code 3.
     */
    @PermissionSuccess(requestCode = 0x101F)
    public void permissionSuccess() {
        Log.d("sound_record", "权限获取成功");
        SoundRecordingActivityPermissionsDispatcher.SoundRecordingWithCheck(this);
    }

    /**
     * Only a toast is shown; the request is not repeated.
     */
    @PermissionFail(requestCode = 0x101F)
    public void permissionFail() {
        Log.e("sound_record", "权限获取失败");
        Toast.makeText(this, "缺少权限，该功能暂时无法使用", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void SoundRecording() {
        // The dialog callback starts a background thread that sleeps one second and then posts
        // getData to the handler, so the rescan runs on the main thread a second later. An
        // interrupted sleep is printed, and the rescan still runs.
        new SoundRecordingDialog(this, new SoundRecordingDialog.Ahd() {
            @Override
            public void hdff() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getData();
                            }
                        });
                    }
                }).start();
            }
        }).show();
    }

    private void getData() {
        // The shared swipe manager's current row is closed and cleared before the rows beneath it
        // are replaced.
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();

        data.clear();
        List<AudioInformationBean> mData = AudioInformationUtil.getAudioInformation(SoundRecordingActivity.this);
        // The match is case sensitive and can be anywhere in the URL: a path containing "/Record/"
        // is kept, while one containing only "/record/" is dropped.
        for (AudioInformationBean item : mData) {
            //过滤 只是用户录制的音频文件
            if (item.getFileUrl().indexOf("Record") != -1)
                data.add(item);
        }
        mSoundRecordingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher ignores every code but 3, and the PermissionGen success and fail methods
        // here are tied to 0x101F, so each result reaches one flow.
        PermissionGen.onRequestPermissionsResult(SoundRecordingActivity.this, requestCode, permissions, grantResults);
        SoundRecordingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Pressing back dismisses this dialog without calling either proceed or cancel.
     */
    public void showPermissionDialog(final PermissionRequest request) {
        new AlertDialog.Builder(SoundRecordingActivity.this)
                .setMessage("使用此功能需要麦克风权限，用来录制音频，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //交给提供方进行处理
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //交给提供方处理
                        request.cancel();
                    }
                })
                .show();
    }

    @Override
    public int intiLayout() {
        // Supplies the layout resource for this screen.
        return R.layout.home_activity_sound_recording;
    }
}
