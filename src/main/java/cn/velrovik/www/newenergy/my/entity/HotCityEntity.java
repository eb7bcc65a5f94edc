/*
 * Holds one popular city entry with its numeric id and display name, read and written through
 * plain getters and setters.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 热门城市
 */
public class HotCityEntity {
    private int id;
    private String cityName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
