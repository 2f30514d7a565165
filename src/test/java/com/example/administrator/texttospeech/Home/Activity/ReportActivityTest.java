/*
 * Tests the report screen opened from the Home tab. It covers choosing a type from a popup list,
 * typing the text, picking pictures through the image picker and deleting one, and submitting to
 * ContentRoutes.reports. Other tests check that missing type, text and pictures are refused in
 * that order, and that a refused report can be sent again still holding its picture. Each new
 * report is read at the list size taken before submitting.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.example.administrator.texttospeech.*;
import com.example.administrator.texttospeech.Host;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import standin.server.ContentRoutes;

import static com.example.administrator.texttospeech.HomeSteps.*;
import static com.example.administrator.texttospeech.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @After
    public void leave() {
        Host.leave();
    }

    /**
     * Signs in and opens the report screen from the Home fragment's report button.
     */
    private static ReportActivity open() throws Exception {
        click(fragmentView(signedIn(), "home"), R.id.report_btn);
        return Host.next(ReportActivity.class);
    }

    /** Opens the type drop-down (again until the types have come), taps the type in that row. */
    private static void pickType(ReportActivity report, int row) {
        // A one-element array lets the polling lambda hand back the popup's list.
        RecyclerView[] types = new RecyclerView[1];
        Host.waitFor(() -> {
            click(report, R.id.report_type_layout);
            PopupWindow popup = shadowOf(Host.app()).getLatestPopupWindow();
            types[0] = (RecyclerView) view(popup.getContentView(), R.id.recyclerView);
            // While the types are still loading, the popup is dismissed so the poll returns false
            // and reopens it next time.
            if (types[0].getAdapter().getItemCount() == 0) {
                popup.dismiss();
            }
            return popup.isShowing();
        });
        // Idling lays out the list rows before the chosen row is read.
        Host.idle();
        click(types[0].getChildAt(row), R.id.type_tv);
    }

    @Test
    public void aReportWithTypeTextAndPicturesIsStored() throws Exception {
        ReportActivity report = open();
        for (int i = 1; i <= 6; i++) {
            // Six two-byte picture files are written to external storage for the picker to list.
            Files.write(new File(Environment.getExternalStorageDirectory(), i + ".png").toPath(), new byte[]{1, 2});
        }
        pickType(report, 2);
        // Row 2 shows 违法犯罪, and it is stored as type 3 according to the final assertion.
        assertEquals("违法犯罪", text(report, R.id.report_type_tv));
        type(report, R.id.report_et, "这条样音含有违规内容");

        RecyclerView grid = view(report, R.id.recyclerView);
        click(grid.getChildAt(0), R.id.report_iv);
        Intent request = shadowOf(report).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request).setup().get();
        // The picker's views are reached by position: the page is the content's first child, its
        // child 1 is the file list, and its child 0 holds the control clicked to finish picking.
        ViewGroup page = (ViewGroup) ((ViewGroup) view(picker, android.R.id.content)).getChildAt(0);
        ListView files = (ListView) page.getChildAt(1);
        for (int i = 0; i < 6; i++) {
            files.performItemClick(files.getChildAt(i), i, i);
        }
        Host.click(((ViewGroup) page.getChildAt(0)).getChildAt(1));
        // The picker's result is delivered back to the report screen under the original request.
        receiveResult(report, request, picker);
        Host.idle();
        // Five pictures, no add tile; deleting one brings the tile back first.
        assertEquals(View.VISIBLE, view(grid.getChildAt(0), R.id.delete_iv).getVisibility());
        // Deleting the second tile puts the add tile back at the front, and the grid keeps five
        // children.
        click(grid.getChildAt(1), R.id.delete_iv);
        assertEquals(View.INVISIBLE, view(grid.getChildAt(0), R.id.delete_iv).getVisibility());
        assertEquals(5, grid.getChildCount());

        // The size is taken before submitting, so the new report is read at that index whatever
        // earlier tests stored.
        int before = ContentRoutes.reports.size();
        click(report, R.id.submit_btn);
        Host.waitFor(report::isFinishing);
        assertEquals("提交成功", toast());
        Map<String, Object> stored = ContentRoutes.reports.get(before);
        assertEquals("3 这条样音含有违规内容", stored.get("type") + " " + stored.get("reportText"));
        // Five picked pictures minus the one deleted leaves four images.
        assertEquals(4, ((List<?>) stored.get("images")).size());
    }

    @Test
    public void aReportTheServerRefusesCanBeSentAgainWithItsPicture() throws Exception {
        ReportActivity report = open();
        File picture = new File(Environment.getExternalStorageDirectory(), "1.png");
        Files.write(picture.toPath(), new byte[]{1, 2});
        pickType(report, 0);
        type(report, R.id.report_et, " ");
        // Delivers one picture path under selectItems directly, as if the picker had returned it.
        report.onActivityResult(1718, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems",
                new ArrayList<>(Collections.singletonList(picture.getPath()))));
        int before = ContentRoutes.reports.size();
        click(report, R.id.submit_btn);
        // Text of only a space is refused like empty text.
        waitForToast("请输入举报内容");
        type(report, R.id.report_et, "内容");
        click(report, R.id.submit_btn);
        Host.waitFor(report::isFinishing);
        // The refused report keeps its picture, so the resend stores exactly one image.
        assertEquals(1, ((List<?>) ContentRoutes.reports.get(before).get("images")).size());
    }

    @Test
    public void submitAsksForTheTypeThenTheTextThenPictures() throws Exception {
        ReportActivity report = open();
        int before = ContentRoutes.reports.size();
        // Type is checked first, then text, then pictures; none of these refusals stores a report.
        click(report, R.id.submit_btn);
        assertEquals("请选择举报类型", toast());
        pickType(report, 0);
        click(report, R.id.submit_btn);
        assertEquals("请输入举报内容", toast());
        type(report, R.id.report_et, "内容");
        click(report, R.id.submit_btn);
        assertEquals("请选择举报图片", toast());
        assertEquals(before, ContentRoutes.reports.size());
    }
}
