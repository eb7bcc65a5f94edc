/*
 * Holds one popular brand for the search page's first screen as a numeric id, a display name and a
 * logo string.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 热门品牌：搜索页初始页面的一个品牌
 */
public class CarBrandlistBeanEntity {

    private int carBrandId;
    private String carBrandName;
    /**
     * Returned as stored by getCarBrandLogo, with no empty-string fallback, so a missing logo
     * reaches the caller as null.
     */
    private String carBrandLogo;

    public int getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(int carBrandId) {
        this.carBrandId = carBrandId;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getCarBrandLogo() {
        return carBrandLogo;
    }

    public void setCarBrandLogo(String carBrandLogo) {
        this.carBrandLogo = carBrandLogo;
    }
}
