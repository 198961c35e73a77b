// Stands in for com.tencent.mm.opensdk.openapi.IWXAPI (WeChat, which this machine lacks): the
// handle WXAPIFactory.createWXAPI gives.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(PayReq req);
}
