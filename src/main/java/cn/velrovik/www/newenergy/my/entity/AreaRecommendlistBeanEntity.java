/*
 * Carries one recommended car model for a region: brand, serial and style names, price and life
 * text, photo and share fields, plus order-list fields such as number, status, submit date and
 * time, enrollment price and discount. Every accessor is a plain get or set with no defaulting, so
 * a String that is never filled in reads back as null, and every int or double reads 0. The nested
 * beans of CarBrandStyleEntity and CarSerialDetailEntity hold the same style and share fields, but
 * here enrollPrice is a double.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 區域推薦
 */
public class AreaRecommendlistBeanEntity {

    private int id;
    private int carBrandId;
    private String carBrandName;
    private String carStyleName;
    private String carStyleDesc;
    private String remarks;
    private String fueltype;
    private String life;
    /**
     * Price is kept as text, so no arithmetic is done on it here; enrollPrice is the only numeric
     * price in this class.
     */
    private String price;
    /**
     * The count is held apart from the single photo string, and nothing here keeps the two in
     * step.
     */
    private int photoCount;
    private String photo;
    private String shareTitle;
    private String orderNo;//清单编号
    /**
     * An int field starts at 0, so a bean whose status was never set reads the same as the
     * unprocessed state described here.
     */
    private int status;//0：提交清单未处理
    /**
     * This is a double, unlike the int in CarBrandStyleEntity.DataBean and the String in
     * CarSerialDetailEntity.ListBean; moving values between these beans needs an explicit cast or
     * parse.
     */
    private double enrollPrice;
    private  String favorablePrice;//优惠幅度
    /**
     * The submit date and the submit time are two separate strings, stored exactly as given with
     * no parsing or format check.
     */
    private String submitOrderDate;
    private String submitOrderTime;//提交清单的时间
    /**
     * An unset bean reads 0, which matches neither of the listed codes.
     */
    private int autoType;//2:普通汽车  1：新能源
    private String carBrandLogo;
    private String shareImage;
    private String shareUrl;
    private String shareDesc;
    private int serialId;
    private String serialName;

    /**
     * Reads 0 until set; the note gives a meaning only to 1.
     */
    private int isRecommend;//是否是热门 1.推荐车

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }


    /**
     * Returns null when never set; this class applies no empty-string default, unlike
     * AdvertListEntity.
     */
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
        return submitOrderTime;
    }

    public void setSubmitOrderTime(String submitOrderTime) {
        this.submitOrderTime = submitOrderTime;
    }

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
