/*
 * Maps one page of the company-contacts response: totalNo covers all cards, while visitCardList
 * holds only this page's cards. Each card's string getters turn a missing field into an empty
 * string, so views can bind them without null checks. id and status are plain ints with no such
 * fallback.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

/**
 * 公司人脉 (CompanyContactsTask): one page of the business cards of a company's people. status
 * is the signed-in user's exchange state with that card: 0/2 none, 1 applied, 3 exchanged.
 */
public class CompanyContactsEntity {

    /**
     * Counts cards across all pages, so it can be larger than the size of visitCardList.
     */
    private int totalNo;
    private List<VisitCardListBean> visitCardList;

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
     * One business card on the page; getStatus returns the raw exchange code as received, without
     * mapping it to any other value.
     */
    public static class VisitCardListBean {
        private int id;
        private String name;
        private String visitCardHeadUrl;
        private String departmentName;
        private String positionName;
        private String companyName;
        private String telephone;
        /**
         * setStatus changes only this in-memory card, so the page can show a new exchange state
         * without refetching the list.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns "" rather than null. For example, a card whose name field was absent shows an
         * empty label instead of failing. The other string getters of this class follow the same
         * rule.
         */
        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVisitCardHeadUrl() {
            return visitCardHeadUrl == null ? "" : visitCardHeadUrl;
        }

        public void setVisitCardHeadUrl(String visitCardHeadUrl) {
            this.visitCardHeadUrl = visitCardHeadUrl;
        }

        public String getDepartmentName() {
            return departmentName == null ? "" : departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getPositionName() {
            return positionName == null ? "" : positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getCompanyName() {
            return companyName == null ? "" : companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getTelephone() {
            return telephone == null ? "" : telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
