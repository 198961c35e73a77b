// Stands in for com.chuanglan.shanyan_sdk.OneKeyLoginManager (ShanYan one-key sign-in, which this
// machine lacks). With no carrier here, opening the auth page fails (code 1023). A test may hand
// it a carrier token (setCarrierToken); then the page "opens" (1000) and the test clicks its parts
// (clickLoginButton, clickCustomView, clickPrivacy) until finishAuthActivity closes it.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.listener.PrivacyClickListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginManager {

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NO_CARRIER = 1023;

    private static OneKeyLoginManager instance;
    private static String carrierToken;

    private ShanYanUIConfig config;
    private PrivacyClickListener privacyListener;
    private OneKeyLoginListener loginListener;
    /** The token the open page logs in with; null while no page is open. */
    private String pageToken;

    private OneKeyLoginManager() {
    }

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    /** Test hook: the carrier's token for this device; null (the default) means no carrier. */
    public static void setCarrierToken(String token) {
        carrierToken = token;
    }

    /** The second config is accepted and not used by the stand-in. */
    public void setAuthThemeConfig(ShanYanUIConfig config, ShanYanUIConfig otherConfig) {
        this.config = config;
    }

    public void setPrivacyOnClickListener(PrivacyClickListener listener) {
        this.privacyListener = listener;
    }

    /** The stand-in's page shows no loading state: accepted and not used. */
    public void setLoadingVisibility(boolean visible) {
    }

    /** Answers on the main thread; the flag is accepted and not used by the stand-in. */
    public void openLoginAuth(boolean flag, final OpenLoginAuthListener openListener,
                              OneKeyLoginListener loginListener) {
        // No auth activity is started, unlike the SDK, which launches its own page: here the open
        // page exists only as pageToken, set when the posted answer runs.
        this.loginListener = loginListener;
        final String token = carrierToken;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null) {
                    openListener.getOpenLoginAuthStatus(CODE_NO_CARRIER, json("code", CODE_NO_CARRIER,
                            "message", "no carrier network: this machine has no SIM or mobile data"));
                } else {
                    pageToken = token;
                    openListener.getOpenLoginAuthStatus(CODE_SUCCESS, json("code", CODE_SUCCESS,
                            "message", "auth page open"));
                }
            }
        });
    }

    /** Closes the auth page; later clicks do nothing. */
    public void finishAuthActivity() {
        pageToken = null;
    }

    /** Test hook: the page's login button; reports 1000 with {"token": the carrier token}. */
    public static void clickLoginButton() {
        OneKeyLoginManager m = getInstance();
        if (m.pageToken != null) {
            m.loginListener.getOneKeyLoginStatus(CODE_SUCCESS, json("token", m.pageToken));
        }
    }

    /** Test hook: clicks the index-th custom view added to the config. */
    public static void clickCustomView(int index) {
        OneKeyLoginManager m = getInstance();
        if (m.pageToken != null) {
            View view = m.config.getCustomView(index);
            m.config.getCustomListener(index).onClick(view.getContext(), view);
        }
    }

    /** Test hook: clicks the index-th privacy entry of the config. */
    public static void clickPrivacy(int index) {
        OneKeyLoginManager m = getInstance();
        if (m.pageToken != null && m.privacyListener != null) {
            m.privacyListener.onClick(m.config.getPrivacyUrl(index), m.config.getPrivacyName(index));
        }
    }

    private static String json(Object... keysAndValues) {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return object.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
