/*
 * Holds one news category tab with a numeric id and a display name, accessed through plain getters
 * and setters.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 新闻类型（首页的一个标签）
 */
public class NewsTypeEntity {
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
