/*
 * Holds one ranking in the ranking list with its id, title and issues. Each issue's id opens the
 * ranking detail page. Its monthly text is millisecond time that the list adapter shows as a date,
 * using "0" in place of null.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

/**
 * 风云榜列表的一个榜单，带它的各期（rankingListTypeBeanList，可为 null）。
 */
public class RankingListEntity {

    private int id;
    private String title;
    private List<RankingListTypeBeanListBean> rankingListTypeBeanList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<RankingListTypeBeanListBean> getRankingListTypeBeanList() {
        return rankingListTypeBeanList;
    }

    public void setRankingListTypeBeanList(List<RankingListTypeBeanListBean> rankingListTypeBeanList) {
        this.rankingListTypeBeanList = rankingListTypeBeanList;
    }

    /**
     * 榜单的一期：id 是榜单详情（RankingDetailsActivity）的 id，monthly 为毫秒数的文本。
     */
    public static class RankingListTypeBeanListBean {
        /**
         * Stored as an int; CommentExpandAdapter turns it into a String with String.valueOf before
         * passing it to RankingDetailsActivity.
         */
        private int id;
        private String title;
        private String monthly;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMonthly() {
            return monthly;
        }

        public void setMonthly(String monthly) {
            this.monthly = monthly;
        }
    }
}
