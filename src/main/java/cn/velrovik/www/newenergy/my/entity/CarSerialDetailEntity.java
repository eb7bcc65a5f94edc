/*
 * Describes one car serial (its id, name, guide price, image, fuel type and life) together with a
 * list of ListBean. Each ListBean is a style in that serial and carries the same model and share
 * fields as the other entities, plus order-list fields and an activity flag. All accessors are
 * plain gets and sets with no null defaults, so unset Strings read null and unset numbers read 0.
 * The list is stored and returned by reference. Nothing links the outer serialId to each item's
 * serialId, so whoever fills the object must keep them equal.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

/**
 * 车系详情
 */
public class CarSerialDetailEntity {

    /**
     * Serial id for the whole detail; each ListBean holds its own serialId, which is set
     * separately.
     */
    private int serialId;
    private String serialName;
    /**
     * The guide price is text, like price in each item; it is not converted to a number.
     */
    private String guidePrice;
    private String serialImg;
    private String fueltype;
    private String life;
    /**
     * Null until setList is called, so a freshly built object has no list rather than an empty
     * one.
     */
    private List<ListBean> list;

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public String getSerialImg() {
        return serialImg;
    }

    public void setSerialImg(String serialImg) {
        this.serialImg = serialImg;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getFueltype() {
        return fueltype;
    }

    public void setFueltype(String fueltype) {
        this.fueltype = fueltype;
    }

    public String getLife() {
        return life;
    }

    public void setLife(String life) {
        this.life = life;
    }

    public List<ListBean> getList() {
        // Hands back the stored list itself, so adding or removing items through it changes this
        // object.
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested class: items can be built and passed around on their own, with no reference
     * to the enclosing serial.
     */
    public static class ListBean {

        private String orderNo;//清单编号
        /**
         * Starts at 0, so an item whose status was never set reads as the unprocessed state noted
         * here.
         */
        private int status;//0：提交清单未处理
        /**
         * The submit date and the submit time are separate strings, stored exactly as given.
         */
        private String submitOrderDate;
        private String submitOrderTime;//提交清单的时间
        /**
         * Reads 0 until set; the codes 1 and 2 are described for a field of the same name in
         * AreaRecommendlistBeanEntity.
         */
        private int autoType;
        private String shareImage;
        private int isRecommend;
        /**
         * A flag held as an int that reads 0 until set; this class gives no value a meaning.
         */
        private int isActivityStyle;
        private int id;
        private int carBrandId;
        /**
         * Can differ from the enclosing CarSerialDetailEntity's serialId; no setter copies one
         * into the other.
         */
        private int serialId;
        private String carBrandLogo;
        private String carBrandName;
        private String serialName;
        private String carStyleName;
        private String carStyleDesc;
        private String remarks;
        private String fueltype;
        private String life;
        private String price;
        private int photoCount;
        /**
         * The photo string and photoCount are independent, so setting one does not update the
         * other.
         */
        private String photo;
        private String shareTitle;
        private String shareUrl;
        private String shareDesc;
        /**
         * This is text, while the same field is a double in AreaRecommendlistBeanEntity and an int
         * in CarBrandStyleEntity.DataBean; moving values between these beans needs parsing or
         * formatting.
         */
        private String enrollPrice;
        /**
         * Discount text, stored next to enrollPrice but not derived from it.
         */
        private String favorablePrice;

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

        public String getSubmitOrderDate() {
            return submitOrderDate;
        }

        public void setSubmitOrderDate(String submitOrderDate) {
            this.submitOrderDate = submitOrderDate;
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

        public int getIsActivityStyle() {
            return isActivityStyle;
        }

        public void setIsActivityStyle(int isActivityStyle) {
            this.isActivityStyle = isActivityStyle;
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

        public int getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
        }

        public String getSerialName() {
            return serialName;
        }

        public void setSerialName(String serialName) {
            this.serialName = serialName;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSubmitOrderTime() {
            return submitOrderTime;
        }

        public void setSubmitOrderTime(String submitOrderTime) {
            this.submitOrderTime = submitOrderTime;
        }

        public String getEnrollPrice() {
            return enrollPrice;
        }

        public void setEnrollPrice(String enrollPrice) {
            this.enrollPrice = enrollPrice;
        }

        public String getFavorablePrice() {
            return favorablePrice;
        }

        public void setFavorablePrice(String favorablePrice) {
            this.favorablePrice = favorablePrice;
        }

        public String getCarBrandName() {
            return carBrandName;
        }

        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }

        public String getCarStyleName() {
            return carStyleName;
        }

        public void setCarStyleName(String carStyleName) {
            this.carStyleName = carStyleName;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getCarStyleDesc() {
            return carStyleDesc;
        }

        public void setCarStyleDesc(String carStyleDesc) {
            this.carStyleDesc = carStyleDesc;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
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

        public int getStatus() {
            // Returned as the raw int; it is not mapped to a label here.
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}
