/*
 * Declares an empty base type, which ItemModel extends.
 */
package cn.velrovik.www.newenergy.base.entity;

public class Entity {

}
