/*
 * Plain holder for an int flag and two strings with direct getters and setters; no defaults are
 * applied, so unset strings read as null and isUploadResume reads as 0.
 */
package cn.velrovik.www.newenergy.my.entity;

public class GetResumeInfoEntity {

    private int isUploadResume;
    private String resumeName;
    private String time;

    public int getIsUploadResume() {
        return isUploadResume;
    }

    public void setIsUploadResume(int isUploadResume) {
        this.isUploadResume = isUploadResume;
    }

    public String getResumeName() {
        return resumeName;
    }

    public void setResumeName(String resumeName) {
        this.resumeName = resumeName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
