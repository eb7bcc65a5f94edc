/*
 * Holds two string values, sign and time; getSign returns "" and getTime returns "0" when the
 * stored value is null or empty.
 */
package cn.velrovik.www.newenergy.my.entity;

public class GetGenerateSignEntity {
    private String sign;
    private String time;

    public String getSign() {
        return sign != null && !sign.isEmpty() ? sign : "";
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTime() {
        return time != null && !time.isEmpty() ? time : "0";
    }

    public void setTime(String time) {
        this.time = time;
    }
}
