/*
 * Holds one navigation list entry with a name, a key and a logo address. The snake_case logo_url
 * spelling is kept in the field and its accessors, and nothing turns null into a default.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 导航列表的一项：key 是它在导航详情里的分类。
 */
public class NavigationListEntity {

    private String name;
    private String key;
    private String logo_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }
}
