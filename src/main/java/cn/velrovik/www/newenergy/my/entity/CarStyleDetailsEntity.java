/*
 * Holds one car style record in a three-level tree: a single CarStyleInfoBeanBean with the style's
 * own fields, and a list of BaseInfoBean groups, each carrying a name, image, id and a list of
 * key/value DataBean pairs. Every level is a plain mutable holder, filled through setters and read
 * through getters, with no validation or derived values. Only getCarStyleDesc guards against null;
 * every other String or List getter returns exactly what was last set, null included.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

public class CarStyleDetailsEntity {

    private CarStyleInfoBeanBean carStyleInfoBean;
    /**
     * Kept by reference: the list given to setBaseInfo is the same one getBaseInfo returns, so
     * changes made through any holder of that list show up here too.
     */
    private List<BaseInfoBean> baseInfo;

    public CarStyleInfoBeanBean getCarStyleInfoBean() {
        return carStyleInfoBean;
    }

    public void setCarStyleInfoBean(CarStyleInfoBeanBean carStyleInfoBean) {
        this.carStyleInfoBean = carStyleInfoBean;
    }

    public List<BaseInfoBean> getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(List<BaseInfoBean> baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Flat record of one style. The numeric fields are ints except enrollPrice, while price and
     * favorablePrice are kept as Strings, so any arithmetic on them needs parsing by the caller.
     * Unset int fields read as 0 and unset Strings as null.
     */
    public static class CarStyleInfoBeanBean {

        private String shareTitle;
        private String carBrandLogo;
        private String remarks;
        private String shareUrl;
        private String carStyleName;
        private int photoCount;
        private String shareDesc;
        private int autoType;
        private String carBrandName;
        private String favorablePrice;
        private String photo;
        private String carStyleDesc;
        private String serialName;
        /**
         * Stored as an int, not a boolean, and any value is accepted without a range check; an
         * unset field reads as 0.
         */
        private int isActivityStyle;
        private String price;
        private double enrollPrice;
        private String fueltype;
        private String shareImage;
        private int isRecommend;
        private int carBrandId;
        private int id;
        private String life;

        public int getIsActivityStyle() {
            return isActivityStyle;
        }

        public void setIsActivityStyle(int isActivityStyle) {
            this.isActivityStyle = isActivityStyle;
        }

        /**
         * The one null-safe getter in this record: a null description comes back as "", so it can
         * be shown without a check. An empty string passes through unchanged, and the field itself
         * stays null.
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

        /**
         * The only floating-point value in the record; a double that was never set reads as 0.0,
         * which cannot be told apart from a real zero.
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


        /**
         * Returned as stored text, with no formatting, number parsing or null default.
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

    /**
     * One named group of key/value rows; the group's id, name and image are returned as stored,
     * null included.
     */
    public static class BaseInfoBean {

        private String image;
        private String name;
        private int id;
        /**
         * Rows of this group, held by reference like baseInfo above; nothing here stops duplicate
         * keys or null entries.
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * A single key/value pair, both Strings; nothing ties the key to a fixed set, and either
         * side may be null.
         */
        public static class DataBean {

            private String value;
            private String key;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
