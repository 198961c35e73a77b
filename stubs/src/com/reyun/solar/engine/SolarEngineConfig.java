// Stands in for com.reyun.solar.engine.SolarEngineConfig (Solar Engine attribution, which this
// machine lacks): the settings handed to SolarEngineManager.initialize. No attribution service
// answers here, so none of them changes what the stand-in does.
package com.reyun.solar.engine;

public class SolarEngineConfig {

    public void setOnAttributionListener(OnAttributionListener listener) {
    }

    public static class Builder {

        public Builder logEnabled() {
            return this;
        }

        public Builder isDebugModel(boolean debug) {
            return this;
        }

        public SolarEngineConfig build() {
            return new SolarEngineConfig();
        }
    }
}
