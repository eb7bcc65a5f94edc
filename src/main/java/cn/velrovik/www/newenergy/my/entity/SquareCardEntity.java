/*
 * Holds a read-only page of the card square: totalNo covers all cards, while list holds this
 * page's cards. Every card field, including id and status, is a String with no null fallback.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

/**
 * 名片广场一页：总数与名片列表（status 为与当前用户的交换状态：0、2 可申请交换，1 申请中，3 已交换）
 */
public class SquareCardEntity {

    private int totalNo;
    private List<ListBean> list;

    public int getTotalNo() {
        return totalNo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String telephone;
        private String companyName;
        private String departmentName;
        private String positionName;
        private String visitCardHeadUrl;
        /**
         * A String here, while CompanyContactsEntity keeps the same codes as an int, so compare it
         * with "1" and not with 1.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getVisitCardHeadUrl() {
            return visitCardHeadUrl;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The only setter in this class. It changes status on this in-memory card, for example
         * from "0" to "1", while the other fields stay as loaded.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
