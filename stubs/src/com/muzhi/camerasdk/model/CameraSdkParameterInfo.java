/*
 * Stand-in for CameraSDK's CameraSdkParameterInfo (com.muzhi.camerasdk.model), a library no
 * registry here serves: the settings handed to PhotoPickActivity and the result it hands back.
 */
package com.muzhi.camerasdk.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The picker's parameter, passed both ways under the extra "extra_camerasdk_parameter": whether to
 * offer the camera, whether to run the filter step, the most pictures to choose, and the chosen
 * paths. The stand-in has neither camera nor filter step; those two flags are only carried.
 */
public class CameraSdkParameterInfo implements Serializable {
    private boolean show_camera;
    private boolean filter_image;
    private int max_image = 9;
    private ArrayList<String> image_list = new ArrayList<>();

    public boolean isShow_camera() {
        return show_camera;
    }

    public void setShow_camera(boolean show_camera) {
        this.show_camera = show_camera;
    }

    public boolean isFilter_image() {
        return filter_image;
    }

    public void setFilter_image(boolean filter_image) {
        this.filter_image = filter_image;
    }

    public int getMax_image() {
        return max_image;
    }

    public void setMax_image(int max_image) {
        this.max_image = max_image;
    }

    public ArrayList<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(ArrayList<String> image_list) {
        this.image_list = image_list;
    }
}
