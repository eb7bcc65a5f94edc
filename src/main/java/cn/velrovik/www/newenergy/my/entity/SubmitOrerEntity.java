/*
 * Holds the server's response to order submission: the order number plus the WeChat Pay fields.
 * Every field is a String with a plain getter and setter. PayMentOrderEntity reuses this exact
 * shape.
 */
package cn.velrovik.www.newenergy.my.entity;

/**
 * 提交订单：服务器返回的订单号和微信支付参数（已由服务器签名）
 */
public class SubmitOrerEntity {

    private String orderNo;
    private String wxPayId;
    private String machid;
    private String nonceStr;
    /**
     * Kept as text. Because the server signed these values, changing any of them after they arrive
     * would no longer match sign.
     */
    private String timeStamp;
    private String sign;
    private String notifyUrl;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getWxPayId() {
        return wxPayId;
    }

    public void setWxPayId(String wxPayId) {
        this.wxPayId = wxPayId;
    }

    public String getMachid() {
        return machid;
    }

    public void setMachid(String machid) {
        this.machid = machid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
