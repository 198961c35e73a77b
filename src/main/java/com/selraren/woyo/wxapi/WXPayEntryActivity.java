/*
 * Receives WeChat's result intent, hands it to the SDK, which answers through onResp, and closes
 * at once. Only a successful payment leaves a trace beyond the log: an event on the default
 * EventBus and a toast.
 */
package com.selraren.woyo.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.selraren.woyo.bean.BusEvent;
import com.selraren.woyo.utils.Constants;
import com.selraren.woyo.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果。WeChat starts this activity with its answer; a paid order is posted as pay_success,
 * which BuyActivity reports with the order number it kept.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.WX_APPID);
        api.handleIntent(getIntent(), this);
        // Finishing right away means the activity never shows a screen of its own.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("WXPayEntryActivity", "微信支付结果：" + resp.errCode);
        // Other response types and any non-zero errCode, such as a cancel, are only logged. The
        // posted event's payload is null, so subscribers tell events apart by the code alone.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            //支付成功
            EventBus.getDefault().post(new BusEvent<String>(Constants.eventCode.pay_success, null));
            ToastUtil.showToast("支付成功");
        }
    }
}
