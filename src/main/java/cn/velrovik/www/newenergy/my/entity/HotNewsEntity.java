/*
 * Holds one news item as a mutable bean: fourteen string fields plus a list of image entries, each
 * reached through a plain getter and setter with no checks. Getters return whatever was last set,
 * so any of them returns null when nothing was stored, and callers must handle that. The field set
 * matches NewsListEntity.ListBean, and the image list reuses that class's nested ImgUrlListBean,
 * so image entries read from a list item can be stored here without conversion.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

public class HotNewsEntity {

    private String title;
    /**
     * Counts are kept as strings, so a caller needing a number must parse it and deal with null or
     * non-numeric text itself.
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
     * A flag kept as a string, not a boolean; no value is checked or normalised when set.
     */
    private String isvideo;
    private String videoLinkHref;
    private String shareDescribe;
    private String shareLink;
    private String brandId;
    /**
     * The element type is the ImgUrlListBean nested in NewsListEntity.ListBean, not the one
     * declared at the end of this class; the two are distinct types, so a List of this class's
     * ImgUrlListBean cannot be passed to setImgUrlList.
     */
    private List<NewsListEntity.ListBean.ImgUrlListBean> imgUrlList;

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

    public List<NewsListEntity.ListBean.ImgUrlListBean> getImgUrlList() {
        return imgUrlList;
    }

    /**
     * Stores the given reference as is: a null list stays null, and later changes to the caller's
     * list are visible through getImgUrlList.
     */
    public void setImgUrlList(List<NewsListEntity.ListBean.ImgUrlListBean> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    /**
     * Three image URLs for one picture, held as strings with plain accessors and no defaults; a
     * separate type from NewsListEntity.ListBean.ImgUrlListBean even though the fields match.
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
