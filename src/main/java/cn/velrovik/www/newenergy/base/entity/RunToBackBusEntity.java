/*
 * Defines an empty type with no fields or methods.
 */
package cn.velrovik.www.newenergy.base.entity;

public class RunToBackBusEntity {
}
