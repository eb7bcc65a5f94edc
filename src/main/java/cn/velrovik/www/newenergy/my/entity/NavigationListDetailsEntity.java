/*
 * Holds a single image address, and its accessors keep the snake_case field name.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 导航详情的一张图。
 */
public class NavigationListDetailsEntity {

    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
