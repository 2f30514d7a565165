/*
 * Calls YourMotherBlastActivity.getImg(number) directly when both storage permissions are held;
 * otherwise it asks for them and parks the call in a static pending request. The activity must
 * forward its onRequestPermissionsResult here. When request code 0 returns with every permission
 * granted, the parked request runs getImg with the saved number. The pending slot is then emptied
 * whether or not the permissions were granted. The request holds the activity only weakly, so if
 * the activity is gone by then, the grant does nothing.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class YourMotherBlastActivityPermissionsDispatcher {
  private static final String[] PERMISSION_GETIMG = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_GETIMG = 0;

  /**
   * One call can wait at a time: a second getImgWithCheck before the answer replaces the first, so
   * only the latest number is used.
   */
  private static GrantableRequest PENDING_GETIMG;

  private YourMotherBlastActivityPermissionsDispatcher() {
  }

  static void getImgWithCheck(YourMotherBlastActivity target, int number) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMG)) {
      target.getImg(number);
    } else {
      PENDING_GETIMG = new GetImgPermissionRequest(target, number);
      ActivityCompat.requestPermissions(target, PERMISSION_GETIMG, REQUEST_GETIMG);
    }
  }

  static void onRequestPermissionsResult(YourMotherBlastActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETIMG:
        // Below target SDK 23, if the permissions are still missing, the method returns before the
        // clear at the end, leaving PENDING_GETIMG set.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMG)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_GETIMG != null) {
            PENDING_GETIMG.grant();
          }
        }
        PENDING_GETIMG = null;
        break;
      default:
        break;
    }
  }

  private static final class GetImgPermissionRequest implements GrantableRequest {
    private final WeakReference<YourMotherBlastActivity> weakTarget;

    private final int number;

    private GetImgPermissionRequest(YourMotherBlastActivity target, int number) {
      this.weakTarget = new WeakReference<>(target);
      this.number = number;
    }

    @Override
    public void proceed() {
      YourMotherBlastActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETIMG, REQUEST_GETIMG);
    }

    @Override
    public void cancel() {}

    @Override
    public void grant() {
      YourMotherBlastActivity target = weakTarget.get();
      if (target == null) return;
      target.getImg(number);
    }
  }
}
