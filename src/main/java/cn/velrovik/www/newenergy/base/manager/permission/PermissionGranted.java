/*
 * Runtime method annotation whose single int value is a request code tagged PermissionReqcode.
 */
package cn.velrovik.www.newenergy.base.manager.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionGranted {
    @PermissionReqcode int value();
}
