package cn.velrovik.www.newenergy.my.utils;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.util.AppUtils;
import cn.velrovik.www.newenergy.base.util.LogUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Locale;
import java.util.UUID;

/**
 * 微信支付：用下单接口返回的预支付单调起微信
 */
public class WXPayUtils {

    /** 与 CarDetailsActivity 注册的 appId 相同 */
    public static final String APP_ID = "WX_APP_ID_PLACEHOLDER";

    /**
     * @param prepayId  预支付单号（wxPayId）
     * @param partnerId 商户号（machid）
     * @param apiKey    商户密钥，用来签名
     * @param notifyUrl 支付结果通知地址，随请求带回
     * @return 请求是否已交给微信
     */
    public static boolean pay(String prepayId, String partnerId, String apiKey, String notifyUrl) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.extData = notifyUrl;
        //参数按字典序拼接，末尾加商户密钥，MD5 大写
        req.sign = AppUtils.md5("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=" + apiKey).toUpperCase(Locale.US);
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), APP_ID);
        api.registerApp(APP_ID);
        boolean sent = api.sendReq(req);
        LogUtils.e("微信支付请求" + (sent ? "已发出" : "未发出") + "：" + prepayId);
        return sent;
    }
}
