/*
 * Stand-in for Umeng's UMConfigure (com.umeng.commonsdk): the Umeng services are not rebuilt here,
 * so starting the SDK does nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Starts the (stand-in) Umeng SDK.
 */
public class UMConfigure {
    private UMConfigure() {
    }

    /** Starts the SDK for this app; the device type and push secret are not used here. */
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
