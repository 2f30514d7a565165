/*
 * Stand-in for CameraSDK's PhotoPickActivity (com.muzhi.camerasdk), a library no registry here
 * serves: a plain list of the pictures on external storage.
 */
package com.muzhi.camerasdk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.muzhi.camerasdk.model.CameraSdkParameterInfo;

import java.util.ArrayList;
import java.util.List;

import standin.picker.PickerActivity;

/**
 * Reads its CameraSdkParameterInfo from the extra {@link #EXTRA_PARAMETER} (at most max_image
 * pictures; image_list already chosen) and returns RESULT_OK with the same extra holding that
 * parameter, its image_list now the chosen paths. Rows show names only, no thumbnails.
 */
public class PhotoPickActivity extends PickerActivity {
    public static final String EXTRA_PARAMETER = "extra_camerasdk_parameter";
    private static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png", ".gif", ".webp"};

    private CameraSdkParameterInfo parameter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        parameter = extras == null ? null : (CameraSdkParameterInfo) extras.getSerializable(EXTRA_PARAMETER);
        if (parameter == null) {
            parameter = new CameraSdkParameterInfo();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String pickerTitle() {
        return "选择图片";
    }

    @Override
    protected int maxCount() {
        return parameter.getMax_image();
    }

    @Override
    protected List<String> initialSelection() {
        return parameter.getImage_list();
    }

    @Override
    protected boolean accepts(String lowerCaseName) {
        for (String type : IMAGE_TYPES) {
            if (lowerCaseName.endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean showThumbnail(ImageView view, String path) {
        return false;
    }

    @Override
    protected void deliver(ArrayList<String> chosen) {
        parameter.setImage_list(chosen);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_PARAMETER, parameter);
        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
