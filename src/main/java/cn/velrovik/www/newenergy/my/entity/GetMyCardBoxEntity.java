/*
 * Holds one page of card records: the page number, page size and total count as ints, plus a list
 * of VisitCardListBean entries. Every VisitCardListBean getter replaces a null or empty field with
 * a default, so none of them ever returns null. Text fields fall back to "", while ids, dates,
 * telephone, status and isJoinCardSquare fall back to "0". The outer paging getters and the list
 * getter return stored values unchanged.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

public class GetMyCardBoxEntity {

    /**
     * The paging fields are stored as given. Nothing checks that they are positive or that the
     * list length fits pageSize, and unset values read as 0.
     */
    private int pageNo;
    private int pageSize;
    private int totalNo;
    /**
     * Held by reference and not copied; a null list is returned as null, unlike the defaulted
     * Strings inside each entry.
     */
    private List<VisitCardListBean> visitCardList;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalNo() {
        return totalNo;
    }

    public void setTotalNo(int totalNo) {
        this.totalNo = totalNo;
    }

    public List<VisitCardListBean> getVisitCardList() {
        return visitCardList;
    }

    public void setVisitCardList(List<VisitCardListBean> visitCardList) {
        this.visitCardList = visitCardList;
    }

    /**
     * One card entry. Every field, id included, is a String, so an id of "0" from getId may mean
     * either a stored zero or a missing value.
     */
    public static class VisitCardListBean {

        private String cityId;
        private String companyName;
        private String countyId;
        private String createDate;
        private String departmentName;
        private String detailedAddress;
        private String id;
        private String isJoinCardSquare;
        private String mailboxNumber;
        private String name;
        private String positionName;
        private String provinceId;
        private String remarks;
        private String status;
        private String telephone;
        private String updateDate;
        private String userId;
        private String visitCardHeadUrl;

        public String getDepartmentName() {
            return departmentName != null && !departmentName.isEmpty() ? departmentName : "";
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        /**
         * Dates fall back to "0" rather than ""; for example, setUpdateDate("") makes this return
         * "0", and the same applies to createDate.
         */
        public String getUpdateDate() {
            return updateDate != null && !updateDate.isEmpty() ? updateDate : "0";
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getVisitCardHeadUrl() {
            return visitCardHeadUrl != null && !visitCardHeadUrl.isEmpty() ? visitCardHeadUrl : "";
        }

        public void setVisitCardHeadUrl(String visitCardHeadUrl) {
            this.visitCardHeadUrl = visitCardHeadUrl;
        }

        public String getCompanyName() {
            return companyName != null && !companyName.isEmpty() ? companyName : "";
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * Telephone defaults to "0" here, while FindVisitCardEntity.getTelephone defaults to "",
         * so code converting between the two sees different empty values.
         */
        public String getTelephone() {
            return telephone != null && !telephone.isEmpty() ? telephone : "0";
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getCityId() {
            return cityId != null && !cityId.isEmpty() ? cityId : "0";
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getProvinceId() {
            return provinceId != null && !provinceId.isEmpty() ? provinceId : "0";
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }


        public String getUserId() {
            return userId != null && !userId.isEmpty() ? userId : "0";
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPositionName() {
            return positionName != null && !positionName.isEmpty() ? positionName : "";
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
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

        public String getName() {
            return name != null && !name.isEmpty() ? name : "";
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The id is a String in this entry but an int in FindVisitCardEntity; a missing id reads
         * as "0".
         */
        public String getId() {
            return id != null && !id.isEmpty() ? id : "0";
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMailboxNumber() {
            return mailboxNumber != null && !mailboxNumber.isEmpty() ? mailboxNumber : "";
        }

        public void setMailboxNumber(String mailboxNumber) {
            this.mailboxNumber = mailboxNumber;
        }

        /**
         * Defaults to "0" when missing, where FindVisitCardEntity defaults the same field to "1",
         * so mapping between the two classes changes the default.
         */
        public String getIsJoinCardSquare() {
            return isJoinCardSquare != null && !isJoinCardSquare.isEmpty() ? isJoinCardSquare : "0";
        }

        public void setIsJoinCardSquare(String isJoinCardSquare) {
            this.isJoinCardSquare = isJoinCardSquare;
        }

        /**
         * Remarks default to "" here, whereas FindVisitCardEntity returns its remarks unchanged,
         * null included.
         */
        public String getRemarks() {
            return remarks != null && !remarks.isEmpty() ? remarks : "";
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCreateDate() {
            return createDate != null && !createDate.isEmpty() ? createDate : "0";
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * Status falls back to "0", not to "" as in FindVisitCardEntity.getStatus.
         */
        public String getStatus() {
            return status != null && !status.isEmpty() ? status : "0";
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
