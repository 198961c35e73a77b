package com.selraren.woyo;

import android.app.Application;
import android.content.Context;

import com.selraren.woyo.utils.Constants;
import com.selraren.woyo.utils.SpUtils;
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
        initOKGo();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Puts the stored token and device JSON on every later request. Called again after login, so
     * the new token replaces the old header.
     */
    public static void initOKGo() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", spUtils.getString("Authorization"));
        headers.put(Constants.apiHeaderInfo, spUtils.getString(Constants.apiHeaderInfo));
        OkGo.getInstance().addCommonHeaders(headers);
    }
}
