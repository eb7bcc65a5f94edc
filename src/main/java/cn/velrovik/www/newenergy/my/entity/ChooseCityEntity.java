/*
 * Holds one province, city or district row from a region list fetched by parent id, with only its
 * id and name.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 省、市、区中的一项（按上级 id 查出的地区列表）
 */
public class ChooseCityEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
