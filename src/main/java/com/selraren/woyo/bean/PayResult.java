/*
 * Wraps a payment result map by copying its resultStatus, result and memo entries into fields,
 * ignoring any other keys.
 */
package com.selraren.woyo.bean;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map returns early and leaves all three fields null. A missing key likewise leaves its
     * field null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Logs all three values but returns only memo, which can be null. String concatenation of
        // this object therefore shows just the memo.
        String s = "resultStatus={" + resultStatus + "};memo=" + "{" + memo + "};result="
                + "{" + result + "}";
        Log.i("支付结果",s);
        return memo;
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }
}
