/*
 * Holds one card record and lets it cross Android component boundaries as a Parcelable. Most
 * String getters swap a null or empty value for a default: "" for text fields, "0" for userId and
 * the three region ids, and "1" for isJoinCardSquare. The getters for remarks, createDate,
 * updateDate and isReadOp return the stored value as is. writeToParcel and the Parcel constructor
 * move the raw fields, not the defaulted getter results, in one fixed order that CREATOR relies on
 * to rebuild the object.
 */
package cn.velrovik.www.newenergy.my.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FindVisitCardEntity implements Parcelable {

    private boolean isNewRecord;
    private String remarks;
    private String createDate;
    private String updateDate;
    private String isReadOp;
    private String name;
    private String telephone;
    private String companyName;
    private String positionName;
    private String departmentName;
    private String mailboxNumber;
    private String visitCardHeadUrl;
    private String userId;
    private String provinceId;
    private String cityId;
    private String countyId;
    private String detailedAddress;
    private String isJoinCardSquare;
    private int id;
    private String status;
    private String provinceName;
    private String cityName;
    private String countyName;

    /**
     * Empty constructor for building an instance and filling it through setters; every field
     * starts as null, 0 or false.
     */
    public FindVisitCardEntity() {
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

    /**
     * Returned as stored with no default, so it can be null; the same holds for createDate,
     * updateDate and isReadOp.
     */
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getIsReadOp() {
        return isReadOp;
    }

    public void setIsReadOp(String isReadOp) {
        this.isReadOp = isReadOp;
    }

    /**
     * A null and an empty name both read as "", so callers never get null; for example,
     * setName(null) and setName("") both make getName return "".
     */
    public String getName() {
        return name != null && !name.isEmpty() ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Falls back to "", while the telephone getter in GetMyCardBoxEntity.VisitCardListBean falls
     * back to "0".
     */
    public String getTelephone() {
        return telephone != null && !telephone.isEmpty() ? telephone : "";
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCompanyName() {
        return companyName != null && !companyName.isEmpty() ? companyName : "";
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPositionName() {
        return positionName != null && !positionName.isEmpty() ? positionName : "";
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getDepartmentName() {
        return departmentName != null && !departmentName.isEmpty() ? departmentName : "";
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getMailboxNumber() {
        return mailboxNumber != null && !mailboxNumber.isEmpty() ? mailboxNumber : "";
    }

    public void setMailboxNumber(String mailboxNumber) {
        this.mailboxNumber = mailboxNumber;
    }

    public String getVisitCardHeadUrl() {
        return visitCardHeadUrl != null && !visitCardHeadUrl.isEmpty() ? visitCardHeadUrl : "";
    }

    public void setVisitCardHeadUrl(String visitCardHeadUrl) {
        this.visitCardHeadUrl = visitCardHeadUrl;
    }

    /**
     * Defaults to "0" rather than "": after setUserId("") this returns "0", so a missing id still
     * reads as a numeric string. The same holds for the province, city and county ids.
     */
    public String getUserId() {
        return userId != null && !userId.isEmpty() ? userId : "0";
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProvinceId() {
        return provinceId != null && !provinceId.isEmpty() ? provinceId : "0";
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId != null && !cityId.isEmpty() ? cityId : "0";
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountyId() {
        return countyId != null && !countyId.isEmpty() ? countyId : "0";
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getDetailedAddress() {
        return detailedAddress != null && !detailedAddress.isEmpty() ? detailedAddress : "";
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    /**
     * Unlike the other defaults, a missing value here reads as "1";
     * GetMyCardBoxEntity.VisitCardListBean uses "0" for a field of the same name.
     */
    public String getIsJoinCardSquare() {
        return isJoinCardSquare != null && !isJoinCardSquare.isEmpty() ? isJoinCardSquare : "1";
    }

    public void setIsJoinCardSquare(String isJoinCardSquare) {
        this.isJoinCardSquare = isJoinCardSquare;
    }

    public String getStatus() {
        return status != null && !status.isEmpty() ? status : "";
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProvinceName() {
        return provinceName != null && !provinceName.isEmpty() ? provinceName : "";
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName != null && !cityName.isEmpty() ? cityName : "";
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName != null && !countyName.isEmpty() ? countyName : "";
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    /**
     * Rebuilds an instance from a parcel. The reads must follow writeToParcel exactly: one int,
     * one byte, then 21 strings in the same order. Otherwise every later field lands in the wrong
     * slot.
     */
    protected FindVisitCardEntity(Parcel in) {
        id = in.readInt();
        // Any nonzero byte becomes true, which matches the 1 written for true.
        isNewRecord = in.readByte() != 0;
        remarks = in.readString();
        createDate = in.readString();
        updateDate = in.readString();
        isReadOp = in.readString();
        name = in.readString();
        telephone = in.readString();
        companyName = in.readString();
        positionName = in.readString();
        departmentName = in.readString();
        mailboxNumber = in.readString();
        visitCardHeadUrl = in.readString();
        userId = in.readString();
        provinceId = in.readString();
        cityId = in.readString();
        countyId = in.readString();
        detailedAddress = in.readString();
        isJoinCardSquare = in.readString();
        status = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        countyName = in.readString();
    }

    /**
     * Returns 0 because the parcel holds only primitives and Strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields, so a null stays null across the parcel, and the getters apply their
     * defaults again on the receiving side. Adding a field means adding it here and in the Parcel
     * constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // A boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isNewRecord ? 1 : 0));
        dest.writeString(remarks);
        dest.writeString(createDate);
        dest.writeString(updateDate);
        dest.writeString(isReadOp);
        dest.writeString(name);
        dest.writeString(telephone);
        dest.writeString(companyName);
        dest.writeString(positionName);
        dest.writeString(departmentName);
        dest.writeString(mailboxNumber);
        dest.writeString(visitCardHeadUrl);
        dest.writeString(userId);
        dest.writeString(provinceId);
        dest.writeString(cityId);
        dest.writeString(countyId);
        dest.writeString(detailedAddress);
        dest.writeString(isJoinCardSquare);
        dest.writeString(status);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(countyName);
    }

    /**
     * Android looks up this static field by name to unmarshal the type, so it must stay public,
     * static and named CREATOR.
     */
    @SuppressWarnings("unused")
    public static final Creator<FindVisitCardEntity> CREATOR = new Creator<FindVisitCardEntity>() {
        @Override
        public FindVisitCardEntity createFromParcel(Parcel in) {
            return new FindVisitCardEntity(in);
        }

        // Allocates a typed array whose slots all start as null.
        @Override
        public FindVisitCardEntity[] newArray(int size) {
            return new FindVisitCardEntity[size];
        }
    };
}
