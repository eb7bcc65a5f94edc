/*
 * Holds the detail of one news article as a bean whose setters store values unchanged while every
 * getter replaces null or empty text with a default, so readers never get null. The count, time
 * and id fields (readNumber, publishTime, newid, commontNumber, thumbsNumber, nextNewsId) fall
 * back to "0"; all other text falls back to "". The test is isEmpty, not a blank test, so a value
 * of a single space passes through untouched.
 */
package cn.velrovik.www.newenergy.my.entity;

public class NewsDetailsEntity {

    private String title;
    private String readNumber;
    private String publishTime;
    private String publishDateStr;
    private String source;
    private String newid;
    private String newsType;
    private String content;
    private String nextNewsId;
    private String shareDescribe;
    private String shareLink;
    private String sourceImageUrl;
    private String commontNumber;
    private String thumbsNumber;
    private String isThumbs;
    private String shareImg;
    private String newsDetailUrl;

    public String getTitle() {
        // Example: after setTitle(null) or setTitle(""), getTitle() returns ""; after
        // setTitle("A") it returns "A".
        return (title != null && !title.isEmpty())?title:"";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReadNumber() {
        // Falls back to "0" rather than "", so Integer.parseInt on the result does not fail for a
        // missing value; it still throws for any other non-numeric text.
        return (readNumber != null && !readNumber.isEmpty())?readNumber:"0";
    }

    public void setReadNumber(String readNumber) {
        this.readNumber = readNumber;
    }

    public String getPublishTime() {
        // Also defaults to "0"; otherwise the stored text comes back unconverted, in whatever
        // format it was set.
        return (publishTime != null && !publishTime.isEmpty())?publishTime:"0";
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishDateStr() {
        return (publishDateStr != null && !publishDateStr.isEmpty())?publishDateStr:"";
    }

    public void setPublishDateStr(String publishDateStr) {
        this.publishDateStr = publishDateStr;
    }

    public String getSource() {
        return (source != null && !source.isEmpty())?source:"";
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getNewid() {
        return (newid != null && !newid.isEmpty())?newid:"0";
    }

    public void setNewid(String newid) {
        this.newid = newid;
    }

    public String getNewsType() {
        return (newsType != null && !newsType.isEmpty())?newsType:"";
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getContent() {
        // Only null and the zero-length string are replaced; no trimming or unescaping of the
        // content happens here.
        return (content != null && !content.isEmpty())?content:"";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsThumbs() {
        return (isThumbs != null && !isThumbs.isEmpty())?isThumbs:"";
    }

    public void setIsThumbs(String isThumbs) {
        this.isThumbs = isThumbs;
    }

    public String getCommontNumber() {
        return (commontNumber != null && !commontNumber.isEmpty())?commontNumber:"0";
    }

    public void setCommontNumber(String commontNumber) {
        this.commontNumber = commontNumber;
    }

    public String getThumbsNumber() {
        return (thumbsNumber != null && !thumbsNumber.isEmpty())?thumbsNumber:"0";
    }

    public void setThumbsNumber(String thumbsNumber) {
        this.thumbsNumber = thumbsNumber;
    }

    public String getSourceImageUrl() {
        return  (sourceImageUrl != null && !sourceImageUrl.isEmpty())?sourceImageUrl:"";
    }

    public void setSourceImageUrl(String sourceImageUrl) {
        this.sourceImageUrl = sourceImageUrl;
    }

    public String getShareDescribe() {
        return (shareDescribe != null && !shareDescribe.isEmpty())?shareDescribe:"";
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public String getShareLink() {
        return  (shareLink != null && !shareLink.isEmpty())?shareLink:"";
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getNextNewsId() {
        // A missing next id reads as "0", the same default as getNewid, so a caller comparing
        // against "0" cannot tell an unset value from a literal "0".
        return (nextNewsId != null && !nextNewsId.isEmpty())?nextNewsId:"0";
    }

    public void setNextNewsId(String nextNewsId) {
        this.nextNewsId = nextNewsId;
    }

    public String getNewsDetailUrl() {
        return (newsDetailUrl != null && !newsDetailUrl.isEmpty())?newsDetailUrl:"";
    }

    public void setNewsDetailUrl(String newsDetailUrl) {
        this.newsDetailUrl = newsDetailUrl;
    }

    public String getShareImg() {
        return (shareImg != null && !shareImg.isEmpty())?shareImg:"";
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
