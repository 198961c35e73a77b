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
        // A restarted process keeps its session; device info is read only once the user has agreed.
        if (spUtils.getBoolean(Constants.isAgree)) {
            initOKGo();
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Rebuilds the device JSON (with the stored phone and userId) and puts it and the stored token
     * on every later request. Called once the agreement is given and again after login, so the new
     * session replaces the old headers.
     */
    public static void initOKGo() {
        Tools.initJson(context);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", spUtils.getString("Authorization"));
        headers.put(Constants.apiHeaderInfo, spUtils.getString(Constants.apiHeaderInfo));
        OkGo.getInstance().addCommonHeaders(headers);
    }
}
