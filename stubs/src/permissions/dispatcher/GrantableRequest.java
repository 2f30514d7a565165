/*
 * Stand-in for PermissionsDispatcher 2.x's GrantableRequest (permissions.dispatcher); the served
 * 4.x has no getTargetSdkVersion and needs AndroidX.
 */
package permissions.dispatcher;

/**
 * A pending request whose guarded call also takes arguments: grant() makes that call once the
 * permissions are given.
 */
public interface GrantableRequest extends PermissionRequest {
    void grant();
}
