// Stands in for com.reyun.solar.engine.infos.SERegisterEventModel (Solar Engine attribution, which
// this machine lacks): a register event, kept for tests to find among the tracked events.
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

public class SERegisterEventModel {

    /**
     * Drops every argument, unlike the SDK's model.
     */
    public SERegisterEventModel(String registerType, String registerStatus, JSONObject customProperties) {
    }
}
