/*
 * Holds one record of an int source, a source name, a weekly read count, its text form and an
 * image address. The three String getters each return "" when the value is null or empty, so
 * callers never get null from them. source and weekReadNum read 0 until set. The count and its
 * description are set separately, and nothing keeps the two in step.
 */
package cn.velrovik.www.newenergy.my.entity;

public class WeekHotEntity {

    private int source;
    //来源
    private String sourceName;
    //每周阅读数量
    private int weekReadNum;
    //每周阅读数量-描述
    private String weekReadNumDesc;
    //图片地址
    private String imageUrl;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSourceName() {
        return sourceName !=null && !sourceName.isEmpty()?sourceName:"";
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getWeekReadNum() {
        return weekReadNum;
    }

    public void setWeekReadNum(int weekReadNum) {
        this.weekReadNum = weekReadNum;
    }

    public String getWeekReadNumDesc() {
        return weekReadNumDesc!=null && !weekReadNumDesc.isEmpty()?weekReadNumDesc:"";
    }

    public void setWeekReadNumDesc(String weekReadNumDesc) {
        this.weekReadNumDesc = weekReadNumDesc;
    }

    public String getImageUrl() {
        return imageUrl!=null && !imageUrl.isEmpty()?imageUrl:"";
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
