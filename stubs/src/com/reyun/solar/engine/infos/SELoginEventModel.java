// Stands in for com.reyun.solar.engine.infos.SELoginEventModel (Solar Engine attribution, which
// this machine lacks): a login event, kept for tests to read.
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

public class SELoginEventModel {

    private final String loginType;
    private final String loginStatus;
    private final JSONObject customProperties;

    public SELoginEventModel(String loginType, String loginStatus, JSONObject customProperties) {
        this.loginType = loginType;
        this.loginStatus = loginStatus;
        this.customProperties = customProperties;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public JSONObject getCustomProperties() {
        return customProperties;
    }
}
