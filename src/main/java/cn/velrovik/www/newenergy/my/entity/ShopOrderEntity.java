/*
 * Models one page of order records: the paging ints pageStart, pageSize and totalNo plus a list of
 * ListBean entries, each describing an order with its car, prices and share data. Nearly every
 * accessor is a plain getter or setter, so unset strings and the list read as null and unset
 * numbers as 0. The one exception is getSubmitOrderTime, which returns "0" for a null or empty
 * value. The accessors are declared in a different order from the fields, so look members up by
 * name.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

public class ShopOrderEntity {

    /**
     * This class names its paging field pageStart where NewsListEntity uses pageNo; the value is
     * stored as given, with no base or bound enforced.
     */
    private int pageStart;
    private int pageSize;
    private int totalNo;
    /**
     * Can be null; nothing keeps its size consistent with pageSize or totalNo.
     */
    private List<ListBean> list;

    public int getTotalNo() {
        return totalNo;
    }

    public void setTotalNo(int totalNo) {
        this.totalNo = totalNo;
    }

    public int getPageStart() {
        return pageStart;
    }

    public void setPageStart(int pageStart) {
        this.pageStart = pageStart;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order; every field reads as null or 0 when unset, except that getSubmitOrderTime never
     * returns null.
     */
    public static class ListBean {

        /**
         * An int status code stored without validation; unset reads as 0.
         */
        private int status;
        private String orderNo;
        private String serialName;
        private String carStyleDesc;
        /**
         * enrollPrice is a double while price and favorablePrice are strings, so comparing them
         * needs a parse of the string side that handles null and non-numeric text.
         */
        private double enrollPrice;
        private String shareUrl;
        private String favorablePrice;
        private String carStyleName;
        private int serialId;
        private int id;
        private String remarks;
        private String shareDesc;
        private String shareTitle;
        private String photo;
        /**
         * Only this field's getter applies a default, so parsing it as a number gives 0 for a
         * missing value instead of failing on null.
         */
        private String submitOrderTime;
        private String shareImage;
        private int autoType;
        /**
         * A count held as an int; nothing in this class ties it to photo, which is a single
         * string.
         */
        private int photoCount;
        private String carBrandLogo;
        private String price;
        private String carBrandName;
        private String fueltype;
        private int carBrandId;
        /**
         * An int flag with no check on which values it may hold.
         */
        private int isRecommend;
        private String life;
        private String submitOrderDate;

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
            // Example: setSubmitOrderTime("") then getSubmitOrderTime() returns "0";
            // setSubmitOrderTime("1") returns "1". The submitOrderDate getter has no such default
            // and can return null.
            return (submitOrderTime != null && !submitOrderTime.isEmpty())?submitOrderTime:"0";
        }

        public void setSubmitOrderTime(String submitOrderTime) {
            this.submitOrderTime = submitOrderTime;
        }

        /**
         * Returned as a primitive double, so an unset price reads as 0.0 and cannot be told apart
         * from a real zero.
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
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
