/*
 * Runs the recording dialog only once RECORD_AUDIO is granted. This happens either at once or
 * after a runtime request under request code 3, whose answer the activity forwards back here.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SoundRecordingActivityPermissionsDispatcher {
    private static final int REQUEST_SOUNDRECORDING = 3;

    private static final String[] PERMISSION_SOUNDRECORDING = new String[]{"android.permission.RECORD_AUDIO"};

    private SoundRecordingActivityPermissionsDispatcher() {
    }

    static void SoundRecordingWithCheck(@NonNull SoundRecordingActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SOUNDRECORDING)) {
            target.SoundRecording();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SOUNDRECORDING, REQUEST_SOUNDRECORDING);
        }
    }

    static void onRequestPermissionsResult(@NonNull SoundRecordingActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SOUNDRECORDING:
                // If the app targets an API level below 23 and still lacks the permission, this
                // returns silently. Otherwise SoundRecording runs only if every grant result is a
                // grant, and any other request code is ignored.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SOUNDRECORDING)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.SoundRecording();
                }
                break;
            default:
                break;
        }
    }
}
