/*
 * Holds the parsed result of an Alipay payment, and keeps only the order number nested in it; the
 * snake_case field names follow the keys of that result text.
 */
package com.selraren.woyo.bean;

/**
 * The result text of a finished Alipay payment.
 */
public class AlipayResponse {
    private TradeAppPayResponse alipay_trade_app_pay_response;

    public TradeAppPayResponse getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(TradeAppPayResponse alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    public static class TradeAppPayResponse {
        /**
         * The only value read from the nested response; any other keys in the text are not held.
         */
        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }
    }
}
