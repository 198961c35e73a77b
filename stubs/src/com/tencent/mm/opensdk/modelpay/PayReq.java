// Stands in for com.tencent.mm.opensdk.modelpay.PayReq (WeChat pay, which this machine lacks): the
// payment request the app fills in and hands to IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
