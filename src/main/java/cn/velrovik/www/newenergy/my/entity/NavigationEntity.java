/*
 * Holds one home-page navigation entry with an id code, a label and an image address, each a plain
 * field with a getter and setter and no defaults.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 首页导航入口：id 1、2 为导航列表，3 为充电指南，4 为我的积分
 */
public class NavigationEntity {
    private int id;
    private String name;
    private String imgUrl;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
