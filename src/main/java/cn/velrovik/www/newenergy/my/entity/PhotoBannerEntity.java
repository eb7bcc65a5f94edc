/*
 * Holds one page of the full-screen photo viewer.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 大图浏览的一页：图片地址、所属分组（1.外观 2.内饰 3.官图）、在全部图片中的位置
 */
public class PhotoBannerEntity {

    private String url;
    private int type;
    /**
     * Counts across all groups together, so it is not the index inside the group given by type.
     * The setter accepts any int.
     */
    private int position;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
