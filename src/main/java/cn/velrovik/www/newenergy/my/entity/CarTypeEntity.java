/*
 * Groups a list of car style records under one named entry with an id and a logo URL. The outer
 * object and each DataBean are plain mutable holders: setters store values as given and getters
 * return them, with no checks. DataBean carries the same style fields as
 * CarStyleDetailsEntity.CarStyleInfoBeanBean except isActivityStyle, fueltype and life, so code
 * moving data between the two must handle those three itself.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

public class CarTypeEntity {

    private String name;
    private int id;
    private String logoUrl;
    /**
     * The list is stored and returned by reference and never copied; a null list stays null, so
     * callers that iterate it must check first.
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

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One style entry. The ints default to 0 and the Strings to null when unset; price and
     * favorablePrice are text, while enrollPrice is a double defaulting to 0.0.
     */
    public static class DataBean {

        private String shareTitle;
        private String carBrandLogo;
        private String favorablePrice;
        private String shareUrl;
        private String carStyleName;
        private String shareDesc;
        private int autoType;
        private String carBrandName;
        private double enrollPrice;
        private String photo;
        private String carStyleDesc;
        private String serialName;
        private String price;
        /**
         * An int flag with no range check; any value set is returned unchanged, and 0 when it was
         * never set.
         */
        private int isRecommend;
        private int carBrandId;
        private int id;
        private String shareImage;
        private int photoCount;
        private String remarks;

        /**
         * The only getter in this class that replaces null: a missing description comes back as ""
         * while the field stays null. Every other getter can return null.
         */
        public String getCarStyleDesc() {
            return carStyleDesc==null?"":carStyleDesc;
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

        /**
         * A double, so a value that was never set reads as 0.0 and looks the same as a real zero.
         */
        public double getEnrollPrice() {
            return enrollPrice;
        }

        public void setEnrollPrice(double enrollPrice) {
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


        /**
         * Kept as a String, so comparing or summing prices needs parsing by the caller, and a null
         * here is not turned into a default.
         */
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


        /**
         * Plain int id; 0 is both the default and a possible real value, so the field alone cannot
         * tell whether it was set.
         */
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
