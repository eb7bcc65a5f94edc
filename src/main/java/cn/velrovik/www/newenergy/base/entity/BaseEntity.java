/*
 * Carries one public tag string that subclasses inherit.
 */
package cn.velrovik.www.newenergy.base.entity;

public class BaseEntity{
    public String tag;

}
