package com.example.administrator.texttospeech.Home.Activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.example.administrator.texttospeech.Bean.RobotListBean;
import com.example.administrator.texttospeech.HomeSteps;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.example.administrator.texttospeech.HomeSteps.rows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class RobotSelectionActivityTest {

    @Test
    public void robotsByTypeAndPageASampleAndTheChosenRobotReturned() throws Exception {
        HomeSteps.signedIn();
        AudioSynthesisActivity screen = Robolectric.buildActivity(AudioSynthesisActivity.class).setup().get();
        Host.click(screen, R.id.gdView);
        RobotSelectionActivity picker = HomeSteps.picker(screen);
        Host.click(picker, R.id.right_button);
        assertEquals("请先选择机器人", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        ListView list = picker.findViewById(R.id.listview);
        Host.waitFor(() -> list.getChildCount() == 10);
        HomeSteps.pull(picker.findViewById(R.id.smartRefreshLayout), -400);
        Host.waitFor(() -> list.getAdapter().getCount() == 12);
        RecyclerView types = picker.findViewById(R.id.recyclerView);
        Host.click(types.getChildAt(1).findViewById(R.id.nameText));
        Host.waitFor(() -> rows(list, R.id.TitleText).equals("豆豆 乐乐 甜甜"));
        Host.click(list.getChildAt(1).findViewById(R.id.playImg));
        assertTrue(HomeSteps.played.get(HomeSteps.played.size() - 1).endsWith("/robot_14.wav"));

        HomeSteps.choose(screen, picker, 1);
        assertEquals(2, shadowOf(picker).getResultCode());
        assertEquals("乐乐", ((RobotListBean) shadowOf(picker).getResultIntent().getSerializableExtra("bean")).getName());
    }
}
