package com.example.administrator.texttospeech;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.example.administrator.texttospeech.Home.Activity.*;

import org.robolectric.Robolectric;

import java.util.*;

import static org.robolectric.Shadows.shadowOf;

/** Steps the Home-tab and speech-making tests share. */
public final class HomeSteps {
    private static Intent request;

    /** The texts of the views with that id in a list's rows. */
    public static String rows(ListView list, int id) {
        String texts = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            texts += " " + Host.text(list.getChildAt(i), id);
        }
        return texts.trim();
    }

    /** The robot picker the screen opened, once it lists robots. */
    public static RobotSelectionActivity picker(Activity screen) {
        request = shadowOf(screen).getNextStartedActivityForResult().intent;
        RobotSelectionActivity picker = Robolectric.buildActivity(RobotSelectionActivity.class, request).setup().get();
        Host.waitFor(() -> Host.list(picker).getChildCount() > 0);
        return picker;
    }

    /** A tap on opener, then the robot in that row picked and confirmed. */
    public static void choose(Activity screen, View opener, int row) {
        Host.click(opener);
        RobotSelectionActivity picker = picker(screen);
        Host.click(Host.list(picker).getChildAt(row));
        Host.click(picker, R.id.right_button);
        Host.receiveResult(screen, request, picker);
        Host.idle();
    }

    /** The values of these keys in what the screen handed on to AddBgMusicActivity. */
    public static String handedOn(String... keys) {
        Map<?, ?> data = (Map<?, ?>) Host.next(AddBgMusicActivity.class).getIntent().getSerializableExtra("httpdata");
        String values = "";
        for (String key : keys) {
            values += " " + data.get(key);
        }
        return values.trim();
    }
}
