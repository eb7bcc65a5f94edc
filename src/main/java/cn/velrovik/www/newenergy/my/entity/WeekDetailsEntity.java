/*
 * Holds one record with an int source, an int read count and three Strings: label, image address
 * and share address. The three String getters never return null: a null or empty value becomes "",
 * so null gives "" and "a" gives "a". source and readNum read 0 until set.
 */
package cn.velrovik.www.newenergy.my.entity;

//周报详情
public class WeekDetailsEntity {

    private int source;
    //摘要
    private String label;
    //阅读数量
    private int readNum;
    //图片地址
    private String sourceImageUrl;

    private String shareUrl;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getLabel() {
        return label !=null && !label.isEmpty()?label:"";
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSourceImageUrl() {
        return sourceImageUrl!=null && !sourceImageUrl.isEmpty()?sourceImageUrl:"";
    }

    public void setSourceImageUrl(String sourceImageUrl) {
        this.sourceImageUrl = sourceImageUrl;
    }

    public String getShareUrl() {
        return shareUrl!=null && !shareUrl.isEmpty()?shareUrl:"";
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }
}
