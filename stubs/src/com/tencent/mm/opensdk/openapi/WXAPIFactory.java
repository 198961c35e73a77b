// Stands in for com.tencent.mm.opensdk.openapi.WXAPIFactory (WeChat pay, which this machine
// lacks). Billing answers unpaid: WeChat is not installed here, so nothing is sent. A test's own
// setInstalled(true) lets sendReq take the request (lastRequest()) and answer as WeChat does, by
// starting the app's wxapi.WXPayEntryActivity with the result: cancelled, unless the test's own
// setPaid(true) says paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    private static final String EXTRA_TYPE = "wx_resp_type";
    private static final String EXTRA_ERR_CODE = "wx_resp_err_code";
    private static final int ERR_USER_CANCEL = -2;

    private static volatile boolean installed;
    private static volatile boolean paid;
    private static volatile PayReq lastRequest;

    /** Test hook: not installed, not paid, nothing sent. */
    public static void reset() {
        installed = false;
        paid = false;
        lastRequest = null;
    }

    /** Test hook: whether WeChat counts as installed; false by default. */
    public static void setInstalled(boolean installed) {
        WXAPIFactory.installed = installed;
    }

    /** Test hook: whether a sent payment is paid; false (cancelled) by default. */
    public static void setPaid(boolean paid) {
        WXAPIFactory.paid = paid;
    }

    /** Test hook: the last request sent while installed, or null. */
    public static PayReq lastRequest() {
        return lastRequest;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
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
                String entry = context.getPackageName() + ".wxapi.WXPayEntryActivity";
                Intent answer = new Intent().setClassName(context.getPackageName(), entry)
                        .putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX)
                        .putExtra(EXTRA_ERR_CODE, paid ? 0 : ERR_USER_CANCEL)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                    return false;
                }
                // The SDK hands a PayResp for a payment answer, but this stub always hands a plain
                // BaseResp. An intent that has a type but no error code reads as cancelled (-2).
                handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_TYPE, 0), intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL)));
                return true;
            }
        };
    }
}
