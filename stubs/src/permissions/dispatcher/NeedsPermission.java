/*
 * Stand-in for PermissionsDispatcher 2.x's @NeedsPermission (permissions.dispatcher); the served
 * 4.x has no getTargetSdkVersion and needs AndroidX.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that needs the given permissions; the committed *PermissionsDispatcher classes
 * call it only when they are held.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    String[] value();
}
