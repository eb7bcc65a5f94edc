/*
 * Holds one search result as three lists, set independently: brand entries, series entries and
 * car-style entries, each a nested static bean. No method here links the lists, so any matching of
 * a style's carBrandId or serialId to the brand or series entries is left to callers. Four String
 * getters on the style bean return a default instead of a missing value. Every other String and
 * all three lists can still come back null.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

public class ShopSearchEntity {

    /**
     * None of the three lists is initialised, so each getter returns null until its setter runs
     * and callers must check for null before iterating. The setters store the given list reference
     * as is.
     */
    private List<JsonBrandBean> jsonBrand;
    private List<JsonSerialBean> jsonSerial;
    private List<CarStyleInfoBeanListBean> carStyleInfoBeanList;

    public List<JsonBrandBean> getJsonBrand() {
        return jsonBrand;
    }

    public void setJsonBrand(List<JsonBrandBean> jsonBrand) {
        this.jsonBrand = jsonBrand;
    }

    public List<JsonSerialBean> getJsonSerial() {
        return jsonSerial;
    }

    public void setJsonSerial(List<JsonSerialBean> jsonSerial) {
        this.jsonSerial = jsonSerial;
    }

    public List<CarStyleInfoBeanListBean> getCarStyleInfoBeanList() {
        return carStyleInfoBeanList;
    }

    public void setCarStyleInfoBeanList(List<CarStyleInfoBeanListBean> carStyleInfoBeanList) {
        this.carStyleInfoBeanList = carStyleInfoBeanList;
    }

    /**
     * A brand entry whose getters return values unchanged, so brandName and brandLogo are null and
     * brandId is 0 when never set.
     */
    public static class JsonBrandBean {

        private int brandId;
        private String brandName;
        private String brandLogo;

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }
    }

    /**
     * Same shape as the brand entry: an int id that defaults to 0 and two Strings that stay null
     * unless set.
     */
    public static class JsonSerialBean {

        private int serialId;
        private String serialName;
        private String serialLogo;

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

        public String getSerialLogo() {
            return serialLogo;
        }

        public void setSerialLogo(String serialLogo) {
            this.serialLogo = serialLogo;
        }
    }

    /**
     * One car-style record. Numeric fields read 0 when never set, and enrollPrice reads 0.0. price
     * and favorablePrice are Strings, not numbers, so callers must parse them before doing any
     * arithmetic.
     */
    public static class CarStyleInfoBeanListBean {

        private int carBrandId;
        private int photoCount;
        private String price;
        private String submitOrderTime;
        private String photo;
        private String carBrandLogo;
        private int serialId;
        private int id;
        private String orderNo;
        /**
         * A float, unlike the two String prices, so it can never be null.
         */
        private float enrollPrice;
        private String serialName;
        private String carBrandName;
        private String submitOrderDate;
        private String carStyleName;
        private String favorablePrice;
        private String carStyleDesc;
        private String shareUrl;
        private String shareTitle;
        private String shareImage;
        private String shareDesc;
        private String remarks;
        //状态：1:自动 2：手动
        private int autoType;
        private String life;
        private int status;
        private String fueltype;
        //是否官方推荐 1：推荐 0：不推荐
        private int isRecommend;

        /**
         * The field defaults to 0, so a record where it was never set reads as not recommended
         * under the 1/0 rule above.
         */
        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        /**
         * Turns null into an empty string and passes every other value through, including an empty
         * one. For example, null gives "" and "x" gives "x".
         */
        public String getFueltype() {
            return fueltype==null?"":fueltype;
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

        /**
         * An unset autoType stays 0, which is neither of the two values its field comment lists,
         * so checks for 1 or 2 must allow a third case.
         */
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

        /**
         * Same null-to-empty rule as getFueltype, so display code can use the result without a
         * null check.
         */
        public String getLife() {
            return life==null?"":life;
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

        /**
         * Falls back to "0" when price is null and when it is empty, so the result is never null
         * or empty. For example, null and "" both give "0", while "12.8" is returned unchanged.
         * The null test must come first, because calling isEmpty on a null reference throws.
         */
        public String getPrice() {
            return price !=null && !price.isEmpty()? price :"0";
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

        public float getEnrollPrice() {
            return enrollPrice;
        }

        public void setEnrollPrice(float enrollPrice) {
            this.enrollPrice = enrollPrice;
        }

        /**
         * Same "0" fallback as getPrice, so a missing value and an empty one read alike. The two
         * getters share no code, so a change to the rule has to be made in both.
         */
        public String getFavorablePrice() {
            return favorablePrice !=null && !favorablePrice.isEmpty()? favorablePrice :"0";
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
