/*
 * Supplies an item's index key; ContactModel returns its raw first letter.
 */
package cn.velrovik.www.newenergy.my.indexrv.widget;

public interface Indexable {
    String getIndex();
}
