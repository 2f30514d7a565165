/*
 * Stand-in for ImagePicker 2.x's picker screen (com.lcw.library.imagepicker.activity), which no
 * registry here serves: a plain list of the pictures (and, if asked, videos) on external storage.
 */
package com.lcw.library.imagepicker.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.picker.PickerActivity;

/**
 * The picker ImagePicker.start opens, configured by the shared ImagePicker settings; thumbnails
 * come from the app's ImageLoader. It returns RESULT_OK with the chosen paths under
 * {@link ImagePicker#EXTRA_SELECT_IMAGES}.
 */
public class ImagePickerActivity extends PickerActivity {
    private static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png", ".gif", ".webp"};
    private static final String[] VIDEO_TYPES = {".mp4", ".3gp", ".mkv", ".webm"};

    private ImagePicker config() {
        return ImagePicker.getInstance();
    }

    @Override
    protected String pickerTitle() {
        return config().getTitle();
    }

    @Override
    protected int maxCount() {
        return config().getMaxCount();
    }

    @Override
    protected List<String> initialSelection() {
        return config().getImagePaths();
    }

    @Override
    protected boolean accepts(String lowerCaseName) {
        return (config().isShowImage() && endsWithAny(lowerCaseName, IMAGE_TYPES))
                || (config().isShowVideo() && endsWithAny(lowerCaseName, VIDEO_TYPES));
    }

    @Override
    protected boolean showThumbnail(ImageView view, String path) {
        ImageLoader loader = config().getImageLoader();
        if (loader == null) {
            return false;
        }
        loader.loadImage(view, path);
        return true;
    }

    @Override
    protected String refuse(String path) {
        if (config().isSingleType() && !selected.isEmpty()
                && isVideo(selected.get(0)) != isVideo(path)) {
            return "不能同时选择图片和视频";
        }
        return null;
    }

    @Override
    protected void deliver(ArrayList<String> chosen) {
        Intent data = new Intent();
        data.putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, chosen);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        ImageLoader loader = config().getImageLoader();
        if (loader != null) {
            loader.clearMemoryCache();
        }
        super.onDestroy();
    }

    private static boolean isVideo(String path) {
        return endsWithAny(path.toLowerCase(Locale.ROOT), VIDEO_TYPES);
    }

    private static boolean endsWithAny(String name, String[] suffixes) {
        for (String suffix : suffixes) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
