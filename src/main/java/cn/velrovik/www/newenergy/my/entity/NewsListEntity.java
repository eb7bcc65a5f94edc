/*
 * Models one page of a news list: three int paging fields and a list of ListBean items, each item
 * carrying fourteen string fields and a list of ImgUrlListBean image entries. Every accessor is a
 * plain getter or setter with no defaults or checks, so unset ints read as 0 and unset strings and
 * lists read as null. The nested ImgUrlListBean is also the element type of HotNewsEntity's image
 * list, which ties the two classes together.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

public class NewsListEntity {

    /**
     * Paging values read as 0 when never set; nothing here checks that they agree with the size of
     * list.
     */
    private int pageNo;
    private int pageSize;
    private int totalNo;
    /**
     * Can be null as well as empty; callers should test for both before iterating.
     */
    private List<ListBean> list;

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

    /**
     * Returns the stored reference, so changes made through it alter this object's list.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given reference without copying; passing null leaves getList returning null.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One news entry with the same field names as HotNewsEntity and no behaviour beyond storing
     * and returning values.
     */
    public static class ListBean {

        private String title;
        /**
         * Counts, times and ids are all strings here, so numeric use needs a parse that copes with
         * null.
         */
        private String readNumber;
        private String newsDetailUrl;
        private String publishTime;
        private String publishDateStr;
        private String publishDate;
        private String source;
        private String newid;
        private String newsType;
        /**
         * A flag held as text; this class does no mapping to boolean.
         */
        private String isvideo;
        private String videoLinkHref;
        private String shareDescribe;
        private String shareLink;
        private String brandId;
        /**
         * Image entries for this item; null when never set.
         */
        private List<ImgUrlListBean> imgUrlList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReadNumber() {
            return readNumber;
        }

        public void setReadNumber(String readNumber) {
            this.readNumber = readNumber;
        }

        public String getNewsDetailUrl() {
            return newsDetailUrl;
        }

        public void setNewsDetailUrl(String newsDetailUrl) {
            this.newsDetailUrl = newsDetailUrl;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getPublishDateStr() {
            return publishDateStr;
        }

        public void setPublishDateStr(String publishDateStr) {
            this.publishDateStr = publishDateStr;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getNewid() {
            return newid;
        }

        public void setNewid(String newid) {
            this.newid = newid;
        }

        public String getNewsType() {
            return newsType;
        }

        public void setNewsType(String newsType) {
            this.newsType = newsType;
        }

        public String getIsvideo() {
            return isvideo;
        }

        public void setIsvideo(String isvideo) {
            this.isvideo = isvideo;
        }

        public String getVideoLinkHref() {
            return videoLinkHref;
        }

        public void setVideoLinkHref(String videoLinkHref) {
            this.videoLinkHref = videoLinkHref;
        }

        public String getShareDescribe() {
            return shareDescribe;
        }

        public void setShareDescribe(String shareDescribe) {
            this.shareDescribe = shareDescribe;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public List<ImgUrlListBean> getImgUrlList() {
            return imgUrlList;
        }

        /**
         * Keeps the caller's list reference, so the list is shared rather than copied.
         */
        public void setImgUrlList(List<ImgUrlListBean> imgUrlList) {
            this.imgUrlList = imgUrlList;
        }

        /**
         * Three URL strings for one image, each returned exactly as set, null included.
         */
        public static class ImgUrlListBean {

            private String imgBigUrl;
            private String imgFigUrl;
            private String imgThumbnailsUrl;

            public String getImgBigUrl() {
                return imgBigUrl;
            }

            public void setImgBigUrl(String imgBigUrl) {
                this.imgBigUrl = imgBigUrl;
            }

            public String getImgFigUrl() {
                return imgFigUrl;
            }

            public void setImgFigUrl(String imgFigUrl) {
                this.imgFigUrl = imgFigUrl;
            }

            public String getImgThumbnailsUrl() {
                return imgThumbnailsUrl;
            }

            public void setImgThumbnailsUrl(String imgThumbnailsUrl) {
                this.imgThumbnailsUrl = imgThumbnailsUrl;
            }
        }
    }
}
