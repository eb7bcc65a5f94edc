package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK: the handle the app registers and sends pay requests through.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    /** Returns whether the request reached WeChat. */
    boolean sendReq(PayReq req);
}
