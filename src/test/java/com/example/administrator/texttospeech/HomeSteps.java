package com.example.administrator.texttospeech;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.example.administrator.texttospeech.Home.Activity.*;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Steps the Home-tab and speech-making tests share. */
public final class HomeSteps {
    /** Every audio source the app gave a MediaPlayer. */
    public static final List<String> played = new ArrayList<>();
    private static Intent request;

    /**
     * Host.signedIn, with the sources' real lengths: Robolectric's DataSource has no toString, so
     * Host's provider finds no file and says 1 s.
     */
    public static AppActivity signedIn() throws Exception {
        AppActivity app = Host.signedIn();
        played.clear();
        Field field = DataSource.class.getDeclaredField("dataSource");
        field.setAccessible(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                played.add((String) field.get(source));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return new ShadowMediaPlayer.MediaInfo(Host.lengthOf(last()), 0);
        });
        return app;
    }

    public static String last() {
        return played.get(played.size() - 1);
    }

    public static View home(AppActivity app) {
        return app.getSupportFragmentManager().findFragmentByTag("home").getView();
    }

    /** Host.waitFor while time passes, 100 ms a turn (delayed work and playback go on). */
    public static void later(BooleanSupplier condition) {
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The view with that id in a view or a screen. */
    public static View at(Object where, int id) {
        return where instanceof Activity ? ((Activity) where).findViewById(id) : ((View) where).findViewById(id);
    }

    public static String text(Object where, int id) {
        return ((TextView) at(where, id)).getText().toString();
    }

    /** The drawable resource an image view shows. */
    public static int image(Object where, int id) {
        return shadowOf(((ImageView) at(where, id)).getDrawable()).getCreatedFromResId();
    }

    /** The texts of the views with that id in the rows of a list, joined by spaces. */
    public static String rows(ListView list, int id) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.append(' ').append(text(list.getChildAt(i), id));
        }
        return texts.toString().trim();
    }

    /** A finger drawn dy pixels down (up when negative) over the view. */
    public static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y + dy * Math.min(i, 10) / 10f, 0));
        }
        Host.idle();
    }

    /** The robot picker the screen opened, once it lists robots. */
    public static RobotSelectionActivity picker(Activity screen) {
        request = shadowOf(screen).getNextStartedActivityForResult().intent;
        RobotSelectionActivity picker = Robolectric.buildActivity(RobotSelectionActivity.class, request).setup().get();
        Host.waitFor(() -> ((ListView) picker.findViewById(R.id.listview)).getChildCount() > 0);
        return picker;
    }

    /** Opens the robot picker with a tap on that view, picks the robot in that row and confirms. */
    public static RobotSelectionActivity choose(Activity screen, View opener, int row) {
        Host.click(opener);
        RobotSelectionActivity picker = picker(screen);
        Host.click(((ListView) picker.findViewById(R.id.listview)).getChildAt(row));
        Host.click(picker, R.id.right_button);
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.idle();
        return picker;
    }

    /** The values under these keys in what the screen handed on to AddBgMusicActivity. */
    public static String handedOn(String... keys) {
        Map<?, ?> data = (Map<?, ?>) Host.next(AddBgMusicActivity.class).getIntent().getSerializableExtra("httpdata");
        StringBuilder values = new StringBuilder();
        for (String key : keys) {
            values.append(' ').append(data.get(key));
        }
        return values.toString().trim();
    }
}
