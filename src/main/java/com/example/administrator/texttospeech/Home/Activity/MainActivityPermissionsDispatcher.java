package com.example.administrator.texttospeech.Home.Activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs BootPageDao only once both storage permissions are held, asking for them first if needed.
 * BootPageDao takes no arguments, so nothing has to be kept while the request is pending.
 */
final class MainActivityPermissionsDispatcher {
  private static final String[] PERMISSION_BOOTPAGEDAO = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_BOOTPAGEDAO = 0;

  private MainActivityPermissionsDispatcher() {
  }

  static void BootPageDaoWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_BOOTPAGEDAO)) {
      target.BootPageDao();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_BOOTPAGEDAO, REQUEST_BOOTPAGEDAO);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_BOOTPAGEDAO:
        // Below target SDK 23 the granted results are not re-checked. The real permission state is
        // tested instead.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_BOOTPAGEDAO)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.BootPageDao();
        }
        break;
      default:
        break;
    }
  }
}
