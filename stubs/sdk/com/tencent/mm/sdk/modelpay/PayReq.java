package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the WeChat SDK: an app payment request, as the order server's prepay answer fills it.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String extData;
}
