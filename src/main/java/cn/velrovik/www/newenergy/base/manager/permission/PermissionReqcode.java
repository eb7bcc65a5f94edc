/*
 * Empty marker annotation applied to the permission annotations' int value elements.
 */
package cn.velrovik.www.newenergy.base.manager.permission;

public @interface PermissionReqcode {
}
