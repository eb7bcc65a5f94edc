/*
 * Sorts contacts by getFirstLetter. That getter never returns null, so entries with no letter
 * compare as "" instead of throwing.
 */
package cn.velrovik.www.newenergy.my.indexrv.pinyin;

import cn.velrovik.www.newenergy.my.indexrv.model.ContactModel;

import java.util.Comparator;

/**
 * 1.索引的对比，#的位置最大（即#和任何元素比较时，结果都是#在后面）
 * 2.普通字符的比较，按照首字母的顺序排
 * 3. @和任何比较结果都是@在前面
 */
public class PinyinComparator implements Comparator<ContactModel> {

    /**
     * 数据排序
     */
    @Override
    public int compare(ContactModel o1, ContactModel o2) {
        // Equal letters return 0 first, so two "@" or two "#" entries tie instead of each ranking
        // below the other.
        if(o1.getFirstLetter().equals(o2.getFirstLetter())) {
            return 0;
        }
        if(o1.getFirstLetter().equals("@")||o2.getFirstLetter().equals("#")) {
            return -1;
        }else if(o1.getFirstLetter().equals("#")||o2.getFirstLetter().equals("@")) {
            return 1;
        }else {
            return o1.getFirstLetter().compareTo(o2.getFirstLetter());
        }
    }
}
