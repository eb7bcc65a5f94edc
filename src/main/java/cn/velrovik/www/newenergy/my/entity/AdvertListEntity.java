/*
 * Holds one advertisement or news entry for a list: an image, a detail link, a title, ids, type
 * codes and share text. Most String getters turn a null field into "" so it can be printed or
 * compared without a null check, while getIsvideo falls back to "1" instead. The int fields read 0
 * until they are set. The nimgUrl field is reached through two getter and setter pairs, so a write
 * through either pair is seen by both.
 */
package cn.velrovik.www.newenergy.my.entity;

public class AdvertListEntity {

    /**
     * Shared by getNimgUrl/setNimgUrl and getImgUrl/setImgUrl; only getImgUrl replaces null with
     * "".
     */
    private String nimgUrl;
    private String newsDetailUrl;
    private String newTitle;
    private int newsId;
    private int adType;
    private int newid;
    private int newsType;
    private String shareLink;
    private String shareDescribe;
    private String isvideo;
    private String advertisementMapSmallName;
    private int isAddAdvertisementWord;

    public String getNimgUrl() {
        return nimgUrl;
    }

    public void setNimgUrl(String nimgUrl) {
        this.nimgUrl = nimgUrl;
    }

    public int getIsAddAdvertisementWord() {
        return isAddAdvertisementWord;
    }

    public void setIsAddAdvertisementWord(int isAddAdvertisementWord) {
        this.isAddAdvertisementWord = isAddAdvertisementWord;
    }

    /**
     * @return 1 --视频  2 -- 图片
     */
    public String getIsvideo() {
        // A null or empty field reads as "1", so an entry with no value is reported with the first
        // code in the comment above rather than as null.
        if(isvideo == null) {
            return "1";
        }
        // Example: "2" comes back as "2", and "" comes back as "1".
        return isvideo.isEmpty() ? "1" : isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public String getImgUrl() {
        if(nimgUrl == null)
            return "";
        // The empty check returns "" for "", so the result equals nimgUrl whenever it is non-null;
        // in effect only null is replaced.
        return nimgUrl.isEmpty() ? "" : nimgUrl;
    }

    public void setImgUrl(String nimgUrl) {
        this.nimgUrl = nimgUrl;
    }

    public String getNewsDetailUrl() {
        if(newsDetailUrl == null)
            return "";
        return newsDetailUrl.isEmpty() ? "" : newsDetailUrl;
    }

    public void setNewsDetailUrl(String newsDetailUrl) {
        this.newsDetailUrl = newsDetailUrl;
    }

    public String getNewTitle() {
        if(newTitle == null)
            return "";
        return newTitle.isEmpty() ? "" : newTitle;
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

    /**
     * @return 1（广告位置1），2（广告位置2）
     */
    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getNewid() {
        return newid;
    }

    public void setNewid(int newid) {
        this.newid = newid;
    }

    /**
     * @return 0(没有分享) 1（内容分享）2（内容链接分享）3（活动链接分享）
     */
    public int getNewsType() {
        // An entry whose type was never set reads 0, which is the no-share code in the list above.
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getShareLink() {
        if(shareLink == null)
            return "";
        return shareLink.isEmpty() ? "" : shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareDescribe() {
        if(shareDescribe == null)
            return "";
        return shareDescribe.isEmpty() ? "" : shareDescribe;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public String getAdvertisementMapSmallName() {
        if(advertisementMapSmallName == null)
            return "";
        return advertisementMapSmallName.isEmpty() ? "" : advertisementMapSmallName;
    }

    public void setAdvertisementMapSmallName(String advertisementMapSmallName) {
        this.advertisementMapSmallName = advertisementMapSmallName;
    }
}
