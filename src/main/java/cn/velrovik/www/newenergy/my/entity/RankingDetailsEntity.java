/*
 * Maps the ranking detail response into two parts. rankingListBean describes the issue being
 * viewed, with its header fields and the entries it contains. list holds the issues of the same
 * ranking for the review section. Each element of list reuses RankingListEntity's issue type, so
 * it carries the same id, title and monthly text that the ranking list uses to open a detail page.
 * No getter here gives a default, so any absent field or list reaches the caller as null.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

/**
 * 榜单详情：rankingListBean 是这一期（头部与它的条目），list 是同一榜单的各期（点击回顾）。
 */
public class RankingDetailsEntity {

    /**
     * Read with no fallback, so it is null when the response leaves it out.
     */
    private RankingListBeanBean rankingListBean;
    private List<ListBean> list;

    public RankingListBeanBean getRankingListBean() {
        return rankingListBean;
    }

    public void setRankingListBean(RankingListBeanBean rankingListBean) {
        this.rankingListBean = rankingListBean;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一期榜单。monthly 为毫秒数的文本，readNum 为阅读数。
     */
    public static class RankingListBeanBean {
        private String title;
        private String source;
        private String sourceImgUrl;
        private String desc;
        /**
         * readNum is an int count. monthly below is millisecond text that needs formatting before
         * display, for example DateUtils.format(monthly, "yyyy/MM/dd") as the ranking list adapter
         * does.
         */
        private int readNum;
        private String monthly;
        private String shareUrl;
        /**
         * The entries of this issue, returned as received with no null fallback.
         */
        private List<RankingListTypeBeanListBean> rankingListTypeBeanList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSourceImgUrl() {
            return sourceImgUrl;
        }

        public void setSourceImgUrl(String sourceImgUrl) {
            this.sourceImgUrl = sourceImgUrl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }

        public String getMonthly() {
            return monthly;
        }

        public void setMonthly(String monthly) {
            this.monthly = monthly;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public List<RankingListTypeBeanListBean> getRankingListTypeBeanList() {
            return rankingListTypeBeanList;
        }

        public void setRankingListTypeBeanList(List<RankingListTypeBeanListBean> rankingListTypeBeanList) {
            this.rankingListTypeBeanList = rankingListTypeBeanList;
        }

        /**
         * 本期的一条内容：isRelease 为 1 时已发布（releaseDate、newsId 有值），否则给出预计发布时间。
         */
        public static class RankingListTypeBeanListBean {
            private String title;
            private int readNum;
            /**
             * Only the value 1 means released, so compare with 1 rather than treating any nonzero
             * value as released.
             */
            private int isRelease;
            private String releaseDate;
            private String estimateReleaseData;
            /**
             * An int field, so it can never be null. For an entry that is not released, use
             * isRelease rather than newsId to tell whether it points at a news item.
             */
            private int newsId;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getReadNum() {
                return readNum;
            }

            public void setReadNum(int readNum) {
                this.readNum = readNum;
            }

            public int getIsRelease() {
                return isRelease;
            }

            public void setIsRelease(int isRelease) {
                this.isRelease = isRelease;
            }

            public String getReleaseDate() {
                return releaseDate;
            }

            public void setReleaseDate(String releaseDate) {
                this.releaseDate = releaseDate;
            }

            public String getEstimateReleaseData() {
                return estimateReleaseData;
            }

            public void setEstimateReleaseData(String estimateReleaseData) {
                this.estimateReleaseData = estimateReleaseData;
            }

            public int getNewsId() {
                return newsId;
            }

            public void setNewsId(int newsId) {
                this.newsId = newsId;
            }
        }
    }

    /**
     * 同一榜单的一期：id 为其详情 id，与榜单列表里的一期相同。
     */
    public static class ListBean extends RankingListEntity.RankingListTypeBeanListBean {
    }
}
