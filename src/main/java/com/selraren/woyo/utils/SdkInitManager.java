/*
 * Keeps a single manager that starts the Solar Engine SDK. It sends the SDK's register and login
 * events only after two things: a login success, and at least DELAY_BEFORE_REPORT ms since the SDK
 * was started. initialize() builds the instance and runs doInitialize(), which starts the SDK,
 * records the start time and schedules tryReport() on the UI thread. onLoginSuccess() sets the
 * login flag and also calls tryReport(). The first tryReport() run that sees both flags set and
 * the delay passed calls executeReport(), and isReportExecuted makes every later call skip.
 * onCachedLogin() leaves the login flag unset. reportPurchase() ignores these flags and needs only
 * an existing instance.
 */
package com.selraren.woyo.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.reyun.solar.engine.OnAttributionListener;
import com.reyun.solar.engine.OnInitializationCallback;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SELoginEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

import org.json.JSONObject;

/**
 * SDK 初始化管理器
 * 
 * 【设计方案】
 * 1. 初始化 Solar Engine SDK 后启动延迟上报机制
 * 2. 上报前等待 5 秒缓冲期
 * 3. 只有当 [Solar初始化完成 + 5秒延迟 + 登录成功] 三个条件都满足时，
 *    才上报注册事件和登录事件（仅上报一次）
 */
public class SdkInitManager {
    private static final String TAG = "SdkInitManager";
    //是否开启debugger.(发版本注意)
    private static final boolean DEBUG = false;

    // 单例实例
    private static volatile SdkInitManager instance;

    // Context
    private Context context;

    // SDK 初始化状态
    private boolean isSolarInitialized = false;

    // 缓冲期：SDK 初始化后等待 5 秒再上报
    private static final long DELAY_BEFORE_REPORT = 5000;

    // 上报条件满足状态
    private boolean isLoginSuccess = false;

    // 是否已经执行过上报（防止重复执行）
    private boolean isReportExecuted = false;

    // SDK 初始化时间戳（用于计算延迟）
    private long solarInitTime = 0;

    /**
     * 私有构造函数
     */
    private SdkInitManager(Context context) {
        // Stores the application context, so this long-lived singleton does not keep a passed-in
        // Activity reachable.
        this.context = context.getApplicationContext();
    }

    /**
     * 获取或创建单例实例，首次调用时启动 SDK 初始化和延迟上报机制
     *
     * @param context Context
     * @return SdkInitManager 单例实例
     */
    public static SdkInitManager initialize(Context context) {
        // Later calls return here, so they neither repeat SDK setup nor schedule another delayed
        // check.
        if (instance != null) {
            return instance;  // 已初始化，直接返回
        }

        // Double-checked locking; the volatile instance field lets the unsynchronized read above
        // see a fully built object.
        synchronized (SdkInitManager.class) {
            if (instance == null) {
                instance = new SdkInitManager(context);
            }
        }

        // 首次调用时启动 SDK 初始化流程
        instance.doInitialize();
        return instance;
    }

    /**
     * 登录成功回调
     * 此方法会标记登录成功并触发上报条件检查
     */
    public static void onLoginSuccess() {
        // A login reported before initialize() is dropped, not remembered; a later initialize()
        // will not report until onLoginSuccess() is called again.
        if (instance == null) {
            LogUtils.w(TAG, "SdkInitManager 未初始化，忽略 onLoginSuccess");
            return;
        }

        LogUtils.i(TAG, "登录成功，准备上报");
        // The flag is set before tryReport() so the check sees it; if the delay has not passed
        // yet, tryReport() reschedules itself instead of reporting.
        instance.isLoginSuccess = true;
        instance.tryReport();
    }

    /**
     * 缓存登录成功回调
     * 此方法仅记录日志，不上报数据
     */
    public static void onCachedLogin() {
        // Only logs, so a cached login alone never reaches executeReport().
        LogUtils.i(TAG, "缓存登录，跳过事件上报（非新增用户）");
        // 不设置 isLoginSuccess = true，不触发上报
    }

    /**
     * 上报支付成功事件
     * 
     * @param orderId   订单ID
     * @param amount    支付金额
     * @param payType   支付方式
     * @param productId 商品ID
     * @param productName 商品名称
     */
    public static void reportPurchase(String orderId, double amount, String payType, String productId, String productName) {
        // Purchases made before initialize() are logged and discarded, with no queueing.
        if (instance == null) {
            LogUtils.w("PaymentReport", "SdkInitManager 未初始化，忽略购买上报");
            return;
        }
        LogUtils.d("PaymentReport", "reportPurchase: orderId=" + orderId + ", amount=" + amount + 
                ", payType=" + payType + ", productId=" + productId + ", productName=" + productName);
        // Currency is always "CNY" whatever the caller passes; the remaining fixed arguments and
        // the empty JSON object are the same for every purchase. Any exception is logged and the
        // purchase is not retried.
        try{
            // 创建购买事件对象
            SEPurchaseEventModel purchaseEvent = new SEPurchaseEventModel(
                orderId,                    // 订单ID
                amount,                     // 支付金额
                "CNY",                      // 币种
                payType,                    // 支付方式
                productId,                  // 商品ID
                productName,                // 商品名称
                1,
                1,
                "",
                new JSONObject()
            );

            // 在 SDK 中上报购买事件
            SolarEngineManager.getInstance().trackPurchase(purchaseEvent);
            // "Success" here means only that trackPurchase returned without throwing.
            LogUtils.i("PaymentReport", "Solar购买事件上报成功: orderId=" + orderId + ", amount=" + amount);
        } catch (Exception e) {
            LogUtils.e("PaymentReport", "Solar购买事件上报失败: " + e.getMessage() + ", orderId=" + orderId);
            e.printStackTrace();
        }
    }

    /**
     * 启动 SDK 初始化流程（仅在 initialize() 中调用一次）
     *
     * - 初始化 Solar SDK
     * - 立即启动延迟上报机制，5秒后自动检查上报条件
     */
    private void doInitialize() {
        LogUtils.i(TAG, "启动SDK初始化流程");

        // 立即执行 Solar SDK 初始化
        initSolar();
        // The flag is set once initSolar() returns, even if it caught an exception; it does not
        // wait for the SDK's completion callback.
        isSolarInitialized = true;
        // tryReport() measures the delay from this timestamp.
        solarInitTime = System.currentTimeMillis();
        // The delayed tryReport() fires 5000 ms later on the UI thread. If login has not happened
        // by then, it just logs and returns, and onLoginSuccess() later triggers the report.
        LogUtils.i(TAG, "Solar SDK初始化已启动");

        // 立即启动延迟上报机制（5秒后自动检查上报条件）
        ThreadUtils.runOnUiThreadDelayed(this::tryReport, DELAY_BEFORE_REPORT);
    }

    /**
     * 初始化 Solar Engine SDK
     * 预初始化、设置归因监听器和渠道，然后完成初始化
     */
    private void initSolar() {
        // preInit must come before the config and initialize() calls. Any exception is caught
        // here, so doInitialize() still sets its flags and schedules the check.
        try {
            // 预初始化
            SolarEngineManager.getInstance().preInit(context, "YOUR_SOLAR_APP_KEY");

            // 创建SolarEngineConfig
            SolarEngineConfig config = new SolarEngineConfig.Builder()
                    .logEnabled() //开启日志
                    .isDebugModel(DEBUG) //debug模式
                    .build();
            // 设置归因监听器
            config.setOnAttributionListener(new OnAttributionListener() {
                // Attribution results are only logged; nothing else reads them.
                @Override
                public void onAttributionSuccess(JSONObject attributionParams) {
                    LogUtils.i("SolarEngine", "onAttributionSuccess" + attributionParams);
                }

                @Override
                public void onAttributionFail(int code) {
                    LogUtils.e("SolarEngine", "onAttributionFail: "+code);
                }
            });
            // 设置事件上报渠道
            SolarEngineManager.getInstance().setChannel(Tools.getChannelName(context, 1));
            // 初始化SDK
            SolarEngineManager.getInstance().initialize(context, "YOUR_SOLAR_APP_KEY", config, new OnInitializationCallback() {
                @Override
                public void onInitializationCompleted(int i) {
                    // The result code is only logged; no reporting step waits for this callback.
                    LogUtils.i("SolarEngine", "initialize completed, code=" + i);
                    LogUtils.e("SolarEngine", "getDistinctId=" + SolarEngineManager.getInstance().getDistinctId());
                }
            });
            LogUtils.i(TAG, "Solar SDK初始化调用已发出");
        } catch (Exception e) {
            LogUtils.e(TAG, "Solar SDK初始化失败: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 尝试上报事件
     * 
     * 检查上报条件：
     * 1. Solar SDK 已初始化
     * 2. 登录已成功
     * 3. 距 SDK 初始化已过 5 秒缓冲期
     */
    private void tryReport() {
        // 检查基础条件：SDK 初始化 + 登录成功
        if (!isSolarInitialized || !isLoginSuccess) {
            // No reschedule happens here. If login is still missing, the next attempt comes only
            // from onLoginSuccess().
            LogUtils.d(TAG, "条件未满足（Solar=" + isSolarInitialized + 
                          ", login=" + isLoginSuccess + "），等待中...");
            return;
        }

        // 检查是否还需要等待 5 秒缓冲期
        long elapsedTime = System.currentTimeMillis() - solarInitTime;
        // Example: login arrives 2000 ms after init, so elapsed is 2000 and remaining is 5000 -
        // 2000 = 3000. The check reruns 3000 ms later, sees at least 5000 ms elapsed, and reports.
        if (elapsedTime < DELAY_BEFORE_REPORT) {
            long remainingTime = DELAY_BEFORE_REPORT - elapsedTime;
            LogUtils.d(TAG, "还需等待 " + remainingTime + "ms");
            // A rerun scheduled here executes on the UI thread, while the call from
            // onLoginSuccess() runs on the caller's thread.
            ThreadUtils.runOnUiThreadDelayed(this::tryReport, remainingTime);
            return;
        }

        // 所有条件满足，允许上报
        executeReport();
    }

    /**
     * 执行上报
     * 
     * 上报注册事件和登录事件，通过标志位防止重复上报
     */
    private void executeReport() {
        // 防止重复上报：如果已经上报过，直接返回
        if (isReportExecuted) {
            LogUtils.i(TAG, "事件已上报过，跳过重复执行");
            return;
        }
        // The flag is set before the tracking calls, so even if they throw, later calls still skip
        // and nothing is retried.
        isReportExecuted = true;

        LogUtils.i(TAG, "执行事件上报");

        // 上报注册事件
        try {
            // Both events share this one empty properties object.
            JSONObject propertiesJson = new JSONObject();
            SERegisterEventModel registerEvent = new SERegisterEventModel(
                "login",
                "success",
                propertiesJson
            );
            // 事件上报到SDK
            SolarEngineManager.getInstance().trackAppRegister(registerEvent);
            // Both calls sit in one try block, so if trackAppRegister throws, the login event is
            // not sent either.
            LogUtils.i(TAG, "Solar注册事件上报成功");
        
            // 上报用户登录事件
            SELoginEventModel loginEvent = new SELoginEventModel(
                "login",
                "success",
                propertiesJson
            );
            // 事件上报到SDK
            SolarEngineManager.getInstance().trackAppLogin(loginEvent);
            LogUtils.i(TAG, "Solar登录事件上报成功");
        } 
        catch (Exception e) {
            LogUtils.e(TAG, "Solar事件上报失败: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
