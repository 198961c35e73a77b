// Stands in for com.reyun.solar.engine.infos.SERegisterEventModel (Solar Engine attribution, which
// this machine lacks): a register event, kept for tests to read.
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

public class SERegisterEventModel {

    private final String registerType;
    private final String registerStatus;
    private final JSONObject customProperties;

    public SERegisterEventModel(String registerType, String registerStatus, JSONObject customProperties) {
        this.registerType = registerType;
        this.registerStatus = registerStatus;
        this.customProperties = customProperties;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getRegisterStatus() {
        return registerStatus;
    }

    public JSONObject getCustomProperties() {
        return customProperties;
    }
}
