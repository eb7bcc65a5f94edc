/*
 * Holds one page of system messages plus the total count across all pages. Each message carries an
 * id, title text, a creation time and a type code, all exposed through plain getters and setters
 * with no null fallback.
 */
package cn.velrovik.www.newenergy.my.entity;

import java.util.List;

/**
 * 系统消息：一页消息和消息总数
 */
public class GetMessageEntity {
    private int totalNo;
    private List<SystemMessageListBean> systemMessageList;

    public int getTotalNo() {
        return totalNo;
    }

    public void setTotalNo(int totalNo) {
        this.totalNo = totalNo;
    }

    public List<SystemMessageListBean> getSystemMessageList() {
        return systemMessageList;
    }

    public void setSystemMessageList(List<SystemMessageListBean> systemMessageList) {
        this.systemMessageList = systemMessageList;
    }

    /**
     * 一条消息：type 1 为资讯（id 即新闻 id），其他为名片消息；createDate 为毫秒数
     */
    public static class SystemMessageListBean {
        /**
         * Kept as a String even when type 1 uses it as a news id, so a caller that needs a number
         * must parse it.
         */
        private String id;
        private String messageName;
        /**
         * Holds millisecond text, not a formatted date, so a caller must convert it before showing
         * it.
         */
        private String createDate;
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMessageName() {
            return messageName;
        }

        public void setMessageName(String messageName) {
            this.messageName = messageName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
