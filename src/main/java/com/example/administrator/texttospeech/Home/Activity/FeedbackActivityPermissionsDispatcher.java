/*
 * Gates FeedbackActivity.getImg behind the external-storage read and write permissions.
 * getImgWithCheck calls getImg at once when both permissions are held. Otherwise it stores a
 * pending request in a static field and then either shows the activity's rationale dialog or asks
 * the system directly. The activity must forward its results to onRequestPermissionsResult, which
 * runs the pending request only when every result is granted and then clears it. The pending
 * request holds the activity weakly, so grant and proceed do nothing once the activity is gone.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FeedbackActivityPermissionsDispatcher {

  private static final int REQUEST_GETIMG = 1;

  private static final String[] PERMISSION_GETIMG = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Shared across calls, so a second check made before a result arrives replaces the first pending
   * request.
   */
  private static GrantableRequest PENDING_GETIMG;

  private FeedbackActivityPermissionsDispatcher() {
  }

  static void getImgWithCheck(FeedbackActivity target, int max_image) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMG)) {
      target.getImg(max_image);
    } else {
      // Stored before either branch so that both the rationale dialog's proceed and the system
      // result can reach it.
      PENDING_GETIMG = new GetImgPermissionRequest(target, max_image);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETIMG)) {
        target.showPermissionDialog(PENDING_GETIMG);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETIMG, REQUEST_GETIMG);
      }
    }
  }

  static void onRequestPermissionsResult(FeedbackActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETIMG:
        // On targets below API 23 the grant results are not used; if the permissions are still
        // missing, the method returns here and the pending request stays stored.
        if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMG))) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_GETIMG != null) {
            PENDING_GETIMG.grant();
          }
        }
        // Cleared whether or not the permissions were granted, so a later result cannot run a
        // stale request.
        PENDING_GETIMG = null;
        break;
      default:
        break;
    }
  }

  private static final class GetImgPermissionRequest implements GrantableRequest {

    private final WeakReference<FeedbackActivity> weakTarget;

    private final int max_image;

    private GetImgPermissionRequest(FeedbackActivity target, int max_image) {
      this.weakTarget = new WeakReference<>(target);
      this.max_image = max_image;
    }

    @Override
    public void proceed() {
      FeedbackActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_GETIMG, REQUEST_GETIMG);
    }

    @Override
    public void grant() {
      FeedbackActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.getImg(max_image);
    }

    @Override
    public void cancel() {
    }
  }
}
