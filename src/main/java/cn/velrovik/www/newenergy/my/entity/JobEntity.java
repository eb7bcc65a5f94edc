/*
 * Maps one page of positions. getList never returns null, because a missing list yields a fresh
 * empty ArrayList. Every string getter of a position turns null into "", so adapters can bind
 * without null checks. DeliveredPositionEntity reuses this same shape.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位列表: one page of positions (PossitionListTask). totalNo is the count of all matching
 * positions, list the positions of this page.
 */
public class JobEntity {

    private int totalNo;
    private List<ListBean> list;

    public int getTotalNo() {
        return totalNo;
    }

    public void setTotalNo(int totalNo) {
        this.totalNo = totalNo;
    }

    public List<ListBean> getList() {
        // The fresh list is not stored, so each call while list is null returns a new empty list.
        // For example, getList().add(x) leaves list still null. Call setList to attach a list that
        // should persist.
        return list == null ? new ArrayList<ListBean>() : list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int id;
        private String positionName;
        private String positionSalary;
        /**
         * education and experience are raw int codes with no conversion or fallback in this class.
         */
        private int education;
        private int experience;
        private String companyLogoUrl;
        private String companyName;
        private String cityName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPositionName() {
            // Turns null into "". The remaining string getters of ListBean follow the same rule,
            // so a position with no salary shows an empty label.
            return positionName == null ? "" : positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getPositionSalary() {
            return positionSalary == null ? "" : positionSalary;
        }

        public void setPositionSalary(String positionSalary) {
            this.positionSalary = positionSalary;
        }

        public int getEducation() {
            return education;
        }

        public void setEducation(int education) {
            this.education = education;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public String getCompanyLogoUrl() {
            return companyLogoUrl == null ? "" : companyLogoUrl;
        }

        public void setCompanyLogoUrl(String companyLogoUrl) {
            this.companyLogoUrl = companyLogoUrl;
        }

        public String getCompanyName() {
            return companyName == null ? "" : companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCityName() {
            return cityName == null ? "" : cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
