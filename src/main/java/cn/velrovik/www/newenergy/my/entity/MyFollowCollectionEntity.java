/*
 * Holds a read-only page of followed companies: totalNo covers all of them, while list holds this
 * page's entries. No getter here gives a default, so absent values reach the caller as null.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

/**
 * 我的关注（关注的公司）一页：总数与公司列表
 */
public class MyFollowCollectionEntity {

    private int totalNo;
    private List<ListBean> list;

    public int getTotalNo() {
        return totalNo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String companyName;
        private String companyLogoUrl;
        private String cityName;
        /**
         * The company's position count as an int; cityName and logo strings may come back null.
         */
        private int positionNum;

        public int getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyLogoUrl() {
            return companyLogoUrl;
        }

        public String getCityName() {
            return cityName;
        }

        public int getPositionNum() {
            return positionNum;
        }
    }
}
