/*
 * Groups car style records under one named entry. The outer object has an id, a name and a list of
 * DataBean, and each DataBean describes one style with brand, serial, price, life, photo and share
 * fields. Accessors are plain gets and sets, and only getCarStyleDesc replaces null (with ""), so
 * other unset Strings read null and unset ints read 0. setData keeps the caller's list object and
 * getData hands back that same object, so a change made through either reference is seen by both.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

/**
 * 车系 -品牌车型
 */
public class CarBrandStyleEntity {

    private int id;
    private String name;
    /**
     * Null until setData is called. Nothing here creates an empty list, so getData on a fresh
     * object returns null.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so a DataBean can be created without an enclosing CarBrandStyleEntity
     * and holds no link back to the group it sits in.
     */
    public static class DataBean {

        /**
         * Reads 0 until set; AreaRecommendlistBeanEntity documents 1 and 2 as the codes for a
         * field of the same name.
         */
        private int autoType;
        private String shareImage;
        private int isRecommend;
        private int id;
        private int carBrandId;
        private String carBrandName;
        private String carStyleName;
        private String carStyleDesc;
        private String remarks;
        private String fueltype;
        private String life;
        /**
         * Price and life are text and are stored and returned unchanged.
         */
        private String price;
        /**
         * The photo count is held apart from the photo string and is not derived from it.
         */
        private int photoCount;
        private String photo;
        private String shareTitle;
        private String shareUrl;
        private String shareDesc;
        /**
         * This is an int, so fractional amounts cannot be held; AreaRecommendlistBeanEntity uses a
         * double and CarSerialDetailEntity.ListBean a String for the same field.
         */
        private int enrollPrice;
        /**
         * Discount is kept as text next to the numeric enrollPrice; neither is computed from the
         * other here.
         */
        private String favorablePrice;
        private String carBrandLogo;
        /**
         * serialId and serialName are stored side by side, with no check that they belong
         * together.
         */
        private int serialId;
        private String serialName;

        public String getCarStyleDesc() {
            // The only null guard in this class: an unset description reads "", while every other
            // String getter can return null.
            return carStyleDesc == null ? "" : carStyleDesc;
        }

        public void setCarStyleDesc(String carStyleDesc) {
            this.carStyleDesc = carStyleDesc;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getFueltype() {
            return fueltype;
        }

        public void setFueltype(String fueltype) {
            this.fueltype = fueltype;
        }

        public int getCarBrandId() {
            return carBrandId;
        }

        public void setCarBrandId(int carBrandId) {
            this.carBrandId = carBrandId;
        }

        public int getAutoType() {
            return autoType;
        }

        public void setAutoType(int autoType) {
            this.autoType = autoType;
        }

        public String getShareImage() {
            return shareImage;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }


        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getEnrollPrice() {
            return enrollPrice;
        }

        public void setEnrollPrice(int enrollPrice) {
            this.enrollPrice = enrollPrice;
        }

        public String getFavorablePrice() {
            return favorablePrice;
        }

        public void setFavorablePrice(String favorablePrice) {
            this.favorablePrice = favorablePrice;
        }

        public String getCarBrandLogo() {
            return carBrandLogo;
        }

        public void setCarBrandLogo(String carBrandLogo) {
            this.carBrandLogo = carBrandLogo;
        }

        public String getLife() {
            return life;
        }

        public void setLife(String life) {
            this.life = life;
        }

        public String getCarBrandName() {
            return carBrandName;
        }

        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
        }

        public String getCarStyleName() {
            return carStyleName;
        }

        public void setCarStyleName(String carStyleName) {
            this.carStyleName = carStyleName;
        }

        public String getSerialName() {
            return serialName;
        }

        public void setSerialName(String serialName) {
            this.serialName = serialName;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public int getSerialId() {
            return serialId;
        }

        public void setSerialId(int serialId) {
            this.serialId = serialId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
