/*
 * Offers a saved work for recommendation. The form is opened from the works tab, given a title and
 * intro, and given a picture chosen in PhotoPickActivity after storage is granted. After
 * submitting, the test checks the result code 10 handed back to AppActivity, the success toast and
 * the applicant recorded in ContentRoutes.audits. A second test checks that the form refuses each
 * missing field in turn.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Works;
import com.muzhi.camerasdk.PhotoPickActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import standin.server.ContentRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YourMotherBlastActivityTest {

    @After
    public void leave() {
        Host.leave();
    }

    @Test
    public void aWorkIsOfferedForRecommendationWithTitleIntroAndPicture() throws Exception {
        AppActivity app = Host.signedIn();
        Works.save(false, "好作品", 1, 1, "字");
        // A small file with a .png name in external storage gives the picker at least one entry to
        // choose.
        Files.write(new File(Environment.getExternalStorageDirectory(), "秋叶封面.png").toPath(), new byte[]{1, 2, 3});
        Host.click(Host.list(Works.fileTab(app)).getChildAt(0), R.id.auditText);
        // The intent that opened the form is kept, so the form's result can later be handed back
        // as the answer to it.
        Intent sent = shadowOf(app).peekNextStartedActivity();
        YourMotherBlastActivity form = Host.next(YourMotherBlastActivity.class);
        Host.type(form, R.id.exampleNameText, "推荐标题");
        Host.type(form, R.id.jjText, "一段简介");

        // Storage not yet allowed: the first grant goes on to the picker.
        Works.denyStorage();
        Host.click(form, R.id.bjImg);
        // Storage is granted on the first request, and the picker opens without a second tap.
        Host.answerPermissions(form, true);
        Intent pick = shadowOf(form).peekNextStartedActivityForResult().intent;
        PhotoPickActivity picker = Host.next(PhotoPickActivity.class);
        // The picker's views are reached by position: the list is the second child of the content
        // root, and the control tapped next is the second child of the first child.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView photos = (ListView) root.getChildAt(1);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Host.click(((ViewGroup) root.getChildAt(0)).getChildAt(1));
        ImageView picture = form.findViewById(R.id.bjImg);
        // The drawable shown before the choice is remembered, so the wait below ends only when a
        // different picture appears.
        Drawable empty = picture.getDrawable();
        Host.receiveResult(form, pick, picker);
        Host.waitWhileTimePasses(() -> picture.getDrawable() != null && picture.getDrawable() != empty);

        Host.click(form, R.id.okText);
        // Submitting sets result code 10 on the form. The app receives that code together with the
        // form's result intent, and then shows the success toast.
        assertEquals(10, shadowOf(form).getResultCode());
        shadowOf(app).receiveResult(sent, 10, shadowOf(form).getResultIntent());
        Host.waitForToast("申请成功，请耐心等待");
        // Sent with the signed-in user's id, though the 我的 tab was never opened.
        assertEquals(Host.user().getString("id"), ContentRoutes.audits.get(ContentRoutes.audits.size() - 1).get("applicant"));
    }

    @Test
    public void eachMissingFieldIsRefused() {
        // The form is built on its own with no sign-in, since validation fails before anything is
        // sent.
        YourMotherBlastActivity form = Robolectric.buildActivity(YourMotherBlastActivity.class).setup().get();
        Host.click(form, R.id.okText);
        assertEquals("请输入作品标题", Host.toast());
        Host.type(form, R.id.exampleNameText, "标题");
        Host.click(form, R.id.okText);
        assertEquals("请输入简介", Host.toast());
        Host.type(form, R.id.jjText, "简介");
        Host.click(form, R.id.okText);
        // The checks run in order: title, intro, picture. Each step fills one more field, and the
        // form stays open throughout.
        assertEquals("请选择图片", Host.toast());
        assertFalse(form.isFinishing());
    }
}
