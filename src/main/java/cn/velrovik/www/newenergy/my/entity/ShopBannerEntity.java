/*
 * Describes one banner entry that can point to a news item: string fields for titles, image, link
 * and share text, int fields for ids, types and display flags, and a list of image URLs. String
 * getters substitute "" for null or empty, int getters return 0 when unset, and the imgUrl list is
 * returned as stored, so it is the one value that can come back null.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

public class ShopBannerEntity {

    private String title;
    private String nimgUrl;
    private String newsDetailUrl;
    private String newTitle;
    private int newsId;
    private int adType;
    /**
     * newsType is an int here, while NewsListEntity.ListBean and NewsDetailsEntity hold newsType
     * as a String, so values must be converted when moving between them.
     */
    private int newsType;
    private String shareLink;
    private String shareDescribe;

    private String advertisementMapSmallName;
    /**
     * Int flags with no range checks; an unset flag reads as 0.
     */
    private int isAddAdvertisementWord;
    private int isShowTitle;

    /**
     * Holds the caller's list reference unchanged and is null when never set, unlike the defaulted
     * string fields.
     */
    private List<String> imgUrl ;
    public String getNimgUrl() {
        return (nimgUrl != null && !nimgUrl.isEmpty())?nimgUrl:"";
    }

    public void setNimgUrl(String nimgUrl) {
        this.nimgUrl = nimgUrl;
    }

    public String getTitle() {
        return (title != null && !title.isEmpty())?title:"";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsDetailUrl() {
        return (newsDetailUrl != null && !newsDetailUrl.isEmpty())?newsDetailUrl:"";
    }

    public void setNewsDetailUrl(String newsDetailUrl) {
        this.newsDetailUrl = newsDetailUrl;
    }

    public String getNewTitle() {
        // title and newTitle are read and defaulted separately; neither falls back to the other.
        return (newTitle != null && !newTitle.isEmpty())?newTitle:"";
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getShareLink() {
        return (shareLink != null && !shareLink.isEmpty())?shareLink:"";
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareDescribe() {
        return (shareDescribe != null && !shareDescribe.isEmpty())?shareDescribe:"";
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public String getAdvertisementMapSmallName() {
        return (advertisementMapSmallName != null && !advertisementMapSmallName.isEmpty())?advertisementMapSmallName:"";
    }

    public void setAdvertisementMapSmallName(String advertisementMapSmallName) {
        this.advertisementMapSmallName = advertisementMapSmallName;
    }

    public int getIsAddAdvertisementWord() {
        return isAddAdvertisementWord;
    }

    public void setIsAddAdvertisementWord(int isAddAdvertisementWord) {
        this.isAddAdvertisementWord = isAddAdvertisementWord;
    }

    public int getIsShowTitle() {
        return isShowTitle;
    }

    public void setIsShowTitle(int isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }
}
