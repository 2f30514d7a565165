/*
 * Stand-in for PermissionsDispatcher 2.x's @RuntimePermissions (permissions.dispatcher); the
 * served 4.x has no getTargetSdkVersion and needs AndroidX.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class that has @NeedsPermission methods and a dispatcher class beside it.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
