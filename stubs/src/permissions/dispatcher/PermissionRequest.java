/*
 * Stand-in for PermissionsDispatcher 2.x's PermissionRequest (permissions.dispatcher); the served
 * 4.x has no getTargetSdkVersion and needs AndroidX.
 */
package permissions.dispatcher;

/**
 * A permission request waiting on the user's answer to a rationale: go on asking, or drop it.
 */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
