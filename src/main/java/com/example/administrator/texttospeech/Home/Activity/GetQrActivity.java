/*
 * Shows either a QR code or a link for the "url" extra, chosen by whether the "title" extra equals
 * the literal that both onCreate and okTextClick compare against. In QR mode onCreate renders the
 * code with a logo into qeImg and hides ljText. Otherwise it shows the link text, hides the image
 * and relabels okText. okTextClick repeats the same title test, so the button saves the image to
 * the gallery in QR mode and copies the link in the other mode.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.QRCodeUtil;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class GetQrActivity extends BaseActivity {


    /**
     * These view fields are filled by GetQrActivity_ViewBinding, and onCreate reads them right
     * after super.onCreate, so they must be bound by then.
     */
    ImageView qeImg;
    TextView ljText;
    TextView okText;
    TextView TitleText;
    ImageView LButton;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_getqr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 标题；
        TitleText.setText(getIntent().getStringExtra("title"));
        LButton.setImageResource(R.drawable.home_shape3);

        // The title extra picks the mode; a null title or any other title falls to the link
        // branch, since calling equals on the literal is null-safe.
        if ("生成二维码".equals(getIntent().getStringExtra("title"))) {
            ljText.setVisibility(View.GONE);
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.home_logo);
            // Asks QRCodeUtil for a code of the url extra, passing 100 by 100 and the logo bitmap
            // decoded just above.
            Bitmap bitmap = QRCodeUtil.createQRImage(getIntent().getStringExtra("url"), 100, 100, logo);
            qeImg.setImageBitmap(bitmap);
        } else {
            ljText.setText(getIntent().getStringExtra("url"));
            qeImg.setVisibility(View.GONE);
            okText.setText("复制链接");
        }
    }

    /**
     * Bound to the left_button click; it only closes this screen.
     */
    public void left_buttonClick(){
        this.finish();
    }


    public void okTextClick() {
        if ("生成二维码".equals(getIntent().getStringExtra("title"))) {
            // The drawing cache must be on for getDrawingCache to return the image as drawn, so
            // the bitmap is built from it before the cache is turned off again.
            qeImg.setDrawingCacheEnabled(true);
            Bitmap imageBitmap = Bitmap.createBitmap(qeImg.getDrawingCache());
            qeImg.setDrawingCacheEnabled(false);
            // The current time in milliseconds names the file, so each save gets a new name; for
            // example, 12345 is written as 12345.jpg.
            saveImageToGallery(imageBitmap, new Date().getTime() + "");
        } else {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(
                    Context.CLIPBOARD_SERVICE);
            // Appending "" turns the CharSequence into a String for the clipboard.
            clipboard.setText(ljText.getText() + "");
            new ToastUtil(GetQrActivity.this).getToast(false, "复制成功").show();
        }

    }


    /**
     * Writes bmp as a JPEG into a "yingtan" folder at the top of external storage, then has the
     * media store pick it up so it appears in the gallery. This needs storage write access. An I/O
     * failure is only printed, and the success toast appears only after the stream has closed
     * without an exception.
     */
    public void saveImageToGallery(Bitmap bmp, String name) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "yingtan");
        // mkdir creates only the last folder level, which is enough here because the parent is the
        // storage root.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = name + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);

            // Quality 100 is the top of the 0 to 100 JPEG scale.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();


            new ToastUtil(GetQrActivity.this).getToast(false, "保存成功").show();


            // 其次把文件插入到系统图库
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // Before KitKat, a media-mounted broadcast on the containing folder, not on the
                // file, triggers the rescan.
                String path = file.getParent();//file.getAbsolutePath()  的 .getParent()
                File appDir2 = new File(path);
                Uri uri = Uri.fromFile(appDir2.getAbsoluteFile());
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, uri));
            } else {
                // From KitKat on, only the file itself is scanned; when the scan ends, its content
                // Uri is also sent in a scan-file broadcast.
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                mediaScanIntent.setData(uri);
                                sendBroadcast(mediaScanIntent);
                            }
                        });
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


}
