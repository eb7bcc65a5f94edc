/*
 * Same first-letter ordering as PinyinComparator, applied to LocationSelectEntity: "@" leads, "#"
 * trails, and other letters use String.compareTo.
 */
package cn.velrovik.www.newenergy.my.indexrv.pinyin;

import cn.velrovik.www.newenergy.my.entity.bus.LocationSelectEntity;

import java.util.Comparator;

public class PinyinComparator1 implements Comparator<LocationSelectEntity> {

    /**
     * 数据排序
     */
    @Override
    public int compare(LocationSelectEntity o1, LocationSelectEntity o2) {
        if(o1.getFirstLetter().equals(o2.getFirstLetter())) {
            return 0;
        }
        if(o1.getFirstLetter().equals("@")||o2.getFirstLetter().equals("#")) {
            return -1;
        }else if(o1.getFirstLetter().equals("#")||o2.getFirstLetter().equals("@")) {
            return 1;
        }else {
            // compareTo orders by character code, so uppercase letters sort before lowercase ones.
            return o1.getFirstLetter().compareTo(o2.getFirstLetter());
        }
    }
}
