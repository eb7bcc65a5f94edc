/*
 * Gives the index widget items by position and animates closing an open swipe item.
 */
package cn.velrovik.www.newenergy.my.indexrv.widget;

public interface IndexAdapter {
    void closeOpenedSwipeItemLayoutWithAnim();

    Indexable getItem(int position);
}
