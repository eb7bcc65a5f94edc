/*
 * Public class declaring no fields, constructors or methods.
 */
package cn.velrovik.www.newenergy.base.plugin;

public class Sitting {
}
