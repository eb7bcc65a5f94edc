/*
 * Holds integer codes; PermissionCode.TEACHER is the permission value 1.
 */
package cn.velrovik.www.newenergy.my.indexrv.adapter;

public class CommonString {
    public class PermissionCode {
        public static final int TEACHER = 1;
    }

}
