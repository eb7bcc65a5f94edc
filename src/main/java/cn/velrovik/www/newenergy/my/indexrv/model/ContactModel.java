/*
 * Record for one company entry in an indexed list. Its getters swap missing values for defaults,
 * so most text getters never return null: empty or null text gives "", dates give "0" and
 * coordinates give "0.00". getIndex and getIsCollection return the stored value as it is, null
 * included. The first letter serves both as the index key and as the sort key read by
 * PinyinComparator.
 */
package cn.velrovik.www.newenergy.my.indexrv.model;

import cn.velrovik.www.newenergy.my.indexrv.widget.Indexable;

public class ContactModel implements Indexable {

    //公司id
    private int id;
    //是否是新纪录
    private boolean isNewRecord;
    //备注
    private String remarks;
    //创建时间
    private String createDate;
    //更新时间
    private String updateDate;
    //是否已读
    private int isReadOp;
    //企业名称
    private String companyName;
    //企业别名
    private String companyAlias;
    //公司LOGO
    private String companyLogoUrl;
    //公司介绍
    private String companyIntroduce;
    //公司地址
    private String companyAddress;
    //公司门店数
    private int positionNum;
    //企业经度
    private String longitude;
    //企业纬度
    private String latitude;
    //联系人名字
    private String contactName;
    //联系人电话
    private String contactMobile;
    //邮箱
    private String email;
    //所在城市名称
    private String cityName;
    //所在城市Id
    private int cityId;
    //首字母
    private String firstLetter;
    //是否关注
    private String isCollection;

    private String shareLink;

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
    public String getShareLink() {
        // Null and empty both map to "", so callers can show or append the link directly.
        return (shareLink == null || shareLink.isEmpty()) ? "" : shareLink;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getRemarks() {
        return (remarks == null || remarks.isEmpty()) ? "" : remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreateDate() {
        // Dates stay as raw strings. A missing value becomes "0" rather than "", so check for "0"
        // to spot an absent date.
        return (createDate == null || createDate.isEmpty()) ? "0" : createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return (updateDate == null || updateDate.isEmpty()) ? "0" : updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getIsReadOp() {
        return isReadOp;
    }

    public void setIsReadOp(int isReadOp) {
        this.isReadOp = isReadOp;
    }

    public String getCompanyName() {
        return (companyName == null || companyName.isEmpty()) ? "" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAlias() {
        return (companyAlias == null || companyAlias.isEmpty())  ? "" : companyAlias;
    }

    public void setCompanyAlias(String companyAlias) {
        this.companyAlias = companyAlias;
    }

    public String getCompanyLogoUrl() {
        // Unlike the other text getters this tests only null, but an empty URL still comes back as
        // "" because it is returned unchanged.
        return companyLogoUrl == null ? "" : companyLogoUrl;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    public String getCompanyIntroduce() {
        return (companyIntroduce == null || companyIntroduce.isEmpty()) ? "" : companyIntroduce;
    }

    public void setCompanyIntroduce(String companyIntroduce) {
        this.companyIntroduce = companyIntroduce;
    }

    public String getCompanyAddress() {
        return (companyAddress == null || companyAddress.isEmpty()) ? "" : companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getLongitude() {
        // A missing value becomes "0.00", so Double.parseDouble on the result gives 0.0 instead of
        // throwing on null or empty text.
        return (longitude == null || longitude.isEmpty()) ? "0.00" : longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        // Same default as longitude with the condition inverted: non-empty text is returned,
        // otherwise "0.00".
        return (latitude != null && !latitude.isEmpty()) ? latitude : "0.00";
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getContactName() {
        return (contactName == null || contactName.isEmpty()) ? "" : contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobile() {
        return (contactMobile == null || contactMobile.isEmpty()) ? "" : contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getEmail() {
        return (email == null || email.isEmpty()) ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * isShelves is declared mid-class and, like the other int fields, holds 0 until it is set.
     */
    private int isShelves;
    public int getIsShelves() {
        return isShelves;
    }
    public void setIsShelves(int isShelves) {
        this.isShelves = isShelves;
    }

    public String getCityName() {
        return (cityName == null || cityName.isEmpty()) ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getFirstLetter() {
        // PinyinComparator reads this getter. A missing letter therefore compares as "": it sorts
        // before ordinary letters, since "" comes first in compareTo, but after "@", which is
        // ranked first by rule.
        return (firstLetter == null || firstLetter.isEmpty()) ? "" : firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }


    public int getPositionNum() {
        return positionNum;
    }

    public void setPositionNum(int positionNum) {
        this.positionNum = positionNum;
    }

    /**
     * Returned as stored, so this can be null; the flag is text, not a boolean.
     */
    public String getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    @Override
    public String getIndex() {
        // Returns the raw field rather than getFirstLetter, so the index can be null while the
        // comparator sees "" for the same entry.
        return firstLetter;
    }
}
