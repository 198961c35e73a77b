// Stands in for com.reyun.solar.engine.infos.SELoginEventModel (Solar Engine attribution, which
// this machine lacks): a login event, kept for tests to find among the tracked events.
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

public class SELoginEventModel {

    /**
     * Drops every argument, unlike the SDK's model.
     */
    public SELoginEventModel(String loginType, String loginStatus, JSONObject customProperties) {
    }
}
