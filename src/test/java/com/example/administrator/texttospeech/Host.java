package com.example.administrator.texttospeech;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Bean.AppDataBean;
import com.example.administrator.texttospeech.Home.Activity.AppActivity;
import com.example.administrator.texttospeech.Home.Presenter.Activity.AddBgMusicPresenter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.SignInPresenter;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import rx.subscriptions.CompositeSubscription;
import standin.media.MediaStoreProvider;
import standin.server.AccountRoutes;
import standin.server.Main;
import standin.server.StandInServer;
import standin.server.Wav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

/**
 * What the host does for the app under Robolectric, and only when told: the server stand-in on
 * the app's configured port (one per test run, its state shared, so tests use their own users),
 * the user's permissions, external storage, the media store, each started screen created, the main
 * looper run while a reply is awaited, and each audio source noted and its length told to the shadow
 * MediaPlayer; and what a user does on the screens (taps, typing, gestures, answers) and reads there.
 */
public final class Host {
    private static StandInServer server;
    private static int accounts;
    private static final List<String> sources = new ArrayList<>();

    private Host() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                try {
                    server = Main.start(Integer.parseInt(RuntimeEnvironment.getApplication()
                            .getString(R.string.base_url).replaceAll(".*:(\\d+)/.*", "$1")));
                } catch (BindException taken) {
                    // Another run on this machine holds the app's port: any free one will do.
                    server = Main.start(0);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The server running, permissions granted as a user would, external storage mounted as a phone
     * has it, the media store known, and each source a player is given noted and its length known.
     */
    public static StandInServer start() {
        StandInServer s = server();
        Constants.getConstants().setBaseUrl(s.baseUrl());
        // Constants outlives a test in the same sandbox: each test starts signed out.
        Constants.getConstants().setToken(null);
        Constants.getConstants().setmUserDataBean(null);
        Constants.getConstants().setmAppDataBean(new AppDataBean());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        sources.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(pathOf(source));
            return new ShadowMediaPlayer.MediaInfo(lengthOf(lastSource()), 0);
        });
        return s;
    }

    /**
     * The user leaves the app, as a test ends: each screen not yet destroyed is, and its window is
     * removed, as the system does. Its worker threads then stop (they end once the views are unbound)
     * instead of posting into the next test's start, where the host is not set up yet.
     */
    public static void leave() {
        for (Stage stage : Stage.values()) {
            for (Activity screen : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                if (stage != Stage.DESTROYED) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
                }
                View decor = screen.getWindow().peekDecorView();
                if (decor != null && decor.isAttachedToWindow()) {
                    screen.getWindowManager().removeViewImmediate(decor);
                }
            }
        }
    }

    /** The URL or path a shadow player was given (DataSource keeps it private). */
    static String pathOf(DataSource source) {
        return getField(source, "dataSource");
    }

    /** The last audio source a player was given since start(). */
    public static String lastSource() {
        return sources.get(sources.size() - 1);
    }

    /** A WAV's length in ms, from its header: a file the server published, or a local path. */
    public static int lengthOf(String source) {
        File file = server().fileOf(source);
        if (file == null) {
            file = new File(source.replaceFirst("^file://", ""));
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] h = new byte[44];
            in.readFully(h);
            int byteRate = (h[28] & 0xff) | (h[29] & 0xff) << 8 | (h[30] & 0xff) << 16 | (h[31] & 0xff) << 24;
            return (int) ((in.length() - 44) * 1000 / byteRate);
        } catch (Exception e) {
            return 1000;
        }
    }

    /** The loudest sample within the first ms of a WAV the server published. */
    public static int loudest(String url, long ms) throws Exception {
        Wav wav = Wav.read(server().fileOf(url), url);
        int loudest = 0;
        for (int i = 0; i < Math.min(wav.samples.length, wav.rate * ms / 1000); i++) {
            loudest = Math.max(loudest, Math.abs(wav.samples[i]));
        }
        return loudest;
    }

    /** The signed-in user's record on the stand-in (the newest account). */
    public static JSONObject user() {
        synchronized (AccountRoutes.LOCK) {
            return AccountRoutes.users.get(AccountRoutes.users.size() - 1);
        }
    }

    /** The banner taps the stand-in has counted for that place (2 首页, 3 我的). */
    public static int bannerTaps(String place) {
        synchronized (AccountRoutes.LOCK) {
            return AccountRoutes.statistics.getOrDefault(place, 0);
        }
    }

    /** A work with these fields (or a draft) saved as AddBgMusicActivity saves one, once the stand-in has it. */
    public static void saveWork(Map<String, String> fields, boolean draft) {
        AtomicBoolean done = new AtomicBoolean();
        AddBgMusicPresenter presenter = new AddBgMusicPresenter(app(), new CompositeSubscription());
        if (draft) {
            presenter.saveTemp(fields, saved -> done.set(true));
        } else {
            presenter.add(fields, saved -> done.set(true));
        }
        waitFor(done::get);
    }

    /** A new account on the stand-in, the app signed in with it as a login leaves it, on the tab screen. */
    public static AppActivity signedIn() {
        start();
        String id;
        synchronized (AccountRoutes.LOCK) {
            id = "t" + (++accounts);
            JSONObject user = new JSONObject(true);
            user.put("id", id);
            user.put("mobile", String.format(Locale.US, "1390000%04d", accounts));
            user.put("password", "abc12345");
            user.put("nickname", "用户" + id);
            AccountRoutes.users.add(user);
        }
        SignInPresenter.saveToken(app(), server().issueToken(id));
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** A tap, and the main looper run (ButterKnife re-enables clicks through it). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps these views of a screen, a dialog or a view in turn. */
    public static void click(Object where, int... ids) {
        for (int id : ids) {
            click(view(where, id));
        }
    }

    /** The view with that id in a screen, a dialog or a view (the view itself if it has the id). */
    public static <T extends View> T view(Object where, int id) {
        return where instanceof Activity ? ((Activity) where).<T>findViewById(id)
                : where instanceof Dialog ? ((Dialog) where).<T>findViewById(id) : ((View) where).<T>findViewById(id);
    }

    /** The view of the screen's fragment with that tag (a tab of the tab screen, a page). */
    public static View fragmentView(FragmentActivity screen, String tag) {
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The list with id listview in a screen, a dialog or a view (or the view itself). */
    public static ListView list(Object where) {
        return view(where, R.id.listview);
    }

    /** Waits for the list to hold count rows; answers it. */
    public static ListView waitForRows(Object where, int count) {
        ListView list = list(where);
        waitFor(() -> list.getCount() == count);
        return list;
    }

    public static String text(Object where, int id) {
        return ((TextView) view(where, id)).getText().toString();
    }

    public static void type(Object where, int id, String text) {
        ((TextView) view(where, id)).setText(text);
    }

    /** The drawable resource the image view shows. */
    public static int image(Object where, int id) {
        return shadowOf(((ImageView) view(where, id)).getDrawable()).getCreatedFromResId();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** 下一步 on the app's explanation, then the user's answer to the system's request. */
    public static void answerPermissions(Activity screen, boolean grant) {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while ms of virtual time pass (delays, animations, playback). */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger drawn on the view from x, y by dx, dy, then the main looper run. */
    public static void drag(View view, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    /** A finger drawn dy pixels down the middle of the view (up when negative). */
    public static void pull(View view, float dy) {
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f, 0, dy);
    }

    /**
     * A pull on the list: down at its top (refresh), or up at its end (load more), once an earlier
     * pull's refresh has closed (2 s after it).
     */
    public static void pull(Object where, boolean down) {
        ListView list = list(where);
        list.setSelection(down ? 0 : list.getCount() - 1);
        idleFor(3000);
        pull((View) list.getParent(), down ? 200 : -200);
    }

    /** Runs the main looper until the condition holds (replies come from the server on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** waitFor while virtual time passes, 100 ms a turn. */
    public static void waitWhileTimePasses(BooleanSupplier condition) {
        waitFor(() -> {
            idleFor(100);
            return condition.getAsBoolean();
        });
    }

    /** The screen's name and the texts a user sees on it. */
    public static String describe(Activity screen) {
        StringBuilder texts = new StringBuilder(screen.getClass().getSimpleName() + ":");
        collect(screen.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The intent of the next screen the app started, once it has, checked to be that screen (not created). */
    public static Intent started(Class<? extends Activity> screen) {
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The result the finished screen set, handed to the caller that asked for it with request, as the system does. */
    public static void receiveResult(Activity caller, Intent request, Activity finished) {
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The next screen the app started, created as the system would. */
    public static <T extends Activity> T next(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }
}
