/*
 * Holds a single public url string, which is null until the creator assigns it.
 */
package cn.velrovik.www.newenergy.my.entity.bus;

public class NotificationsEntity {
    public String url;
}
