/*
 * Holds one city row of the indexed city list. getIndex returns firstLetter, so the index widget
 * sees that letter. Until the page sets firstLetter, the index is null.
 */
package cn.velrovik.www.newenergy.my.entity.bus;

import cn.velrovik.www.newenergy.my.indexrv.widget.Indexable;

/**
 * 选择城市页的一行城市：城市列表接口给出 areaId 和 name，首字母由页面按拼音算出
 */
public class LocationSelectEntity implements Indexable {
    private int areaId;
    private String name;
    private String firstLetter;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * Returns the same value as getFirstLetter, so any change through setFirstLetter also changes
     * the index.
     */
    @Override
    public String getIndex() {
        return firstLetter;
    }
}
