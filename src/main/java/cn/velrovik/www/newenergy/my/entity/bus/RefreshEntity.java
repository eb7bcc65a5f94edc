/*
 * Holds a single public isShow flag that starts as true, so a new instance reads true unless the
 * sender clears it.
 */
package cn.velrovik.www.newenergy.my.entity.bus;

public class RefreshEntity {
    public boolean isShow = true;
}
