// Stands in for com.reyun.solar.engine.OnInitializationCallback (Solar Engine attribution, which
// this machine lacks): the answer to SolarEngineManager.initialize; 0 means done.
package com.reyun.solar.engine;

public interface OnInitializationCallback {
    void onInitializationCompleted(int code);
}
