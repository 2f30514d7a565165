package com.example.administrator.texttospeech;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Home.Activity.AppActivity;
import com.example.administrator.texttospeech.Home.Activity.RobotSelectionActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Steps the Home-tab and speech-making tests share. */
public final class HomeSteps {
    /** Every audio source the app gave a MediaPlayer, in order. */
    public static final List<String> played = new ArrayList<>();
    private static Intent request;

    private HomeSteps() {
    }

    /**
     * Host.signedIn, the sources' real lengths told to the shadow MediaPlayer (Robolectric's
     * DataSource has no toString, so Host's provider finds no file and answers 1 s).
     */
    public static AppActivity signedIn() throws Exception {
        AppActivity app = Host.signedIn();
        played.clear();
        Field field = DataSource.class.getDeclaredField("dataSource");
        field.setAccessible(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                played.add((String) field.get(source));
                return new ShadowMediaPlayer.MediaInfo(Host.lengthOf(played.get(played.size() - 1)), 0);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        return app;
    }

    public static View home(AppActivity app) {
        return app.getSupportFragmentManager().findFragmentByTag("home").getView();
    }

    /** Waits as Host.waitFor while time passes (100 ms a turn: delayed work and playback go on). */
    public static void later(BooleanSupplier condition) {
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The drawable resource an image view shows. */
    public static int image(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The text of the view with this id in each row of a list, joined by spaces. */
    public static String rows(ListView list, int id) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.append(' ').append(((TextView) list.getChildAt(i).findViewById(id)).getText());
        }
        return texts.toString().trim();
    }

    /** A finger drawn dy pixels down (up when negative) over the view. */
    public static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        Host.idle();
    }

    /** The robot picker the screen opened, once it lists robots. */
    public static RobotSelectionActivity picker(Activity screen) {
        request = shadowOf(screen).getNextStartedActivityForResult().intent;
        RobotSelectionActivity picker = Robolectric.buildActivity(RobotSelectionActivity.class, request).setup().get();
        ListView list = picker.findViewById(R.id.listview);
        Host.waitFor(() -> list.getChildCount() > 0);
        return picker;
    }

    /** Picks the robot in that row, confirms, and hands the picker's result back to the screen. */
    public static void choose(Activity screen, RobotSelectionActivity picker, int row) {
        Host.click(((ListView) picker.findViewById(R.id.listview)).getChildAt(row));
        Host.click(picker, R.id.right_button);
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.idle();
    }
}
