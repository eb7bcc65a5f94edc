package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the WeChat SDK, a billing service: there is no WeChat client here, so a pay
 * request is kept in SENT and answered unpaid (sendReq returns false; no payment ever succeeds).
 */
public class WXAPIFactory {

    public static final List<PayReq> SENT = Collections.synchronizedList(new ArrayList<PayReq>());

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                SENT.add(req);
                return false;
            }
        };
    }
}
