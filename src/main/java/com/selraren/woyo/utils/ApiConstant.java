/*
 * Builds every endpoint and page address the app uses by joining path strings onto one base, so
 * changing the base setting moves them all together. Both the base and the voice base are read
 * once, when the class is initialised. Setting the system properties after that has no effect on
 * the constants already computed.
 */
package com.selraren.woyo.utils;

/**
 * 接口地址。The server address is a setting (system property "woyo.api.base"), so a run or a test
 * points it at the backend it started.
 */
public class ApiConstant {
    /**
     * System.getProperty with a default returns the property when it is set and the fallback
     * otherwise. Every path below starts with "/", so the base should be given without a trailing
     * slash.
     */
    public static final String BASE_URL = System.getProperty("woyo.api.base", "http://127.0.0.1:8080");
    /** Where voice clips are played from (setting "woyo.voice.base"): the stored object's key follows it. */
    public static final String VOICE_BASE = System.getProperty("woyo.voice.base", "https://voice-files.example/");

    //登录、短信
    public static final String sendSmsUrl = BASE_URL + "/api/sms/send";
    /**
     * Because BASE_URL comes from a method call, it is not a constant expression. These URLs are
     * therefore computed at class initialisation and are not inlined into callers.
     */
    public static final String loginSmsUrl = BASE_URL + "/api/login/sms";
    public static final String oneKeyLogin = BASE_URL + "/api/login/oneKey";
    //用户
    public static final String getUserInfoUrl = BASE_URL + "/api/user/info";
    public static final String updateNickUrl = BASE_URL + "/api/user/updateNick";
    public static final String updateFreeUrl = BASE_URL + "/api/user/updateFree";
    public static final String realUrl = BASE_URL + "/api/user/real";
    public static final String destroyUserUrl = BASE_URL + "/api/user/destroy";
    //通话、短信记录
    public static final String callUrl = BASE_URL + "/api/call/start";
    public static final String sendMessageUrl = BASE_URL + "/api/message/send";
    public static final String getLatestListUrl = BASE_URL + "/api/record/latest";
    public static final String getMsgListUrl = BASE_URL + "/api/record/list";
    public static final String deleteUrl = BASE_URL + "/api/record/delete";
    //好友
    public static final String getFriendUrl = BASE_URL + "/api/friend/list";
    public static final String searchFriendUrl = BASE_URL + "/api/friend/search";
    public static final String saveUpdateFriendUrl = BASE_URL + "/api/friend/saveUpdate";
    public static final String deleteFriendUrl = BASE_URL + "/api/friend/delete";
    public static final String shieldFriendUrl = BASE_URL + "/api/friend/shield";
    //商品、支付、广告
    public static final String getProductUrl = BASE_URL + "/api/product/list";
    public static final String getPayWayUrl = BASE_URL + "/api/pay/way";
    public static final String getPayOrderUrl = BASE_URL + "/api/pay/order";
    public static final String getAdvertUrl = BASE_URL + "/api/advert/list";
    //网页
    public static final String userAgreementUrl = BASE_URL + "/pages/userAgreement.html";
    public static final String privacyPolicyUrl = BASE_URL + "/pages/privacyPolicy.html";
    public static final String membershipPaymentUrl = BASE_URL + "/pages/membershipPayment.html";
    public static final String helpUrl = BASE_URL + "/pages/help.html";
    public static final String logOffUrl = BASE_URL + "/pages/logOff.html";
}
