// Stands in for com.reyun.solar.engine.SolarEngineConfig (Solar Engine attribution, which this
// machine lacks): the settings handed to SolarEngineManager.initialize.
package com.reyun.solar.engine;

public class SolarEngineConfig {

    private boolean logEnabled;
    private boolean debugModel;
    private OnAttributionListener attributionListener;

    public void setOnAttributionListener(OnAttributionListener listener) {
        this.attributionListener = listener;
    }

    public static class Builder {

        private final SolarEngineConfig config = new SolarEngineConfig();

        public Builder logEnabled() {
            config.logEnabled = true;
            return this;
        }

        public Builder isDebugModel(boolean debug) {
            config.debugModel = debug;
            return this;
        }

        public SolarEngineConfig build() {
            return config;
        }
    }
}
