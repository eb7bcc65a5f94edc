/*
 * Holds the details of one job position together with its company and location. The int fields
 * (id, education, experience, cityId, companyId, isResume) are returned as stored and read as 0
 * when never set, while every String getter turns null or empty into "", so the text accessors
 * never return null. Setters apply no checks, so the substitution happens only on read.
 */
package cn.velrovik.www.newenergy.my.entity;

public class PositionDetailsEntity {

    private int id;
    private String positionName;
    /**
     * Salary is free text, not a number, so any range or unit is whatever string was set.
     */
    private String positionSalary;
    /**
     * Education and experience are int codes; this class stores them without range checks or
     * labels.
     */
    private int education;
    private int experience;
    private String positionIntroduce;
    private String positionRequirement;
    private String positionAddress;
    private String companyLogoUrl;
    private String companyName;
    private int cityId;
    private String cityName;
    private int companyId;
    /**
     * An int flag with no validation; 0 is also what an unset value reads as, so unset and an
     * explicit 0 look the same.
     */
    private int isResume;
    /**
     * Coordinates are strings; a missing one reads as "", and Double.parseDouble("") throws
     * NumberFormatException, so check for empty before parsing.
     */
    private String longitude;
    private String latitude;
    /**
     * Kept as text, so leading zeros and symbols survive exactly as set; a missing number reads as
     * "".
     */
    private String contactMobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPositionName() {
        // Example: setPositionName(null) then getPositionName() gives ""; setPositionName(" ")
        // gives " " back, since only zero length is replaced.
        return (positionName != null && !positionName.isEmpty()) ?positionName:"";
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionSalary() {
        return (positionSalary != null && !positionSalary.isEmpty()) ?positionSalary:"";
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

    public String getPositionIntroduce() {
        return (positionIntroduce != null && !positionIntroduce.isEmpty()) ?positionIntroduce:"";
    }

    public void setPositionIntroduce(String positionIntroduce) {
        this.positionIntroduce = positionIntroduce;
    }

    public String getPositionRequirement() {
        return (positionRequirement != null && !positionRequirement.isEmpty()) ?positionRequirement:"";
    }

    public void setPositionRequirement(String positionRequirement) {
        this.positionRequirement = positionRequirement;
    }

    public String getPositionAddress() {
        return (positionAddress != null && !positionAddress.isEmpty()) ?positionAddress:"";
    }

    public void setPositionAddress(String positionAddress) {
        this.positionAddress = positionAddress;
    }

    public String getCompanyLogoUrl() {
        return (companyLogoUrl != null && !companyLogoUrl.isEmpty()) ?companyLogoUrl:"";
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    public String getCompanyName() {
        return (companyName != null && !companyName.isEmpty()) ?companyName:"";
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return (cityName != null && !cityName.isEmpty()) ?cityName:"";
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getIsResume() {
        return isResume;
    }

    public void setIsResume(int isResume) {
        this.isResume = isResume;
    }

    public String getLongitude() {
        return (longitude != null && !longitude.isEmpty()) ?longitude:"";
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return (latitude != null && !latitude.isEmpty()) ?latitude:"";
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getContactMobile() {
        return (contactMobile != null && !contactMobile.isEmpty()) ?contactMobile:"";
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }
}
