package cn.velrovik.www.newenergy.my.utils;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.util.LogUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：用下单接口返回的预支付单和服务器的签名调起微信
 */
public class WXPayUtils {

    /** 与 CarDetailsActivity 注册的 appId 相同 */
    public static final String APP_ID = "WX_APP_ID_PLACEHOLDER";

    /**
     * @param prepayId  预支付单号（wxPayId）
     * @param partnerId 商户号（machid）
     * @param nonceStr  服务器签名用的随机串
     * @param timeStamp 服务器签名用的时间戳
     * @param sign      服务器用商户密钥算出的签名
     * @param notifyUrl 支付结果通知地址，随请求带回
     * @return 请求是否已交给微信
     */
    public static boolean pay(String prepayId, String partnerId, String nonceStr, String timeStamp, String sign, String notifyUrl) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.extData = notifyUrl;
        req.sign = sign;
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), APP_ID);
        api.registerApp(APP_ID);
        boolean sent = api.sendReq(req);
        LogUtils.e("微信支付请求" + (sent ? "已发出" : "未发出") + "：" + prepayId);
        return sent;
    }
}
