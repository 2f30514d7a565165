/*
 * Splash screen that sets the channel code, waits three seconds on a background thread, then
 * handles storage permission before BootPageDao opens the next screen. BootPageDao reads the saved
 * GuidePage rows. No rows means a first run, so a marker row is saved and the guide opens.
 * Otherwise AdvertisementPresenter chooses between the ad screen and sign-in. Separately, onStart
 * loads app data and shows the company name in gsText. Every path that leaves this screen also
 * finishes the activity.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Dao.Rx.GuidePageRx;
import com.example.administrator.texttospeech.Dao.Table.GuidePage;
import com.example.administrator.texttospeech.Home.Presenter.Activity.AdvertisementPresenter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.MainActivityPresenter;
import com.example.administrator.texttospeech.R;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RuntimePermissions
public class MainActivity extends BaseActivity {
    TextView gsText;


    private MainActivityPresenter mMainActivityPresenter;

    private AdvertisementPresenter mAdvertisementPresenter;

    /**
     * Each activity instance gets its own thread, started once in onCreate. Sleeping here keeps
     * the UI thread free, and the permission work is posted back with runOnUiThread because
     * dialogs and the activity must be touched on the UI thread.
     */
    Thread splashThread = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String[] PERMISSION_STORAGE =
                            {Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // When both permissions are already held, the dispatcher call goes straight
                    // on; otherwise the explanation dialog comes first and its buttons decide what
                    // follows.
                    if (PermissionUtils.hasSelfPermissions(MainActivity.this, PERMISSION_STORAGE)) {
                        // BootPageDaoWithCheck runs BootPageDao when the permissions are granted
                        // and requests them otherwise; the user's answer comes back in
                        // onRequestPermissionsResult.
                        MainActivityPermissionsDispatcher.BootPageDaoWithCheck(MainActivity.this);
                    } else {
                        showPermissionDialog(new PermissionRequest() {
                            @Override
                            public void proceed() {
                                MainActivityPermissionsDispatcher.BootPageDaoWithCheck(MainActivity.this);
                            }

                            // Cancel goes on without storage access.
                            @Override
                            public void cancel() {
                                BootPageDao();
                            }
                        });
                    }
                }
            });
        }
    });

    @Override
    public int intiLayout() {
        return R.layout.home_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getChannelName can return null or an empty string, and that value is stored as it is.
        Constants.getConstants().setChannelCode(getChannelName(this));
        // The 3 s splash, then the storage permission step, which opens the next screen.
        splashThread.start();
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so each return to the foreground creates new presenters and
        // fetches the app data again; the next screen is opened by BootPageDao alone.
        mMainActivityPresenter = new MainActivityPresenter(this, mCompositeSubscriptions);
        mAdvertisementPresenter = new AdvertisementPresenter(this, mCompositeSubscriptions);

        mMainActivityPresenter.getAppData(new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // The callback reads the name from Constants rather than from its argument, so it
                // relies on getAppData having stored the app data there before calling back; a
                // null name leaves the text as laid out.
                String name = Constants.getConstants().getmAppDataBean().getCompanyName();
                if (name != null) {
                    gsText.setText(name);
                }
            }
        });
    }


    /**
     * Opens the next screen once the permission step is done: through the dispatcher once storage
     * permission is held, or directly when the user refuses it.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void BootPageDao() {
        // The query runs on the io scheduler, and its result is delivered on the main thread,
        // where the next screens are started.
        mCompositeSubscriptions.add(new GuidePageRx()
                .queryAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GuidePage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<GuidePage> list) {
                        // Any saved row means the guide was already shown; an empty list means
                        // this is the first run.
                        if (list.size() != 0) {
                            mAdvertisementPresenter.ad(new BasePresenter.Callback() {
                                @Override
                                public void getData(Object object) {
                                    // null from the ad check means there is no ad, so sign-in
                                    // comes next.
                                    if (object == null) {
                                        Intent mIntent = new Intent(MainActivity.this, SignInActivity.class);
                                        startActivity(mIntent);
                                    } else {
                                        AdvertisementActivity.StartAdvertisementActivity(MainActivity.this);
                                    }
                                    // finish runs after either start so the splash is removed from
                                    // the back stack.
                                    finish();
                                }
                            });
                        } else {
                            updateBootPageDao();
                        }
                    }
                }));
    }


    /**
     * Saves a marker row whose data is "ok". The guide opens and this activity finishes only after
     * the save reports success, so the next launch finds a row and skips the guide.
     */
    private void updateBootPageDao() {
        GuidePage mGuidePage = new GuidePage();
        mGuidePage.setData("ok");
        new GuidePageRx().saveData(mGuidePage, new GuidePageRx.CallbackGuidePageRx() {
            @Override
            public void onSaved() {
                GuideActivity.startGuideActivity(MainActivity.this);
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher runs BootPageDao when the request is granted; verifyPermissions returns
        // false if any result is a denial.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(MainActivity.this, requestCode, grantResults);
        // A refusal goes on without storage access.
        if (!PermissionUtils.verifyPermissions(grantResults)) {
            BootPageDao();
        }
    }

    /**
     * Returns null for a null activity, and an empty string when the package has no meta-data or
     * cannot be found. Otherwise it returns the value stored under the channel key, which is
     * itself null when that key is absent.
     */
    public static String getChannelName(Activity ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = "";
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                // GET_META_DATA is needed here, or metaData comes back null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }


    /**
     * Explains the storage need before the system prompt appears: the positive button calls
     * proceed and the negative button calls cancel on the given request.
     */
    public void showPermissionDialog(final PermissionRequest request) {
        new AlertDialog
                .Builder(this)
                .setMessage("使用此功能需要读写权限，用来获取相册图片，下一步将继续请求权限")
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
