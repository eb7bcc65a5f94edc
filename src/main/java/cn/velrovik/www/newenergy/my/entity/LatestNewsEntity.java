/*
 * Holds one item of the scrolling latest-news feed on the discover page: a target id, a type code,
 * text and a creation time.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 发现页滚动的最新消息。type：1 新闻，2 上周热门，3 风云榜详情，4 名片广场；id 是所开页面的 id。
 * createDate 为毫秒数的文本。
 */
public class LatestNewsEntity {

    /**
     * An Integer, so it can be null. Unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer id;
    /**
     * The type code is a String, so compare it with "1" and not with 1.
     */
    private String type;
    private String desc;
    private String createDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
