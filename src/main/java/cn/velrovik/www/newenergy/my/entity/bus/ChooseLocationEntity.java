/*
 * Carries the chosen city as an event: its area id, index letter and display name, with plain
 * getters and setters and no defaults.
 */
package cn.velrovik.www.newenergy.my.entity.bus;

/**
 * 选择城市页选中的城市，经 EventBus 交给打开它的页面（职位搜索、底价咨询）
 */
public class ChooseLocationEntity {
    private int areaId;
    private String firstLetter;
    private String name;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
