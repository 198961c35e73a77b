// Stands in for com.tencent.mm.opensdk.openapi.IWXAPI (WeChat, which this machine lacks): the
// handle WXAPIFactory.createWXAPI gives.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(PayReq req);

    /** Hands the answer carried by an intent WeChat started to the handler; false if it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
