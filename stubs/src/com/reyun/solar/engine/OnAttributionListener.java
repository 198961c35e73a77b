// Stands in for com.reyun.solar.engine.OnAttributionListener (Solar Engine attribution, which this
// machine lacks). No attribution service answers here, so the stand-in never calls it.
package com.reyun.solar.engine;

import org.json.JSONObject;

public interface OnAttributionListener {
    void onAttributionSuccess(JSONObject attributionParams);

    void onAttributionFail(int code);
}
