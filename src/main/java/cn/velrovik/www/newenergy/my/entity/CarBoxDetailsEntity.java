/*
 * Holds one user's visiting-card record: contact details, company and position, a card head image,
 * address ids and names, and flags for read state, card-square membership and status. Every field
 * is a String, and every getter replaces a null or empty value with a fixed default, so no getter
 * returns null. The id and the flag fields default to "0", isNewRecord defaults to "false", and
 * all others default to "". Setters store the value unchanged, so the default is applied on each
 * read while the field itself stays null.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 车友名片记录
 */

public class CarBoxDetailsEntity {

    /**
     * The id is kept as text. An unset or empty id reads "0", so a card with no id cannot be told
     * apart from one whose id really is "0".
     */
    private String id;
    private String isNewRecord;
    private String remarks;
    /**
     * Create and update dates are plain strings; no parsing is done on them, and no order between
     * them is checked here.
     */
    private String createDate;
    private String updateDate;
    private String isReadOp;
    private String name;
    /**
     * Telephone and mailbox number are held exactly as given; no format check is done when they
     * are set.
     */
    private String telephone;
    private String companyName;
    private String positionName;
    private String departmentName;
    private String mailboxNumber;
    /**
     * Image address for the card head; reads "" when unset.
     */
    private String visitCardHeadUrl;
    /**
     * userId is text; getUserId returns "" when unset, unlike getId, which returns "0".
     */
    private String userId;
    private String provinceId;
    private String cityId;
    private String countyId;
    private String detailedAddress;
    private String isJoinCardSquare;
    private String status;
    private String provinceName;
    private String cityName;
    private String countyName;

    public String getId() {
        // Example: null gives "0", "" gives "0", and "15" gives "15".
        return id == null ? "0" : (id.isEmpty() ? "0" : id);
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The is prefix combined with a String return means this reads "false" or the stored text, so
     * the result is compared as a string, not as a boolean.
     */
    public String isIsNewRecord() {
        if (isNewRecord == null) {
            return "false";
        }
        return isNewRecord.isEmpty() ? "false" : isNewRecord;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getRemarks() {
        if (remarks == null) {
            return "";
        }
        // The empty check returns "" only for "", so in effect only null is replaced; the same
        // holds for every getter here whose default is "".
        return remarks.isEmpty() ? "" : remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreateDate() {
        if (createDate == null) {
            return "";
        }
        return createDate.isEmpty() ? "" : createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        if (updateDate == null) {
            return "";
        }
        return updateDate.isEmpty() ? "" : updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getIsReadOp() {
        // The read flag defaults to "0" rather than "", so a missing value is reported as the zero
        // code.
        if (isReadOp == null) {
            return "0";
        }
        return isReadOp.isEmpty() ? "0" : isReadOp;
    }

    public void setIsReadOp(String isReadOp) {
        this.isReadOp = isReadOp;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name.isEmpty() ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        if (telephone == null) {
            return "";
        }
        return telephone.isEmpty() ? "" : telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCompanyName() {
        if (companyName == null) {
            return "";
        }
        return companyName.isEmpty() ? "" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPositionName() {
        if (positionName == null) {
            return "";
        }
        return positionName.isEmpty() ? "" : positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getDepartmentName() {
        if (departmentName == null) {
            return "";
        }
        return departmentName.isEmpty() ? "" : departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getMailboxNumber() {
        if (mailboxNumber == null) {
            return "";
        }
        return mailboxNumber.isEmpty() ? "" : mailboxNumber;
    }

    public void setMailboxNumber(String mailboxNumber) {
        this.mailboxNumber = mailboxNumber;
    }

    public String getVisitCardHeadUrl() {
        if (visitCardHeadUrl == null) {
            return "";
        }
        return visitCardHeadUrl.isEmpty() ? "" : visitCardHeadUrl;
    }

    public void setVisitCardHeadUrl(String visitCardHeadUrl) {
        this.visitCardHeadUrl = visitCardHeadUrl;
    }

    public String getUserId() {
        if (userId == null) {
            return "";
        }
        return userId.isEmpty() ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Province, city and county ids are text, and each defaults to "" when unset. Their display
     * names are stored separately in provinceName, cityName and countyName, and they are not
     * looked up from the ids here.
     */
    public String getProvinceId() {
        if (provinceId == null) {
            return "";
        }
        return provinceId.isEmpty() ? "" : provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        if (cityId == null) {
            return "";
        }
        return cityId.isEmpty() ? "" : cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountyId() {
        if (countyId == null) {
            return "";
        }
        return countyId.isEmpty() ? "" : countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getDetailedAddress() {
        if (detailedAddress == null) {
            return "";
        }
        return detailedAddress.isEmpty() ? "" : detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getIsJoinCardSquare() {
        // Defaults to "0" when null or empty, the same as isReadOp and status.
        if (isJoinCardSquare == null) {
            return "0";
        }
        return isJoinCardSquare.isEmpty() ? "0" : isJoinCardSquare;
    }

    public void setIsJoinCardSquare(String isJoinCardSquare) {
        this.isJoinCardSquare = isJoinCardSquare;
    }

    public String getStatus() {
        // Status is text here, not an int as in the other entities, and it reads "0" when missing.
        if (status == null) {
            return "0";
        }
        return status.isEmpty() ? "0" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProvinceName() {
        if (provinceName == null) {
            return "";
        }
        return provinceName.isEmpty() ? "" : provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        if (cityName == null) {
            return "";
        }
        return cityName.isEmpty() ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        if (countyName == null) {
            return "";
        }
        return countyName.isEmpty() ? "" : countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }
}
