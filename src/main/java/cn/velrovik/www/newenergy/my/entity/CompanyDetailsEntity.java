/*
 * Holds the company detail response. The getters for logo, background image, coordinates and share
 * link turn null into an empty string. companyName, companyIntroduce and companyAddress come back
 * exactly as stored, so they may be null. isCollection and positionNum are plain ints.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 公司详情 (CompanyDetailsTask). isCollection is 1 when the signed-in user follows the company.
 * companyIntroduce and companyAddress stay null when the server has none, so the caller can put
 * its own placeholder text.
 */
public class CompanyDetailsEntity {

    private int id;
    private String companyName;
    private String companyLogoUrl;
    private String companBackGroundImg;
    private String companyIntroduce;
    private String companyAddress;
    /**
     * Coordinates are kept as text. getLongitude and getLatitude give "" when the value is absent,
     * so a caller that parses them as numbers must handle the empty string first.
     */
    private String longitude;
    private String latitude;
    private int isCollection;
    private int positionNum;
    private String shareLink;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * No null fallback here, unlike the logo getter, so a missing company name reaches the caller
     * as null.
     */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl == null ? "" : companyLogoUrl;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    public String getCompanBackGroundImg() {
        return companBackGroundImg == null ? "" : companBackGroundImg;
    }

    public void setCompanBackGroundImg(String companBackGroundImg) {
        this.companBackGroundImg = companBackGroundImg;
    }

    public String getCompanyIntroduce() {
        return companyIntroduce;
    }

    public void setCompanyIntroduce(String companyIntroduce) {
        this.companyIntroduce = companyIntroduce;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getLongitude() {
        return longitude == null ? "" : longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getIsCollection() {
        return isCollection;
    }

    /**
     * Changes only this object, so the follow state shown on screen can change without a new
     * request.
     */
    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getPositionNum() {
        return positionNum;
    }

    public void setPositionNum(int positionNum) {
        this.positionNum = positionNum;
    }

    /**
     * Returns "" when no share link was sent, so a share action built on it gets an empty string
     * rather than null.
     */
    public String getShareLink() {
        return shareLink == null ? "" : shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
}
