// Stands in for com.alipay.sdk.app.PayTask (Alipay, which this machine lacks). Billing answers
// unpaid: resultStatus "6001" with a memo. Only a test's own setPaid(true) makes it pay the order
// it is given: "9000" with the order's out_trade_no and total_amount.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Test hook: whether payments succeed; false by default. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /**
     * The order string is URL-encoded key=value pairs joined by '&'; biz_content is JSON holding
     * out_trade_no and total_amount.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (!paid) {
            return answer(result, "6001", "", "支付未完成：本机没有支付宝 (payment not completed: no Alipay on this machine)");
        }
        try {
            String bizContent = null;
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("biz_content")) {
                    bizContent = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
            if (bizContent == null) {
                return answer(result, "4000", "", "订单参数错误 (order string has no biz_content)");
            }
            JSONObject biz = new JSONObject(bizContent);
            JSONObject payResponse = new JSONObject();
            payResponse.put("out_trade_no", biz.getString("out_trade_no"));
            payResponse.put("total_amount", biz.getString("total_amount"));
            JSONObject resultJson = new JSONObject();
            resultJson.put("alipay_trade_app_pay_response", payResponse);
            return answer(result, "9000", resultJson.toString(), "");
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            return answer(result, "4000", "", "订单参数错误 (" + e.getMessage() + ")");
        }
    }

    private static Map<String, String> answer(Map<String, String> result, String status, String text, String memo) {
        result.put("resultStatus", status);
        result.put("result", text);
        result.put("memo", memo);
        return result;
    }
}
