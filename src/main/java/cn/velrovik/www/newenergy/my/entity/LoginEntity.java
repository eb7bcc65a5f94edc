/*
 * Holds the read-only user profile returned by login. Every field is a String exposed only through
 * a getter, including id, login time and the isMakeCard flag, so callers must parse any numeric or
 * flag value themselves.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 登录返回的用户信息
 */
public class LoginEntity {

    private String id;
    private String nicekName;
    private String name;
    private String moblieNumber;
    private String loginTime;
    private String token;
    private String headPortraitUrl;
    private String isMakeCard;

    public String getId() {
        return id;
    }

    public String getNicekName() {
        return nicekName;
    }

    public String getName() {
        return name;
    }

    public String getMoblieNumber() {
        return moblieNumber;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getToken() {
        return token;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public String getIsMakeCard() {
        return isMakeCard;
    }
}
