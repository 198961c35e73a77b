/*
 * Holds process-wide login state, preference keys and event codes in static fields.
 */
package com.selraren.woyo.utils;

public class Constants {
    //本次运行的登录信息
    public static boolean IS_LOGIN = false;
    public static int userId;
    public static String userName = "";
    public static String phone = "";
    /**
     * WXPayEntryActivity passes this to WXAPIFactory.createWXAPI.
     */
    public static String WX_APPID = "";

    //SpUtils 键
    public static final String apiHeaderInfo = "apiHeaderInfo";
    public static final String isAgree = "isAgree";

    /**
     * BusEvent codes.
     */
    public static class eventCode {
        /**
         * WXPayEntryActivity posts pay_success after a successful WeChat payment.
         */
        public static final int pay_success = 1001;
        public static final int update_friend = 1002;
    }
}
