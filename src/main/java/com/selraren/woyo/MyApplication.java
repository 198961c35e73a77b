/*
 * Sets up process-wide state at app start: it stores the application context, prepares the SpUtils
 * store and the OkGo client, then installs common request headers read from that store. The static
 * spUtils and context stay null until onCreate has run, so initOKGo and getContext rely on it
 * having finished; initOKGo rebuilds the device JSON and installs the headers again.
 */
package com.selraren.woyo;

import android.app.Application;
import android.content.Context;

import com.selraren.woyo.utils.Constants;
import com.selraren.woyo.utils.SpUtils;
import com.selraren.woyo.utils.Tools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

public class MyApplication extends Application {
    public static SpUtils spUtils;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        spUtils = new SpUtils();
        spUtils.init(this);
        OkGo.getInstance().init(this);
        // Must run after spUtils.init, since both header values are read from the store.
        putHeaders();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Rebuilds the device JSON (with the stored phone and userId) and puts the headers again. Called
     * once the agreement is given and again after login, so the new session replaces the old headers.
     */
    public static void initOKGo() {
        Tools.initJson(context);
        putHeaders();
    }

    /** Puts the stored token and device JSON on every later request. */
    private static void putHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", spUtils.getString("Authorization"));
        headers.put(Constants.apiHeaderInfo, spUtils.getString(Constants.apiHeaderInfo));
        OkGo.getInstance().addCommonHeaders(headers);
    }
}
