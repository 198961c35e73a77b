// Stands in for com.tencent.mm.opensdk.openapi.WXAPIFactory (WeChat pay, which this machine
// lacks). Billing answers unpaid: WeChat is not installed here, so nothing is sent. A test's own
// setInstalled(true) lets sendReq take the request (lastRequest()); no payment is ever confirmed.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    private static volatile boolean installed;
    private static volatile PayReq lastRequest;

    /** Test hook: whether WeChat counts as installed; false by default. */
    public static void setInstalled(boolean installed) {
        WXAPIFactory.installed = installed;
    }

    /** Test hook: the last request sent while installed, or null. */
    public static PayReq lastRequest() {
        return lastRequest;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return installed;
            }

            @Override
            public boolean isWXAppInstalled() {
                return installed;
            }

            @Override
            public boolean sendReq(PayReq req) {
                if (!installed) {
                    return false;
                }
                lastRequest = req;
                return true;
            }
        };
    }
}
